/*
 * Reads the installed app's versionCode from the package manager and gives 0 when the app's own
 * package cannot be found.
 */
package com.zm.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's package info.
 */
public class AppUtil {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
