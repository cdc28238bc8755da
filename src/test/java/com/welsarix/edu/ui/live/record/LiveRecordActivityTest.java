/*
 * Robolectric tests of the live-broadcast screen, run against the in-process test backend with a
 * signed-in account. The open helper builds the launch intent, optionally filling the push URL
 * from the backend's live detail, so each test chooses whether a URL exists. The first test
 * pushes, closes, and checks the live's status on the server. The second checks the two refusals:
 * pushing with no URL, and closing a live that belongs to another account.
 */
package com.welsarix.edu.ui.live.record;

import android.view.View;
import android.widget.TextView;

import com.android.live.liveStreaming.PublishParam;
import com.netease.vcloud.video.render.NeteaseView;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.entry.DHSApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveRecordActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180002", "234567");   // 李老师, owner of lives 4–6
    }

    /** Starts the screen as LiveCreateFragment does after live/begin, with the push URL of live/detail. */
    private LiveRecordActivity open(long liveId, boolean withUrl) throws Exception {
        // When withUrl is false, pushUrl keeps PublishParam's default value, which is what drives
        // the push-failure path in the second test.
        PublishParam param = new PublishParam();
        if (withUrl) {
            param.pushUrl = RemoteAPIService.getInstance().getLiveRequest().live_detail(liveId).execute().body()
                    .getJSONObject("live").getString("push_url");
        }
        // setup() runs the activity through create, start and resume, so its views exist before
        // get() returns it.
        return Robolectric.buildActivity(LiveRecordActivity.class,
                LiveRecordActivity.getIntent(DHSApp.getAppContext(), liveId, param)).setup().get();
    }

    @Test
    public void broadcastPushesToTheLiveUrlAndClosingFinishesTheLive() throws Exception {
        final LiveRecordActivity activity = open(4, true);
        // The filter preview is shown and the plain view hidden, so this preview is the one that
        // must receive the URL.
        NeteaseView preview = activity.findViewById(R.id.live_filter_view);   // filter preview (useFilter)
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.live_normal_view).getVisibility());
        activity.findViewById(R.id.record_btn).performClick();
        // The URL checked here is the one live/detail returned for live 4 inside open.
        assertEquals("rtmp://127.0.0.1/push/4", preview.getUrl());
        assertTrue(preview.isRunning());
        assertEquals("结束直播", ((TextView) activity.findViewById(R.id.record_btn)).getText().toString());

        // Closing while pushing stops the preview at once, but the activity finishes only after
        // the backend has answered, so the test waits on isFinishing before checking the toast.
        activity.findViewById(R.id.close).performClick();
        assertFalse(preview.isRunning());
        Backend.idle(5000, activity::isFinishing);
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        // Reads the live back from the server, so the status is checked where it is stored, not
        // just on screen.
        assertEquals(4, RemoteAPIService.getInstance().getLiveRequest().live_detail(4).execute().body()
                .getJSONObject("live").getInt("status"));
    }

    @Test
    public void missingUrlOrAnotherOnesLiveIsRefused() throws Exception {
        LiveRecordActivity activity = open(4, false);
        activity.findViewById(R.id.record_btn).performClick();
        // Without a push URL, the record press ends in a push-failure toast; the wait ends as soon
        // as any toast exists.
        Backend.idle(2000, () -> ShadowToast.getLatestToast() != null);
        assertEquals("推流失败", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.close).performClick();   // not pushing: just leaves
        assertTrue(activity.isFinishing());

        // Clearing the toasts makes the next wait react only to the second activity's answer.
        ShadowToast.reset();
        activity = open(1, true);   // the college's live, not 李老师's
        activity.findViewById(R.id.record_btn).performClick();
        // This live belongs to another account, so the end request sent on close is refused with a
        // no-permission toast and the screen stays open.
        activity.findViewById(R.id.close).performClick();
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals("无权操作该直播", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
