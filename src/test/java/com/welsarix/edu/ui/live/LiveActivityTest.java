/*
 * Covers LiveActivity's pages, each chosen by the type passed to getIntent: 1 is the lecturer
 * eligibility check, 2 the lecturer leaderboard, 3 editing one of the signed-in lecturer's lives,
 * and 4 the lecturer application form. Each test signs in, opens a page and waits on the backend
 * for the rows or fields it expects. It then checks the UI and, through RemoteAPIService, the
 * server state. The BackendServer from setUp is kept so that one test can change account types in
 * place. The helpers rows, rowWith and assertOrder come from LiveFragmentTest.
 */
package com.welsarix.edu.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welsarix.backend.BackendServer;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.remote.RemoteAPIService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.welsarix.edu.ui.live.LiveFragmentTest.assertOrder;
import static com.welsarix.edu.ui.live.LiveFragmentTest.rowWith;
import static com.welsarix.edu.ui.live.LiveFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /** Toasts are posted to the main thread. */
    static String toast() {
        // Idling the main looper runs the posted toast, so its text can be read right after a
        // click without a backend wait.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The server returned by Backend.start, which accounts() reads to reach its account list.
     */
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
    }

    static LiveActivity open(Intent intent) {
        return Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
    }

    /**
     * Builds the intent for a page type against the Robolectric application and opens it.
     */
    static LiveActivity open(int type) {
        return open(LiveActivity.getIntent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fetches one live synchronously through the API and returns its "live" object, or null when
     * the body has none.
     */
    static JSONObject detail(long liveId) throws Exception {
        return RemoteAPIService.getInstance().getLiveRequest().live_detail(liveId).execute().body().optJSONObject("live");
    }

    @Test
    public void leaderboardSortsByFourTabsAndFollowFlips() throws Exception {
        Backend.signIn("20180001", "123456");
        final LiveActivity a = open(2);
        assertEquals("讲师排行榜", text(a, R.id.title_center_tv));
        final RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Waits until the second lecturer's row is bound, which means the first page of the board
        // has arrived.
        Backend.idle(5000, () -> rows(rv).contains("陈讲师"));
        // The score tab is selected on open and the board is ordered by score, 15 above 8.
        assertTrue(a.findViewById(R.id.live_leader_b_tab_score).isSelected());
        assertOrder(rows(rv), "李老师", "积分 15", "已关注", "陈讲师", "积分 8", "+ 关注");

        // 张三 follows 陈讲师 and drops 李老师: the buttons flip at once, the followers tab re-sorts.
        rowWith(rv, "陈讲师").findViewById(R.id.follow_btn).performClick();
        rowWith(rv, "李老师").findViewById(R.id.follow_btn).performClick();
        // Both buttons flip on the click itself, before any server answer, so the order is checked
        // at once.
        assertOrder(rows(rv), "李老师", "+ 关注", "陈讲师", "已关注");
        // The followers tab is tapped while the time tab's answer is still on its way.
        a.findViewById(R.id.live_leader_b_tab_time).performClick();
        // The followers tab is selected at once. The wait below only passes once the follower
        // order is shown, where the newly followed lecturer comes first, even though the time
        // tab's answer, which orders the other way, was requested just before.
        a.findViewById(R.id.live_leader_b_tab_follow).performClick();
        assertTrue(a.findViewById(R.id.live_leader_b_tab_follow).isSelected());
        assertFalse(a.findViewById(R.id.live_leader_b_tab_score).isSelected());
        Backend.idle(5000, () -> rows(rv).indexOf("陈讲师") < rows(rv).indexOf("李老师") && rows(rv).contains("粉丝 1"));
        // The follower counts reflect the two clicks above: one follower for the newly followed
        // lecturer and none for the dropped one.
        assertOrder(rows(rv), "陈讲师", "粉丝 1", "已关注", "李老师", "粉丝 0", "+ 关注");

        a.findViewById(R.id.live_leader_b_tab_time).performClick();
        // Going back to the time tab restores the order in which the first lecturer leads.
        Backend.idle(5000, () -> rows(rv).indexOf("李老师") < rows(rv).indexOf("陈讲师"));
        a.findViewById(R.id.live_leader_b_tab_star).performClick();
        // The star tab is confirmed by a like count of 20 appearing in the rows.
        Backend.idle(5000, () -> rows(rv).contains("点赞 20"));

        rowWith(rv, "陈讲师").findViewById(R.id.container).performClick();
        // The lecturer page intent is read from the application's queue, not the activity's.
        Intent lect = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(LivePersonalLectActivity.class.getName(), lect.getComponent().getClassName());
    }

    @Test
    public void emptyBoardCanBePulledAgainOnceATabHasRows() throws Exception {
        // No lecturer yet: the board shows its empty state and turns pull-to-refresh off.
        List<com.alibaba.fastjson.JSONObject> lecturers = new ArrayList<>();
        // Collects every lecturer account and turns it into a student in the server's own list, so
        // the board answers with no rows.
        for (com.alibaba.fastjson.JSONObject ac : accounts()) {
            if ("lecturer".equals(ac.getString("type"))) lecturers.add(ac);
        }
        for (com.alibaba.fastjson.JSONObject ac : lecturers) ac.put("type", "student");
        Backend.signIn("20180001", "123456");
        LiveActivity a = open(2);
        final SwipeRefreshLayout refresh = a.findViewById(R.id.refresh_layout);
        // Pull-to-refresh is turned off once the empty board is shown.
        Backend.idle(5000, () -> !refresh.isEnabled());
        assertFalse(refresh.isEnabled());

        // The lecturers are back: the time tab lists them and the list can be pulled again.
        for (com.alibaba.fastjson.JSONObject ac : lecturers) ac.put("type", "lecturer");
        // Switching tabs loads the board again from the server, which now returns the restored
        // lecturers, and refresh is turned back on.
        a.findViewById(R.id.live_leader_b_tab_time).performClick();
        final RecyclerView rv = a.findViewById(R.id.recycler_view);
        Backend.idle(5000, () -> rows(rv).contains("陈讲师"));
        assertTrue(refresh.isEnabled());
    }

    @SuppressWarnings("unchecked")
    private List<com.alibaba.fastjson.JSONObject> accounts() throws Exception {
        // Reads the server's private mAccounts field by reflection. The list object itself is
        // returned, so changes to its entries change what the server answers.
        Field f = BackendServer.class.getDeclaredField("mAccounts");
        f.setAccessible(true);
        return (List<com.alibaba.fastjson.JSONObject>) f.get(mServer);
    }

    @Test
    public void lecturerSeesNoFollowButtonOnOwnRow() throws Exception {
        Backend.signIn("20180002", "234567");
        LiveActivity a = open(2);
        final RecyclerView rv = a.findViewById(R.id.recycler_view);
        Backend.idle(5000, () -> rows(rv).contains("陈讲师"));
        // Signed in as 20180002, whose own row has no follow button, while the other lecturer's
        // row keeps one.
        assertEquals(View.GONE, rowWith(rv, "李老师").findViewById(R.id.follow_btn).getVisibility());
        assertEquals(View.VISIBLE, rowWith(rv, "陈讲师").findViewById(R.id.follow_btn).getVisibility());
    }

    @Test
    public void eligibleStudentAppliesWithNewNameAndBecomesLecturer() throws Exception {
        Backend.signIn("20180001", "123456");
        final LiveActivity check = open(1);
        // The apply button only becomes visible once the check answers for a qualifying account,
        // and the title then reads as eligible.
        Backend.idle(5000, () -> check.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
        assertEquals(check.getString(R.string.live_apply_ok_title), text(check, R.id.apply_title));
        check.findViewById(R.id.btn).performClick();
        // Applying closes the check screen and starts page 4, found in the application's queue.
        assertTrue(check.isFinishing());
        Intent next = shadowOf(check.getApplication()).getNextStartedActivity();
        assertEquals(4, next.getIntExtra("Integer", 0));

        final LiveActivity form = open(next);
        // The form is ready once the current nickname is filled in.
        Backend.idle(5000, () -> "张三".equals(text(form, R.id.name)));
        // The name editor: empty is refused, a new name comes back into the form.
        form.findViewById(R.id.name).performClick();
        ShadowActivity.IntentForResult nick = shadowOf(form).getNextStartedActivityForResult();
        // The name editor is started for a result with request code 3, and its intent opens
        // another LiveActivity that holds the editor.
        assertEquals(3, nick.requestCode);
        LiveActivity nickScreen = open(nick.intent);
        ((EditText) nickScreen.findViewById(R.id.nick_edit)).setText("");
        nickScreen.findViewById(R.id.title_right_tv).performClick();
        // An empty nickname gives the minimum-length toast, and the editor stays open.
        assertEquals(form.getString(R.string.personal_info_nick_min_limit), toast());
        assertFalse(nickScreen.isFinishing());
        ((EditText) nickScreen.findViewById(R.id.nick_edit)).setText("张老师");
        nickScreen.findViewById(R.id.title_right_tv).performClick();
        assertTrue(nickScreen.isFinishing());
        // The editor's result intent is handed to the form with receiveResult. Only after that
        // does the form show the new name.
        shadowOf(form).receiveResult(nick.intent, Activity.RESULT_OK, shadowOf(nickScreen).getResultIntent());
        assertEquals("张老师", text(form, R.id.name));

        form.findViewById(R.id.btn).performClick();
        // The success text view exists only after the application succeeds, so its presence is the
        // wait condition.
        Backend.idle(5000, () -> form.findViewById(R.id.reg_succ_text) != null);
        assertEquals(form.getString(R.string.live_lecturer_reg_succ), text(form, R.id.reg_succ_text));
        // After success the local user is a lecturer, and the form reports RESULT_OK to its
        // caller.
        assertTrue(UserModel.isLecturer());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The new account is on the leaderboard under its new name.
        JSONObject board = RemoteAPIService.getInstance().getLiveRequest().point(1, 10).execute().body();
        assertTrue(board.toString().contains("张老师"));
    }

    @Test
    public void ineligibleStudentGetsNoButtonAndApplyIsRefused() throws Exception {
        Backend.signIn("20180004", "456789");
        final LiveActivity check = open(1);
        // For account 20180004 the check shows the ineligible title and keeps the apply button
        // hidden.
        Backend.idle(5000, () -> check.getString(R.string.live_apply_fail_title).equals(text(check, R.id.apply_title)));
        assertEquals(View.GONE, check.findViewById(R.id.btn).getVisibility());

        final LiveActivity form = open(4);
        Backend.idle(5000, () -> "赵四".equals(text(form, R.id.name)));
        // The form opened directly still submits. The server refuses with its not-enough-points
        // message, and neither a success view nor the lecturer role follows.
        form.findViewById(R.id.btn).performClick();
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals("积分不足，暂不能申请", ShadowToast.getTextOfLatestToast());
        assertNull(form.findViewById(R.id.reg_succ_text));
        assertFalse(UserModel.isLecturer());
    }

    /**
     * Opens page 3 for the live whose id is passed under the "Long" extra.
     */
    static LiveActivity edit(long liveId) {
        Intent intent = LiveActivity.getIntent(org.robolectric.RuntimeEnvironment.getApplication(), 3);
        intent.putExtra("Long", liveId);
        return open(intent);
    }

    @Test
    public void upcomingLiveIsEditedOrCancelled() throws Exception {
        Backend.signIn("20180002", "234567");
        final LiveActivity a = edit(5);
        // Live 5 is upcoming: it loads with its title and password 8888, and offers start and
        // cancel but no replay.
        Backend.idle(5000, () -> "线性代数习题课".equals(text(a, R.id.title)));
        assertEquals("8888", text(a, R.id.pwd));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_start).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_play_back).getVisibility());

        // A 1–3 digit password is refused by its editor; an empty one means no password.
        a.findViewById(R.id.pwd).performClick();
        // The password editor uses request code 112 and opens with the current password filled in.
        ShadowActivity.IntentForResult pwd = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(112, pwd.requestCode);
        LiveActivity pwdScreen = open(pwd.intent);
        EditText pwdEdit = pwdScreen.findViewById(R.id.nick_edit);
        assertEquals("8888", pwdEdit.getText().toString());
        pwdEdit.setText("12");
        pwdScreen.findViewById(R.id.title_right_tv).performClick();
        // Two digits fall in the refused range, so the hint toast shows.
        assertEquals(a.getString(R.string.live_create_pwd_hint2), toast());
        pwdEdit.setText("");
        pwdScreen.findViewById(R.id.title_right_tv).performClick();
        // The empty password is accepted and passed back, which clears the field on the edit page.
        shadowOf(a).receiveResult(pwd.intent, Activity.RESULT_OK, shadowOf(pwdScreen).getResultIntent());
        assertEquals("", text(a, R.id.pwd));
        a.findViewById(R.id.btn).performClick();
        Backend.idle(5000, () -> a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Saving finishes the page with RESULT_OK, and the server now stores an empty password for
        // live 5.
        assertEquals("", detail(5).optString("password"));

        final LiveActivity b = edit(5);
        Backend.idle(5000, () -> text(b, R.id.title).length() > 0);
        // Cancelling finishes the page and removes the live from the first page of the lecturer's
        // own lives.
        b.findViewById(R.id.btn_cancel).performClick();
        Backend.idle(5000, () -> b.isFinishing());
        assertFalse(RemoteAPIService.getInstance().getLiveRequest().lives_mine(1, 20).execute().body().toString().contains("线性代数习题课"));
    }

    @Test
    public void finishedLiveBecomesReplay() throws Exception {
        Backend.signIn("20180002", "234567");
        final LiveActivity a = edit(6);
        // Live 6 is finished, so only the replay button shows and the save button is hidden.
        Backend.idle(5000, () -> a.findViewById(R.id.btn_play_back).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.btn).getVisibility());
        a.findViewById(R.id.btn_play_back).performClick();
        Backend.idle(5000, () -> a.isFinishing());
        // Choosing replay sets the live's status on the server to 3.
        assertEquals(3, detail(6).optInt("status"));
    }
}
