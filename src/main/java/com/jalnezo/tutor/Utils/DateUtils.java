/*
 * Turns millisecond timestamp strings into date text, parses date text back into a Date, and
 * describes how long ago a stamp was. Each call builds a new SimpleDateFormat, which uses the
 * device's default time zone and locale.
 */
package com.jalnezo.tutor.Utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// 时间戳（毫秒）与日期文字的转换
public class DateUtils {

    public static String stampToStrDate(String stamp, String pattern) {
        try {
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(stamp.trim())));
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String stampToDateYYMMDD(String stamp) {
        return stampToStrDate(stamp, "yyyy-MM-dd");
    }

    public static String stampToDateMMDD(String stamp) {
        return stampToStrDate(stamp, "MM-dd");
    }

    public static String stampToDateYYMMDDHHMM(String stamp) {
        return stampToStrDate(stamp, "yyyy-MM-dd HH:mm");
    }

    public static Date convertToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    public static String convertToString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    public static Date ConverToDateYYMMDD(String text) {
        return convertToDate(text, "yyyy-MM-dd");
    }

    public static String ConverToStringYYMM(Date date) {
        return convertToString(date, "yyyy.MM");
    }

    public static String ConverToStringYYMM2(Date date) {
        return convertToString(date, "yyyy年MM月");
    }

    // 距今多久：刚刚、N分钟前、N小时前、昨天，更早的显示日期
    public static String timeDiffText(Context context, Long stamp) {
        long diff = System.currentTimeMillis() - stamp;
        // A stamp in the future gives a negative diff and also lands here.
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Counts whole minutes, rounded down: 125,000 ms gives 2分钟前.
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Hours are counted only for stamps since today's midnight, so 5,400,000 ms gives 1小时前.
        if (stamp >= today.getTimeInMillis()) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // Anything within the 24 hours before today's midnight counts as yesterday.
        if (stamp >= today.getTimeInMillis() - 24 * 60 * 60 * 1000L) {
            return "昨天";
        }
        return stampToDateYYMMDD(String.valueOf(stamp));
    }
}
