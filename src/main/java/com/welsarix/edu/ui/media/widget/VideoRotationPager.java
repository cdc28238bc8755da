/*
 * Auto-advances a ViewPager one page every 3000 ms, wrapping from the last page back to the first,
 * and holds the advance while a finger is on the pager. Rotation starts only after resume() is
 * called; the constructors schedule nothing.
 */
package com.welsarix.edu.ui.media.widget;

import android.content.Context;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welsarix.edu.ui.handler.IMessageHandler;
import com.welsarix.edu.ui.handler.MessageHandler;

public class VideoRotationPager extends ViewPager implements IMessageHandler {

    private static final int      DURATION  = 3000;
    private static final int      WHAT_VIDEO   = 1;
    private              MessageHandler mMessageHandler = new MessageHandler(this);

    public VideoRotationPager(Context context) {
        super(context);
        init();
    }

    public VideoRotationPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch down cancels the pending advance so the page does not move under the user's
        // finger. Up or cancel restarts a full 3000 ms wait, and the event is then passed on
        // unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pause();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resume();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void resume() {
        // Clearing first keeps at most one WHAT_VIDEO message pending, so repeated calls restart
        // the timer instead of stacking advances.
        mMessageHandler.removeMessages(WHAT_VIDEO);
        mMessageHandler.sendEmptyMessageDelayed(WHAT_VIDEO, DURATION);
    }

    public void pause() {
        mMessageHandler.removeMessages(WHAT_VIDEO);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_VIDEO:
                int currentItem = getCurrentItem();
                int dataSize = getAdapter().getCount();
                // Example: with 3 pages, item 1 moves to 2 and item 2 wraps to 0.
                if (currentItem < dataSize - 1) {
                    currentItem++;
                } else {
                    currentItem = 0;
                }
                setCurrentItem(currentItem, true);
                // Reschedules itself, so rotation goes on until pause() clears the message.
                mMessageHandler.removeMessages(WHAT_VIDEO);
                mMessageHandler.sendEmptyMessageDelayed(WHAT_VIDEO, DURATION);
                break;
        }
    }
}
