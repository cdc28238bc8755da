// Stand-in for NetEase IM: NIM AV chat kit (plain, in-process)
package com.netease.nim.avchatkit;

public class AVChatProfile {

    private static final AVChatProfile INSTANCE = new AVChatProfile();

    private boolean mAVChatting;

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public boolean isAVChatting() {
        return mAVChatting;
    }

    public void setAVChatting(boolean chatting) {
        mAVChatting = chatting;
    }
}
