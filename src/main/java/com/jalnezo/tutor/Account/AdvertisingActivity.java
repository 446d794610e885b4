/*
 * Shows a splash screen: it loads the image at `LoginAccountInfo`'s `universityImage` into the
 * centre `ImageView`, then after a fixed 3000 ms delay opens `MainActivity` and closes itself.
 * When that image URI is empty or the load fails, the bundled splash image is shown instead. The
 * back key is not handed to the base class, so the default back handling never runs while the
 * splash is up.
 */
package com.jalnezo.tutor.Account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.tutor.MainActivity;
import com.jalnezo.tutor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/*
// 启动或Splash页
 */
public class AdvertisingActivity extends BaseActivity {

    private ImageView ivAdvertising;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mDisplayImageOptions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        ivAdvertising = findViewById(R.id.middle_image);
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving the bitmap's
        // memory; the image is also cached in memory and on disc so later launches can reuse it.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.splash)
                .showImageOnFail(R.mipmap.splash)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        mImageLoader = ImageLoader.getInstance();
        initView();
    }

    private void initView() {
        mImageLoader.displayImage(LoginAccountInfo.getInstance().universityImage, ivAdvertising, mDisplayImageOptions);
        // The `Handler` is created on the main thread, so the delayed runnable also runs there and
        // may start an activity directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enterMainActivity();
            }
        }, 3000);
    }

    private void enterMainActivity() {
        startActivity(new Intent(this, MainActivity.class));//直接跳转到主页
        // Finishing after the start removes the splash from the back stack, so backing out of
        // `MainActivity` does not return here.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the base class's back handling, so back
        // presses are ignored on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


}
