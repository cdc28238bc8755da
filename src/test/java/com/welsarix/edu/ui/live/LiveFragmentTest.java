/*
 * Robolectric tests for the live tab of the main screen. Each test starts the test backend, signs
 * a user in, builds MainActivity and clicks the live tab, then finds LiveFragment and its child
 * pages through the fragment managers. The row helpers lay a RecyclerView out at a fixed 480x4000
 * size and flatten each visible row's TextViews into one pipe-separated line, so assertions can
 * search the list text or check its order. Navigation is checked by reading the next started
 * Intent from Robolectric's shadows. List loading is awaited with Backend.idle conditions over
 * those row texts.
 */
package com.welsarix.edu.ui.live;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welsarix.backend.BackendServer;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.home.MainActivity;
import com.welsarix.edu.ui.personal.PersonalActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {
    /**
     * Kept so the paging test can reach the server's private lives list by reflection and add
     * fixtures before the UI loads.
     */
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        // Started before each test, and the returned server is stored for the test that edits its
        // data directly.
        mServer = Backend.start();
    }

    /**
     * Set by openTab, and used afterwards to read started activities through its shadow.
     */
    private MainActivity mMain;

    /**
     * Signs in before building MainActivity, so the tab is created for that account. The tab click
     * comes after setup so the fragment exists, and the first LiveFragment found is returned. A
     * second call in one test builds a new activity and replaces mMain.
     */
    private LiveFragment openTab(String no, String pwd) throws Exception {
        Backend.signIn(no, pwd);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        mMain.findViewById(R.id.tab_live).performClick();
        for (Fragment f : mMain.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveFragment) return (LiveFragment) f;
        }
        throw new AssertionError("no LiveFragment");
    }

    /**
     * Looks only one level down, in the parent's child fragment manager, and returns the first
     * fragment of the given class; it fails the test rather than returning null.
     */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the list out and returns the texts of its rows, one string per row. */
    static String rows(RecyclerView rv) {
        // The forced EXACTLY measure and layout makes the RecyclerView bind rows; rows that fall
        // beyond the 4000-pixel height are not children, so they are absent from the result.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        StringBuilder sb = new StringBuilder();
        // One line per child row: a row whose visible TextViews read "x" and "y" adds "x|y|\n".
        for (int i = 0; i < rv.getChildCount(); i++) sb.append(texts(rv.getChildAt(i))).append('\n');
        return sb.toString();
    }

    /**
     * Depth-first concatenation of visible TextView texts, each followed by '|'. A GONE or
     * INVISIBLE view drops its whole subtree, and a leaf that is not a TextView adds nothing.
     */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static View rowWith(RecyclerView rv, String text) {
        // Called first for its layout side effect so the children are current; the second call in
        // the message prints what was actually bound.
        rows(rv);
        // The match is a substring test, so a short text finds the first row whose title merely
        // contains it.
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row with " + text + " in\n" + rows(rv));
    }

    /**
     * The video icon's target depends on the signed-in account. 20180002 gets PersonalActivity,
     * while 20180001 gets LiveActivity with Integer extra 1.
     */
    @Test
    public void liveTabShowsTwoPagesAndIconsLeadByRole() throws Exception {
        LiveFragment live = openTab("20180002", "234567");
        TabLayout tabs = live.getView().findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("官方直播", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("讲师", String.valueOf(tabs.getTabAt(1).getText()));
        child(live, LiveOfficialFragment.class);
        child(live, LiveLecturerFragment.class);

        live.getView().findViewById(R.id.live_video).performClick();
        // Each getNextStartedActivity call consumes the next recorded start, so each assert must
        // follow its own click.
        Intent mine = shadowOf(mMain).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), mine.getComponent().getClassName());
        live.getView().findViewById(R.id.live_search).performClick();
        assertEquals(LiveSearchActivity.class.getName(),
                shadowOf(mMain.getApplication()).getNextStartedActivity().getComponent().getClassName());

        LiveFragment student = openTab("20180001", "123456");
        student.getView().findViewById(R.id.live_video).performClick();
        Intent apply = shadowOf(mMain.getApplication()).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(1, apply.getIntExtra("Integer", 0));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void officialListPagesRefreshesAndOpensPlayer() throws Exception {
        // 22 more official lives so that the list has a second page.
        Field f = BackendServer.class.getDeclaredField("mLives");
        // The field is private, so it is opened by reflection. The list is changed in place so the
        // server holds the additions.
        f.setAccessible(true);
        List<JSONObject> lives = (List<JSONObject>) f.get(mServer);
        for (int i = 0; i < 22; i++) {
            // Built from the third stored live, then given ids 200 to 221, numbered titles and
            // begin_at values 1000 to 1021.
            JSONObject l = new JSONObject(lives.get(2));
            l.put("id", 200 + i);
            l.put("title", "回放" + i);
            l.put("begin_at", 1000 + i);
            lives.add(l);
        }
        LiveFragment live = openTab("20180001", "123456");
        final LiveOfficialFragment official = child(live, LiveOfficialFragment.class);
        final SwipeMenuRecyclerView rv = official.getView().findViewById(R.id.recycler_view);
        // Waits until the first page is bound before the presenter's model count is checked.
        Backend.idle(5000, () -> rows(rv).contains("开学典礼直播"));
        assertEquals(20, official.getPresenter().getModels().size());

        // Fakes a user drag and then a scroll at the last loaded position so the list's scroll
        // callbacks can ask for the next page. rows lays the list out in between, so the
        // scrolled-to row exists as a child.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        rv.scrollToPosition(19);
        rows(rv);
        rv.onScrolled(0, 10);
        Backend.idle(5000, () -> official.getPresenter().getModels().size() == 25);
        // Once the extra page has arrived, the presenter reports no further page.
        assertFalse(official.getPresenter().isHasNext());

        // Renames the first stored live in place, so the refreshed list can only show the new
        // title if it fetched again.
        lives.get(0).put("title", "开学典礼（重播）");
        official.onRefresh();
        // The refresh replaces the 25 models with the first page of 20.
        Backend.idle(5000, () -> official.getPresenter().getModels().size() == 20);
        rv.scrollToPosition(0);
        rowWith(rv, "开学典礼（重播）").performClick();
        Intent player = shadowOf(mMain.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player is started with the live's id as Long extra, here 1.
        assertEquals(1L, player.getLongExtra("Long", 0));
    }
    /**
     * Checks that each part occurs strictly after the start of the previous match; a part that is
     * missing gives -1 and fails. For all "ab" and parts "b","a", "b" is found at 1, the search
     * for "a" starts at 2 and returns -1, so the assert fails.
     */
    static void assertOrder(String all, String... parts) {
        int at = -1;
        for (String p : parts) {
            int i = all.indexOf(p, at + 1);
            assertTrue(p + " after position " + at + " in\n" + all, i > at);
            at = i;
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, unlike
     * rowWith's substring match. It ignores visibility and returns null when nothing matches.
     */
    static View viewWith(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = viewWith(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Checks the section order of the lecturer page and that the official live is absent.
     * Switching to hot replays reverses the replay order. A row opens the player with id 4, and
     * the leaderboard's more button passes Integer 2.
     */
    @Test
    public void lecturerPageShowsTopLecturersLiveUpcomingAndReplayTabs() throws Exception {
        LiveFragment live = openTab("20180001", "123456");
        LiveLecturerFragment lec = child(live, LiveLecturerFragment.class);
        final RecyclerView rv = lec.getView().findViewById(R.id.recycler_view);
        Backend.idle(5000, () -> rows(rv).contains("英语口语入门"));
        assertOrder(rows(rv), "讲师排行", "李老师", "陈讲师", "正在直播", "高等数学第一讲", "直播预告", "线性代数习题课",
                "最新回放", "英语口语入门", "概率论总复习");
        assertFalse(rows(rv).contains("开学典礼直播"));

        // Switching to the hot-replay tab must list the two replays in the opposite order from the
        // latest-replay tab.
        rowWith(rv, "热门回放").findViewById(R.id.hot_text).performClick();
        assertOrder(rows(rv), "热门回放", "概率论总复习", "英语口语入门");

        rowWith(rv, "高等数学第一讲").performClick();
        Intent player = shadowOf(mMain.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(4L, player.getLongExtra("Long", 0));
        ((View) viewWith(rowWith(rv, "陈讲师"), "陈讲师").getParent()).performClick();
        Intent lect = shadowOf(mMain.getApplication()).getNextStartedActivity();
        assertEquals(LivePersonalLectActivity.class.getName(), lect.getComponent().getClassName());
        rowWith(rv, "讲师排行").findViewById(R.id.more).performClick();
        // Only the extra is checked; 2 is the value LivePersonalLectActivityTest passes to
        // LiveActivityTest.open to show the leaderboard.
        assertEquals(2, shadowOf(mMain.getApplication()).getNextStartedActivity().getIntExtra("Integer", 0));
    }
}
