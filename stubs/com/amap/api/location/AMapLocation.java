// Stand-in for AMap location SDK's location result (com.amap.api.location).
package com.amap.api.location;

/**
 * Unlike the SDK's class, this one does not extend android.location.Location.
 */
public class AMapLocation {
    int errorCode;
    String errorInfo = "success";
    double latitude;
    double longitude;
    String address = "";
    String city = "";
    int locationType;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getLocationType() {
        return locationType;
    }
}
