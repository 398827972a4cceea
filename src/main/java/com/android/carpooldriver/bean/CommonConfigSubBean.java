/*
 * Read-only payload of two strings; both stay null until something outside this class assigns
 * them.
 */
package com.android.carpooldriver.bean;

/**
 * 平台设置内容
 */
public class CommonConfigSubBean {
    private String content;// 协议内容（HTML）
    private String sjKefu;// 客服电话

    public String getContent() {
        return content;
    }

    public String getSjKefu() {
        return sjKefu;
    }
}
