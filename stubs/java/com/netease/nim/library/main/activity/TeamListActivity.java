// Stand-in for NetEase IM: NIM demo library (plain, in-process)
package com.netease.nim.library.main.activity;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.common.activity.PlainActivity;

/** Team list (not rebuilt). */
public class TeamListActivity extends PlainActivity {

    public static void start(Context context, int itemTypes) {
        launch(context, new Intent(context, TeamListActivity.class).putExtra("EXTRA_DATA_ITEM_TYPES", itemTypes));
    }
}
