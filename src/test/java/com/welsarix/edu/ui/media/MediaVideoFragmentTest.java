/*
 * Robolectric tests of the video tab, its category and topic pages, and paging. The file also
 * provides public static view helpers that VideoDetailFragmentTest imports. The tall h2000dp
 * screen lets whole pages lay out at once, so their text is visible without scrolling; one test
 * overrides it to force scrolling. Tests reach the server's seeded video list by reflection to add
 * enough videos for several pages. They also swap the stored token for a stale one to make a
 * request fail.
 */
package com.welsarix.edu.ui.media;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welsarix.backend.BackendServer;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.video.VideoCategory;
import com.welsarix.edu.data.models.video.VideoListModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.home.MainActivity;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MediaVideoFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
    }

    /** All texts shown under v, joined with "|". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The shown TextView with this text, or null. */
    public static TextView find(View v, String text) {
        // Returns the first visible TextView whose text equals the given string exactly;
        // contentEquals compares the characters, so styled text still matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Clicks the nearest clickable view holding the text. */
    public static void tap(View root, String text) {
        // The text must be on screen. The loop climbs from the text to the first ancestor with a
        // click listener, so tapping a title clicks its whole row.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    public static View waitFor(final View root, final String part) throws Exception {
        Backend.idle(8000, () -> texts(root).contains(part));
        assertTrue(texts(root), texts(root).contains(part));
        return root;
    }

    public static Intent started() {
        // Each call takes the next activity started through the application from Robolectric's
        // queue, or null when the queue is empty, so repeated calls see successive launches.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static View open(Intent intent) {
        // Returns the decor view so the helpers search the whole window, including the title bar.
        return Robolectric.buildActivity(MediaActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void homeListsCategoriesThenCategoryTopicAndVideoOpen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_media).performClick();
        Backend.idle(100);
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MediaFragment) home = f.getView();
        waitFor(home, "英语语法基础");
        // pull to refresh rebuilds the same list
        ((MediaVideoFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MediaFragment)
                .findFirst().get().getChildFragmentManager().getFragments().get(0)).onRefresh();
        Backend.idle(1000);
        waitFor(home, "英语语法基础");
        String all = texts(home);
        assertTrue(all, all.contains("视频|"));
        // 数学: the topic and the video outside it; 语言: its one video; the carousel's topic tag
        assertTrue(all, all.indexOf("数学|") < all.indexOf("微积分专题|") && all.indexOf("线性代数导论|") < all.indexOf("语言|"));
        assertTrue(all, all.contains("专题|"));

        home.findViewById(R.id.search_box).performClick();
        assertEquals(VideoSearchActivity.class.getName(), started().getComponent().getClassName());

        ((View) find(home, "数学").getParent()).findViewById(R.id.group_more).performClick();
        Intent category = started();
        // "Integer" picks the MediaActivity page: 2 is a category, 1 a topic, 3 a video detail, as
        // the three launches in this test show.
        assertEquals(2, category.getIntExtra("Integer", 0));
        assertEquals(1L, ((VideoCategory) category.getSerializableExtra("model")).mId);
        View page = waitFor(open(category), "线性代数导论");
        assertEquals("数学", ((TextView) page.findViewById(R.id.title_center_tv)).getText().toString());
        assertTrue(texts(page), texts(page).contains("专题|微积分专题|"));

        tap(page, "微积分专题");
        Intent topic = started();
        assertEquals(1, topic.getIntExtra("Integer", 0));
        assertEquals("topic", ((VideoListModel) topic.getSerializableExtra("model")).mType);
        View topicPage = waitFor(open(topic), "导数的应用");
        assertEquals("微积分专题", ((TextView) topicPage.findViewById(R.id.title_center_tv)).getText().toString());
        // A VIP video shows its marker text just before its title.
        assertTrue(texts(topicPage), texts(topicPage).contains("极限与连续|") && texts(topicPage).contains("VIP|导数的应用|"));

        tap(topicPage, "极限与连续");
        Intent video = started();
        assertEquals(3, video.getIntExtra("Integer", 0));
        assertEquals(1L, video.getLongExtra("Long", 0));
        View detail = waitFor(open(video), "微积分的起点");
        assertEquals("极限与连续", ((TextView) detail.findViewById(R.id.title_center_tv)).getText().toString());
    }

    @Test
    public void failedLoadShowsErrorRowAndPullToRefreshRecovers() throws Exception {
        String token = UIConfigManager.getInstance().getUserToken();
        // A stale token makes the list request fail, so the tab shows the shared error row.
        // Restoring the token and refreshing must replace that row with the list.
        UIConfigManager.getInstance().setUserToken("stale");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_media).performClick();
        Backend.idle(100);
        Fragment media = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MediaFragment).findFirst().get();
        waitFor(media.getView(), main.getString(R.string.common_status_error));
        UIConfigManager.getInstance().setUserToken(token);
        ((MediaVideoFragment) media.getChildFragmentManager().getFragments().get(0)).onRefresh();
        waitFor(media.getView(), "英语语法基础");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void categoryLoadsMoreAndRetriesAFailedPage() throws Exception {
        Field f = BackendServer.class.getDeclaredField("mVideos");
        f.setAccessible(true);
        // Backend.start() returns the server whose private video list is extended here. Each copy
        // is built from a new HashMap so the seeded video is not changed.
        List<JSONObject> videos = (List<JSONObject>) f.get(Backend.start());
        for (int i = 0; i < 25; i++) {
            JSONObject v = new JSONObject(new java.util.HashMap<>(videos.get(2)));
            // Copies get ids 100 to 124 and titles 课程0 to 课程24, all in the same category as the
            // source video.
            v.put("id", 100 + i);
            v.put("title", "课程" + i);
            videos.add(v);
        }
        VideoCategory model = new VideoCategory();
        model.mId = 1;
        Intent intent = MediaActivity.getIntent(RuntimeEnvironment.getApplication(), 2);
        intent.putExtra("model", model);
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        // Page 1 holds 20 rows: the topic, the seeded video and 18 copies (课程0 to 课程17), so 课程18
        // must wait for page 2.
        View page = waitFor(activity.getWindow().getDecorView(), "课程17|");   // page 1: the topic, 线性代数导论 and 课程0..17
        assertTrue(texts(page), !texts(page).contains("课程18|"));
        VideoCategoryFragment category = (VideoCategoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        String token = UIConfigManager.getInstance().getUserToken();
        UIConfigManager.getInstance().setUserToken("stale");
        // The stale token makes the next-page request fail, which turns the load-more footer into
        // its error text.
        category.onLoadMore();
        waitFor(page, activity.getString(R.string.load_more_error));
        UIConfigManager.getInstance().setUserToken(token);
        View footer = find(page, activity.getString(R.string.load_more_error));
        while (!(footer instanceof LoadMoreView)) footer = (View) footer.getParent();
        footer.performClick();
        waitFor(page, "课程18|");   // page 2
    }

    @SuppressWarnings("unchecked")
    @Test
    @Config(qualifiers = "h640dp")
    public void topicLoadsItsNextPageWhenScrolledToTheEnd() throws Exception {
        Field f = BackendServer.class.getDeclaredField("mVideos");
        f.setAccessible(true);
        List<JSONObject> videos = (List<JSONObject>) f.get(Backend.start());
        // 22 copies of the first video give the topic 24 videos, 20 on page 1 and 4 on page 2.
        for (int i = 0; i < 22; i++) {
            JSONObject v = new JSONObject(new java.util.HashMap<>(videos.get(0)));
            v.put("id", 100 + i);
            videos.add(v);
        }
        VideoListModel model = new VideoListModel();
        model.mId = 10;
        model.mType = "topic";
        Intent intent = MediaActivity.getIntent(RuntimeEnvironment.getApplication(), 1);
        intent.putExtra("model", model);
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        waitFor(activity.getWindow().getDecorView(), "导数的应用");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // 21 adapter items are the 20 videos of page 1 plus the footer.
        Backend.idle(3000, () -> list.getAdapter().getItemCount() == 21);   // page 1 and the footer
        assertEquals(21, list.getAdapter().getItemCount());
        // The h640dp screen cannot show page 1 at once, so the list is flung until the end comes
        // into view. The loop stops early once page 2 arrives and gives up after 20 flings.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() < 25; i++) {
            list.fling(0, 8000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Backend.idle(300);
        }
        // 25 items are all 24 videos and the footer.
        assertEquals(25, list.getAdapter().getItemCount());   // all 24 and the footer
    }
}
