// Plain stand-in of the AMap map's UI settings: keeps the switches; there are no controls to show.
package com.amap.api.maps2d;

public class UiSettings {
    private boolean mZoomControls = true;
    private boolean mZoomGestures = true;

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControls = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        mZoomGestures = enabled;
    }
}
