/*
 * Response of code, message and one LoginSubBean; no field has a setter, and getData may return
 * null.
 */
package com.android.carpooldriver.bean;

/**
 * 登录/司机信息返回
 */
public class LoginMainBean {
    private int code;
    private String msg;
    private LoginSubBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LoginSubBean getData() {
        return data;
    }
}
