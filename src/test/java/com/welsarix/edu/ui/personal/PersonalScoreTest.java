/*
 * Opens the points, earnings and followed-lecturer pages through Pages.open with their type
 * numbers, then checks what they show and which page a tap starts. Expected totals and titles come
 * from the same first-page request (page 1, 20 items) made directly through RemoteAPIService, so
 * the checks follow whatever the backend holds. Fixed strings are used only where the seed data is
 * fixed. Each test first signs in as either the lecturer or the student account. Backend.idle
 * bridges the asynchronous loading. Draining Pages.next before a click makes the next call return
 * only the intent that click started.
 */
package com.welsarix.edu.ui.personal;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.live.LiveLecUModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.live.LiveActivity;
import com.welsarix.edu.ui.live.LivePersonalLectActivity;
import com.welsarix.edu.ui.web.WebViewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Points and earnings lists (types 4, 5, 6) and followed lecturers (type 8). */
@RunWith(RobolectricTestRunner.class)
public class PersonalScoreTest {

    @Before
    public void setUp() throws Exception {
        // The backend must be running before any test signs in or sends a request, because every
        // test here does both.
        Backend.start();
    }

    private static String text(View v, int id) {
        // The cast throws if the id belongs to a view that is not a TextView, and findViewById
        // returning null fails here with a NullPointerException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static RecyclerView loaded(View root) throws Exception {
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        // A count of exactly one is not accepted, so at least one row besides the first is bound
        // before any row is read.
        Backend.idle(5000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        return rv;
    }

    @Test
    public void lecturerPointsShowTotalRankRowsAndOpenLeaderboard() throws Exception {
        Backend.signIn("20180002", "234567");
        // The expected point total and rank are read from the server's own answer rather than
        // written in as fixed numbers.
        JSONObject server = RemoteAPIService.getInstance().getLiveRequest().point_lecturer(1, 20).execute().body();
        RecyclerView rv = loaded(Pages.open(4).getWindow().getDecorView());
        View header = Pages.row(rv, 0);
        assertEquals(String.valueOf(server.getInt("point")), text(header, R.id.score_value));
        // With a rank of 3 in the answer, the expected text is "排名：第3名".
        assertEquals("排名：第" + server.getInt("rank") + "名", text(header, R.id.score_info));
        assertEquals("概率论总复习", text(Pages.row(rv, 1), R.id.title_text));
        while (Pages.next() != null) ;
        // The loop above empties the queue of intents started while the page loaded, so the intent
        // read after this click is the header's own.
        header.performClick();
        Intent board = Pages.next();
        assertEquals(LiveActivity.class.getName(), board.getComponent().getClassName());
        // The leaderboard is the LiveActivity page chosen by the "Integer" extra value 2.
        assertEquals(2, board.getIntExtra("Integer", 0));
        header.findViewById(R.id.score_rule).performClick();
        // The rule link opens a URL ending in the lecturer points page.
        assertTrue(Pages.next().getStringExtra("url").endsWith("lecturerIntegral.html"));
    }

    @Test
    public void studentPointsHaveLiveAndVideoTabsAndRulePage() throws Exception {
        Backend.signIn("20180001", "123456");
        PersonalActivity page = Pages.open(5);
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals("直播", tabs.getTabAt(0).getText().toString());
        assertEquals("视频", tabs.getTabAt(1).getText().toString());
        // The live tab's total is the one shown in the shared header, so it is fetched from the
        // live request and not from the video request.
        int total = RemoteAPIService.getInstance().getLiveRequest().point_student_live(1, 20).execute().body().getInt("point");
        // The header fills in only after the answer arrives, so the test waits for the exact total
        // rather than for any text.
        Backend.idle(5000, () -> text(page.getWindow().getDecorView(), R.id.score_value).equals(String.valueOf(total)));
        assertEquals(String.valueOf(total), text(page.getWindow().getDecorView(), R.id.score_value));
        assertEquals("概率论总复习", text(Pages.row(loaded(child(page, 0).getView()), 0), R.id.title_text));
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The pager creates the second tab's fragment and view only after the switch, and child
        // returns null until then.
        Backend.idle(5000, () -> child(page, 1) != null && child(page, 1).getView() != null);
        RecyclerView videos = child(page, 1).getView().findViewById(R.id.recycler_view);
        // The first video entry's nested video title is the expected first row of the second tab.
        String videoTitle = RemoteAPIService.getInstance().getLiveRequest().point_student_video(1, 20).execute().body()
                .getJSONArray("points").getJSONObject(0).getJSONObject("video").getString("title");
        // Until the answer is there the list shows its status row.
        Backend.idle(5000, () -> videos.getChildCount() > 0 && videos.getChildAt(0).findViewById(R.id.title_text) != null);
        assertEquals(videoTitle, text(videos.getChildAt(0), R.id.title_text));
        while (Pages.next() != null) ;
        // The score rule link on this page is in the activity's view, not in a list row.
        page.findViewById(R.id.score_rule).performClick();
        Intent rule = Pages.next();
        assertEquals(WebViewActivity.class.getName(), rule.getComponent().getClassName());
        // For student points the rule page is the earnings help page, not the lecturer page
        // checked in the first test.
        assertTrue(rule.getStringExtra("url").endsWith("profitHelp.html"));
    }

    private static Fragment child(PersonalActivity page, int i) {
        Fragment f = page.getSupportFragmentManager().findFragmentByTag("tag_fragment");
        // Child fragments are looked up by the tag a FragmentPagerAdapter gives them,
        // "android:switcher:" followed by the pager id and the position. The lookup goes through
        // the child fragment manager of the fragment tagged "tag_fragment", because the pager sits
        // inside that fragment.
        return f.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
    }

    @Test
    public void lecturerEarningsListGiftsWithTotal() throws Exception {
        Backend.signIn("20180002", "234567");
        RecyclerView rv = loaded(Pages.open(6).getWindow().getDecorView());
        // Row 0 is the total. The seed's gifts give 110 points, of which the sports-car gift in
        // row 1 is worth 100.
        assertEquals("110", text(Pages.row(rv, 0), R.id.score_value));
        assertEquals("王经理 送了你一辆跑车", text(Pages.row(rv, 1), R.id.info_text));
        assertEquals("+100", text(Pages.row(rv, 1), R.id.score_text));
        assertEquals("张三 送了你一束花", text(Pages.row(rv, 2), R.id.info_text));
    }

    @Test
    public void followedLecturerOpensTheirPage() throws Exception {
        Backend.signIn("20180001", "123456");
        RecyclerView rv = Pages.open(8).findViewById(R.id.recycler_view);
        // Row 0 exists before the answer arrives, so the wait also requires a bound row that has a
        // name view.
        Backend.idle(5000, () -> rv.getAdapter().getItemCount() > 0 && Pages.row(rv, 0).findViewById(R.id.name) != null);
        View row = Pages.row(rv, 0);
        assertEquals("李老师", text(row, R.id.name));
        assertEquals("主讲数学", text(row, R.id.brief));
        while (Pages.next() != null) ;
        // The intents queue was emptied just above, so Pages.next returns the intent from this
        // click.
        row.performClick();
        Intent lect = Pages.next();
        assertEquals(LivePersonalLectActivity.class.getName(), lect.getComponent().getClassName());
        // The lecturer page receives the whole LiveLecUModel as a Serializable "model" extra, and
        // its id must be 101.
        assertEquals(101L, ((LiveLecUModel) lect.getSerializableExtra("model")).mId);
    }
}
