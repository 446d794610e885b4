// Plain stand-in of an AMap marker: keeps its options and whether its info window is open.
package com.amap.api.maps2d.model;

public final class Marker {
    private final MarkerOptions mOptions;
    private boolean mInfoWindowShown;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public void showInfoWindow() {
        mInfoWindowShown = true;
    }
}
