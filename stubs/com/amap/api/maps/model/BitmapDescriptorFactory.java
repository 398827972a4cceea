// Stand-in for AMap's BitmapDescriptorFactory (com.amap.api.maps.model).
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptorFactory {
    /**
     * Later changes to the view stay visible on the map, unlike the SDK's bitmap snapshot.
     */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
