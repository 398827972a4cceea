/*
 * Driver profile screen. initData reads the stored login. If it exists, the presenter fetches the
 * driver's details by id and fills the name, plate, seat and route fields; otherwise a toast is
 * shown. Click handlers open order screens and close this one through AppManager, or open
 * WebViewActivity with a title extra. Another handler fetches the support contact config before
 * showing a call dialog, and another confirms logout. Logout clears the stored login, finishes
 * every activity and starts LoginActivity. onDestroy passes both dialog fields to BusinessUtils
 * for cleanup.
 */
package com.android.carpooldriver.ui.personalcecnter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.android.carpooldriver.R;
import com.android.carpooldriver.app.AppManager;
import com.android.carpooldriver.base.BasePresenterActivity;
import com.android.carpooldriver.bean.CommonConfigMainBean;
import com.android.carpooldriver.bean.CommonConfigSubBean;
import com.android.carpooldriver.bean.LoginMainBean;
import com.android.carpooldriver.bean.LoginSubBean;
import com.android.carpooldriver.callback.ClickCallBack;
import com.android.carpooldriver.databinding.ActivityPersonalCenterBinding;
import com.android.carpooldriver.mvp.AllPresenter;
import com.android.carpooldriver.ui.LoginActivity;
import com.android.carpooldriver.ui.WebViewActivity;
import com.android.carpooldriver.ui.deliorder.DeliveryOrderHallActivity;
import com.android.carpooldriver.ui.myorder.MyOrderActivity;
import com.android.carpooldriver.utils.BusinessUtils;
import com.android.carpooldriver.utils.CustomStatusBarUtil;
import com.android.carpooldriver.utils.DialogUtil;
import com.android.carpooldriver.utils.PreUtils;
import com.android.carpooldriver.utils.ToastShowUtil;

