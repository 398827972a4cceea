/*
 * List response of orders: total is separate from rows, so it need not equal rows.size(), and
 * getRows returns null if rows was never assigned.
 */
package com.android.carpooldriver.bean;

import java.util.List;

/**
 * 订单列表返回
 */
public class PdMainBean {
    private int code;
    private String msg;
    private int total;
    private List<OrderInfoBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<OrderInfoBean> getRows() {
        return rows;
    }
}
