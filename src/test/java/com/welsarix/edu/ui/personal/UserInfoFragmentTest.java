/*
 * Covers the profile page (type 13) and the editors it starts for result 111, signed in as the
 * student. The edited values are checked three ways: on the server through user_detail, in
 * UserModel, and in the profile rows after the editor's result is handed back through
 * onActivityResult. One test reaches the profile from the Me tab of MainActivity to check that the
 * change flows back there too. Address editing runs province, city and area levels, each a
 * PersonalActivity, and pick opens them one after another.
 */
package com.welsarix.edu.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.CityManager;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.home.MainActivity;
import com.welsarix.edu.ui.home.PersonalFragment;
import com.welsarix.edu.ui.home.PersonalPresenter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile (type 13) and its editors: nickname 14, signature 15, sex 17, address 18/19. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    /**
     * The profile page. value and tapRow read its list, so openInfo or an explicit Pages.open must
     * set it first.
     */
    private PersonalActivity mInfo;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
    }

    private void openInfo() {
        Intent intent = PersonalActivity.getIntent(RuntimeEnvironment.getApplication(), 13);
        // The profile page reads the user to show from the "model" extra, here the signed-in
        // user's model.
        intent.putExtra("model", UserModel.getUserModel());
        mInfo = Pages.open(intent);
    }

    private String value(String title) {
        View row = Pages.row((RecyclerView) mInfo.findViewById(R.id.recycler_view), R.id.title_text, title);
        // Each profile row shows its current value in the right_warning view beside its title.
        return ((TextView) row.findViewById(R.id.right_warning)).getText().toString();
    }

    /** Taps a profile row and opens the page it starts (for result 111). */
    private ShadowActivity.IntentForResult tapRow(String title) {
        Pages.row((RecyclerView) mInfo.findViewById(R.id.recycler_view), R.id.title_text, title)
                .findViewById(R.id.title_text).performClick();
        ShadowActivity.IntentForResult r = shadowOf(mInfo).getNextStartedActivityForResult();
        // Every profile editor is started for request code 111, and the same code is later passed
        // back to mInfo.
        assertEquals(111, r.requestCode);
        return r;
    }

    private void save(Activity page, String text) {
        ((EditText) page.findViewById(R.id.content_edit)).setText(text);
        // The save action is the right-hand button in the editor's title bar.
        page.findViewById(R.id.title_right_tv).performClick();
    }

    private JSONObject serverUser() throws Exception {
        // user_detail(1) is asked directly, so these checks see what the server stored, not what
        // the page cached.
        return RemoteAPIService.getInstance().getLoginedUserRequest().user_detail(1).execute().body();
    }

    @Test
    public void nicknameEditComesBackToProfileAndMeTab() throws Exception {
        // Starting from MainActivity checks that the edit also reaches the Me tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_personal).performClick();
        Backend.idle(5000, () -> me(main) != null && me(main).getView() != null && list(main).getAdapter().getItemCount() > 1);
        // The avatar on the Me list's first row opens the profile for a result, and that intent is
        // then opened as mInfo.
        Pages.row(list(main), 0).findViewById(R.id.user_icon).performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        mInfo = Pages.open(open.intent);
        assertEquals("张三", value("昵称"));
        assertEquals("20180001", value("学号"));

        ShadowActivity.IntentForResult nick = tapRow("昵称");
        assertEquals(14, nick.intent.getIntExtra("Integer", 0));
        PersonalActivity page = Pages.open(nick.intent);
        // A nickname of only spaces counts as empty and is refused with a toast.
        save(page, "  ");
        assertEquals("昵称不能为空", Pages.toast());
        save(page, "小张");
        // The editor finishes only after the server has accepted the new name.
        Backend.idle(5000, page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("小张", serverUser().getString("username"));

        // Handing the editor's result to the profile updates its row, and the profile then sets
        // RESULT_OK of its own.
        mInfo.onActivityResult(nick.requestCode, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertEquals("小张", value("昵称"));
        assertEquals(Activity.RESULT_OK, shadowOf(mInfo).getResultCode());
        // The Me fragment reloads on its presenter's request code with RESULT_OK, and needs no
        // data intent.
        me(main).onActivityResult(PersonalPresenter.REQUEST_CODE_PERSONAL, Activity.RESULT_OK, null);
        Backend.idle(5000, () -> "小张".equals(((TextView) Pages.row(list(main), 0).findViewById(R.id.nick_text)).getText().toString()));
        assertEquals("小张", ((TextView) Pages.row(list(main), 0).findViewById(R.id.nick_text)).getText().toString());
    }

    private static PersonalFragment me(MainActivity main) {
        // The Me fragment is found by type among the activity's fragments, and me returns null
        // until the tab has created it.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PersonalFragment) return (PersonalFragment) f;
        return null;
    }

    private static RecyclerView list(MainActivity main) {
        return me(main).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void signatureMustHaveOneTo140Characters() throws Exception {
        openInfo();
        assertEquals("好好学习", value("个性签名"));
        ShadowActivity.IntentForResult sign = tapRow("个性签名");
        PersonalActivity page = Pages.open(sign.intent);
        assertEquals("好好学习", ((EditText) page.findViewById(R.id.content_edit)).getText().toString());
        save(page, "");
        assertEquals("签名不能为空", Pages.toast());
        // 140 copies of one character form the longest allowed signature, so 141 characters are
        // refused and exactly 140 pass.
        String s140 = new String(new char[140]).replace('\0', '学');
        save(page, s140 + "!");
        assertEquals("签名不能超过140个字", Pages.toast());
        // A refused signature keeps the editor open.
        assertFalse(page.isFinishing());
        save(page, s140);
        Backend.idle(5000, page::isFinishing);
        assertEquals("修改成功", Pages.toast());
        assertEquals(s140, serverUser().getString("brief"));
        mInfo.onActivityResult(sign.requestCode, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertEquals(s140, value("个性签名"));
        // The new signature also reaches the cached UserModel.
        assertEquals(s140, UserModel.getBrief());
    }

    @Test
    public void avatarFromTheAlbumIsSavedOnTheServer() throws Exception {
        openInfo();
        Pages.row((RecyclerView) mInfo.findViewById(R.id.recycler_view), 0).findViewById(R.id.user_icon).performClick();
        java.util.List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The photo menu is a separate window, and the latest window added is taken to be that
        // menu.
        View menu = windows.get(windows.size() - 1);   // the photo menu, shown over the page
        menu.findViewById(R.id.album).performClick();
        // Choosing the album starts a picker for result. The chosen image is then handed straight
        // to the fragment's picker callback.
        assertTrue(shadowOf(mInfo).getNextStartedActivityForResult() != null);
        // The album answers through the picker's callback.
        ChosenImage image = new ChosenImage();
        image.setOriginalPath("/sdcard/DCIM/me.jpg");
        ((UserInfoFragment) page(mInfo)).onImagesChosen(java.util.Collections.singletonList(image));
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals("修改成功", Pages.toast());
        assertEquals("file:///sdcard/DCIM/me.jpg", serverUser().getString("avatar_url"));
        assertEquals("file:///sdcard/DCIM/me.jpg", UserModel.getUserModel().mIcon);
    }

    @Test
    public void sexChangeIsSavedAndPageStaysOpen() throws Exception {
        openInfo();
        assertEquals("男", value("性别"));
        ShadowActivity.IntentForResult sex = tapRow("性别");
        PersonalActivity page = Pages.open(sex.intent);
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        // Row 0 is the current sex, male, and it is shown selected.
        assertTrue(Pages.row(rows, 0).findViewById(R.id.title_text).isSelected());
        Pages.row(rows, R.id.title_text, "女").findViewById(R.id.title_text).performClick();
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals("修改成功", Pages.toast());
        // The sex editor saves on tap and stays open, and selection moves to row 1.
        assertFalse(page.isFinishing());
        assertTrue(Pages.row(rows, 1).findViewById(R.id.title_text).isSelected());
        assertEquals("f", serverUser().getString("gender"));
        mInfo.onActivityResult(sex.requestCode, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertEquals("女", value("性别"));
        // Female is stored on the server as "f" and in UserModel as 2.
        assertEquals(2, UserModel.getUserModel().mSex);
    }

    @Test
    public void addressIsPickedProvinceCityAreaFromTheCityTable() throws Exception {
        // The app's start opened the database; the one-time city table import, as MainPresenter does.
        assertTrue(CityManager.parseData());
        openInfo();
        // The student's seeded address shows province, city and area separated by spaces.
        assertEquals("浙江省 杭州市 西湖区", value("地区"));
        ShadowActivity.IntentForResult addr = tapRow("地区");
        PersonalActivity province = Pages.open(addr.intent);
        PersonalActivity city = pick(province, "江苏省");
        // peek leaves the intent that pick already read in place, so the city level's "String"
        // extra can be checked: the province code 320000.
        assertEquals("320000", shadowOf(province).peekNextStartedActivityForResult().intent.getStringExtra("String"));
        PersonalActivity area = pick(city, "南京市");
        // The area level is the leaf: tapping an area finishes that level instead of starting
        // another, so pick returns null.
        assertEquals(null, pick(area, "玄武区"));
        assertTrue(area.isFinishing());
        // Each level hands the model back up and closes, so the whole chain returns to the profile.
        page(city).onActivityResult(1, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertTrue(city.isFinishing());
        // Results are delivered to each level's fragment with request code 1, and each level
        // finishes once it has passed its result up.
        page(province).onActivityResult(1, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertTrue(province.isFinishing());
        // The chain's result reaches the profile marked with "Integer" 18.
        assertEquals(18, shadowOf(province).getResultIntent().getIntExtra("Integer", 0));
        mInfo.onActivityResult(addr.requestCode, Activity.RESULT_OK, shadowOf(province).getResultIntent());
        assertEquals("江苏省 南京市 玄武区", value("地区"));
        // The area name is stored in UserModel as the third address part.
        assertEquals("玄武区", UserModel.getUserModel().mAddress3);
    }

    private static android.support.v4.app.Fragment page(PersonalActivity a) {
        // Every PersonalActivity here hosts its page fragment under "tag_fragment".
        return a.getSupportFragmentManager().findFragmentByTag("tag_fragment");
    }

    /** Waits for the address level's rows, taps {@code name}, opens the next level it starts (null at a leaf). */
    private PersonalActivity pick(PersonalActivity level, String name) throws Exception {
        RecyclerView rows = level.findViewById(R.id.recycler_view);
        // The level loads its rows asynchronously, so the wait lasts until a row with the wanted
        // title exists.
        Backend.idle(5000, () -> Pages.row(rows, R.id.title_text, name) != null);
        Pages.row(rows, R.id.title_text, name).findViewById(R.id.title_text).performClick();
        ShadowActivity.IntentForResult next = shadowOf(level).peekNextStartedActivityForResult();
        // Nothing started, or the level finishing itself on the tap, both mean a leaf was picked
        // and return null. Otherwise the next level is opened from the peeked intent.
        return next == null || level.isFinishing() ? null : Pages.open(next.intent);
    }
}
