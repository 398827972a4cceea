/*
 * Shows a splash layout, then after 500 ms opens the order hall when saved login info exists, or
 * the login screen otherwise, and closes itself.
 */
package com.android.carpooldriver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.android.carpooldriver.R;
import com.android.carpooldriver.base.BasePresenterActivity;
import com.android.carpooldriver.databinding.ActivitySplashBinding;
import com.android.carpooldriver.ui.deliorder.DeliveryOrderHallActivity;
import com.android.carpooldriver.utils.BusinessUtils;

public class SplashActivity extends BasePresenterActivity {
    private ActivitySplashBinding binding;
    private Handler mainHandler;
    /**
     * Chooses the next screen by whether BusinessUtils.getLoginInfo() returns null, then finishes
     * so the splash is not left on the back stack.
     */
    private Runnable runnable = () -> {
        overridePendingTransition(0, 0);
        startActivity(BusinessUtils.getLoginInfo() == null ? new Intent(this, LoginActivity.class) : new Intent(this, DeliveryOrderHallActivity.class));
        finish();
    };

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getmImmersionBar().reset()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void setContentView() {
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        mainHandler = new Handler();
        // The handler is created in initData on the calling thread, and the runnable is posted
        // with a 500 ms delay.
        mainHandler.postDelayed(runnable, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 返回键离开时不再跳转
        if (mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }
}
