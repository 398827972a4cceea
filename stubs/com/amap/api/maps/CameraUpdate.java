// Stand-in for AMap's camera change (com.amap.api.maps); the stand-in map draws no tiles.
package com.amap.api.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
