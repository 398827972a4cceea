/*
 * Response holding only a status code and message; this class has no setters.
 */
package com.android.carpooldriver.bean;

/**
 * 通用返回
 */
public class CommonBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
