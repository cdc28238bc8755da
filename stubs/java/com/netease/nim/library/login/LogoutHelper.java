// Stand-in for NetEase IM: NIM demo library (plain, in-process)
package com.netease.nim.library.login;

import com.netease.nim.library.NimKitCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public class LogoutHelper {

    public static void logout() {
        NimKitCache.setAccount(null);
        NIMClient.getService(AuthService.class).logout();
    }
}
