/*
 * Robolectric tests of the video detail screen and the personal pages it feeds: favourites,
 * sharing, play-time reporting, downloads, a missing video, and presenter and thread lifetime.
 * Screens are opened through MediaActivity and PersonalActivity, and text is checked with helpers
 * from MediaVideoFragmentTest. setUp keeps the backend server in mServer; the download test holds
 * its monitor to keep a download queued while the queue controls are tried. The last two tests
 * drive VideoDetailPresenter without a screen and count default-factory pool threads.
 */
package com.welsarix.edu.ui.media;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.welsarix.backend.BackendServer;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.StorageHelper;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.personal.PersonalActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import static com.welsarix.edu.ui.media.MediaVideoFragmentTest.open;
import static com.welsarix.edu.ui.media.MediaVideoFragmentTest.started;
import static com.welsarix.edu.ui.media.MediaVideoFragmentTest.texts;
import static com.welsarix.edu.ui.media.MediaVideoFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VideoDetailFragmentTest {
    /**
     * Locked in the download test to hold back the backend's answers.
     */
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        Backend.signIn("20180001", "123456");
        // the main screen opens the local database
        Robolectric.buildActivity(com.welsarix.edu.ui.home.MainActivity.class).setup();
        Backend.idle(1500);
    }

    private static View detail(long id, String title) throws Exception {
        // Page type 3 is the video detail; the id travels in the "Long" extra.
        Intent intent = MediaActivity.getIntent(RuntimeEnvironment.getApplication(), 3, title);
        intent.putExtra("Long", id);
        return open(intent);
    }

    private static View personal(int type) {
        // Type 9 is the favourites list and type 10 the downloads list, as the tests use them.
        return Robolectric.buildActivity(PersonalActivity.class, PersonalActivity.getIntent(RuntimeEnvironment.getApplication(), type))
                .setup().get().getWindow().getDecorView();
    }

    private static String label(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags a finger down the pull-to-refresh layout and lets it go. */
    private static void pull(View layout) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The first move, 50 px down, starts the drag; the second carries it to y = 1200, far past
        // the refresh trigger, before the finger lifts.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 60, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, 1200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 1200, 0));
    }

    @Test
    public void favouriteTogglesAndShowsInMyFavouritesAndShareToasts() throws Exception {
        View page = waitFor(detail(4, "英语语法基础"), "时态与语态");
        assertEquals("50次播放", label(page, R.id.tools_play_num));
        // Video 4 starts out favourited in the seed data, so one tap removes it; the label changes
        // at once, before the server answers.
        assertEquals("已收藏", label(page, R.id.tools_fav));
        page.findViewById(R.id.tools_fav).performClick();
        assertEquals("收藏", label(page, R.id.tools_fav));
        Backend.idle(500);
        PersonalActivity favPage = Robolectric.buildActivity(PersonalActivity.class,
                PersonalActivity.getIntent(RuntimeEnvironment.getApplication(), 9)).setup().get();
        View favs = favPage.getWindow().getDecorView();
        Backend.idle(3000);
        // The favourites page opened after the removal must come back without the removed video.
        assertFalse(texts(favs), texts(favs).contains("英语语法基础"));

        View other = waitFor(detail(1, "极限与连续"), "微积分的起点");
        other.findViewById(R.id.tools_fav).performClick();
        assertEquals("已收藏", label(other, R.id.tools_fav));
        Backend.idle(3000, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // the list that came back empty can still be pulled down; the pull reloads it
        SwipeRefreshLayout refresh = favs.findViewById(R.id.refresh_layout);
        pull(refresh);
        assertTrue(refresh.isRefreshing());
        // what the layout calls once its spinner has settled
        ((SwipeRefreshLayout.OnRefreshListener) favPage.getSupportFragmentManager().findFragmentByTag("tag_fragment")).onRefresh();
        waitFor(favs, "极限与连续");
        View favs2 = waitFor(personal(9), "极限与连续");
        MediaVideoFragmentTest.tap(favs2, "极限与连续");
        // A favourite row opens the detail of its video, id 1.
        assertEquals(1L, started().getLongExtra("Long", 0));

        other.findViewById(R.id.tools_share).performClick();
        assertEquals("分享：极限与连续", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playReportsWatchedSeconds() throws Exception {
        View page = waitFor(detail(3, "线性代数导论"), "矩阵与向量");
        assertEquals("8次播放", label(page, R.id.tools_play_num));
        page.findViewById(R.id.cover_box).performClick();
        Intent play = started();
        // The cover starts VideoPlayActivity with the video's file path in "String".
        assertTrue(play.getStringExtra("String").endsWith("files/video3.mp4"));
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        // The VideoView is the first child of the first child of the content frame.
        VideoView video = (VideoView) ((ViewGroup) ((ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Calling onPrepared directly starts playback, since Robolectric never prepares real
        // media.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        // 42 s of main-looper time pass while playing; pausing then reports exactly 42 s, and the
        // reopened detail counts one more play, 8 to 9.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(42));
        player.pause();
        Backend.idle(3000);

        JSONObject points = RemoteAPIService.getInstance().getLiveRequest().point_student_video(1, 20).execute().body();
        String all = points.getJSONArray("points").toString();
        assertTrue(all, all.contains("\"play_duration\":42") && all.contains("线性代数导论"));
        assertEquals("9次播放", label(waitFor(detail(3, "线性代数导论"), "矩阵与向量"), R.id.tools_play_num));
    }

    @Test
    public void downloadAfterMobileConfirmThenPauseResumeAndDelete() throws Exception {
        View page = waitFor(detail(3, "线性代数导论"), "矩阵与向量");
        File file = new File(StorageHelper.getNativeVideoPath(RuntimeEnvironment.getApplication(), "3", 0));
        View downloads;
        synchronized (mServer) { // the backend answers nothing until the block ends: the download waits
            page.findViewById(R.id.tools_download).performClick();
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            // The confirm dialog shows the mobile-network warning string; the positive button
            // accepts it and queues the download.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_2_3g), shadowOf(confirm).getMessage().toString());
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Backend.idle(3000, () -> "《线性代数导论》已加入下载列表".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("《线性代数导论》已加入下载列表", ShadowToast.getTextOfLatestToast());
            assertTrue(page.findViewById(R.id.tools_download).isSelected());

            downloads = waitFor(personal(10), "等待下载");
            assertTrue(texts(downloads), texts(downloads).contains("线性代数导论|"));
            // The status box toggles a queued download between paused and waiting.
            downloads.findViewById(R.id.download_status_box).performClick();
            waitFor(downloads, "已暂停，点击继续");
            downloads.findViewById(R.id.download_status_box).performClick();
            waitFor(downloads, "等待下载");
            // a second tap on download while queued is refused
            page.findViewById(R.id.tools_download).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Backend.idle(3000, () -> "《线性代数导论》已在下载列表中".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("《线性代数导论》已在下载列表中", ShadowToast.getTextOfLatestToast());
        }
        // Leaving the synchronized block lets the backend answer, so the queued download runs and
        // writes its 2048-byte file.
        waitFor(downloads, "已下载");
        assertEquals(2048, file.length());
        View done = waitFor(detail(3, "线性代数导论"), "矩阵与向量");
        Backend.idle(3000, () -> "已下载".equals(label(done, R.id.tools_download)));
        assertEquals("已下载", label(done, R.id.tools_download));

        // edit mode: a tap asks, OK deletes the card, the record and the file
        downloads.findViewById(R.id.title_right_tv).performClick();
        Backend.idle(200);
        assertEquals("完成", label(downloads, R.id.title_right_tv));
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.download_delete).getVisibility());
        MediaVideoFragmentTest.tap(downloads, "线性代数导论");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除该视频吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting removes the card, the stored record and the file; the wait ends when the file
        // is gone.
        Backend.idle(3000, () -> !file.exists());
        assertFalse(texts(downloads).contains("线性代数导论"));
        assertFalse(file.exists());
    }

    @Test
    public void missingVideoIgnoresToolsAndDownloadNeedsNetwork() throws Exception {
        // Id 99 loads no video, so both the favourite tap and the cover tap do nothing: the label
        // stays and no activity starts.
        View none = detail(99, "无");
        Backend.idle(2000);
        none.findViewById(R.id.tools_fav).performClick();
        none.findViewById(R.id.cover_box).performClick();
        assertEquals("收藏", label(none, R.id.tools_fav));
        assertEquals(null, started());

        View page = waitFor(detail(3, "线性代数导论"), "矩阵与向量");
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, a download tap only shows the connection-failure toast and
        // leaves the button unselected.
        shadowOf(cm).setActiveNetworkInfo(null);
        page.findViewById(R.id.tools_download).performClick();
        Backend.idle(200);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.tools_download).isSelected());
    }

    @Test
    public void detailAnswerAfterTheViewLeftDoesNotBlockTheNextLoad() throws Exception {
        final int[] asked = {0}, shown = {0};
        // The subclass counts getView calls, and the view counts notifyDataSetChanged calls.
        VideoDetailPresenter presenter = new VideoDetailPresenter(RuntimeEnvironment.getApplication()) {
            @Override
            public VideoDetailMvpView getView() {
                asked[0]++;
                return super.getView();
            }
        };
        VideoDetailMvpView view = new VideoDetailMvpView() {
            public void showLoading() {}
            public void hideLoading() {}
            public void notifyDataSetChanged() { shown[0]++; }
            public void notifyErrorDataSetChanged() {}
            public void updateFavUI() {}
        };
        Bundle args = new Bundle();
        args.putLong("Long", 3);
        presenter.onCreate(args, null);
        presenter.onAttachView(view);
        presenter.loadData();
        // Detaching right after loadData makes the answer arrive with no view; a new getView call
        // shows that the answer has been handled.
        presenter.onDetachView();
        int before = asked[0];
        // the answer arrives while no view is attached
        Backend.idle(5000, () -> asked[0] > before);
        presenter.onAttachView(view);
        presenter.loadData();
        Backend.idle(5000, () -> shown[0] == 1);
        // After reattaching, the second load must reach the view exactly once. A hang left by the
        // first answer would keep the count at 0.
        assertEquals(1, shown[0]);
    }

    @Test
    public void closedDownloadPageLeavesNoThreadsBehind() throws Exception {
        int first = poolNumber();
        ActivityController<PersonalActivity> downloads = Robolectric.buildActivity(PersonalActivity.class,
                PersonalActivity.getIntent(RuntimeEnvironment.getApplication(), 10)).setup();
        // The downloads page starts at least one pool thread numbered from first on.
        Backend.idle(3000, () -> !poolThreads(first, Integer.MAX_VALUE).isEmpty());
        assertFalse(poolThreads(first, Integer.MAX_VALUE).isEmpty());
        downloads.pause().stop().destroy();
        // poolNumber itself uses up one number, so last marks the end of the pools made by this
        // page.
        int last = poolNumber();
        Backend.idle(3000, () -> poolThreads(first, last).isEmpty());
        // Comparing toString with "[]" puts the names of any leftover threads in the failure
        // message.
        assertEquals("[]", poolThreads(first, last).toString());
    }

    /** The number the next thread pool made with the default factory will get. */
    private static int poolNumber() {
        // Each defaultThreadFactory() call takes the next pool number and names its threads
        // "pool-N-thread-M". For "pool-7-thread-1", split gives "7", and the next factory will get
        // 8. The thread is never started.
        String name = Executors.defaultThreadFactory().newThread(() -> { }).getName();
        return Integer.parseInt(name.split("-")[1]) + 1;
    }

    /** Live threads of default-factory pools numbered from first up to, not including, last. */
    private static List<String> poolThreads(int first, int last) {
        List<String> names = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only four-part names of the form pool-N-thread-M count; other threads are skipped.
            String[] parts = t.getName().split("-");
            if (parts.length == 4 && parts[0].equals("pool") && parts[2].equals("thread")) {
                int pool = Integer.parseInt(parts[1]);
                if (pool >= first && pool < last) names.add(t.getName());
            }
        }
        return names;
    }
}
