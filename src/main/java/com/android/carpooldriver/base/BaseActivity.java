/*
 * Abstract FragmentActivity base whose subclasses must implement hideKeyboard.
 */
package com.android.carpooldriver.base;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/**
 * BaseInitActivity的父类
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * 内容布局是否为状态栏留出空间
     */
    protected void setFitSystemForTheme(boolean fitSystemForTheme) {
        ViewGroup content = findViewById(android.R.id.content);
        // Call only after the content view is set: only the first child of the content frame
        // changes, and an empty frame is left alone.
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemForTheme);
        }
    }

    public abstract void hideKeyboard();
}
