/*
 * Measures and empties the app's internal and external cache directories. Both public methods walk
 * the two directories recursively. A null or missing directory, as getExternalCacheDir gives when
 * external storage is unavailable, counts as empty and is skipped.
 */
package com.dorrivik.zuche.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    // empties the directory, keeping the directory itself
    private static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are emptied before their own delete, since File.delete fails on a
                // non-empty directory.
                deleteDir(f);
                f.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        // Sizes under 1024 KB show in KB, e.g. 1536 bytes gives "1.5KB" and 0 gives "0.0KB";
        // 3145728 bytes gives "3.0MB".
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(java.util.Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(java.util.Locale.US, "%.1fMB", mb);
        }
        return String.format(java.util.Locale.US, "%.1fGB", mb / 1024);
    }
}
