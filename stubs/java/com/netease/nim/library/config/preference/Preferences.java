// Stand-in for NetEase IM: NIM demo library (plain, in-process)
package com.netease.nim.library.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.library.NimKitCache;

/** The IM account and token, kept in shared preferences. */
public class Preferences {

    public static void saveUserAccount(String account) {
        sp().edit().putString("account", account).apply();
    }

    public static String getUserAccount() {
        return sp().getString("account", null);
    }

    public static void saveUserToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    public static String getUserToken() {
        return sp().getString("token", null);
    }

    static SharedPreferences sp() {
        return NimKitCache.getContext().getSharedPreferences("nim_preferences", Context.MODE_PRIVATE);
    }
}
