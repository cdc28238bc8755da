/*
 * Puts ViewPager's touch handling behind one flag. When the flag is off, both touch hooks return
 * false without calling the pager, so children keep their touches and swipes never page.
 */
package com.welsarix.edu.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swipe paging can be turned off.
 */
public class InterceptViewPager extends ViewPager {

    private boolean mEnable = true;

    public InterceptViewPager(Context context) {
        super(context);
    }

    public InterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event; only paging by touch is blocked.
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mEnable && super.onTouchEvent(ev);
    }
}
