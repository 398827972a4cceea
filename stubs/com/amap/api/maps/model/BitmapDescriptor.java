// Stand-in for AMap's BitmapDescriptor: keeps the icon view itself instead of a bitmap.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
