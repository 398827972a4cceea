// Stand-in for AMap's location client: reports on the main thread the fix set by the system properties
// amap.latitude / amap.longitude / amap.address / amap.city, or error 12 when none is set.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable report = () -> {
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    };

    public AMapLocationClient(Context context) {
    }

    /**
     * Consent is not recorded here, so locating works without it, unlike the SDK, which refuses to
     * create a client until consent is given.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * Posts a single fix per call whatever the option says, where the SDK's client keeps reporting
     * unless once-location is set.
     */
    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation();
        String latitude = System.getProperty("amap.latitude");
        String longitude = System.getProperty("amap.longitude");
        if (latitude == null || longitude == null) {
            location.errorCode = 12;
            location.errorInfo = "定位失败，未获取到位置信息";
            return location;
        }
        location.latitude = Double.parseDouble(latitude);
        location.longitude = Double.parseDouble(longitude);
        location.address = System.getProperty("amap.address", "");
        location.city = System.getProperty("amap.city", "");
        location.locationType = 1;
        return location;
    }
}
