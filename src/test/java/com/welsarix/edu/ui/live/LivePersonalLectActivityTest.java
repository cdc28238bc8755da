/*
 * Robolectric tests for a lecturer's personal page, reached as a user would reach it.
 * LiveActivityTest.open(2) shows the leaderboard, a click on the lecturer row's container starts
 * the page, and the recorded Intent builds the activity. One test checks the counters, the order
 * of the lives list, and that following toggles both the button text and the follower count after
 * a refresh. The other signs in as the lecturer and expects the follow box to be GONE.
 */
package com.welsarix.edu.ui.live;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.welsarix.edu.ui.live.LiveActivityTest.text;
import static com.welsarix.edu.ui.live.LiveFragmentTest.assertOrder;
import static com.welsarix.edu.ui.live.LiveFragmentTest.rowWith;
import static com.welsarix.edu.ui.live.LiveFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivePersonalLectActivityTest {

    @Before
    public void setUp() throws Exception {
        // Signing in is left to each test because the two tests use different accounts.
        Backend.start();
    }

    /** Opens 李老师's page the way the leaderboard does. */
    private LivePersonalLectActivity openLi() throws Exception {
        LiveActivity board = LiveActivityTest.open(2);
        final RecyclerView rv = board.findViewById(R.id.recycler_view);
        Backend.idle(5000, () -> rows(rv).contains("李老师"));
        // The click must land on R.id.container inside the row, the view that starts the page.
        rowWith(rv, "李老师").findViewById(R.id.container).performClick();
        Intent intent = shadowOf(board.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LivePersonalLectActivity.class, intent).setup().get();
    }

    @Test
    public void showsCountersAndLivesAndFollowToggles() throws Exception {
        Backend.signIn("20180001", "123456");
        final LivePersonalLectActivity a = openLi();
        final RecyclerView rv = a.findViewById(R.id.recycler_view);
        Backend.idle(5000, () -> rows(rv).contains("概率论总复习"));
        assertEquals("李老师", text(a, R.id.name));
        assertEquals("15", text(a, R.id.score_key));
        assertEquals("1", text(a, R.id.follow_key));
        assertEquals("20", text(a, R.id.star_key));
        assertEquals("250", text(a, R.id.read_key));
        assertEquals("已关注", text(a, R.id.follow_btn));
        // The header text is built from the same format resource with a count of 3, matching the
        // three lives listed after it.
        assertOrder(rows(rv), String.format(a.getString(R.string.live_personal_header_title), 3),
                "高等数学第一讲", "线性代数习题课", "概率论总复习");

        // The button text changes at once, before any server answer.
        a.findViewById(R.id.follow_btn_box).performClick();
        assertEquals("+ 关注", text(a, R.id.follow_btn));
        // Refreshes repeatedly, with a short idle after each, until the follower counter reads 0.
        // A single refresh could run before the unfollow reached the server.
        Backend.idle(3000, () -> { a.onRefresh(); Backend.idle(300); return "0".equals(text(a, R.id.follow_key)); });
        assertEquals("0", text(a, R.id.follow_key));
        // A second tap follows again.
        a.findViewById(R.id.follow_btn_box).performClick();
        assertEquals("已关注", text(a, R.id.follow_btn));
        Backend.idle(3000, () -> { a.onRefresh(); Backend.idle(300); return "1".equals(text(a, R.id.follow_key)); });
        assertEquals("1", text(a, R.id.follow_key));

        rowWith(rv, "概率论总复习").performClick();
        Intent player = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), player.getComponent().getClassName());
        // A row click passes the live's id as Long extra, 6 for this replay.
        assertEquals(6L, player.getLongExtra("Long", 0));
    }

    @Test
    public void ownPageHasNoFollowButton() throws Exception {
        Backend.signIn("20180002", "234567");
        final LivePersonalLectActivity a = openLi();
        Backend.idle(5000, () -> rows((RecyclerView) a.findViewById(R.id.recycler_view)).contains("概率论总复习"));
        assertEquals(View.GONE, a.findViewById(R.id.follow_btn_box).getVisibility());
    }
}
