/*
 * Base subscriber for network calls that shows the presenter's loading dialog while a request
 * runs. The dialog is hidden on completion or error, and errors become a toast or a move to the
 * login screen. The constructor takes the dialog and a context from the presenter. onError passes
 * the throwable to dealException, which sorts it into a numeric code, and onException then shows
 * the matching message. Subclasses override onNext to handle results, since the base version does
 * nothing.
 */
package com.android.carpooldriver.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.carpooldriver.R;
import com.android.carpooldriver.app.AppManager;
import com.android.carpooldriver.app.MyApplication;
import com.android.carpooldriver.base.RxBasePresenter;
import com.android.carpooldriver.ui.LoginActivity;
import com.android.carpooldriver.utils.BusinessUtils;
import com.android.carpooldriver.utils.ToastShowUtil;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * 自定义异常捕获
 */
public abstract class HttpSubscriber<T> extends Subscriber<Object> {

    private String intentFlag = "";

    private Context mContext;
    private int noShowToast = 0;
    private Dialog loadingDialog;
    /**
     * The dialog is taken only when showLoading is true, so for silent requests loadingDialog
     * stays null and neither onError nor onCompleted touches a dialog.
     */
    public HttpSubscriber(RxBasePresenter mRxBasePresenter, boolean showLoading) {
        if(showLoading){
            this.loadingDialog = mRxBasePresenter.loadingDialog;
        }
        // The context comes from the presenter's view: a Fragment supplies its host activity and
        // an Activity is used itself; for any other view type mContext stays null.
        if (mRxBasePresenter.mView instanceof Fragment) {
            this.mContext = ((Fragment) mRxBasePresenter.mView).getActivity();
        } else if (mRxBasePresenter.mView instanceof Activity) {
            this.mContext = (Activity) mRxBasePresenter.mView;
        }
        if(showLoading &&  loadingDialog != null){
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(Object result) {

    }

    @Override
    public void onError(Throwable e) {

        if(noShowToast == 0){
            // Toasts use the application instance rather than mContext, so error reporting does
            // not depend on the screen's context.
            dealException(MyApplication.getInstance(), e);
        }

        if(loadingDialog != null){
            loadingDialog.dismiss();
            // Clearing the reference makes any later dismiss skip the dialog; onCompleted
            // dismisses but keeps the reference.
            loadingDialog = null;
        }

    }


    // 错误码: 1001 网络请求错误, 1002 网络中断, 1003 解析数据失败, 1004 未知错误, 1005 网络请求超时
    void dealException(Context context, Throwable e) {
        // Checks run in order and the first match wins; a throwable that matches none, including
        // an HttpException other than 401, gets code 1004.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onException(1001, context);
        } else if (e instanceof InterruptedException) {
            onException(1002, context);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(1003, context);
        } else if (e instanceof SocketTimeoutException) {
            onException(1005, context);
        } else if(e instanceof UnknownError){
            onException(1004, context);
        }else if (e instanceof HttpException) {
            //这里对token失效的httpcode=401，直接执行跳转到登录页面
            if (!BusinessUtils.isEmpty(e.getMessage())) {
                // Retrofit's HttpException message has the form "HTTP " plus code plus reason,
                // e.g. "HTTP 401 Unauthorized", so this substring test detects a 401; that path
                // shows no toast and goes to login instead.
                if (e.getMessage().contains("HTTP 401")) {
                    Log.e("dev", "token失效");
                    skipToLogin();
                } else {
                    onException(1004, context);
                }
            } else {
                onException(1004, context);
            }
        } else {
            onException(1004, context);
        }
    }

    void onException(int exceptionType, Context context) {
        switch (exceptionType) {
            case 1004:
                ToastShowUtil.showToastCenter(context, "Unknown error");
                break;
            case 1002:
                ToastShowUtil.showToastCenter(context, context.getResources().getString(R.string.connect_timeout));
                break;
            case 1001:
                ToastShowUtil.showToastCenter(context, "ip access failure");
                break;
            case 1003:
                ToastShowUtil.showToastCenter(context, context.getResources().getString(R.string.parse_error));
                break;
            case 1005:
                ToastShowUtil.showToastCenter(context, "Request access timeout");
                break;
            default:
                ToastShowUtil.showToastCenter(context, "The network request failed. Please try again later");
                break;
        }
    }

    @Override
    public void onCompleted() {

        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        Log.i("网络访问结束", "onCompleted");
    }


    /**
     * 跳转到登录页面
     */
    private void skipToLogin() {
        try {
            // All tracked activities are closed before the login screen starts. Any exception, for
            // instance from a null mContext, is caught and printed, so this path never throws out
            // of onError.
            AppManager.getAppManager().finishAllActivity();
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
