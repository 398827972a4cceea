/*
 * Read-only record of a driver's account, vehicle, route, status and order totals, with one getter
 * per field and no setters. Unassigned ints read 0 and strings null, so an unset operateStatus is
 * the same value as operating.
 */
package com.android.carpooldriver.bean;

/**
 * 司机信息
 */
public class LoginSubBean {
    private int id;
    private String name;
    private String carNo;// 车牌
    private int carNums;// 车型座位数
    private String startAddr;
    private String endAddr;
    /**
     * startId and endId are int keys, kept apart from the address text above them.
     */
    private int startId;
    private int endId;
    private int operateStatus;// 0 运营 1 休息
    private int seatNums;// 剩余座位数
    private String setoutTime;// 出发时间
    private int orderNums;
    /**
     * The amount is held as a String, so it must be parsed before any arithmetic.
     */
    private String orderMoney;
    private int peopleNums;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCarNo() {
        return carNo;
    }

    public int getCarNums() {
        return carNums;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public int getStartId() {
        return startId;
    }

    public int getEndId() {
        return endId;
    }

    public int getOperateStatus() {
        return operateStatus;
    }

    public int getSeatNums() {
        return seatNums;
    }

    public String getSetoutTime() {
        return setoutTime;
    }

    public int getOrderNums() {
        return orderNums;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public int getPeopleNums() {
        return peopleNums;
    }
}
