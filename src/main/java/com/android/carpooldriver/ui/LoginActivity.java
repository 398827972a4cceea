/*
 * Shows the driver login screen, which signs in either by account and password or by account and
 * SMS verification code, and leads to the delivery order hall on success. On the first launch,
 * until the privacy terms are accepted, it fetches the privacy text and shows it in a dialog.
 * Presenter calls report back through callbacks where type 1 carries the result bean and type 2 an
 * error message string. State shared between the click handlers is the login mode, the agreement
 * checkbox, the last code response and the countdown, which also locks the "get code" button.
 */
package com.android.carpooldriver.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.android.carpooldriver.R;
import com.android.carpooldriver.base.BasePresenterActivity;
import com.android.carpooldriver.bean.CommonBean;
import com.android.carpooldriver.bean.CommonConfigMainBean;
import com.android.carpooldriver.bean.LoginMainBean;
import com.android.carpooldriver.common.Constant;
import com.android.carpooldriver.databinding.ActivityLoginBinding;
import com.android.carpooldriver.mvp.AllPresenter;
import com.android.carpooldriver.ui.deliorder.DeliveryOrderHallActivity;
import com.android.carpooldriver.utils.BusinessUtils;
import com.android.carpooldriver.utils.CountDownTimer;
import com.android.carpooldriver.utils.DialogUtil;
import com.android.carpooldriver.utils.JsonUtil;
import com.android.carpooldriver.utils.PreUtils;
import com.android.carpooldriver.utils.ToastShowUtil;

