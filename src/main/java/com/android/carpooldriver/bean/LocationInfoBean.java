/*
 * Holds an address and a longitude/latitude pair as doubles; it has setters only, so the class
 * itself offers no way to read the values back.
 */
package com.android.carpooldriver.bean;

/**
 * 定位信息
 */
public class LocationInfoBean {
    private String address;
    private double longitude;
    private double latitude;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
