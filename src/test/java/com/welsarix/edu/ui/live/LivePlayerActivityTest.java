/*
 * Robolectric tests for the live player screen, each signed in as 20180001 and opening a live by
 * id through LivePlayerActivity.getIntent. open waits until the refresh container is visible or a
 * toast has appeared. The view pager's tabs are found by the tag FragmentPagerAdapter gives its
 * fragments. Server effects such as play count, watched time, likes, follows and coins are read
 * straight from the live API while polling with Backend.idle; chat, gifts and panels are checked
 * on the views. mController and mActivity are reassigned only in open, so they always refer to the
 * last opened live.
 */
package com.welsarix.edu.ui.live;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.live.constant.GiftType;
import com.android.live.liveplayer.NEVideoView;
import com.android.live.session.extension.GiftAttachment;
import com.android.live.session.extension.LikeAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.entry.DHSApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {
    /**
     * Kept so a test can drive the lifecycle to pause, stop and destroy, which triggers the work
     * done on leaving.
     */
    private ActivityController<LivePlayerActivity> mController;
    private LivePlayerActivity mActivity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
    }

    /** Opens live {@code id} and waits until its detail has been applied (room entered or panel shown). */
    private LivePlayerActivity open(long id) throws Exception {
        // setup creates, starts and resumes the activity before the controller is returned.
        mController = Robolectric.buildActivity(LivePlayerActivity.class, LivePlayerActivity.getIntent(DHSApp.getAppContext(), id)).setup();
        mActivity = mController.get();
        // A toast also ends the wait, so a failed detail load, as for id 999, does not use the
        // full timeout.
        Backend.idle(5000, () -> mActivity.findViewById(R.id.refresh_layout_container).getVisibility() == View.VISIBLE
                || ShadowToast.getLatestToast() != null);
        return mActivity;
    }

    private View tab(int i) {
        // Uses the "android:switcher:<pager id>:<position>" tag of FragmentPagerAdapter, so it
        // returns a view only for pages already instantiated. In these tests 0 is the chat page, 1
        // the lecturer info and 2 the reward list.
        Fragment f = mActivity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
        return f.getView();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JSONObject live(long id) throws Exception {
        // A blocking call through the app's API service, bypassing the UI, to read server fields
        // such as play_num, up_num and is_follow.
        return RemoteAPIService.getInstance().getLiveRequest().live_detail(id).execute().body().getJSONObject("live");
    }

    private void toast(String expected) throws Exception {
        // Resets the shadow after checking, so the next toast check cannot see this toast.
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void liveStreamPlaysAndWatchedTimeIsUploadedOnLeaving() throws Exception {
        open(1);
        NEVideoView video = mActivity.findViewById(R.id.video_view);
        Backend.idle(3000, video::isPlaying);
        // Live 1 is streamed, so the player gets an rtmp path rather than a file.
        assertEquals("rtmp://127.0.0.1/live/1", video.getVideoPath());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, mActivity.findViewById(R.id.src_image).getVisibility());
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.normal_box).getVisibility());
        // Lets over a second of playing pass before the activity is destroyed; the play_num of 121
        // is then expected on the server.
        Thread.sleep(1200);
        mController.pause().stop().destroy();
        Backend.idle(5000, () -> live(1).getInt("play_num") == 121);
        assertEquals(121, live(1).getInt("play_num"));
    }

    @Test
    public void replayPlaysItsFileAndOtherStatusesShowTheirPanel() throws Exception {
        open(3);
        NEVideoView video = mActivity.findViewById(R.id.video_view);
        Backend.idle(3000, video::isPlaying);
        // A replay plays a file, so only the path's suffix is checked, and the chat tab's
        // normal_box is hidden.
        assertTrue(video.getVideoPath().endsWith("files/live3.mp4"));
        assertEquals(View.GONE, tab(0).findViewById(R.id.normal_box).getVisibility());

        // Other statuses show finish_box with a state text and leave the video path null.
        open(2);
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.finish_box).getVisibility());
        assertEquals("直播尚未开始", text(mActivity.getWindow().getDecorView(), R.id.finish_state_text));
        assertNull(((NEVideoView) mActivity.findViewById(R.id.video_view)).getVideoPath());
        open(6);
        assertEquals("直播已结束", text(mActivity.getWindow().getDecorView(), R.id.finish_state_text));
    }

    /** Seconds of the signed-in student's watched time on the live titled {@code title}, 0 if none. */
    private int watched(String title) throws Exception {
        JSONArray points = RemoteAPIService.getInstance().getLiveRequest().point_student_live(1, 20).execute().body()
                .getJSONArray("points");
        for (int i = 0; i < points.length(); i++) {
            JSONObject p = points.getJSONObject(i);
            if (title.equals(p.getJSONObject("live").getString("title"))) return p.getInt("play_duration");
        }
        return 0;
    }

    @Test
    public void streamEndOrErrorShowsPanelAndUnknownLiveShowsFailure() throws Exception {
        open(1);
        NEVideoView video = mActivity.findViewById(R.id.video_view);
        Backend.idle(3000, video::isPlaying);
        Thread.sleep(2000);
        // The player callbacks are fired directly; completion and then error each replace the
        // panel's text.
        video.notifyCompletion();
        assertEquals("直播已结束", text(mActivity.getWindow().getDecorView(), R.id.finish_state_text));
        video.notifyError(-10001, 0);
        assertEquals("播放失败", text(mActivity.getWindow().getDecorView(), R.id.finish_state_text));
        // About 2 s were watched before the end; the error after it closes no second span (that would be 4 s).
        mController.pause().stop().destroy();
        Backend.idle(5000, () -> watched("开学典礼直播") > 0);
        int seconds = watched("开学典礼直播");
        assertTrue("watched " + seconds + " s", seconds >= 2 && seconds < 4);

        // An unknown id shows the pull-failure toast and leaves the container INVISIBLE.
        open(999);
        assertEquals(mActivity.getString(R.string.live_create_pull_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, mActivity.findViewById(R.id.refresh_layout_container).getVisibility());
    }

    @Test
    public void chatRoomListsSentMessagesAndShowsHeartsAndGifts() throws Exception {
        open(1);
        View chat = tab(0);
        RecyclerView list = chat.findViewById(R.id.chat_room_message_list);
        ((EditText) chat.findViewById(R.id.chat_room_edit)).setText("老师好");
        chat.findViewById(R.id.chat_room_send).performClick();
        chat.findViewById(R.id.chat_room_send).performClick();   // empty now: nothing sent
        Backend.idle(500);
        // One item shows that the second, empty send was ignored.
        assertEquals(1, list.getAdapter().getItemCount());
        // measure(0, 0) passes UNSPECIFIED specs, and the explicit layout creates the row views to
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("老师好", text(list.getChildAt(0), R.id.content));

        ChatRoomService room = NIMClient.getService(ChatRoomService.class);
        // Both custom messages go to room 5001. The like should add a heart view and the gift a
        // gift-animation view.
        room.sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage("5001", new LikeAttachment()), false);
        room.sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage("5001", new GiftAttachment(GiftType.CAR, 1)), false);
        // The animations end (and remove their views) within the looper's idle, so run task by task.
        ViewGroup hearts = chat.findViewById(R.id.periscope), gifts = chat.findViewById(R.id.gift_animation_view);
        // Capped at 50 tasks so a missing heart fails the assert instead of looping forever.
        for (int i = 0; i < 50 && hearts.getChildCount() == 0; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, hearts.getChildCount());
        for (int i = 0; i < 50 && gifts.getChildCount() == 0; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("送出 跑车 x1", text(gifts, R.id.gift_desc));
        Backend.idle(300);
        // The gift also lands in the message list as a second item, while the like does not.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void commentGoesToServerAndEmptyCommentIsNotSent() throws Exception {
        open(4);
        View chat = tab(0);
        // Tapping the stub reveals edit_box. Sending with empty input shows no toast and leaves
        // the box open.
        chat.findViewById(R.id.edit_click_box).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.edit_box).getVisibility());
        chat.findViewById(R.id.btn).performClick();
        Backend.idle(300);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.edit_box).getVisibility());
        ((EditText) chat.findViewById(R.id.live_player_edit_input)).setText("请问第二题");
        chat.findViewById(R.id.btn).performClick();
        // A non-empty comment closes the box at once; the toast follows once the server answers.
        assertEquals(View.GONE, chat.findViewById(R.id.edit_box).getVisibility());
        toast("评论已提交，审核后显示");   // live 4 checks its chat
    }

    @Test
    public void lecturerInfoTabShowsCountersAndFollows() throws Exception {
        open(4);
        View info = tab(1);
        assertEquals("李老师", text(info, R.id.name));
        assertEquals("5", text(info, R.id.current_value));
        assertEquals("20", text(info, R.id.star_key));
        assertEquals("250", text(info, R.id.read_key));
        assertEquals("已关注", text(info, R.id.follow_btn));   // 张三 follows 李老师
        // The button text flips at once, and the server's is_follow is then polled through
        // live(4).
        info.findViewById(R.id.follow_btn_box).performClick();
        assertEquals(mActivity.getString(R.string.follow), text(info, R.id.follow_btn));
        Backend.idle(5000, () -> !live(4).getBoolean("is_follow"));
        assertEquals(false, live(4).getBoolean("is_follow"));
        info.findViewById(R.id.follow_btn_box).performClick();
        assertEquals("已关注", text(info, R.id.follow_btn));
        Backend.idle(5000, () -> live(4).getBoolean("is_follow"));
        assertTrue(live(4).getBoolean("is_follow"));
        // btn on the info tab opens the lecturer's personal page.
        info.findViewById(R.id.btn).performClick();
        assertEquals(LivePersonalLectActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());

        Backend.signIn("20180002", "234567");   // the lecturer's own live: no follow box
        open(4);
        assertEquals(View.GONE, tab(1).findViewById(R.id.follow_btn_box).getVisibility());
    }

    @Test
    public void rewardTabRanksGiversByAmount() throws Exception {
        open(6);
        RecyclerView list = tab(2).findViewById(R.id.recycler_view);
        // Waits for the adapter to exist and hold two givers; laying out earlier would leave
        // getChildAt returning null.
        Backend.idle(5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The first row holds the giver showing 100, so the larger amount is ranked first.
        assertEquals("王经理", text(list.getChildAt(0), R.id.name));
        assertEquals("100", text(list.getChildAt(0), R.id.number_text));
        assertEquals("张三", text(list.getChildAt(1), R.id.name));
    }

    @Test
    public void giftCostsCoinsAndTooFewCoinsIsRefused() throws Exception {
        // Seeds a local balance of 200, so a five-coin gift must leave 200 - 5 = 195.
        UIConfigManager.getInstance().setCoin(200);
        open(1);
        View chat = tab(0);
        chat.findViewById(R.id.live_player_reward).performClick();
        GridView grid = chat.findViewById(R.id.gift_grid_view);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);   // 5 coins
        chat.findViewById(R.id.send_gift_btn).performClick();
        assertEquals("余额：195 金币", text(chat, R.id.live_player_coin));
        // Both the server total and the stored balance must end at 195.
        Backend.idle(5000, () -> RemoteAPIService.getInstance().getLiveRequest().coin_total().execute().body().getInt("coin") == 195);
        assertEquals(195, UIConfigManager.getInstance().getCoin());

        mController.pause().stop().destroy();   // leaves the room: a late answer no longer stores a balance
        Backend.signIn("20180004", "456789");   // 赵四 has no coins
        UIConfigManager.getInstance().setCoin(0);   // as home stores it from coin/total
        open(1);
        View poor = tab(0);
        poor.findViewById(R.id.live_player_reward).performClick();
        // No gift is picked before sending; the refusal is expected from the zero balance alone.
        poor.findViewById(R.id.send_gift_btn).performClick();
        toast("金币不足，请先充值");
    }

    @Test
    public void likeAtMostOncePerSecondReportAndShare() throws Exception {
        open(1);
        View chat = tab(0);
        // Two taps within a second count once. up_num moves by one, and the extra idle checks that
        // no second increment arrives late.
        chat.findViewById(R.id.live_player_star).performClick();
        chat.findViewById(R.id.live_player_star).performClick();
        Backend.idle(5000, () -> live(1).getInt("up_num") == 31);
        Backend.idle(300);
        assertEquals(31, live(1).getInt("up_num"));
        // After a full second a third tap counts again.
        Thread.sleep(1000);
        chat.findViewById(R.id.live_player_star).performClick();
        Backend.idle(5000, () -> live(1).getInt("up_num") == 32);
        assertEquals(32, live(1).getInt("up_num"));

        chat.findViewById(R.id.live_player_jb).performClick();
        toast("举报成功");
        chat.findViewById(R.id.live_player_share).performClick();
        toast("分享：开学典礼直播");

        open(5);   // sharing not allowed
        tab(0).findViewById(R.id.live_player_share).performClick();
        toast("该直播不允许分享");
    }
}
