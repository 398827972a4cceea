// Stand-in for AMap's map controller: markers become tappable child views of the MapView.
package com.amap.api.maps;

import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private int markerCount;
    private Marker shownMarker;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    //标记图标依次向下错开摆放，点击图标回调 OnMarkerClickListener
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mapView, this::buildInfoWindow);
        View icon = options.getIcon().getView();
        icon.setOnClickListener(v -> {
            if (markerClickListener != null) {
                // The boolean result is ignored, so returning false triggers no default handling
                // as it would in the SDK.
                markerClickListener.onMarkerClick(marker);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The marker's LatLng plays no part in placement: icon n sits n times 60 dp from the top,
        // so the third marker (n = 2) sits at 120 dp, where the SDK draws it at its position.
        params.topMargin = (int) (markerCount++ * 60 * mapView.getResources().getDisplayMetrics().density);
        mapView.addView(icon, params);
        return marker;
    }

    //同一时间只显示一个信息窗口
    private View buildInfoWindow(Marker marker) {
        if (shownMarker != null && shownMarker != marker) {
            shownMarker.hideInfoWindow();
        }
        shownMarker = marker;
        if (infoWindowAdapter == null) {
            return null;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view != null) {
            view.setOnClickListener(v -> {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            });
        }
        return view;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
