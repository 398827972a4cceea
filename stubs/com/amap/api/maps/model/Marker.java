// Stand-in for AMap's Marker: its icon and info window are child views of the MapView.
package com.amap.api.maps.model;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.function.Function;

public class Marker {
    private final MarkerOptions options;
    private final FrameLayout mapView;
    private final Function<Marker, View> infoWindowFactory;
    private View infoWindow;

    public Marker(MarkerOptions options, FrameLayout mapView, Function<Marker, View> infoWindowFactory) {
        this.options = options;
        this.mapView = mapView;
        this.infoWindowFactory = infoWindowFactory;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null;
    }

    //信息窗口显示在地图底部
    public void showInfoWindow() {
        hideInfoWindow();
        infoWindow = infoWindowFactory.apply(this);
        // When the factory yields no view, nothing is shown, whereas the SDK falls back to a
        // default window with the title.
        if (infoWindow != null) {
            mapView.addView(infoWindow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow);
            infoWindow = null;
        }
    }

    public void remove() {
        hideInfoWindow();
        mapView.removeView(options.getIcon().getView());
    }
}
