/*
 * Abstract WebView base that only forwards the three standard view constructors, so subclasses
 * such as SafeWebView choose one of them and add their own behavior.
 */
package com.welsarix.edu.ui.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public abstract class CustomWebView extends WebView {
    protected CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected CustomWebView(Context context) {
        super(context);
    }
}