public class LoginActivity extends BasePresenterActivity<AllPresenter> {
    private ActivityLoginBinding binding;
    /**
     * True only while the agreement checkbox is ticked, and login is refused while it is false.
     */
    private boolean isAgreeYs;
    /**
     * Login mode: 1 means password login, 2 means verification code login.
     */
    private int loginType;
    private Dialog ysDialog;
    private boolean isAgreedYsDialog;
    private CountDownTimer countDownTimer;
    /**
     * Response from the last successful code request; its msg is what the typed code is compared
     * against in code mode.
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
    }

    @Override
    protected void setContentView() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        // The flag defaults to false, so the privacy text is fetched and shown on every launch
        // until the dialog has been accepted once.
        isAgreedYsDialog = (Boolean) PreUtils.get(Constant.IS_AGREE_PRIVATE_RULE, false);
        if (!isAgreedYsDialog) {
            getContent();
        }
        // Each launch starts in password mode with the agreement box unticked, because these calls
        // run on every initData and rely on binding having been set in setContentView.
        setLoginType(1);
        isAgreeYsZc(1);
        setRuleSpan();
        initClick();
    }

    /**
     * 设置登录类型
     */
    private void setLoginType(int type) {
        // All mode-dependent widgets change together: for example, type 1 hides the code button,
        // shows "find password" and masks the input, while type 2 shows the code button and
        // displays the input in plain text.
        loginType = type;
        binding.tvTips.setText(type == 1 ? "密码" : "验证码");
        binding.tvGetYzm.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        binding.tvFindPwd.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.tvYzmLogin.setText(type == 1 ? "验证码登录" : "账号密码登录");
        binding.etTips.setHint(type == 1 ? "请输入密码" : "请输入验证码");
        binding.etTips.setTransformationMethod(type == 1 ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
    }

    /**
     * 请求隐私协议内容
     */
    private void getContent() {
        // Requests the privacy content with key "2"; on success its text feeds showYsDialog, and
        // on failure only a toast is shown, so the dialog does not appear.
        mPresenter.contentSet("2", true, (type, obj) -> {
            switch (type) {
                case 1:
                    CommonConfigMainBean configMainBean = (CommonConfigMainBean) obj;
                    showYsDialog(configMainBean.getData().getContent());
                    break;
                case 2:
                    String errorMsg = (String) obj;
                    ToastShowUtil.showToastCenter(LoginActivity.this, errorMsg);
                    break;
            }
        });
    }

    /**
     * 显示隐私协议弹窗
     *
     * @param content 协议
     */
    private void showYsDialog(String content) {
        // Dialog result 1 saves the acceptance so later launches skip the request; result 2 saves
        // false and closes this screen. The dialog is kept in a field so onDestroy can clear it.
        ysDialog = DialogUtil.ysDialog(this, content, (type, obj) -> {
            switch (type) {
                case 1:
                    PreUtils.put(Constant.IS_AGREE_PRIVATE_RULE, true);
                    break;
                case 2:
                    PreUtils.put(Constant.IS_AGREE_PRIVATE_RULE, false);
                    finish();
                    break;
            }
        });
    }

    /**
     * 是否同意《隐私协议》
     */
    private void isAgreeYsZc(int type) {
        // Type 1 means unticked and type 2 means ticked, so isAgreeYsZc(2) sets isAgreeYs to true
        // and shows the selected icon.
        isAgreeYs = type == 2;
        binding.ivXy.setImageResource(type == 1 ? R.mipmap.icon_un_select_yx : R.mipmap.icon_select_yx);
    }


    /**
     * 设置协议
     */
    private void setRuleSpan() {
        // 2.0创建一个SpannableString对象
        SpannableString sp = new SpannableString("我已阅读并同意《隐私协议》");
        // 2.1设置文本的点击事件
        sp.setSpan(new ClickableSpan() {
            /**
             * 点击触发方法
             */
            @Override
            public void onClick(View widget) {
                // Opens WebViewActivity with the title extra set to the privacy-terms heading.
                Intent intent=new Intent(LoginActivity.this,WebViewActivity.class);
                intent.putExtra("TITLE","隐私协议");
                startActivity(intent);
            }

            /**
             * 设置画笔的状态
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                // The base state is applied first, then the colour and underline are overridden.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF811A"));
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span covers indices 7 to 13 of the 13-character text, which is exactly the
        // bracketed terms title, so only that part opens the web page.
        binding.tvXy.setText(sp);
        // 3.需要调用 Mythod 的事件
        binding.tvXy.setMovementMethod(LinkMovementMethod.getInstance());
        // 4.设置点击文本之后的点击的高亮颜色 ，设置透明
        binding.tvXy.setHighlightColor(Color.TRANSPARENT);
    }

    private void getYzm() {
        // Sends the typed account; on success the response is kept for the later comparison and
        // the countdown starts, while on failure no countdown runs and the button stays usable.
        mPresenter.sendYzm(binding.etAccount.getText().toString(), true, (type, obj) -> {
            switch (type) {
                case 1:
                    yzmInfo = (CommonBean) obj;
                    ToastShowUtil.showToastCenter(LoginActivity.this, "验证码已发送");
                    startCountTime();
                    break;
                case 2:
                    String errorMsg = (String) obj;
                    ToastShowUtil.showToastCenter(LoginActivity.this, errorMsg);
                    break;
            }
        });
    }

    /**
     * 验证码倒计时
     */
    private void startCountTime() {
        // A new timer is built on each successful request, with 60 and 1000 as its arguments, and
        // its callbacks drive the button label.
        countDownTimer = new CountDownTimer(60, 1000);
        countDownTimer.start(new CountDownTimer.OnTimerCallBack() {
            @Override
            public void onStart() {
                Log.i("CountDown", "倒计时开始");
            }

            @Override
            public void onTick(int remaining) {
                Log.i("CountDown", "倒计时" + remaining);
                // Replacing the label with the remaining count, such as "59s", is what blocks
                // repeat requests, because the click handler acts only when the label is exactly
                // "获取验证码".
                binding.tvGetYzm.setText(remaining + "s");
            }

            @Override
            public void onFinish() {
                Log.i("CountDown", "倒计时结束");
                // Restoring the exact original label makes the button requestable again.
                binding.tvGetYzm.setText("获取验证码");
            }
        });
    }

    /**
     * 验证登录输入内容是否正确
     */
    private void yzContent() {
        // Checks stop at the first failure in this order: agreement, account, then password or
        // code, so each press shows only one message.
        if (!isAgreeYs) {
            ToastShowUtil.showToastCenter(this, "请阅读并同意《隐私协议》");
            return;
        }
        if (BusinessUtils.isEmpty(binding.etAccount.getText().toString())) {
            ToastShowUtil.showToastCenter(this, "请输入账号");
            return;
        }
        if (BusinessUtils.isEmpty(binding.etTips.getText().toString())) {
            if (loginType == 1) {
                ToastShowUtil.showToastCenter(this, "请输入密码");
            } else {
                ToastShowUtil.showToastCenter(this, "请输入验证码");
            }
            return;
        }
        // In code mode the typed code must equal the msg of the stored response before any login
        // request is sent; password mode goes straight to login.
        if (loginType == 2) {
            if (yzmInfo != null) {
                if (yzmInfo.getMsg().equals(binding.etTips.getText().toString())) {
                    login();
                } else {
                    ToastShowUtil.showToastCenter(this, "验证码错误");
                }
            } else {
                ToastShowUtil.showToastCenter(this, "请先获取验证码");
            }
        } else {
            login();
        }
    }

    /**
     * 登录接口
     */
    private void login() {
        // Both branches send the account and the input field and handle results the same way; only
        // the presenter method differs by mode.
        if (loginType == 1) {
            mPresenter.login(binding.etAccount.getText().toString(), binding.etTips.getText().toString(), true, (type, obj) -> {
                switch (type) {
                    case 1:
                        LoginMainBean mainBean = (LoginMainBean) obj;
                        skipToPage(mainBean);
                        break;
                    case 2:
                        String errorMsg = (String) obj;
                        ToastShowUtil.showToastCenter(LoginActivity.this, errorMsg);
                        break;
                }
            });
        } else {
            mPresenter.yzmLogin(binding.etAccount.getText().toString(), binding.etTips.getText().toString(), true, (type, obj) -> {
                switch (type) {
                    case 1:
                        LoginMainBean mainBean = (LoginMainBean) obj;
                        skipToPage(mainBean);
                        break;
                    case 2:
                        String errorMsg = (String) obj;
                        ToastShowUtil.showToastCenter(LoginActivity.this, errorMsg);
                        break;
                }
            });
        }
    }

    private void skipToPage(LoginMainBean mainBean) {
        // Saves the returned data as JSON under "LOGIN_INFO" before leaving.
        PreUtils.put("LOGIN_INFO", JsonUtil.toJson(mainBean.getData()));
        startActivity(new Intent(this, DeliveryOrderHallActivity.class));
        // Finishing removes this screen from the back stack, so back from the order hall does not
        // return to login.
        finish();
    }

    private void initClick() {
        binding.tvFindPwd.setOnClickListener(v -> {
            startActivity(new Intent(this, ModifyPwdActivity.class));
        });
        binding.tvLogin.setOnClickListener(v -> {
            yzContent();
        });
        binding.tvYzmLogin.setOnClickListener(v -> {
            // Toggles between mode 1 and mode 2 without clearing the typed input or the stored
            // code response.
            setLoginType(loginType == 1 ? 2 : 1);
        });
        binding.ivXy.setOnClickListener(v -> {
            // Passing 1 when already agreed unticks the box, and passing 2 ticks it.
            isAgreeYsZc(isAgreeYs ? 1 : 2);
        });
        binding.tvGetYzm.setOnClickListener(v -> {
            // A label other than "获取验证码" means the countdown is running, so the request is
            // refused.
            if ("获取验证码".equals(binding.tvGetYzm.getText().toString())) {
                if (BusinessUtils.isEmpty(binding.etAccount.getText().toString())) {
                    ToastShowUtil.showToastCenter(this, "请输入账号");
                } else {
                    getYzm();
                }
            } else {
                ToastShowUtil.showToastCenter(this, "请稍候重新获取验证码");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the privacy dialog, which is only created when the terms were not yet accepted.
        BusinessUtils.clearDialog(ysDialog);
        // The timer is only created after a code was sent, so it may be null here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
