// Plain stand-in of the Qiniu Pili streaming SDK's camera streaming manager, written for this app: it lets the
// app's code run and opens no camera and pushes nothing.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class MediaStreamingManager {

    /** Would draw the camera's picture into the preview; draws nothing here. */
    public MediaStreamingManager(Context context, GLSurfaceView preview) {
    }

    /** Would set up the camera and the encoder for the profile's push address. */
    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        return true;
    }

    /** Would open the camera. */
    public void resume() {
    }

    /** Would close the camera and stop the push. */
    public void pause() {
    }

    /** Would start pushing to the RTMP address. */
    public boolean startStreaming() {
        return true;
    }

    public boolean stopStreaming() {
        return true;
    }

    /** Would change between the front and the back camera. */
    public boolean switchCamera() {
        return true;
    }

    public void destroy() {
    }
}
