/*
 * Keeps the activity's first content child ending at the bottom of the visible window area.
 * assistActivity must run after the content frame has a child, or getChildAt(0) returns null. The
 * registered listener holds the instance for the life of the view tree.
 */
package com.android.carpooldriver.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 软键盘弹出时把页面内容的高度缩到可见区域，输入框不被遮挡
 */
public class AndroidBug5497Workaround {
    private final ViewGroup content;
    private final View childOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeChildOfContent);
    }

    private void resizeChildOfContent() {
        // 可见区域底部到内容顶部的距离即可用高度
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        // For example, a visible frame bottom of 1100 with the content top at 75 gives 1025
        // pixels.
        int usableHeightNow = r.bottom - location[1];
        // Resizing only on a change stops a loop: requestLayout causes another layout, which then
        // finds the same height and does nothing.
        if (usableHeightNow != usableHeightPrevious) {
            childOfContent.getLayoutParams().height = usableHeightNow;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
