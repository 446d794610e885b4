/*
 * Requests runtime permissions for an Activity or Fragment and reports a single grant-or-deny
 * answer. requestPermissionsResult answers at once when everything is already granted. Otherwise
 * it stores the listener and request code in static fields and asks only for the missing
 * permissions. The host activity must forward its permission result to onRequestPermissionsResult,
 * which checks the code and fires the stored listener once.
 */
package com.jalnezo.tutor.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

// 运行时权限：已授予时直接回调，否则由 Activity 申请，结果经 onRequestPermissionsResult 回调
public class MPermissionUtils {
    public static final int PERMISSION_RESULT_CODE = 1000;
    /**
     * Only one request can be pending, so a second request replaces the first listener, which then
     * never hears back.
     */
    private static OnPermissionListener mOnPermissionListener;
    private static int mRequestCode;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    // target 为 Activity 或 Fragment
    public static void requestPermissionsResult(Object target, int requestCode, String[] permissions, OnPermissionListener listener) {
        // For a Fragment, its host activity makes the request, so the fragment must be attached.
        Activity activity = target instanceof Fragment ? ((Fragment) target).getActivity() : (Activity) target;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        mOnPermissionListener = listener;
        mRequestCode = requestCode;
        // Asking only for the missing permissions means the system dialog lists just those.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mOnPermissionListener == null || requestCode != mRequestCode) {
            return;
        }
        OnPermissionListener listener = mOnPermissionListener;
        // The listener is cleared before calling out, so a repeated or stale result cannot fire it
        // twice.
        mOnPermissionListener = null;
        for (int result : grantResults) {
            // A single refusal among several permissions counts as a denial of the whole request.
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                return;
            }
        }
        if (grantResults.length > 0) {
            listener.onPermissionGranted();
        } else {
            // Empty results mean the request was interrupted, and this is treated as a denial.
            listener.onPermissionDenied();
        }
    }

    // 权限被拒后，提示去设置中打开
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请点击“设置”按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's own settings page, where the user can grant the
                        // permissions by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                }).show();
    }
}