public class PersonalCenterActivity extends BasePresenterActivity<AllPresenter> {
    private ActivityPersonalCenterBinding binding;
    /**
     * Null when no login is stored. getDriverInfo dereferences it, so it is only called after the
     * null check.
     */
    private LoginSubBean loginInfo;
    /**
     * Each dialog is created only when its action is used, so either field may still be null when
     * onDestroy runs.
     */
    private Dialog lxkfDialog,exitLoginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getmImmersionBar()
                .reset()
                .statusBarColor(R.color.transparent)//透明状态栏
                .statusBarDarkFont(true, 0.2f)//状态栏深色字体
                .init();
        // Runs after the immersion bar setup, so its status bar adjustments come last.
        CustomStatusBarUtil.with(this).init();
    }

    @Override
    protected void setContentView() {
        binding = ActivityPersonalCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        loginInfo = BusinessUtils.getLoginInfo();
        //获取司机信息
        if (loginInfo != null) {
            getDriverInfo();
        } else {
            // Only a toast is shown. initClick still runs, so navigation and logout remain usable
            // without a login.
            ToastShowUtil.showToastCenter(PersonalCenterActivity.this, "\u6682\u65e0\u7528\u6237\u4fe1\u606f\uff0c\u8bf7\u9000\u51fa\u767b\u5f55");
        }

        // Click handlers are attached in both branches, whether or not the driver fetch was
        // started.
        initClick();
    }

    //获取司机信息
    private void getDriverInfo() {
        // The id is sent as text, e.g. an id of 42 becomes "42".
        mPresenter.driverInfo(String.valueOf(loginInfo.getId()), true, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                switch (flag){
                    case 1://成功
                        LoginMainBean mainBean= (LoginMainBean) object;
                        // Only the data part of the response is displayed.
                        showDriverInfo(mainBean.getData());

                        break;
                    case 2://失败
                        String info= (String) object;
                        ToastShowUtil.showToastCenter(PersonalCenterActivity.this,info);
                        break;
                }
            }
        });
    }

    //显示司机信息
    private void showDriverInfo(LoginSubBean data) {
        //司机
        binding.tvDriver.setText("\u53f8\u673a\uff1a" + data.getName());
        //车牌
        binding.tvCarNum.setText("\u8f66\u724c\uff1a" + data.getCarNo());
        //车型
        binding.tvCarType.setText("\u8f66\u578b\uff1a" + data.getCarNums() + "\u5ea7");
        //起点
        binding.tvQd.setText(BusinessUtils.setNormalTxt(data.getStartAddr()));
        //终点
        binding.tvZd.setText(BusinessUtils.setNormalTxt(data.getEndAddr()));
    }

    //显示联系客服对话框
    private void showLxkfDialog(CommonConfigSubBean subBean) {
        // Each successful tap on the contact row builds a new dialog and overwrites this field.
        // onDestroy therefore only reaches the most recent dialog. The callback is empty, so the
        // dialog acts on its own.
        lxkfDialog = DialogUtil.callPhoneDialog(this, "\u8054\u7cfb\u5ba2\u670d", BusinessUtils.setNormalTxt(subBean.getSjKefu()), new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
            }
        });
    }

    //显示退出登录对话框
    private void showExitLoginDialog() {
        exitLoginDialog = DialogUtil.jjJdTipsDialog(this, "\u9000\u51fa\u767b\u5f55",  "\u786e\u5b9a\u8981\u9000\u51fa\u767b\u5f55\u5417\uff1f",
                "\u53d6\u6d88", "\u786e\u5b9a", new ClickCallBack() {
                    @Override
                    public void onClick(int flag, Object object) {
                        // Only flag 1 (confirm) acts. Any other flag, such as cancel, just leaves
                        // the user logged in.
                        switch (flag) {
                            case 1://确定
                                // The stored login is overwritten with an empty string rather than
                                // removed.
                                PreUtils.put("LOGIN_INFO", "");

                                // All activities are finished before LoginActivity starts, so the
                                // new screen is not closed along with the old stack and Back
                                // cannot return to logged-in screens.
                                AppManager.getAppManager().finishAllActivity();
                                Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                                break;
                        }
                    }
                });
    }

    //获取客服
    private void getKf() {
        // The config is fetched on every tap. The call dialog appears only after a successful
        // response; a failure shows the server's message instead.
        mPresenter.commonConfig(true, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                switch (flag){
                    case 1://成功
                        CommonConfigMainBean mainBean= (CommonConfigMainBean) object;
                        showLxkfDialog(mainBean.getData());
                        break;
                    case 2://失败
                        String info= (String) object;
                        ToastShowUtil.showToastCenter(PersonalCenterActivity.this,info);
                        break;
                }
            }
        });
    }

    //初始化点击事件
    private void initClick() {
        //司机拼单
        binding.llMyOrder1.setOnClickListener(view -> {
            // This row and llMyOrder lead to the same MyOrderActivity, and both close this screen
            // afterwards.
            startActivity(new Intent(PersonalCenterActivity.this, MyOrderActivity.class));
            AppManager.getAppManager().finishActivity(PersonalCenterActivity.this);

        });
        //隐私协议
        binding.llYsxy.setOnClickListener(view -> {
            Intent intent = new Intent(PersonalCenterActivity.this, WebViewActivity.class);
            // This title must match the case in WebViewActivity.initIntent, or that screen loads
            // nothing.
            intent.putExtra("TITLE", "\u9690\u79c1\u534f\u8bae");
            startActivity(intent);
        });

        //拼单大厅
        binding.llPdRoom.setOnClickListener(view -> {
            startActivity(new Intent(PersonalCenterActivity.this, DeliveryOrderHallActivity.class));
            AppManager.getAppManager().finishActivity(PersonalCenterActivity.this);
        });

        //我的订单
        binding.llMyOrder.setOnClickListener(view -> {
            startActivity(new Intent(PersonalCenterActivity.this, MyOrderActivity.class));
            AppManager.getAppManager().finishActivity(PersonalCenterActivity.this);
        });

        //联系客服
        binding.llLxKf.setOnClickListener(view -> {
            getKf();
        });
        //退出登录
        binding.tvExitLogin.setOnClickListener(view -> {
            showExitLoginDialog();
        });
    }

    /**
     * Empty because all setup is done in the no-argument initData.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called even for a dialog that was never opened, in which case the argument is null.
        BusinessUtils.clearDialog(lxkfDialog);
        BusinessUtils.clearDialog(exitLoginDialog);
    }
}
