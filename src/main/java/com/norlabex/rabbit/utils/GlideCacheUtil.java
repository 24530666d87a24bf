/*
 * Reports and clears Glide's image caches through one shared instance. The size is read by walking
 * the photo cache directory recursively and adding up file lengths, then formatting the total in
 * KB, MB or GB. Clearing has two parts. The memory cache is cleared on the main thread. The disk
 * cache is cleared off it, which means spawning a thread when the caller is on the main looper,
 * followed by deleting whatever files remain in the cache directory.
 */
package com.norlabex.rabbit.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image caches.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The size of the disk cache, such as "0KB", "12.5KB" or "3.2MB".
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        return formatSize(dir == null ? 0 : folderSize(dir));
    }

    /**
     * Clears the memory cache now and the disk cache: in the background when called on the main
     * thread, as Glide requires.
     */
    public void clearImageAllCache(final Context context) {
        // The application context is used so that the background thread does not hold on to an
        // activity.
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            Thread thread = new Thread(() -> clearDisk(app));
            thread.start();
        } else {
            clearDisk(app);
        }
    }

    private void clearDisk(Context context) {
        Glide.get(context).clearDiskCache();
        File dir = Glide.getPhotoCacheDir(context);
        if (dir != null) {
            deleteContents(dir);
        }
    }

    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable entry, which is then counted as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because a directory can only be deleted once it is
                // empty; the top directory itself is kept.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Example: 1536 bytes is 1.5 KB, so the result is "1.5KB". 1048576 bytes is 1024 KB, which
        // is not below 1024, so it becomes 1.0 MB and prints as "1MB".
        if (kb < 1024) {
            return trim(kb) + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return trim(mb) + "MB";
        }
        return trim(mb / 1024.0) + "GB";
    }

    private static String trim(double value) {
        // Rounds half-up to one decimal place, then drops a trailing zero, so 1.0 prints as "1".
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
