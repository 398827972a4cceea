// Stand-in for AMap's UiSettings (com.amap.api.maps); the stand-in map has no built-in controls.
package com.amap.api.maps;

public class UiSettings {
    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
