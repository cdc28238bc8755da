package com.android.live;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * The live module's current IM account: set at sign-in, else the account the IM client is
 * logged in with.
 */
public class LiveCache {
    private static String account;

    public static void setAccount(String account) {
        LiveCache.account = account;
    }

    public static String getAccount() {
        // While nothing is set, and again after clear(), the IM client's account is read on every
        // call.
        if (account == null) {
            return NIMClient.getService(AuthService.class).getAccount();
        }
        return account;
    }

    public static void clear() {
        account = null;
    }
}
