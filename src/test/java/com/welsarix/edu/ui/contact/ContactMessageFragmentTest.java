/*
 * Drives the home screen's contact fragment to its second tab and checks the message list there
 * against the local Backend. setUp signs in, builds MainActivity, selects tab 1, finds that page's
 * fragment by its view-pager tag, and waits for the first page of messages to arrive. Every row
 * lookup goes through at(), which lays the list out first. The tests page through the list by
 * dragging it, open the search from the header, and delete rows by opening each row's swipe menu.
 */
package com.welsarix.edu.ui.contact;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.library.main.activity.GlobalSearchActivity;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.home.MainActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home tab 0, the message sub-tab: rows, load more, swipe-delete down to the empty state, search. */
@RunWith(RobolectricTestRunner.class)
public class ContactMessageFragmentTest {

    /**
     * The message list from the second contact page; it is laid out again before each row is read.
     */
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContactFragment contact = (ContactFragment) main.getSupportFragmentManager().getFragments().get(0);
        ((TabLayout) contact.getView().findViewById(R.id.contact_tab_layout)).getTabAt(1).select();
        // "android:switcher:<pager id>:1" is the tag FragmentPagerAdapter gives its page at
        // position 1, which is the tab selected just above.
        mList = contact.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.contact_view_pager + ":1").getView().findViewById(R.id.recycler_view);
        // header + 12 rows + load-more footer
        Backend.idle(8000, () -> mList.getAdapter().getItemCount() == 14);
    }

    /** The view at an adapter position, laid out at the list's own size. */
    private View at(int position) {
        // Measuring and laying out at the list's current bounds makes RecyclerView bind holders
        // for the positions now on screen. Without this, findViewHolderForAdapterPosition only
        // sees children from an earlier layout. A position that is off screen gives null.
        mList.measure(View.MeasureSpec.makeMeasureSpec(mList.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mList.getHeight(), View.MeasureSpec.EXACTLY));
        mList.layout(mList.getLeft(), mList.getTop(), mList.getRight(), mList.getBottom());
        RecyclerView.ViewHolder holder = mList.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The position must be on screen: at() returns null otherwise, and this line then throws.
     */
    private String name(int position) {
        return ((TextView) at(position).findViewById(R.id.message_name)).getText().toString();
    }

    /** Drags the list up by its height. */
    private void drag() throws Exception {
        // Lays the list out so that the width and height read next match what the list shows.
        at(0);
        int x = mList.getWidth() / 2, h = mList.getHeight();
        long t = SystemClock.uptimeMillis();
        mList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h - 5, 0));
        // Ten moves that step up by (h - 10) / 10 each, ending at y = 5. With h = 1000 the finger
        // goes 995, 896, …, 5, in 99-pixel steps 10 ms apart.
        for (int i = 1; i <= 10; i++) {
            mList.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, h - 5 - i * (h - 10) / 10, 0));
        }
        // The finger lifts 20 ms after the last move, at the same y = 5, so the drag ends without
        // a further jump.
        mList.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 5, 0));
        // Advances the paused main looper by two seconds so the scroll, any fling and the
        // load-more callbacks run before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Position 0 is the search header, so after scrolling to the top the first message row is at
     * position 1.
     */
    private void deleteFirstRow() {
        mList.scrollToPosition(0);
        SwipeMenuLayout row = (SwipeMenuLayout) at(1);
        // A zero duration, followed by computeScroll, finishes opening the menu at once, so its
        // first button can be clicked right away.
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
    }

    @Test
    public void rowsLoadMorePagesAndSearchOpensGlobalSearch() throws Exception {
        assertEquals("保亿.风景蝶院业主群0", name(1));
        assertEquals("This is the message 0", ((TextView) at(1).findViewById(R.id.message_content)).getText().toString());
        // A single drag may not reach the footer, so the drag is retried up to six times while the
        // count is still 14. Each page adds 12 rows: 14 → 26 → 38.
        for (int i = 0; i < 6 && mList.getAdapter().getItemCount() == 14; i++) {
            drag();
            Backend.idle(1500, () -> mList.getAdapter().getItemCount() == 26);
        }
        assertEquals(26, mList.getAdapter().getItemCount());
        // more remain after the first page, so the end of the list loads the next one too
        for (int i = 0; i < 6 && mList.getAdapter().getItemCount() == 26; i++) {
            drag();
            Backend.idle(1500, () -> mList.getAdapter().getItemCount() == 38);
        }
        assertEquals(38, mList.getAdapter().getItemCount());

        // The search box is part of the header, which is only bound once the list is back at the
        // top.
        mList.scrollToPosition(0);
        at(0).findViewById(R.id.search_text).performClick();
        assertEquals(GlobalSearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipeDeleteRemovesRowsDownToTheEmptyState() throws Exception {
        deleteFirstRow();
        assertEquals("保亿.风景蝶院业主群1", name(1));
        // One deletion plus eleven more removes all 12 loaded rows. Position 1 then holds the
        // status row instead of a message.
        for (int i = 1; i < 12; i++) deleteFirstRow();
        Backend.idle(1000);
        TextView status = at(1).findViewById(R.id.status_text);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_status_empty), status.getText().toString());
    }
}
