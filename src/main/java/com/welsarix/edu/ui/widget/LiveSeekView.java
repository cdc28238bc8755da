/*
 * A RelativeLayout that, for each touch gesture it receives, finds the view with the id named
 * view_pager in its root view and calls setEnable(false) on it at ACTION_DOWN and setEnable(true)
 * at ACTION_UP or ACTION_CANCEL, then passes the event on to normal dispatch.
 */
package com.welsarix.edu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 解决拖动进度条和viewpager滑动冲突
 */
public class LiveSeekView extends RelativeLayout {

    public LiveSeekView(Context context) {
        super(context);
        init();
    }

    public LiveSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Being clickable lets this layout consume ACTION_DOWN when no child does, so the
        // gesture's later UP or CANCEL still reaches dispatchTouchEvent and setEnable(true) runs.
        setClickable(true);
    }

    private void setEnable(boolean enable){
        // The id is looked up by its name at run time, and the null check below skips the call
        // when the root view holds no such view.
        int id = getResources().getIdentifier("view_pager", "id", getContext().getPackageName());
        ViewGroup view = (ViewGroup) getRootView().findViewById(id);
        if (view != null) {
            InterceptViewPager viewPager = (InterceptViewPager) view;
            viewPager.setEnable(enable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setEnable(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setEnable(true);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
