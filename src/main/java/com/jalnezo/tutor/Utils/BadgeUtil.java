/*
 * Sets the launcher icon badge by broadcasting a badge-count intent that names this package and
 * its launch activity; reset sends zero.
 */
package com.jalnezo.tutor.Utils;

import android.content.Context;
import android.content.Intent;

// 桌面图标角标
public class BadgeUtil {
    public static void setBadgeCount(Context context, int count, int iconResId) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0, so -3 clears the badge just as reset does.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        context.sendBroadcast(intent);
    }

    public static void resetBadgeCount(Context context, int iconResId) {
        setBadgeCount(context, 0, iconResId);
    }
}
