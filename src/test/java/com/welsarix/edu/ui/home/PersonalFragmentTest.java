/*
 * Signs in as a student or a lecturer, opens the Me tab on the home screen and reads its list. Row
 * 0 is the profile header, and each later row is a menu entry; tapping its title starts a page
 * identified by the int in the "Integer" extra. openMe sets mMain and mList for the other helpers
 * and empties the Pages queue, so each tap's intent is the next one Pages returns.
 */
package com.welsarix.edu.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.ui.personal.Pages;
import com.welsarix.edu.ui.personal.PersonalActivity;
import com.welsarix.edu.ui.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home tab 4 ("Me"): profile header and the menu rows for the signed-in role. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    /**
     * Both fields are set by openMe and read by every helper below, so openMe must run before any
     * of them.
     */
    private MainActivity mMain;
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private void openMe(String no, String pwd) throws Exception {
        Backend.signIn(no, pwd);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        mMain.findViewById(R.id.tab_personal).performClick();
        // Waits until the fragment is attached and has a view, and its list holds more than the
        // header row, so the menu rows are bound before they are read.
        Backend.idle(5000, () -> me() != null && me().getView() != null
                && ((RecyclerView) me().getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 1);
        mList = me().getView().findViewById(R.id.recycler_view);
        while (Pages.next() != null) ;
    }

    /**
     * Searches the activity's fragments on each call and returns null until a PersonalFragment is
     * among them, which is why the wait above checks it first.
     */
    private PersonalFragment me() {
        for (android.support.v4.app.Fragment f : mMain.getSupportFragmentManager().getFragments())
            if (f instanceof PersonalFragment) return (PersonalFragment) f;
        return null;
    }

    /**
     * Joins every row title after the header, each followed by ';', so the expected strings end
     * with a ';'.
     */
    private String titles() {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < mList.getAdapter().getItemCount(); i++)
            sb.append(((TextView) Pages.row(mList, i).findViewById(R.id.title_text)).getText()).append(';');
        return sb.toString();
    }

    /**
     * Finds the row whose title equals the given string resource, clicks that title and returns
     * the next intent from Pages.
     */
    private Intent tap(int titleRes) {
        Pages.row(mList, R.id.title_text, mMain.getString(titleRes)).findViewById(R.id.title_text).performClick();
        return Pages.next();
    }

    @Test
    public void studentSeesHeaderAndStudentRowsThatOpenTheirPages() throws Exception {
        openMe("20180001", "123456");
        View header = Pages.row(mList, 0);
        assertEquals("张三", ((TextView) header.findViewById(R.id.nick_text)).getText().toString());
        assertEquals("学号：20180001", ((TextView) header.findViewById(R.id.account_text)).getText().toString());
        assertEquals("我的课程;我的积分;充值;我的关注;我的收藏;我的下载;账号与安全;设置;", titles());

        Intent web = tap(R.string.personal_class);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.school.example/wx/index.html#user-login", web.getStringExtra("url"));
        // Each pair is a title resource and the page number the personal screen must receive for
        // it. For example, the settings row must carry 12.
        int[][] rows = {{R.string.personal_student, 5}, {R.string.personal_cost, 7}, {R.string.personal_follow, 8},
                {R.string.personal_fav, 9}, {R.string.personal_download, 10}, {R.string.personal_security, 26},
                {R.string.personal_settings, 12}};
        for (int[] r : rows) {
            Intent i = tap(r[0]);
            assertEquals(PersonalActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(r[1], i.getIntExtra("Integer", 0));
        }

        // Avatar opens the profile for a result; the QR image opens the QR card; both carry the user.
        header.findViewById(R.id.user_icon).performClick();
        // The avatar is started for a result, so its intent is read from Robolectric's for-result
        // record.
        Intent info = shadowOf(mMain).getNextStartedActivityForResult().intent;
        assertEquals(13, info.getIntExtra("Integer", 0));
        // The profile page gets the signed-in user's model under "model", with account 20180001.
        assertEquals("20180001", ((UserModel) info.getSerializableExtra("model")).mUserAccount);
        header.findViewById(R.id.qr_image).performClick();
        Intent qr = Pages.next();
        assertEquals(16, qr.getIntExtra("Integer", 0));
        // The QR card's model carries the QR string built from user id 1.
        assertEquals("user_id:1", ((UserModel) qr.getSerializableExtra("model")).mQR);
    }

    @Test
    public void lecturerAlsoSeesPointsLiveAndEarnings() throws Exception {
        openMe("20180002", "234567");
        // The lecturer's list has three more entries than the student's, at positions 2, 4 and 5,
        // and each of them opens its own page number.
        assertEquals("我的课程;讲师积分;我的积分;我的直播;我的收益;充值;我的关注;我的收藏;我的下载;账号与安全;设置;", titles());
        assertEquals(4, tap(R.string.personal_lecturer).getIntExtra("Integer", 0));
        assertEquals(2, tap(R.string.personal_live).getIntExtra("Integer", 0));
        assertEquals(6, tap(R.string.personal_gain).getIntExtra("Integer", 0));
    }
}
