// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stands for a NetEase screen that is not rebuilt: shows its title and the arguments it was started with. */
public class PlainActivity extends Activity {

    protected LinearLayout mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = new LinearLayout(this);
        mContent.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText(getTitle());
        mContent.addView(title);
        TextView args = new TextView(this);
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        args.setText(text.toString().trim());
        mContent.addView(args);
        setContentView(mContent);
    }

    /** Starts the screen; outside an activity it needs a new task. */
    protected static void launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
