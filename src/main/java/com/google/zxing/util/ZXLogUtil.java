package com.google.zxing.util;

import android.util.Log;

/**
 * Log helper of the scanner; a null message is logged as "null".
 */
public final class ZXLogUtil {

    /**
     * Static helpers only.
     */
    private ZXLogUtil() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf gives the text "null" instead of passing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
