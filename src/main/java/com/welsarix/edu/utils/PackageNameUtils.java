/*
 * Checks whether a package is installed, and opens a URL in the Play store or in a browser. Both
 * launches go through a private startActivity that adds FLAG_ACTIVITY_NEW_TASK, so a non-activity
 * context such as the application context can be passed. Launch failures are swallowed.
 */
package com.welsarix.edu.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

public class PackageNameUtils {
    private static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
    private static final String GOOGLE_PLAY_MAIN_ACTIVITY_NAME = "com.google.android.finsky.activities.MainActivity";


    public static boolean isInstalled(Context context, String strPackageName) {
        boolean isInstalled = false;
        // Any exception, such as NameNotFoundException for a package that is absent, leaves the
        // result false.
        try {
            if (context != null) {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(strPackageName, 0);
                if (pInfo != null) {
                    isInstalled = true;
                }
            }
        } catch (Exception e) {
        }

        return isInstalled;
    }

    public static boolean isPlayInstalled(Context context) {
        return isInstalled(context, GOOGLE_PLAY_PACKAGE_NAME);
    }



    public static void startPlay(Context context, String strUrl) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Names the Play store's main activity explicitly, so other apps are not offered the URL.
        // If that activity does not exist, startActivity catches the failure and nothing opens.
        it.setClassName(GOOGLE_PLAY_PACKAGE_NAME, GOOGLE_PLAY_MAIN_ACTIVITY_NAME);
        it.setData(Uri.parse(strUrl));
        startActivity(context, it);
    }
    /**
     * 用外部浏览器打开网页
     */
    public static void startOutsideWeb(Context context, String url) {
        try {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));

            startActivity(context, i);
        } catch (Exception e) {

        }

    }

    /**
     * Returns false instead of throwing when the launch fails, for example with no matching
     * activity or a null context. Both callers ignore the result.
     */
    private static boolean startActivity(Context context, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
