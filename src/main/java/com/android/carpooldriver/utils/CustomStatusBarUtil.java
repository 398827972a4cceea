/*
 * Makes an activity's status bar transparent and lets its layout extend beneath it, through a
 * with(activity).init() chain.
 */
package com.android.carpooldriver.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 透明状态栏，页面内容延伸到状态栏下面
 */
public class CustomStatusBarUtil {
    private final Activity activity;

    private CustomStatusBarUtil(Activity activity) {
        this.activity = activity;
    }

    public static CustomStatusBarUtil with(Activity activity) {
        return new CustomStatusBarUtil(activity);
    }

    public void init() {
        Window window = activity.getWindow();
        // Clears the translucent flag and sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, since
        // setStatusBarColor only takes effect with the latter and without the former.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // 保留已有的标志（如状态栏深色字体）
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Needs API 21 or later.
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
