// Plain stand-in of the Qiniu Pili streaming SDK's camera settings, written for this app: it keeps the camera chosen.
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {
    private int mCameraId;

    /** android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT or CAMERA_FACING_BACK. */
    public CameraStreamingSetting setCameraId(int cameraId) {
        mCameraId = cameraId;
        return this;
    }
}
