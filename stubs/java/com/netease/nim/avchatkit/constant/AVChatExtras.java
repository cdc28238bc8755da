// Stand-in for NetEase IM: NIM AV chat kit (plain, in-process)
package com.netease.nim.avchatkit.constant;

public class AVChatExtras {
    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";
    public static final String EXTRA_ACCOUNT = "account";
}
