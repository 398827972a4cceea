/*
 * Dialog subclass whose constructors size and place the window relative to the screen, using pixel
 * sizes from BusinessUtils.getDeviceWidth and getDeviceHeight. Each constructor sets the layout
 * first, then edits the window's LayoutParams and writes them back with setAttributes. The
 * variants differ in width fraction, optional height, gravity and whether back or outside touch
 * dismisses. Only the share type and the cancelOnTouch variant can be dismissed that way; every
 * other constructor turns both off.
 */
package com.android.carpooldriver.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class CustomDialog extends Dialog {

    // 普通弹框
    public CustomDialog(@NonNull Context context, int theme, int layout) {
        // Width is 5/6 of the screen, so 1080px gives 900px. Multiplying before dividing keeps the
        // integer fraction from truncating to zero.
        super(context, theme);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.width = BusinessUtils.getDeviceWidth(context) * 5 / 6;
        winParams.gravity = Gravity.CENTER;
        win.setAttributes(winParams);
    }

    // 普通弹框
    public CustomDialog(@NonNull Context context, int theme, int layout, boolean alignBottom) {
        super(context, theme);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Full screen width; alignBottom picks bottom rather than centre gravity.
        winParams.width = BusinessUtils.getDeviceWidth(context);
        if (alignBottom) {
            winParams.gravity = Gravity.BOTTOM;
        } else {
            winParams.gravity = Gravity.CENTER;
        }
        win.setAttributes(winParams);
    }

    // 普通弹框
    public CustomDialog(@NonNull Context context, int theme, int layout, String dialogType) {
        super(context, theme);
        setContentView(layout);
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // The share type is a full-width bottom sheet that back or outside touch dismisses. Any
        // other value, including null, gives a centred, non-cancelable dialog 3/4 of the width,
        // e.g. 810px on a 1080px screen.
        if ("share".equals(dialogType)) {
            winParams.gravity = Gravity.BOTTOM;
            winParams.width = BusinessUtils.getDeviceWidth(context);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        } else {
            winParams.gravity = Gravity.CENTER;
            winParams.width = BusinessUtils.getDeviceWidth(context) * 3 / 4;
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        win.setAttributes(winParams);
    }

    // 普通弹框
    public CustomDialog(@NonNull Context context, int theme, int layout, int bottomHeight) {
        super(context, theme);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.width = BusinessUtils.getDeviceWidth(context) * 5 / 6;
        winParams.gravity = Gravity.CENTER;
        // Only the value 1 fixes the height, at 7/10 of the screen (2340px gives 1638px). Any
        // other value leaves the height as the window already has it.
        if (bottomHeight == 1) {
            winParams.height = BusinessUtils.getDeviceHeight(context) * 7 / 10;
        }
        win.setAttributes(winParams);
    }

    // 普通弹框
    public CustomDialog(@NonNull Context context, int theme, int layout, double wRatio, double hRatio) {
        super(context, theme);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Ratios scale the screen size, so wRatio 0.9 on 1080px gives 972px. An hRatio of exactly
        // 0 means wrap content instead of a fixed height.
        winParams.width = (int) (BusinessUtils.getDeviceWidth(context) * wRatio);
        if (hRatio == 0) {
            winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            winParams.height = (int) (BusinessUtils.getDeviceHeight(context) * hRatio);
        }
        winParams.gravity = Gravity.CENTER;
        win.setAttributes(winParams);
    }

    // 普通弹框
    public CustomDialog(@NonNull Context context, int theme, int layout, double wRatio, double hRatio, int gravityAlign) {
        super(context, theme);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.width = (int) (BusinessUtils.getDeviceWidth(context) * wRatio);
        if (hRatio == 0) {
            winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            winParams.height = (int) (BusinessUtils.getDeviceHeight(context) * hRatio);
        }
        // gravityAlign goes straight to the window, so it takes Gravity constants.
        winParams.gravity = gravityAlign;
        win.setAttributes(winParams);
    }

    // 普通弹框
    public CustomDialog(@NonNull Context context, int theme, int layout, double hRatio, boolean cancelOnTouch) {
        super(context, theme);
        setContentView(layout);
        // One flag controls both back-key and outside-touch dismissal. The sheet always spans the
        // full width at the bottom.
        setCanceledOnTouchOutside(cancelOnTouch);
        setCancelable(cancelOnTouch);
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.width = BusinessUtils.getDeviceWidth(context);
        if (hRatio == 0) {
            winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            winParams.height = (int) (BusinessUtils.getDeviceHeight(context) * hRatio);
        }
        winParams.gravity = Gravity.BOTTOM;
        win.setAttributes(winParams);
    }
}
