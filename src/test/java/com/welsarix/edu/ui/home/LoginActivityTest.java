/*
 * Drives the login screen under Robolectric against the test backend. Each test builds a
 * LoginActivity, fills the number and password fields or taps the WeChat button, and lets the
 * backend answer. It then checks the activity that was started, the latest toast and the stored
 * session. The login helper returns right after the click, so every test must idle the backend
 * itself before it asserts on the outcome.
 */
package com.welsarix.edu.ui.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Builds a fully set-up activity, types both fields and taps the login button. The click only
     * sends the request and its answer arrives later, which is why every caller idles afterwards.
     */
    private LoginActivity login(String no, String pwd) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.no_edit)).setText(no);
        ((EditText) activity.findViewById(R.id.pwd_edit)).setText(pwd);
        activity.findViewById(R.id.btn).performClick();
        return activity;
    }

    @Test
    public void studentLogsInAndLandsOnHomeWithFiveTabs() throws Exception {
        final LoginActivity activity = login("20180001", "123456");
        // peekNextStartedActivity leaves the intent queued, so the wait can poll it and the next
        // line can still take it off with getNextStartedActivity.
        Backend.idle(5000, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The backend maps student number 20180001 to user id "1", and the user model keeps the
        // account number as typed.
        assertEquals("1", UIConfigManager.getInstance().getUserId());
        assertEquals("20180001", UserModel.getUserModel().mUserAccount);

        // The home screen is built from the very intent login started, so it opens with whatever
        // extras login passed on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // For this student account the home pager holds five pages.
        assertEquals(5, pager.getAdapter().getCount());
        // The splash screen now finds the stored session and goes home.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldsSendNothing() throws Exception {
        // An empty password must stop the request before it is sent. After 300 ms of idling there
        // is still no toast, so no server error came back either.
        LoginActivity empty = login("20180001", "");
        Backend.idle(300);
        assertNull(ShadowToast.getLatestToast());
        // A wrong password does reach the server. The test waits for any toast and only checks
        // that its text is non-empty, because the wording comes from the server.
        final LoginActivity activity = login("20180001", "bad-password");
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void wechatLogsInBoundAccountOtherwiseCancelledOrServerMessage() throws Exception {
        // With no WeChat test account set, the authorisation ends as cancelled and the screen
        // shows its own cancel string.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.wechat_btn).performClick();
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.login_wechat_cancel), ShadowToast.getTextOfLatestToast());
        try {
            // An open id that the backend does not know makes the server's unbound-account message
            // appear as a toast.
            ShareSDK.setTestAccount(Wechat.NAME, "wx-unknown", "wx-token");
            activity.findViewById(R.id.wechat_btn).performClick();
            Backend.idle(5000, () -> "该微信未绑定账号".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("该微信未绑定账号", ShadowToast.getTextOfLatestToast());

            // A bound open id signs in as user 3, and that account's role turns the manager view
            // on.
            ShareSDK.setTestAccount(Wechat.NAME, "wx-openid-3", "wx-token");
            activity.findViewById(R.id.wechat_btn).performClick();
            Backend.idle(5000, () -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals("3", UIConfigManager.getInstance().getUserId());
            assertTrue(UIConfigManager.getInstance().showManage());
        } finally {
            // Resetting the test account in finally keeps the WeChat setting from leaking into
            // later tests, even when an assertion fails.
            ShareSDK.setTestAccount(Wechat.NAME, null, null);
        }
    }
}
