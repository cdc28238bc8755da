/*
 * Robolectric tests of the manager dashboard tab and the screens it opens: the time picker, target
 * setting, the student list, and another user's read-only dashboard. Each test signs in as the
 * manager account and opens MainActivity's manager tab through openTab, which keeps the activity
 * controller in mMain. Later steps can then read the intents the tab starts and feed results back
 * to it. Screen checks go through texts, which flattens every visible text under a view into one
 * "|"-joined string. Assertions then look for adjacent label and value pairs such as "一星|1|".
 */
package com.welsarix.edu.ui.manage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.TimeManager;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.home.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagerFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180003", "345678");
    }

    /** All texts shown under v, joined with "|". */
    static String texts(View v) {
        // Depth-first walk: a hidden view returns "" before its children are visited, so nothing
        // inside a hidden subtree counts. A visible layout holding TextViews "合格" and "1人" yields
        // "合格|1人|".
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int res(View root, int id) {
        // Robolectric's drawable shadow records the resource id an ImageView's drawable was
        // inflated from, so tests can compare it with R.drawable constants.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Kept after openTab so tests can pause/resume the host activity and read or answer the
     * intents it started.
     */
    private ActivityController<MainActivity> mMain;

    private ManagerFragment openTab() throws Exception {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mMain.get();
        // The manager tab box is visible only for this account, so the assert fails early if the
        // sign-in did not take.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_manager_box).getVisibility());
        main.findViewById(R.id.tab_manager).performClick();
        // Lets the tab click's fragment transaction run before the fragment list is searched.
        Backend.idle(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ManagerFragment) return (ManagerFragment) f;
        throw new AssertionError("no manager tab");
    }

    private static void waitFor(final View root, final String part) throws Exception {
        Backend.idle(8000, () -> texts(root).contains(part));
        // The full text dump is the failure message, so a failed wait shows what was on screen.
        assertTrue(texts(root), texts(root).contains(part));
    }

    @Test
    public void dashboardShowsFourCardsAndFiltersReload() throws Exception {
        View root = openTab().getView();
        // Training time is shown in hours: 1000 s / 3600 = 0.2777…, rounded to 0.28, so this text
        // means the training card has loaded.
        waitFor(root, "0.28小时");
        assertEquals("管理", text(root, R.id.title_center_tv));
        assertEquals("目标", text(root, R.id.title_right_tv));
        assertEquals(TimeManager.getCurrentMonthWarning(), text(root, R.id.manager_yj_title_value));
        assertEquals("未设置", text(root, R.id.yj_mu_value));
        // With no target set, the target shows the unset label and completion shows 0%.
        assertEquals("0%", text(root, R.id.yj_value));
        assertEquals(R.drawable.dangqian_3, res(root, R.id.dangqian_value));
        assertEquals(R.drawable.mubiao_none, res(root, R.id.mubiao_value));
        // team levels of the three members; training 1000 s of 4600 s, two below 60 %, one at 78 %
        String all = texts(root);
        assertTrue(all, all.contains("一星|1|") && all.contains("准一星|1|") && all.contains("二星|1|"));
        // The training rate is 1000 s of 4600 s, which is 21.74% to two places; the two members
        // below 60 % and the one at 78 % give the pass and needs-improvement counts.
        assertTrue(all, all.contains("21.74%|") && all.contains("不及格|") && all.contains("合格|1人|") && all.contains("待提高|2人|"));

        // layer 大 of training: only 张三 (600 s) below 60 %
        root.findViewById(R.id.manager_px_da).performClick();
        // The layer filter reloads only the training card; in this layer one member is below 60 %
        // and none pass.
        waitFor(root, "待提高|1人|");
        assertTrue(texts(root).contains("合格|0人|"));
        // year: the seeded yearly target (2024) is not this year's; the layer stays
        root.findViewById(R.id.manager_yj_year).performClick();
        // Switching to year changes the card title and the tab selection at once, before any
        // reload.
        assertEquals(TimeManager.getCurrentYearWarning(), text(root, R.id.manager_yj_title_value));
        assertTrue(root.findViewById(R.id.manager_yj_year).isSelected() && !root.findViewById(R.id.manager_yj_month).isSelected());
        Backend.idle(3000);
        // The seeded yearly target is for another year, so this year still shows unset. The layer
        // filter picked earlier stays in force for the year query.
        assertEquals("未设置", text(root, R.id.yj_mu_value));
        assertTrue(texts(root).contains("待提高|1人|"));
    }

    @Test
    public void bonusGridLayerSwitchZeroesLevelsWithoutMembers() throws Exception {
        View root = openTab().getView();
        waitFor(root, "准一星|1|");
        // layer 大 holds only 张三 (一星)
        root.findViewById(R.id.manager_jx_da).performClick();
        waitFor(root, "准一星|0|");
        String all = texts(root);
        // The leading "|" on "|一星|1|" keeps it from matching the tail of "准一星|1|". Levels with no
        // member in this layer stay listed with 0 rather than disappearing.
        assertTrue(all, all.contains("|一星|1|") && all.contains("二星|0|") && all.contains("三星|0|"));
    }

    @Test
    public void calendarPicksPastMonthAndCardsReload() throws Exception {
        String year = TimeManager.getCurrentYear();
        // Stores a January target of 4000 at level 四星 for the current year before the tab opens,
        // so picking January must show it.
        JSONObject set = RemoteAPIService.getInstance().getManagerRequest()
                .set("month", year, "1", null, "4000", "四星").execute().body();
        assertTrue(set != null);
        ManagerFragment fragment = openTab();
        View root = fragment.getView();
        waitFor(root, "0.28小时");
        root.findViewById(R.id.manager_yj_calendar).performClick();
        Intent pick = shadowOf(mMain.get()).getNextStartedActivityForResult().intent;
        // The calendar opens ManagerActivity for a result, with 1 in the "Integer" extra selecting
        // the time picker.
        assertEquals(1, pick.getIntExtra("Integer", 0));

        ActivityController<ManagerActivity> cal = Robolectric.buildActivity(ManagerActivity.class, pick).setup();
        assertEquals("选择时间", text(cal.get().getWindow().getDecorView(), R.id.title_center_tv));
        Backend.idle(200);
        // The picker shows its month chooser as a popup; confirming it without changes is enough
        // to pick January, as the title check below shows.
        PopupWindow month = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(month.isShowing());
        month.getContentView().findViewById(R.id.sure).performClick();
        assertTrue(cal.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cal.get()).getResultCode());

        // Hands the picker's result intent back to MainActivity, which routes it to the manager
        // fragment as if the picker had returned normally.
        shadowOf(mMain.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(cal.get()).getResultIntent());
        assertEquals(year + "年1月", text(root, R.id.manager_yj_title_value));
        // A picked month is not "current month", so the month tab is deselected.
        assertFalse(root.findViewById(R.id.manager_yj_month).isSelected());
        Backend.idle(8000, () -> "4000".equals(text(root, R.id.yj_mu_value)));
        assertEquals("4000", text(root, R.id.yj_mu_value));
        Backend.idle(3000, () -> res(root, R.id.mubiao_value) == R.drawable.mubiao_4);
        assertEquals(R.drawable.mubiao_4, res(root, R.id.mubiao_value));
        // a picked quarter titles the cards with that quarter
        Intent season = new Intent().putExtra("Integer", "season").putExtra("String", year).putExtra("String2", "2");
        root.findViewById(R.id.manager_yj_calendar).performClick();
        pick = shadowOf(mMain.get()).getNextStartedActivityForResult().intent;
        shadowOf(mMain.get()).receiveResult(pick, Activity.RESULT_OK, season);
        assertEquals(year + "年第2季度", text(root, R.id.manager_yj_title_value));
    }

    @Test
    public void nextPeriodTargetNeedsValueAndLevelThenIsReadBack() throws Exception {
        View root = openTab().getView();
        root.findViewById(R.id.title_right_tv).performClick();
        Intent tools = shadowOf(mMain.get()).getNextStartedActivity();
        // The title's right button starts ManagerActivity with 3 in "Integer", which opens the
        // target form.
        assertEquals(3, tools.getIntExtra("Integer", 0));
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class, tools).setup().get();
        View mb = activity.getWindow().getDecorView();
        assertEquals("设置目标", text(mb, R.id.title_center_tv));

        mb.findViewById(R.id.btn).performClick();
        // The amount is checked before the level, so an empty form reports the missing amount
        // first.
        assertEquals("请输入业绩目标", ShadowToast.getTextOfLatestToast());
        ((TextView) mb.findViewById(R.id.value1)).setText("1234");
        mb.findViewById(R.id.btn).performClick();
        assertEquals("请选择星级目标", ShadowToast.getTextOfLatestToast());

        mb.findViewById(R.id.value2).performClick();
        PopupWindow stars = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the level popup without scrolling picks its first entry, 一星.
        stars.getContentView().findViewById(R.id.sure).performClick();
        assertEquals("一星", text(mb, R.id.value2));
        mb.findViewById(R.id.btn).performClick();
        Backend.idle(5000, () -> "目标设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("目标设置成功", ShadowToast.getTextOfLatestToast());
        // another period clears the chosen level too
        mb.findViewById(R.id.manager_mb_season).performClick();
        ((TextView) mb.findViewById(R.id.value1)).setText("99");
        mb.findViewById(R.id.btn).performClick();
        // Changing the period to quarter clears the level chosen before, so a new amount alone is
        // refused again.
        assertEquals("请选择星级目标", ShadowToast.getTextOfLatestToast());

        // The saved target is stored under the next month, so it is read back from the backend
        // with that month's year and month.
        com.welsarix.edu.data.models.manage.MDateModel next = TimeManager.getNextMonth();
        JSONObject back = RemoteAPIService.getInstance().getManagerRequest()
                .achievement("3", "month", next.mYear, next.mMonth, "0").execute().body();
        assertEquals(1234, back.getInt("target"));
        JSONObject bonus = RemoteAPIService.getInstance().getManagerRequest()
                .bonus("3", "month", next.mYear, next.mMonth, "0", 0).execute().body();
        assertEquals("一星", bonus.getJSONObject("my").getString("target"));
    }

    @Test
    public void studentListFiltersByLevelAndInvitesByPhone() throws Exception {
        // 赵四 (never logged in) accepts the manager's friend request first
        UIConfigManager.getInstance().setUserId("4");
        // Acting as the student account for one call accepts the manager's pending friend request;
        // signing in again restores the manager before the tab opens.
        UIConfigManager.getInstance().setUserToken("tok-student2");
        RemoteAPIService.getInstance().getLoginedUserRequest().friend_check(3).execute();
        Backend.signIn("20180003", "345678");
        View root = openTab().getView();
        Backend.idle(8000, () -> UIConfigManager.getInstance().getStudentNumber() == 2);
        // The student count is read from UIConfigManager on resume, so the pause and resume make
        // the tab show the count that arrived after it first drew.
        mMain.pause().resume();
        assertTrue(texts(root), texts(root).contains("学员人数：2人"));
        root.findViewById(R.id.manager_yj_stu).performClick();
        Intent students = shadowOf(mMain.get()).getNextStartedActivity();
        // The student-count entry starts ManagerActivity with 4 in "Integer", the student list.
        assertEquals(4, students.getIntExtra("Integer", 0));

        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class, students).setup().get();
        final View list = activity.getWindow().getDecorView();
        Backend.idle(5000, () -> texts(list).contains("赵四"));
        assertEquals("我的学员", text(list, R.id.title_center_tv));
        // The student who never logged in is shown with the invited marker after the name.
        assertTrue(texts(list), texts(list).contains("张三|") && texts(list).contains("赵四|已邀请|"));
        // Each layer filter reloads the list: the first layer holds only the student who logged
        // in, the second only the invited one.
        list.findViewById(R.id.student_m_da).performClick();
        Backend.idle(2000, () -> !texts(list).contains("赵四"));
        assertTrue(texts(list), texts(list).contains("张三|") && !texts(list).contains("赵四"));
        list.findViewById(R.id.student_m_zhong).performClick();
        Backend.idle(2000, () -> texts(list).contains("赵四"));
        assertFalse(texts(list), texts(list).contains("张三|"));

        list.findViewById(R.id.yao_qing).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // The SMS intent may be started through the activity or through the application, so both
        // queues of started activities are checked.
        if (sms == null) sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getDataString(), sms.getDataString().contains("13800000004"));
    }

    @Test
    public void anotherUsersDashboardHasBackAndNoTools() throws Exception {
        // Opens the dashboard of user 2, with the name in "String2" used as the title. This view
        // has a back button, and it has neither the student entry nor the target tool.
        Intent intent = Manager2Activity.getIntent(RuntimeEnvironment.getApplication(), 2);
        intent.putExtra("String", "1");
        intent.putExtra("String2", "张三");
        Manager2Activity activity = Robolectric.buildActivity(Manager2Activity.class, intent).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        Backend.idle(8000, () -> texts(root).contains("0.17小时"));
        assertEquals("张三", text(root, R.id.title_center_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.title_left_img).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.manager_yj_stu).getVisibility());
        assertTrue(root.findViewById(R.id.title_right_tv).getVisibility() != View.VISIBLE);
        Backend.idle(3000, () -> res(root, R.id.dangqian_value) == R.drawable.dangqian_1);
        assertEquals(R.drawable.dangqian_1, res(root, R.id.dangqian_value));
        // The back text is what finishes this screen.
        root.findViewById(R.id.title_left_tv).performClick();
        assertTrue(activity.isFinishing());
    }
}
