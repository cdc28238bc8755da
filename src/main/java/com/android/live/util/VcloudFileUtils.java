/*
 * A lazily created singleton holds the application context. init makes vcloud/cache and vcloud/log
 * under the files dir, and the getters return null until init runs.
 */
package com.android.live.util;

import android.content.Context;

import java.io.File;

/**
 * Cache and log directories of the live player / publisher under the app's files dir.
 */
public class VcloudFileUtils {
    private static VcloudFileUtils instance;
    private final Context mContext;
    private File mCacheDir;
    private File mLogDir;

    private VcloudFileUtils(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; the argument of every later call is ignored.
     */
    public static synchronized VcloudFileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new VcloudFileUtils(context);
        }
        return instance;
    }

    public void init() {
        File root = new File(mContext.getFilesDir(), "vcloud");
        mCacheDir = new File(root, "cache");
        mLogDir = new File(root, "log");
        // mkdirs also creates vcloud and does nothing when a directory already exists; its result
        // is not checked.
        mCacheDir.mkdirs();
        mLogDir.mkdirs();
    }

    public File getCacheDir() {
        return mCacheDir;
    }

    public File getLogDir() {
        return mLogDir;
    }
}
