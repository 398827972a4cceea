/*
 * Shows a short toast with a custom layout, centered on screen; init does nothing.
 */
package com.android.carpooldriver.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.carpooldriver.R;

/**
 * 屏幕居中显示的自定义Toast（toast_show_layout）
 */
public class ToastShowUtil {

    // 页面创建时调用；Toast每次用Application上下文新建，无需预先初始化
    public static void init() {
    }

    public static void showToastCenter(Context context, String msg) {
        // The application context keeps the toast from holding an activity. Each call inflates a
        // new view and Toast, so quick calls queue one after another.
        Context appContext = context.getApplicationContext();
        View view = LayoutInflater.from(appContext).inflate(R.layout.toast_show_layout, null);
        TextView tvToastTips = view.findViewById(R.id.tv_toast_tips);
        tvToastTips.setText(msg);
        Toast toast = new Toast(appContext);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
