// Stand-in for NetEase LiveStreaming SDK's data-collection log (plain: writes to android.util.Log).
package com.netease.LSMediaCapture.dc.common.log;

import android.util.Log;

public class DCLog {
    public static void log(String msg) {
        Log.d("DC", msg);
    }
}
