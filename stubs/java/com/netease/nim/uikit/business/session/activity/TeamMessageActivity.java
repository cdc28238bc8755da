// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.common.activity.PlainActivity;

/** Team chat (not rebuilt). */
public class TeamMessageActivity extends PlainActivity {

    public static void start(Context context, String teamId) {
        launch(context, new Intent(context, TeamMessageActivity.class).putExtra("account", teamId));
    }
}
