/*
 * Base activity that runs a fixed startup sequence of hooks for subclasses, then sets up a white
 * status bar with dark icons through ImmersionBar and hides the soft keyboard. Subclasses supply
 * the layout id and may override the intent, view, listener and data hooks, which run in that
 * order after the layout is set. Touches that no child view consumes close the keyboard whenever a
 * view has focus.
 */
package com.android.carpooldriver.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.android.carpooldriver.R;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseInitActivity extends BaseActivity {

    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so initView and later hooks can find their views.
        this.setContentView(this.getLayoutId());
        this.initSystemFit();
        this.initIntent(this.getIntent());
        this.initView(savedInstanceState);
        this.initListener();
        this.initData();
        // The bar keeps its settings in mImmersionBar and is also reachable through
        // getmImmersionBar.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true);
        getmImmersionBar().statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f)
                .init();
        mImmersionBar.init();
        hideKeyboard();
    }

    /**
     * Does nothing when the input service is unavailable; otherwise hides the keyboard attached to
     * the given view's window.
     */
    public void hideSoftInput(Context context, View view) {
        InputMethodManager inputmanger = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmanger == null) {
            return;
        }
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }

    protected abstract int getLayoutId();

    protected void initIntent(Intent intent) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * By default asks BaseActivity to fit the system windows; subclasses can override to skip
     * this.
     */
    protected void initSystemFit() {
        setFitSystemForTheme(true);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager iMManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when the window's soft input mode is already SOFT_INPUT_STATE_HIDDEN, and
        // also when no view holds focus.
        if (iMManager != null && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                iMManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus the touch is used only to hide the keyboard and the hide result is
        // returned instead of passing the event on.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

}
