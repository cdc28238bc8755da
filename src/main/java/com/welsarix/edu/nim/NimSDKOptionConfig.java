package com.welsarix.edu.nim;

import android.content.Context;
import android.os.Environment;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.welsarix.edu.ui.home.MainActivity;

import java.io.File;

/**
 * Options the IM SDK is initialised with: storage root and the notification entrance.
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = getAppCacheDir(context);
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // A tapped message notification opens the home screen, which opens the chat.
        config.notificationEntrance = MainActivity.class;
        options.statusBarNotificationConfig = config;
        return options;
    }

    /**
     * @return the app's directory on external storage, or its internal files dir when there is
     * none
     */
    public static String getAppCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        // getExternalFilesDir can return null even when storage reports mounted, so the internal
        // dir is the fallback.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // e.g. ".../files" becomes ".../files/nim"; the directory itself is not created here.
        return dir.getAbsolutePath() + "/nim";
    }
}
