/*
 * Keeps the running Application in a static field for code without a Context. At startup it copies
 * the screen width in pixels, the density and the app's own version code and name into AppConst.
 */
package com.jalnezo.hacommon.BaseClass;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.jalnezo.hacommon.Const.AppConst;

public class BaseApplication extends Application {
    protected static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppConst.SCREEN_WIDTH = metrics.widthPixels;
        AppConst.SCREEN_DENSITY = metrics.density;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppConst.VERSION_CODE = info.versionCode;
            AppConst.VERSION_NAME = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
