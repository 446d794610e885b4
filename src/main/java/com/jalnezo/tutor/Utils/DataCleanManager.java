/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed
 * recursively and formatted for display. Clearing deletes the contents but keeps both directories.
 * A missing external cache counts as 0 and is skipped.
 */
package com.jalnezo.tutor.Utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

// 缓存：应用内部和外部缓存目录的大小与清除
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    // 删除目录下的全部内容，目录本身保留
    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteDir(child);
            // Children are emptied first because a directory that still has contents cannot be
            // deleted.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // Plain files, and anything that cannot be listed, count as their own length.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    // 如 0K、12.50KB、3.20MB
    private static String getFormatSize(double size) {
        // Under 1024 bytes gives 0K, 12,800 bytes gives 12.50KB, and 2,097,152 bytes gives 2.00MB.
        DecimalFormat format = new DecimalFormat("##0.00");
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024) + "GB";
    }
}
