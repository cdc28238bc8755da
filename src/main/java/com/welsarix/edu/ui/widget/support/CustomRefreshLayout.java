/*
 * A SwipeRefreshLayout whose spinner cycles through the accent and primary colours. The
 * one-argument constructor passes null attributes on, so both constructors set the colours.
 */
package com.welsarix.edu.ui.widget.support;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.welsarix.edu.R;

/**
 * Pull-to-refresh layout in the app's accent colour.
 */
public class CustomRefreshLayout extends SwipeRefreshLayout {

    public CustomRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
    }
}
