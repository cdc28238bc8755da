// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.common.activity.PlainActivity;

/** P2P chat (not rebuilt). */
public class P2PMessageActivity extends PlainActivity {

    public static void start(Context context, String account) {
        launch(context, new Intent(context, P2PMessageActivity.class).putExtra("account", account));
    }
}
