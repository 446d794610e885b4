// Plain stand-in of the AMap location client: no device location is read.
package com.amap.api.location;

public class AMapLocationClient {
    public void stopLocation() {
    }

    public void onDestroy() {
    }
}
