/*
 * Covers the "my lives" page, PersonalActivity type 2, signed in as a second test account. Tapping
 * a row starts LivePlayerActivity, a row's edit button starts the editor, and the title-bar button
 * starts LiveActivity for result to create a live. Each screen in the create flow is built by hand
 * from the intent the previous screen started, and results are handed back through receiveResult
 * or callOnActivityResult. rows() lays the list out at a fixed size and reads each child's desc
 * text, and row() finds a child by that text, so list checks only see laid-out children.
 */
package com.welsarix.edu.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.weigan.loopview.LoopView;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.live.LiveActivity;
import com.welsarix.edu.ui.live.LiveCreateFragment;
import com.welsarix.edu.ui.live.LivePlayerActivity;
import com.welsarix.edu.ui.live.record.LiveRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalLiveFragmentTest {

    /** Toasts are posted to the main thread. */
    static String toast() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180002", "234567");
    }

    static String rows(RecyclerView rv) {
        // Only attached children are read, so these exact 480x4000 px specs are what let every row
        // of these short lists be seen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View title = rv.getChildAt(i).findViewById(R.id.desc);
            // Children without a desc view are skipped, and each title ends with a newline, so
            // three rows read as three lines.
            if (title != null) sb.append(((TextView) title).getText()).append('\n');
        }
        return sb.toString();
    }

    static View row(RecyclerView rv, String title) {
        rows(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View t = rv.getChildAt(i).findViewById(R.id.desc);
            // contentEquals compares the shown CharSequence's characters directly, without first
            // calling toString.
            if (t != null && title.contentEquals(((TextView) t).getText())) return rv.getChildAt(i);
        }
        // The failure message lists the titles that were found.
        throw new AssertionError(title + " not in " + rows(rv));
    }

    private PersonalActivity mMine;
    private RecyclerView mList;

    private void openMine() throws Exception {
        mMine = Robolectric.buildActivity(PersonalActivity.class,
                PersonalActivity.getIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        mList = mMine.findViewById(R.id.recycler_view);
        // Waits until the last expected row title has loaded.
        Backend.idle(5000, () -> rows(mList).contains("概率论总复习"));
    }

    @Test
    public void myLivesPlayOnTapAndOpenEditorOnEdit() throws Exception {
        openMine();
        assertEquals("我的直播", ((TextView) mMine.findViewById(R.id.title_center_tv)).getText().toString());
        // The backend returns these three lives in this order.
        assertEquals("高等数学第一讲\n线性代数习题课\n概率论总复习\n", rows(mList));
        row(mList, "高等数学第一讲").performClick();
        Intent player = shadowOf(mMine).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the tapped live's id under the "Long" extra, which is 4 for this row.
        assertEquals(4L, player.getLongExtra("Long", 0));
        View edit = row(mList, "线性代数习题课").findViewById(R.id.edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        Intent editor = shadowOf(mMine).getNextStartedActivity();
        // The editor intent carries 3 under "Integer" and the live's id, 5, under "Long".
        assertEquals(3, editor.getIntExtra("Integer", 0));
        assertEquals(5L, editor.getLongExtra("Long", 0));
    }

    @Test
    public void createdLiveShowsInMyLivesAndCanBeStarted() throws Exception {
        openMine();
        mMine.findViewById(R.id.title_right_tv).performClick();
        ShadowActivity.IntentForResult create = shadowOf(mMine).getNextStartedActivityForResult();
        // The create form's result comes back to the list page under request code 113.
        assertEquals(113, create.requestCode);
        final LiveActivity form = Robolectric.buildActivity(LiveActivity.class, create.intent).setup().get();
        LiveCreateFragment f = (LiveCreateFragment) form.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View btn = form.findViewById(R.id.btn);
        // The start button is hidden on a new live's form, and the end of this test waits for it
        // to show when an existing live is edited.
        assertEquals(View.GONE, form.findViewById(R.id.btn_start).getVisibility());

        // Each submit with a missing field shows one hint, in order cover, title and time. Each
        // step fills one field before trying again.
        btn.performClick();
        assertEquals(form.getString(R.string.live_create_cover_hint), toast());
        // The gallery picker hands back the chosen cover.
        ChosenImage cover = new ChosenImage();
        cover.setOriginalPath("/sdcard/cover.png");
        // onImagesChosen is called directly with one chosen image, as the gallery picker's
        // callback would call it.
        f.onImagesChosen(Collections.singletonList(cover));
        btn.performClick();
        assertEquals(form.getString(R.string.live_create_title_hint2), toast());

        form.findViewById(R.id.title).performClick();
        ShadowActivity.IntentForResult title = shadowOf(form).getNextStartedActivityForResult();
        // The title screen is another LiveActivity built from the request intent, and its
        // title-bar button sets a result intent carrying the typed text.
        LiveActivity titleScreen = Robolectric.buildActivity(LiveActivity.class, title.intent).setup().get();
        ((EditText) titleScreen.findViewById(R.id.nick_edit)).setText("微积分答疑");
        titleScreen.findViewById(R.id.title_right_tv).performClick();
        // That result intent goes back to the form as the title screen's result.
        shadowOf(form).receiveResult(title.intent, Activity.RESULT_OK, shadowOf(titleScreen).getResultIntent());
        assertEquals("微积分答疑", ((TextView) form.findViewById(R.id.title)).getText().toString());
        btn.performClick();
        assertEquals(form.getString(R.string.live_create_time_hint), toast());

        form.findViewById(R.id.begin_time).performClick();
        // Confirming the popup without turning it accepts its default time, which fills the
        // begin-time view.
        shadowOf(form.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
        assertTrue(((TextView) form.findViewById(R.id.begin_time)).getText().length() > 0);
        btn.performClick();
        // With every field set, the form submits to the backend and finishes with RESULT_OK.
        Backend.idle(5000, () -> form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // (Robolectric keys receiveResult by intent filter, and the editor intents share this one's.)
        shadowOf(mMine).callOnActivityResult(create.requestCode, Activity.RESULT_OK, null);
        // The list reloads after the create result and now includes the new live.
        Backend.idle(5000, () -> rows(mList).contains("微积分答疑"));

        // Edit the new live from the list and start it: the broadcast screen opens.
        row(mList, "微积分答疑").findViewById(R.id.edit).performClick();
        // The edit intent's "Long" extra is the new live's id, which the record screen must
        // receive unchanged.
        Intent editIntent = shadowOf(mMine).getNextStartedActivity();
        final LiveActivity editor = Robolectric.buildActivity(LiveActivity.class, editIntent).setup().get();
        // The start button shows once the existing live's data has loaded into the editor.
        Backend.idle(5000, () -> editor.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE);
        assertEquals("微积分答疑", ((TextView) editor.findViewById(R.id.title)).getText().toString());
        editor.findViewById(R.id.btn_start).performClick();
        Backend.idle(5000, () -> editor.isFinishing());
        // Starting the live finishes the editor and opens the record screen.
        Intent record = shadowOf(editor).getNextStartedActivity();
        assertEquals(LiveRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(editIntent.getLongExtra("Long", 0), record.getLongExtra("Long", 0));
        // Checks that the id is not 0, the default of getLongExtra, which would make the equality
        // above hold even with no id set.
        assertFalse(editIntent.getLongExtra("Long", 0) == 0);
    }

    @Test
    public void chosenPermissionAndDurationShowOnTheForm() throws Exception {
        openMine();
        mMine.findViewById(R.id.title_right_tv).performClick();
        LiveActivity form = Robolectric.buildActivity(LiveActivity.class, shadowOf(mMine).getNextStartedActivityForResult().intent).setup().get();
        TextView permission = form.findViewById(R.id.permission_auth);
        // A new form shows the public permission by default.
        assertEquals("公开", permission.getText().toString());
        permission.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(form).getNextStartedActivityForResult();
        // The permission settings screen answers under request code 112.
        assertEquals(112, settings.requestCode);
        LiveActivity settingsScreen = Robolectric.buildActivity(LiveActivity.class, settings.intent).setup().get();
        ((TabLayout) settingsScreen.findViewById(R.id.tab_layout)).getTabAt(2).select();
        settingsScreen.findViewById(R.id.title_right_tv).performClick();
        assertTrue(settingsScreen.isFinishing());
        shadowOf(form).receiveResult(settings.intent, Activity.RESULT_OK, shadowOf(settingsScreen).getResultIntent());
        assertEquals("付费", permission.getText().toString());

        form.findViewById(R.id.live_time).performClick();
        View window = shadowOf(form.getApplication()).getLatestPopupWindow().getContentView();
        ((LoopView) window.findViewById(R.id.loop_view)).setInitPosition(5);
        window.findViewById(R.id.sure).performClick();
        assertEquals("60:00", ((TextView) form.findViewById(R.id.live_time)).getText().toString());
        // Choosing a duration leaves the permission chosen earlier unchanged.
        assertEquals("付费", permission.getText().toString());
    }
}
