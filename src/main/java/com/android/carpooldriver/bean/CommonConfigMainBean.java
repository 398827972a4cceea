/*
 * Response of code, message and a CommonConfigSubBean payload; the class has no setters, and
 * getData returns null if data was never assigned.
 */
package com.android.carpooldriver.bean;

/**
 * 平台设置/内容设置返回
 */
public class CommonConfigMainBean {
    private int code;
    private String msg;
    private CommonConfigSubBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CommonConfigSubBean getData() {
        return data;
    }
}
