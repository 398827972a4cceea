/*
 * Mutable route option with start and end names, their int ids and a selected flag; every field
 * has a setter, so a list of these can mark one choice by flipping sec.
 */
package com.android.carpooldriver.bean;

/**
 * 营运线路
 */
public class YylxInfoBean {
    private String qd;// 起点
    private String zd;// 终点
    private int qdId;
    private int zdId;
    /**
     * false until setSec(true) is called.
     */
    private boolean sec;// 是否选中

    public String getQd() {
        return qd;
    }

    public void setQd(String qd) {
        this.qd = qd;
    }

    public String getZd() {
        return zd;
    }

    public void setZd(String zd) {
        this.zd = zd;
    }

    public int getQdId() {
        return qdId;
    }

    public void setQdId(int qdId) {
        this.qdId = qdId;
    }

    public int getZdId() {
        return zdId;
    }

    public void setZdId(int zdId) {
        this.zdId = zdId;
    }

    public boolean isSec() {
        return sec;
    }

    public void setSec(boolean sec) {
        this.sec = sec;
    }
}
