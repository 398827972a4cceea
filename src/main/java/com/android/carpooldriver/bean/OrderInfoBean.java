/*
 * Read-only record of one order: status, privacy number, time, addresses, amount, passenger
 * details and pickup coordinates. Only id and orderStatus are ints; every other value, including
 * the coordinates and amount, is a String.
 */
package com.android.carpooldriver.bean;

/**
 * 订单信息
 */
public class OrderInfoBean {
    private int id;
    private int orderStatus;// 1 待派单 2 待接单 3 已接单 4 行驶中 5 已送达待确认 6 已完成 7 已退款
    private String secretNo;// 隐私号
    private String carTime;
    private String startAddr;
    private String endAddr;
    private String payMoney;
    private String people;
    private String name;
    private String phone;
    private String userPhoto;
    /**
     * Coordinates are Strings, so callers must parse them into numbers, and a null or empty value
     * can't be parsed.
     */
    private String startLatitude;
    private String startLongitude;

    public int getId() {
        return id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getSecretNo() {
        return secretNo;
    }

    public String getCarTime() {
        return carTime;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPeople() {
        return people;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public String getStartLongitude() {
        return startLongitude;
    }
}
