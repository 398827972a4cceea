/*
 * Resets a password by phone number and SMS verification code, then closes and blanks the saved
 * login info. A code is requested for an 11-character phone number, a countdown locks the request
 * button, and on submit the inputs are checked in order. The submit only succeeds when the typed
 * code matches the stored response from the last code request. Presenter callbacks use type 1 for
 * success and type 2 for an error message string.
 */
package com.android.carpooldriver.ui;

import android.os.Bundle;
import android.util.Log;

import com.android.carpooldriver.R;
import com.android.carpooldriver.base.BasePresenterActivity;
import com.android.carpooldriver.bean.CommonBean;
import com.android.carpooldriver.databinding.ActivityModifyPwdBinding;
import com.android.carpooldriver.mvp.AllPresenter;
import com.android.carpooldriver.utils.AndroidBug5497Workaround;
import com.android.carpooldriver.utils.BusinessUtils;
import com.android.carpooldriver.utils.CountDownTimer;
import com.android.carpooldriver.utils.PreUtils;
import com.android.carpooldriver.utils.ToastShowUtil;

public class ModifyPwdActivity extends BasePresenterActivity<AllPresenter> {
    private ActivityModifyPwdBinding binding;
    private CountDownTimer countDownTimer;
    /**
     * Response from the last successful code request; it stays null until one succeeds, and
     * yzContent refuses to submit while it is null.
     */
    private CommonBean yzmInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getmImmersionBar().reset()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f).init();
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    protected void setContentView() {
        binding = ActivityModifyPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        initClick();
    }

    /**
     * 验证码倒计时
     */
    private void startCountTime() {
        // A new timer with arguments 60 and 1000 is started after each successful request, and its
        // callbacks rewrite the button label.
        countDownTimer = new CountDownTimer(60, 1000);
        countDownTimer.start(new CountDownTimer.OnTimerCallBack() {
            @Override
            public void onStart() {
                Log.i("CountDown", "倒计时开始");
            }

            @Override
            public void onTick(int remaining) {
                Log.i("CountDown", "倒计时" + remaining);
                // The "Ns" label locks the button, because the click handler requests a code only
                // when the label is exactly "获取验证码".
                binding.tvGetYzm.setText(remaining + "s");
            }

            @Override
            public void onFinish() {
                Log.i("CountDown", "倒计时结束");
                binding.tvGetYzm.setText("获取验证码");
            }
        });

    }

    /**
     * 验证修改密码输入内容是否正确
     */
    private void yzContent() {
        // Each check returns at its first failure, so only one message appears per press.
        if (BusinessUtils.isEmpty(binding.etAccount.getText().toString())) {
            ToastShowUtil.showToastCenter(this, "请输入手机号");
            return;
        }
        // The length must be exactly 11 characters; for example, a 10-digit entry is rejected
        // here.
        if (binding.etAccount.getText().toString().length() != 11) {
            ToastShowUtil.showToastCenter(this, "请输入正确的手机号");
            return;
        }
        if (BusinessUtils.isEmpty(binding.etYzm.getText().toString())) {
            ToastShowUtil.showToastCenter(this, "请输入验证码");
            return;
        }
        if (BusinessUtils.isEmpty(binding.etNewPwd.getText().toString())) {
            ToastShowUtil.showToastCenter(this, "请输入新密码");
            return;
        }
        if (BusinessUtils.isEmpty(binding.etConfirmPwd.getText().toString())) {
            ToastShowUtil.showToastCenter(this, "请再次输入新密码");
            return;
        }
        // Both new-password fields must match exactly before the code is checked.
        if (!binding.etNewPwd.getText().toString().equals(binding.etConfirmPwd.getText().toString())) {
            ToastShowUtil.showToastCenter(this, "新密码输入的不一致");
            return;
        }
        if (yzmInfo == null) {
            ToastShowUtil.showToastCenter(this, "请先获取验证码");
            return;
        }
        // The typed code must equal the msg of the stored response, so typing a code before
        // requesting one is stopped by the null check above.
        if (!yzmInfo.getMsg().equals(binding.etYzm.getText().toString())) {
            ToastShowUtil.showToastCenter(this, "验证码错误");
            return;
        }
        modifyPwd();
    }

    /**
     * 修改密码请求
     */
    private void modifyPwd() {
        // Sends the phone number, the new password and the typed code, in that order.
        mPresenter.modifyPwd(binding.etAccount.getText().toString(), binding.etNewPwd.getText().toString(),
                binding.etYzm.getText().toString(), true, (type, obj) -> {
            switch (type) {
                case 1:
                    ToastShowUtil.showToastCenter(ModifyPwdActivity.this, "修改成功");
                    // On success the saved login JSON is overwritten with an empty string before
                    // this screen closes.
                    PreUtils.put("LOGIN_INFO", "");
                    finish();
                    break;
                case 2:
                    String errorMsg = (String) obj;
                    ToastShowUtil.showToastCenter(ModifyPwdActivity.this, errorMsg);
                    break;
            }
        });
    }

    /**
     * 发送验证码接口
     */
    private void getYzm() {
        // On success the response is stored for comparison and the countdown starts; on failure
        // only a toast is shown and the button stays usable.
        mPresenter.sendYzm(binding.etAccount.getText().toString(), true, (type, obj) -> {
            switch (type) {
                case 1:
                    yzmInfo = (CommonBean) obj;
                    ToastShowUtil.showToastCenter(ModifyPwdActivity.this, "验证码已发送");
                    startCountTime();
                    break;
                case 2:
                    String errorMsg = (String) obj;
                    ToastShowUtil.showToastCenter(ModifyPwdActivity.this, errorMsg);
                    break;
            }
        });
    }

    private void initClick() {
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.tvGetYzm.setOnClickListener(v -> {
            // Requests a code only when no countdown is running and the phone number passes the
            // same empty and 11-character checks as submit.
            if ("获取验证码".equals(binding.tvGetYzm.getText().toString())) {
                if (BusinessUtils.isEmpty(binding.etAccount.getText().toString())) {
                    ToastShowUtil.showToastCenter(this, "请输入手机号");
                } else if (binding.etAccount.getText().toString().length() != 11) {
                    ToastShowUtil.showToastCenter(this, "请输入正确的手机号");
                } else {
                    getYzm();
                }
            } else {
                ToastShowUtil.showToastCenter(this, "请稍候重新获取验证码");
            }
        });

        binding.tvOk.setOnClickListener(v -> {
            yzContent();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a successful code request.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
