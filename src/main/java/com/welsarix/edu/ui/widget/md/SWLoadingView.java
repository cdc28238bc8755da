package com.welsarix.edu.ui.widget.md;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading overlay: a centred spinner, visible only while refreshing. It swallows touches so the
 * screen below cannot be used meanwhile.
 */
public class SWLoadingView extends FrameLayout {

    public SWLoadingView(Context context) {
        this(context, null);
    }

    public SWLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Clickable so touches stop here and do not reach the views below while it is visible.
        setClickable(true);
        // Starts hidden. Visibility is the only refreshing state, and isRefreshing() reads it
        // back.
        setVisibility(GONE);
    }

    public void setRefreshing(boolean refreshing) {
        setVisibility(refreshing ? VISIBLE : GONE);
    }

    /**
     * @param offset extra top offset of the spinner in px
     */
    public void setRefreshing(boolean refreshing, int offset) {
        // offset replaces the top padding rather than adding to it, and it stays for later
        // setRefreshing calls.
        setPadding(getPaddingLeft(), offset, getPaddingRight(), getPaddingBottom());
        setRefreshing(refreshing);
    }

    public boolean isRefreshing() {
        return getVisibility() == VISIBLE;
    }
}
