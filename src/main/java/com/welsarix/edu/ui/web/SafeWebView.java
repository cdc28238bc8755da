/*
 * WebView that applies the WebViewStyle theme by wrapping every incoming context, drops
 * accessibility events, and offers a single call that resumes timers and clears stored SSL
 * choices.
 */
package com.welsarix.edu.ui.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.accessibility.AccessibilityEvent;

import com.welsarix.edu.R;

/**
 * 屏蔽 Accessibility 事件的 WebView
 */
public class SafeWebView extends CustomWebView {
    public SafeWebView(Context context) {
        // The wrapper is passed to super, so the theme is already in effect while the view is
        // being constructed.
        super(new ContextThemeWrapper(context, R.style.WebViewStyle));
        init();
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.WebViewStyle), attrs);
        init();
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.WebViewStyle), attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    public void resumeTimersAndClearSsl() {
        // resumeTimers acts on every WebView in the process, not only this one.
        // clearSslPreferences forgets earlier answers given to SSL errors.
        resumeTimers();
        clearSslPreferences();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {

    }
}
