/*
 * Drives the settings page (type 12) as the signed-in student. open waits until the list holds all
 * seven rows and empties the queue of started intents, so later checks see only what a tap starts.
 * Rows are found by their title text. tapAndConfirm clicks, answers the latest dialog and runs the
 * main looper, and the dialog is returned so its message can be read. The last test fills the
 * shared worker pool so the list is built after the screen is destroyed, and collects uncaught
 * exceptions from every thread.
 */
package com.welsarix.edu.ui.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.library.config.preference.UserPreferences;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.home.MainActivity;
import com.welsarix.edu.ui.web.WebViewActivity;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (type 12): notification switch, clear cache, feedback/about/version/share rows, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private PersonalActivity mPage;
    /**
     * Set by open. Row lookups and the footer read from it, so every test calls open first.
     */
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
    }

    private void open() throws Exception {
        mPage = Pages.open(12);
        mList = mPage.findViewById(R.id.recycler_view);
        // Seven rows are the full list, and the last one (position 6) is the log-out footer used
        // by logoutAsksFirst.
        Backend.idle(5000, () -> mList.getAdapter().getItemCount() == 7);
        while (Pages.next() != null) ;
    }

    private View row(String title) {
        // Pages.row with a view id and a text looks up the row whose title view shows that text,
        // so renamed titles break these lookups.
        return Pages.row(mList, R.id.title_text, title);
    }

    private AlertDialog tapAndConfirm(View clickable, boolean sure) {
        clickable.performClick();
        // Only the most recently shown dialog is answered, so each tap must open exactly one
        // dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(sure ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog delivers button clicks through the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void rowsSwitchNotificationsAndOpenTheirPages() throws Exception {
        open();
        assertEquals("设置", ((TextView) mPage.findViewById(R.id.title_center_tv)).getText().toString());
        SwitchCompat sw = row("接收新消息通知").findViewById(R.id.settings_switch);
        // Notifications start switched on for this account.
        assertTrue(sw.isChecked());
        sw.performClick();
        // The preference changes asynchronously, so the test waits up to 2000 for it to turn off
        // before checking both stores.
        Backend.idle(2000, () -> !UserPreferences.getNotificationToggle());
        assertFalse(UIConfigManager.getInstance().switchModeListen());
        assertFalse(UserPreferences.getNotificationToggle());
        // The row is looked up again because the list rebinds after the toggle, and the switch
        // must now read off.
        assertFalse(((SwitchCompat) row("接收新消息通知").findViewById(R.id.settings_switch)).isChecked());

        row("意见反馈").findViewById(R.id.title_text).performClick();
        // Feedback opens personal page type 21. Version update opens type 23, the page
        // UpgradeFragmentTest covers.
        assertEquals(21, Pages.next().getIntExtra("Integer", 0));
        row("关于我们").findViewById(R.id.title_text).performClick();
        Intent about = Pages.next();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("http://portal.example/wx/index.php?s=/addon/CadetCenter/About/about.html", about.getStringExtra("url"));
        row("版本更新").findViewById(R.id.title_text).performClick();
        assertEquals(23, Pages.next().getIntExtra("Integer", 0));
        row("分享给好友").findViewById(R.id.title_text).performClick();
        // Sharing starts no page and only shows a toast naming what is shared.
        assertEquals("分享：分享微课堂", Pages.toast());
    }

    @Test
    public void clearCacheAsksWithSizeThenEmptiesIt() throws Exception {
        // A 2048-byte file is written into the app's image disk cache folder before the page
        // opens, so the size the page computes is known.
        File dir = new File(mPageCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.0"))) {
            out.write(new byte[2048]);
        }
        open();
        View cache = row("清除缓存");
        String size = ((TextView) cache.findViewById(R.id.right_warning)).getText().toString();
        // 2048 bytes are 2 KB, so the shown size, whatever its format, starts with "2". The size
        // itself is the failure message.
        assertTrue(size, size.startsWith("2"));
        AlertDialog dialog = tapAndConfirm(cache.findViewById(R.id.title_text), false);
        assertTrue(shadowOf(dialog).getMessage().toString().contains(size));
        // Cancelling must leave the size untouched, and the dialog's message must quote the same
        // size.
        assertEquals(size, ((TextView) row("清除缓存").findViewById(R.id.right_warning)).getText().toString());
        tapAndConfirm(cache.findViewById(R.id.title_text), true);
        // Confirming empties the cache, and the row then reads "0KB".
        assertEquals("0KB", ((TextView) row("清除缓存").findViewById(R.id.right_warning)).getText().toString());
    }

    private static File mPageCacheDir() {
        return org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
    }

    @Test
    public void logoutAsksFirst() throws Exception {
        open();
        View footer = Pages.row(mList, 6).findViewById(R.id.btn);
        // Confirmation is required: cancelling neither finishes the page nor starts anything.
        tapAndConfirm(footer, false);
        assertFalse(mPage.isFinishing());
        assertEquals(null, Pages.next());
        tapAndConfirm(footer, true);
        assertTrue(mPage.isFinishing());
        Intent logout = Pages.next();
        assertEquals(MainActivity.class.getName(), logout.getComponent().getClassName());
        // Confirming finishes the page and starts MainActivity with APP_QUIT, the same way the
        // security page logs out.
        assertTrue(logout.hasExtra("APP_QUIT"));
    }

    @Test
    public void leavingWhileTheListIsBuiltThrowsNothing() throws Exception {
        // The previous handler is kept so the finally block can restore it for other tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        // Exceptions thrown on any thread, including pool workers, are gathered instead of
        // printed, so the test can require none.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        // busy holds two workers and gate holds the third. after is counted down by a task queued
        // behind the list build, so it shows the build has had its turn.
        CountDownLatch busy = new CountDownLatch(1), gate = new CountDownLatch(1), after = new CountDownLatch(1);
        try {
            // the shared worker pool's three threads are busy, so the list is built only later
            WorkerRunningPool.execute(() -> await(busy));
            WorkerRunningPool.execute(() -> await(busy));
            WorkerRunningPool.execute(() -> await(gate));
            // setup queues the list build on the pool, where it waits because every worker is
            // blocked.
            ActivityController<PersonalActivity> page = Robolectric.buildActivity(PersonalActivity.class,
                    PersonalActivity.getIntent(RuntimeEnvironment.getApplication(), 12)).setup();
            WorkerRunningPool.execute(after::countDown);
            // The screen is fully destroyed while its list build is still waiting in the queue.
            page.pause().stop().destroy();
            // one thread comes free: it builds the list for the closed screen, then counts down
            gate.countDown();
            Backend.idle(5000, () -> after.getCount() == 0);
            assertEquals(0, after.getCount());
            // An empty list prints as "[]", so any throwable caught during the late build fails
            // here and shows its type.
            assertEquals("[]", thrown.toString());
        } finally {
            // Releasing every latch frees the pool threads even when an assertion fails. Counting
            // down a latch that is already at zero has no effect.
            busy.countDown();
            gate.countDown();
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the pool thread still sees the interrupt after
            // the wait ends early.
            Thread.currentThread().interrupt();
        }
    }
}
