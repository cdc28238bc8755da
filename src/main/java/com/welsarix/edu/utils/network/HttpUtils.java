/*
 * Reports network state from the system connectivity service. Plain availability comes from
 * NetUtil, and mobile data counts only when the active connection is connected and of mobile type.
 */
package com.welsarix.edu.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welsarix.edu.utils.NetUtil;

public class HttpUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.isNetworkAvailable(context);
    }

    /**
     * @return true when the active connection is mobile data (not Wi-Fi)
     */
    public static boolean isMobileDataEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service or no active network gives false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
