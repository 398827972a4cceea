/*
 * Wraps one Dialog that shows the loading layout in the dialog_loading_style theme. The page that
 * created it shows and hides it.
 */
package com.android.carpooldriver.utils;

import android.app.Dialog;
import android.content.Context;

import com.android.carpooldriver.R;

/**
 * 页面的加载中对话框（loading布局）
 */
public class LoadingDialogManager {
    private final Dialog dialog;

    private LoadingDialogManager(Context context) {
        dialog = new Dialog(context, R.style.dialog_loading_style);
        dialog.setContentView(R.layout.loading);
        // Touches outside do not close it, but the back key still can, because the dialog stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
    }

    public static LoadingDialogManager create(Context context) {
        return new LoadingDialogManager(context);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    // 页面销毁时关闭，避免窗口泄漏
    public void destroy() {
        dialog.dismiss();
    }
}
