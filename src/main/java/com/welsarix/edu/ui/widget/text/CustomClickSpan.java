/*
 * A click span that draws its text in a fixed colour without an underline, and on tap starts the
 * stored intent from the stored context.
 */
package com.welsarix.edu.ui.widget.text;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Coloured, not underlined span that starts an intent when tapped.
 */
public class CustomClickSpan extends ClickableSpan {

    private int mColor;
    private Context mContext;
    private Intent mIntent;

    public CustomClickSpan(int color, Context context, Intent intent) {
        mColor = color;
        mContext = context;
        mIntent = intent;
    }

    @Override
    public void onClick(View widget) {
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK on the intent, or startActivity
        // throws.
        mContext.startActivity(mIntent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
