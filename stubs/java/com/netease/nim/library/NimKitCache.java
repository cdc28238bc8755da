// Stand-in for NetEase IM: NIM demo library (plain, in-process)
package com.netease.nim.library;

import android.content.Context;

public class NimKitCache {

    private static Context sContext;
    private static String sAccount;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setAccount(String account) {
        sAccount = account;
    }

    public static String getAccount() {
        return sAccount;
    }
}
