/*
 * Small helpers for the device ID and icon toasts.
 */
package com.jalnezo.hacommon.Util;

import android.content.Context;
import android.provider.Settings;

import com.jalnezo.hacommon.BaseClass.BaseApplication;
import com.jalnezo.tutor.Utils.ToastUtils;

public class Util {
    // 设备标识
    public static String getUDID() {
        // Reads the ANDROID_ID secure setting through the Application, so BaseApplication must
        // have started.
        return Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // 带图标的提示
    public static void showToast(Context context, String text, int iconResId) {
        ToastUtils.showToast(context, text, iconResId);
    }
}
