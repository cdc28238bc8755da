/*
 * Checks the home screen after a real sign-in: switching tabs by tap and by swipe, the
 * manager-only tab, the current tab across recreation, exit by double back, the data synced on
 * open, logout, and how notification and call extras route to chat screens. Each test signs in
 * through the backend and builds MainActivity from its own getIntent, with optional extras. It
 * then drains the activity's started-intent queue with started to find the screen that was opened.
 */
package com.welsarix.edu.ui.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.library.config.preference.Preferences;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.CityManager;
import com.welsarix.edu.data.manager.FriendManager;
import com.welsarix.edu.data.manager.LSKeywordManager;
import com.welsarix.edu.data.manager.VSKeywordManager;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.entry.DHSApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Signs in before building the activity, so the home screen finds a session. Extras, when
     * given, go through MainActivity.getIntent. The controller is returned so callers can recreate
     * the activity or deliver a new intent.
     */
    private ActivityController<MainActivity> home(String no, String pwd, Intent extras) throws Exception {
        Backend.signIn(no, pwd);
        return Robolectric.buildActivity(MainActivity.class, MainActivity.getIntent(DHSApp.getAppContext(), extras)).setup();
    }

    /** The first activity of the given class the screen started, or null. */
    private static Intent started(MainActivity activity, Class<?> type) {
        Intent i;
        // Each call removes one intent from the queue. Intents of other classes ahead of the match
        // are dropped, and a second call for the same class will not find the same intent again.
        while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    private static void tap(MainActivity main, int id) throws Exception {
        main.findViewById(id).performClick();
        // Idling with 0 after each click runs the work posted to the main looper, so the next tap
        // is accepted and any selection change has been applied.
        Backend.idle(0);
    }

    @Test
    public void tabsSwitchByTapAndSwipeAndManagerTabShowsForManagerOnly() throws Exception {
        MainActivity main = home("20180001", "123456", null).get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // For a student the manager tab box is hidden, and the first tab is selected on open.
        assertEquals(View.GONE, main.findViewById(R.id.tab_manager_box).getVisibility());
        assertTrue(main.findViewById(R.id.tab_contract).isSelected());

        // ButterKnife ignores a second tap until the main looper runs again.
        tap(main, R.id.tab_personal);
        // The personal tab is page 4. Selection moves to it and away from the first tab.
        assertEquals(4, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab_personal).isSelected());
        assertFalse(main.findViewById(R.id.tab_contract).isSelected());
        // A page change that does not come from a tap must still update which tab is selected.
        pager.setCurrentItem(2, true);
        assertTrue(main.findViewById(R.id.tab_live).isSelected());
        tap(main, R.id.tab_contract);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab_contract).isSelected());

        // Account 20180003 is a manager: its tab box is visible, and the manager tab maps to page
        // 1.
        MainActivity manager = home("20180003", "345678", null).get();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.tab_manager_box).getVisibility());
        tap(manager, R.id.tab_manager);
        assertEquals(1, ((ViewPager) manager.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(manager.findViewById(R.id.tab_manager).isSelected());
    }

    @Test
    public void currentTabSurvivesRecreation() throws Exception {
        ActivityController<MainActivity> controller = home("20180001", "123456", null);
        tap(controller.get(), R.id.tab_media);
        // recreate() rebuilds the activity through the saved-state path, and the media tab at page
        // 3 must come back both as the current page and as the selected tab.
        MainActivity again = controller.recreate().get();
        assertEquals(3, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(again.findViewById(R.id.tab_media).isSelected());
    }

    @Test
    public void backOnceWarnsTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = home("20180001", "123456", null).get();
        // The first back press only shows the exit warning.
        main.onBackPressed();
        Backend.idle(0);
        assertEquals(main.getString(R.string.exit_warn), ShadowToast.getTextOfLatestToast());
        // Sleeping 2.1 s lets the two-second window lapse, so the next press is again only a
        // warning. The press after it falls inside the new window and finishes the activity.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void openingHomeSyncsCitiesKeywordsFriendsVersionAndCoins() throws Exception {
        home("20180001", "123456", null);
        final UIConfigManager config = UIConfigManager.getInstance();
        // Opening home starts several syncs, and their results land in UIConfigManager in any
        // order. The wait, up to 10 s, holds until every one of them is stored.
        Backend.idle(10000, () -> config.hasParseCityData() && config.getCoin() == 200 && config.getVersionInfo() != null
                && config.hasParseFriendData("1") && config.getLSLecKeywords() != null);
        // With the backend's data this gives 3 provinces, 200 coins, version 2 in the stored
        // version JSON, both keyword kinds, and 2 friends for user 1.
        assertEquals(3, CityManager.queryProvinces().size());
        assertEquals(200, config.getCoin());
        assertTrue(config.getVersionInfo().contains("\"version\":2"));
        assertFalse(VSKeywordManager.getKeywords().isEmpty());
        assertFalse(LSKeywordManager.getKeywords("official").isEmpty());
        assertFalse(LSKeywordManager.getKeywords("lecturer").isEmpty());
        assertEquals(2, FriendManager.getFriendsCount());
    }

    @Test
    public void logoutGoesBackToLogin() throws Exception {
        ActivityController<MainActivity> controller = home("20180001", "123456", null);
        // logout does not finish the screen directly. It starts MainActivity again with a quit
        // intent, and delivering that intent through newIntent is what makes the screen finish and
        // start login.
        MainActivity.logout(controller.get(), false);
        Intent quit = started(controller.get(), MainActivity.class);
        controller.newIntent(quit);
        assertTrue(controller.get().isFinishing());
        // After logout the stored user token is an empty string.
        assertEquals("", Preferences.getUserToken());
        assertTrue(started(controller.get(), LoginActivity.class) != null);
    }

    /**
     * Builds an IMMessage through a dynamic proxy: getSessionType answers the given type, and
     * every other call answers the session string, which covers the session id lookup.
     */
    private static IMMessage message(final SessionTypeEnum type, final String session) {
        return (IMMessage) Proxy.newProxyInstance(IMMessage.class.getClassLoader(), new Class[]{IMMessage.class},
                (proxy, method, args) -> "getSessionType".equals(method.getName()) ? type : session);
    }

    @Test
    public void notificationAndCallExtrasOpenTheChat() throws Exception {
        // A P2P notification payload opens the one-to-one chat with the sender's account.
        Intent extras = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message(SessionTypeEnum.P2P, "lec20180002"));
        Intent chat = started(home("20180001", "123456", extras).get(), P2PMessageActivity.class);
        assertEquals("lec20180002", chat.getStringExtra("account"));

        extras = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message(SessionTypeEnum.Team, "t1"));
        // A Team payload opens the team chat instead.
        assertTrue(started(home("20180001", "123456", extras).get(), TeamMessageActivity.class) != null);

        // The call extra only opens the call screen while a call is flagged as ongoing. The
        // finally block resets the flag so later tests start with no call.
        AVChatProfile.getInstance().setAVChatting(true);
        try {
            extras = new Intent().putExtra("INTENT_ACTION_AVCHAT", true);
            assertTrue(started(home("20180001", "123456", extras).get(), AVChatActivity.class) != null);
        } finally {
            AVChatProfile.getInstance().setAVChatting(false);
        }
        extras = new Intent().putExtra("INTENT_ACTION_AVCHAT", true);
        // Without an ongoing call the same extra opens no call screen.
        assertNull(started(home("20180001", "123456", extras).get(), AVChatActivity.class));

        // A call notification that carries an account opens a chat with that account. With an
        // empty account, no chat opens.
        extras = new Intent().putExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION, true).putExtra(AVChatExtras.EXTRA_ACCOUNT, "man20180003");
        chat = started(home("20180001", "123456", extras).get(), P2PMessageActivity.class);
        assertEquals("man20180003", chat.getStringExtra("account"));
        extras = new Intent().putExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION, true).putExtra(AVChatExtras.EXTRA_ACCOUNT, "");
        assertNull(started(home("20180001", "123456", extras).get(), P2PMessageActivity.class));
    }
}
