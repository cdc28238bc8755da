// Stand-in for ShareSDK's entry point (sharing and third-party sign-in service): plain, in-process; no sign-in account exists unless a test sets one.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {

    private static final Map<String, Platform> sPlatforms = new HashMap<>();
    private static final Map<String, String[]> sAccounts = new HashMap<>();

    private ShareSDK() {
    }

    /**
     * An empty body in this stub, unlike ShareSDK, whose initSDK sets the SDK up.
     */
    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            platform = Wechat.NAME.equals(name) ? new Wechat() : new Platform(name);
            sPlatforms.put(name, platform);
        }
        return platform;
    }

    /**
     * Called only by tests: the account the platform's sign-in completes with (null userId: sign-in is cancelled).
     */
    public static synchronized void setTestAccount(String platformName, String userId, String token) {
        if (userId == null) {
            sAccounts.remove(platformName);
        } else {
            sAccounts.put(platformName, new String[]{userId, token});
        }
    }

    static synchronized String[] account(String platformName) {
        return sAccounts.get(platformName);
    }
}
