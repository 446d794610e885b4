/*
 * Identifies the phone's system build by reading hidden system properties. A MIUI or EMUI version
 * property decides the name, otherwise the manufacturer is used, and getRom appends the matching
 * version.
 */
package com.jalnezo.tutor.Utils;

import android.os.Build;

import java.lang.reflect.Method;

// 手机系统（ROM）
public class RomUtils {
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";

    private static String prop(String name) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            // Reflection reaches the hidden SystemProperties class, and any failure reads as an
            // empty string.
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }

    // 系统名称，非 MIUI/EMUI 时为厂商名
    public static String getName() {
        // MIUI is checked first, so a device reporting both counts as MIUI.
        if (!prop("ro.miui.ui.version.name").isEmpty()) {
            return ROM_MIUI;
        }
        if (!prop("ro.build.version.emui").isEmpty()) {
            return ROM_EMUI;
        }
        return Build.MANUFACTURER;
    }

    // 系统名称与版本，如 "MIUI V12"
    public static String getRom(String name) {
        if (ROM_MIUI.equals(name)) {
            return name + " " + prop("ro.miui.ui.version.name");
        }
        if (ROM_EMUI.equals(name)) {
            return name + " " + prop("ro.build.version.emui");
        }
        // Other systems get the Android release instead of a system version.
        return name + " " + Build.VERSION.RELEASE;
    }

    public static boolean isMiui() {
        return ROM_MIUI.equals(getName());
    }

    public static boolean isEmui() {
        return ROM_EMUI.equals(getName());
    }
}
