/*
 * Base activity for screens that use a presenter: it creates and attaches the presenter, binds
 * views, sets up the status bar and a loading dialog, and releases them on destroy. Keyboard show
 * and hide events from ImmersionBar are forwarded to an optional KeyboardListener. Font scaling is
 * reset to the default configuration whenever resources are read with a non-default scale.
 */
package com.android.carpooldriver.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.android.carpooldriver.R;
import com.android.carpooldriver.app.AppManager;
import com.android.carpooldriver.utils.LoadingDialogManager;
import com.android.carpooldriver.utils.ToastShowUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;

public abstract class BasePresenterActivity<T extends BasePresenter> extends FragmentActivity implements BaseView {
    public T mPresenter;
    public LoadingDialogManager loading;
    public Context mContext = null;
    private ImmersionBar mImmersionBar;
    private BasePresenterActivity.KeyboardListener keyboardListener;
    /**
     * Forwards ImmersionBar keyboard events to keyboardListener; nothing happens until
     * setKeyboardListener has been called.
     */
    OnKeyboardListener onKeyboardListener = new OnKeyboardListener() {
        @Override
        public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
            if (keyboardListener != null) {
                if (isPopup) {
                    keyboardListener.show();
                } else {
                    keyboardListener.hide();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with AppManager at the start of onCreate.
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        // Content is set before ButterKnife.bind so the bound views exist.
        setContentView();
        // The presenter comes from GenericUtil.getObj with index 0; when it returns null, no view
        // is attached and mPresenter stays null.
        mPresenter = GenericUtil.getObj(this, 0);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .setOnKeyboardListener(onKeyboardListener)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true);
        mImmersionBar.init();
        ToastShowUtil.init();

        // The loading dialog is created before the data hooks run so showProgress works from them.
        loading = LoadingDialogManager.create(this);
        // Runs the no-argument initData, then loadData, then initData with the saved state, in
        // that order.
        initData();
        loadData();
        initData(savedInstanceState);
    }

    protected void setKeyboardListener(BasePresenterActivity.KeyboardListener listener) {
        keyboardListener = listener;
    }

    public interface KeyboardListener {
        public void show();

        public void hide();
    }


    protected void loadData() {
    }

    public void showProgress() {
        if (loading != null) loading.show();
    }

    public void hideProgress() {
        if (loading != null) loading.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter, then destroys the status bar helper and the loading dialog, each
        // only if it exists.
        if (null != mPresenter)
            mPresenter.detachView();
        if (null != mImmersionBar)
            mImmersionBar.destroy();
        if (null != loading)
            loading.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here triggers the font scale reset below.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        // For example a fontScale of 1.3 makes this replace the configuration with setToDefaults
        // values, which also resets every other configuration field, so text is always drawn at
        // scale 1.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }

    protected abstract void setContentView();

    protected abstract void initData();

    protected abstract void initData(Bundle savedInstanceState);
}
