/*
 * Reports and clears the image cache that Glide keeps under the app cache directory. getCacheSize
 * walks that folder recursively, sums the file lengths and formats the total as B, KB or MB.
 * Clearing runs on a worker pool and returns at once, so a size read right afterwards may still
 * show the old total.
 */
package com.welsarix.edu.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's disk cache.
 */
public class GlideCatchUtil {

    private static GlideCatchUtil sInstance = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return sInstance;
    }

    private File getCacheDir() {
        // The default folder name Glide uses for its internal disk cache.
        return new File(DHSApp.getAppContext().getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }

    /**
     * Clears the disk cache on a worker thread (Glide forbids it on the main thread).
     */
    public void clearCacheDiskSelf() {
        WorkerRunningPool.execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(DHSApp.getAppContext()).clearDiskCache();
            }
        });
    }

    public String getCacheSize() {
        return formatSize(getFolderSize(getCacheDir()));
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // A missing folder gives 0, since listFiles returns null for it; a plain file gives
            // its own length.
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String formatSize(long size) {
        double kb = size / 1024.0;
        // For example, 500 bytes prints "500B", while 1536 bytes is 1.5 KB and prints "1.50KB".
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        // From 1 MB up, with no larger unit; for example, 3145728 bytes prints "3.00MB".
        return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
    }
}
