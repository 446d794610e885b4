/*
 * Runs a camera live stream with the live room fragment on top. onCreate prepares a
 * MediaStreamingManager with the front camera and the publish URL from the intent. onResume
 * resumes it and starts streaming, onPause pauses it, and onDestroy releases it and leaves the
 * chat room whose id is the liveId extra. switchCamera and stopStreaming are public entry points
 * for flipping the camera and ending the push.
 */
package com.jalnezo.tutor.Live;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.tutor.R;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;

import io.rong.imlib.RongIMClient;

import java.net.URISyntaxException;

/**
 * 直播：摄像头画面推流到 INPUT_TEXT 的 RTMP 地址，其上是直播间 MainLiveFragment（liveId 即聊天室 id，title 为标题）
 */
public class LiveActivity extends BaseActivity {
    private MediaStreamingManager mMediaStreamingManager;
    private String mLiveId;
    /**
     * Drives only the button icon. It starts true to match the front camera set in onCreate and
     * flips on each switchCamera call, with no check against the manager's own state.
     */
    private boolean mIsFrontCamera = true;// 当前为前置摄像头

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        mLiveId = getIntent().getStringExtra("liveId");

        StreamingProfile streamingProfile = new StreamingProfile();
        try {
            streamingProfile.setPublishUrl(getIntent().getStringExtra("INPUT_TEXT"));
        } catch (URISyntaxException e) {
            // A malformed URL is only logged, and onCreate still goes on to prepare the manager
            // with this profile.
            e.printStackTrace();
        }
        CameraStreamingSetting cameraStreamingSetting = new CameraStreamingSetting();
        cameraStreamingSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
        mMediaStreamingManager = new MediaStreamingManager(this, (GLSurfaceView) findViewById(R.id.camera_preview));
        mMediaStreamingManager.prepare(cameraStreamingSetting, streamingProfile);

        // Added only on first creation. After a recreation the fragment manager restores the
        // existing fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_fragment, MainLiveFragment.newInstance(mLiveId, getIntent().getStringExtra("title")))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMediaStreamingManager.resume();
        // startStreaming is called on every resume, so streaming starts again after each return
        // from the background.
        mMediaStreamingManager.startStreaming();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaStreamingManager.pause();
    }

    @Override
    protected void onDestroy() {
        // The manager is released before leaving the chat room and before super.onDestroy, and it
        // must not be used after this point.
        mMediaStreamingManager.destroy();
        // 离开直播即退出聊天室
        RongIMClient.getInstance().quitChatRoom(mLiveId, null);
        super.onDestroy();
    }

    /**
     * 切换前后摄像头，按钮图标随之改变
     */
    public void switchCamera(ImageView imageView) {
        // The flag is flipped before the switch call, so the icon follows the flag alone.
        mIsFrontCamera = !mIsFrontCamera;
        mMediaStreamingManager.switchCamera();
        imageView.setImageResource(mIsFrontCamera ? R.mipmap.icon_camera_front : R.mipmap.icon_camera_back);
    }

    public void stopStreaming() {
        mMediaStreamingManager.stopStreaming();
    }
}
