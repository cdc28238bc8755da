package com.welsarix.edu.data.manager;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded files are kept: the app's external files dir, or its internal one without
 * external storage.
 */
public class StorageHelper {

    /**
     * e.g. ".../files/video/12_0.mp4"; the folder is created if needed.
     */
    public static String getNativeVideoPath(Context context, String videoId, int downloadType) {
        File dir = context.getExternalFilesDir("video");
        // getExternalFilesDir is null without usable external storage; the internal files dir is
        // used then.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "video");
        }
        // The result is ignored; mkdirs also returns false when the folder already exists.
        dir.mkdirs();
        // The type is part of the name, so two downloads of one video in different types don't
        // collide.
        return new File(dir, videoId + "_" + downloadType + ".mp4").getAbsolutePath();
    }
}
