// Stand-in for NetEase IM: NIM AV chat kit (plain, in-process)
package com.netease.nim.avchatkit.config;

import android.content.Context;

public class AVChatOptions {

    public Class<?> entranceActivity;
    public int notificationIconRes;

    public void logout(Context context) {
    }
}
