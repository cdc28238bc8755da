// Stand-in for NetEase IM: NIM SDK (plain, in-process)
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {

    private static Object sHandler;

    public static void registerMixPushMessageHandler(Object handler) {
        sHandler = handler;
    }
}
