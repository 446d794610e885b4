// Plain stand-in of the AMap "my location" style; there is no location layer to style.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
}
