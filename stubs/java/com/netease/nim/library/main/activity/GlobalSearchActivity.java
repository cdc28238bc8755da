// Stand-in for NetEase IM: NIM demo library (plain, in-process)
package com.netease.nim.library.main.activity;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.common.activity.PlainActivity;

/** Global search (not rebuilt). */
public class GlobalSearchActivity extends PlainActivity {

    public static void start(Context context) {
        launch(context, new Intent(context, GlobalSearchActivity.class));
    }
}
