// Stand-in for NetEase IM: NIM AV chat kit (plain, in-process)
package com.netease.nim.avchatkit.activity;

import android.os.Bundle;

import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.uikit.common.activity.PlainActivity;

/** The call screen (not rebuilt); a call lasts while it is open. */
public class AVChatActivity extends PlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AVChatProfile.getInstance().setAVChatting(true);
    }

    @Override
    protected void onDestroy() {
        AVChatProfile.getInstance().setAVChatting(false);
        super.onDestroy();
    }
}
