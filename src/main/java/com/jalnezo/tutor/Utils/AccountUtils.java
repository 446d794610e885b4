/*
 * Persists login and selection values as strings, plus one int, in a single private preferences
 * file. Each getter reads one key and each saver writes it through the shared helpers. Missing
 * keys read back as an empty string, or as 0 for the version code.
 */
package com.jalnezo.tutor.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnezo.tutor.TutorApplication;

// 登录账号、所选年级和版本号的本地存储
public class AccountUtils {
    private static SharedPreferences prefs() {
        // Looks the file up on each call through the application context, so no Activity context
        // is kept.
        return TutorApplication.getContext().getSharedPreferences("AccountUtils", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        // commit writes synchronously, so a value saved here is on disk before the method returns.
        prefs().edit().putString(key, value).commit();
    }

    public static String getLoginNumber() {
        return prefs().getString("loginNumber", "");
    }

    public static void saveLoginNumber(String number) {
        put("loginNumber", number);
    }

    public static String getLoginPassword() {
        return prefs().getString("loginPassword", "");
    }

    public static void saveLoginPassword(String password) {
        put("loginPassword", password);
    }

    public static String getLoginUniversityId() {
        return prefs().getString("loginUniversityId", "");
    }

    public static void saveLoginUniversityId(String id) {
        put("loginUniversityId", id);
    }

    public static String getLoginUniversityName() {
        return prefs().getString("loginUniversityName", "");
    }

    public static void saveLoginUniversityName(String name) {
        put("loginUniversityName", name);
    }

    public static String getSelectedGradeId() {
        return prefs().getString("selectedGradeId", "");
    }

    public static void saveSelectedGradeId(String id) {
        put("selectedGradeId", id);
    }

    public static String getSelectedGradeName() {
        return prefs().getString("selectedGradeName", "");
    }

    public static void saveSelectedGradeName(String name) {
        put("selectedGradeName", name);
    }

    public static int getLastVersionCode() {
        // Returns 0 until a version code has ever been saved.
        return prefs().getInt("lastVersionCode", 0);
    }

    public static void saveLastVersionCode(int versionCode) {
        // Uses its own int write instead of put, which only stores strings.
        prefs().edit().putInt("lastVersionCode", versionCode).commit();
    }
}
