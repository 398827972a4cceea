// Stand-in for AMap's MyLocationStyle (com.amap.api.maps.model); the stand-in map draws no location dot.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }
}
