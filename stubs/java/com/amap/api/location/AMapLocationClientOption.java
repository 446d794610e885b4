// Plain stand-in of the AMap location client's options.
package com.amap.api.location;

public class AMapLocationClientOption {
}
