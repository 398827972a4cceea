/*
 * Gives every list item the same fixed pixel margins on its four sides.
 */
package com.android.carpooldriver.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目四周的间距（像素）
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int left, top, bottom, right;

    /**
     * Arguments run left, top, bottom, right, unlike Rect.set. Two stacked items end up bottom
     * plus top apart.
     */
    public SpacesItemDecoration(int left, int top, int bottom, int right) {
        this.left = left;
        this.top = top;
        this.bottom = bottom;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
