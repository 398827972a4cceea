/*
 * Reports the screen width in pixels from the DisplayMetrics read when the instance is made.
 */
package com.android.carpooldriver.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenSizeUtils {
    private final DisplayMetrics dm;

    private ScreenSizeUtils(Context context) {
        dm = context.getResources().getDisplayMetrics();
    }

    /**
     * Returns a new instance on each call, so the metrics are read fresh each time.
     */
    public static ScreenSizeUtils getInstance(Context context) {
        return new ScreenSizeUtils(context);
    }

    public int getScreenWidth() {
        return dm.widthPixels;
    }
}
