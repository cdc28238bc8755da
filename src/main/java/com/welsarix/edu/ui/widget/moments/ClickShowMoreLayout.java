/*
 * Stacks a text view above a toggle label. setText shows the text cut to four lines and reveals
 * the toggle only when the laid-out text needs more. Each tap on the toggle switches between the
 * full and the cut text. setText resets the state to collapsed every time, so views reused in a
 * list start cut.
 */
package com.welsarix.edu.ui.widget.moments;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsarix.edu.R;

/**
 * Moment text cut to a few lines, with a 全文 / 收起 toggle when it is longer.
 */
public class ClickShowMoreLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Lines shown while collapsed, and the count above which the toggle appears.
     */
    private static final int SHRINK_LINES = 4;

    private final TextView mContent;
    private final TextView mToggle;
    /**
     * False while the text is cut to SHRINK_LINES; each toggle tap flips it.
     */
    private boolean mExpanded;

    public ClickShowMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(ContextCompat.getColor(context, R.color.black_80_alpha));
        mToggle = new TextView(context);
        mToggle.setTextColor(ContextCompat.getColor(context, R.color.contact_blue));
        mToggle.setOnClickListener(this);
        addView(mContent);
        addView(mToggle);
    }

    public void setText(CharSequence text) {
        mExpanded = false;
        mContent.setText(text);
        mContent.setMaxLines(SHRINK_LINES);
        mToggle.setText(R.string.moments_more);
        // the toggle shows once the text is laid out and turns out longer than the cut
        mToggle.setVisibility(GONE);
        mContent.post(new Runnable() {
            @Override
            public void run() {
                mToggle.setVisibility(mContent.getLineCount() > SHRINK_LINES ? VISIBLE : GONE);
            }
        });
        // Null or empty text hides the whole layout, toggle included.
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        // Integer.MAX_VALUE removes the line limit.
        mContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : SHRINK_LINES);
        mToggle.setText(mExpanded ? R.string.moments_less : R.string.moments_more);
    }
}
