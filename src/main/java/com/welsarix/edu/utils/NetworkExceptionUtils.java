/*
 * Chooses an error message to show: the server-provided text from a NetworkException cause, or
 * else the given string resource.
 */
package com.welsarix.edu.utils;

import com.welsarix.edu.data.remote.exception.NetworkException;
import com.welsarix.edu.entry.DHSApp;

public class NetworkExceptionUtils {

    public static String getMsg(Throwable oThr, int iMsgID) {
        String strErrorMsg = DHSApp.getAppContext().getString(iMsgID);
        if (oThr != null) {
            // Only the direct cause is checked, so a NetworkException passed in itself, or nested
            // deeper, falls back to the resource string.
            if (oThr.getCause() instanceof NetworkException) {
                NetworkException exception = ((NetworkException) oThr.getCause());
                if (exception != null) {
                    strErrorMsg =  exception.getError();
                }
            }
        }
        return strErrorMsg;
    }
}
