/*
 * Drives the account security page (type 26) for a student and for a lecturer. WeChat sign-in is
 * simulated through ShareSDK.setTestAccount. With no account set, the tap counts as a cancelled
 * sign-in. With an account set, the same tap binds or unbinds depending on the current state.
 * tapWechat clears old toasts, taps and waits for the toast the answer produces. The password test
 * delivers results straight to the fragment to check both the cancel and the success branch.
 */
package com.welsarix.edu.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.contact.ContactActivity;
import com.welsarix.edu.ui.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account security (type 26): phone and CN shown, WeChat bind/unbind, change password then log out. */
@RunWith(RobolectricTestRunner.class)
public class SecurityFragmentTest {

    /**
     * Set by each test right after sign-in; text and page read from it, so they must not run
     * before Pages.open.
     */
    private PersonalActivity mPage;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Clearing the WeChat test account keeps a later test from inheriting one, since
        // studentBindsThenUnbindsWechat relies on starting with none.
        ShareSDK.setTestAccount(Wechat.NAME, null, null);
    }

    private String text(int id) {
        return ((TextView) mPage.findViewById(id)).getText().toString();
    }

    private String tapWechat() throws Exception {
        // Without the reset, a toast left by an earlier tap would end the wait at once and be
        // returned as this tap's answer.
        ShadowToast.reset();
        mPage.findViewById(R.id.security_bind_wechat_box).performClick();
        Backend.idle(5000, () -> Pages.toast() != null);
        return Pages.toast();
    }

    @Test
    public void studentBindsThenUnbindsWechat() throws Exception {
        Backend.signIn("20180001", "123456");
        mPage = Pages.open(26);
        assertEquals("13800000001", text(R.id.security_bind_phone_value));
        assertEquals("CN1001", text(R.id.security_bind_cn_value));
        assertEquals("未绑定", text(R.id.security_bind_wechat_value));
        // WeChat sign-in cancelled: nothing is sent, nothing changes.
        mPage.findViewById(R.id.security_bind_wechat_box).performClick();
        // A cancelled sign-in produces no toast, so the latest toast is still null.
        assertEquals(null, Pages.toast());
        ShareSDK.setTestAccount(Wechat.NAME, "wx-openid-1", "wx-token");
        assertEquals("绑定微信成功", tapWechat());
        assertEquals("已绑定", text(R.id.security_bind_wechat_value));
        assertTrue(UIConfigManager.getInstance().isWechatBind());
        // The same box, tapped while bound, unbinds, and the stored flag in UIConfigManager
        // follows the page's label.
        assertEquals("解绑微信成功", tapWechat());
        assertEquals("未绑定", text(R.id.security_bind_wechat_value));
        assertFalse(UIConfigManager.getInstance().isWechatBind());
    }

    @Test
    public void wechatBoundToAnotherAccountFailsToBind() throws Exception {
        Backend.signIn("20180001", "123456");
        mPage = Pages.open(26);
        // The backend refuses this openid, so the toast reports failure and the label stays
        // unbound.
        ShareSDK.setTestAccount(Wechat.NAME, "wx-openid-3", "wx-token");
        assertEquals("绑定微信失败", tapWechat());
        assertEquals("未绑定", text(R.id.security_bind_wechat_value));
    }

    @Test
    public void changedPasswordLogsOut() throws Exception {
        Backend.signIn("20180002", "234567");
        mPage = Pages.open(26);
        mPage.findViewById(R.id.security_change_pwd_box).performClick();
        // The password page must be started for a result, otherwise this returns null and the next
        // line throws.
        ShadowActivity.IntentForResult pwd = shadowOf(mPage).getNextStartedActivityForResult();
        assertEquals(ContactActivity.class.getName(), pwd.intent.getComponent().getClassName());
        assertEquals(7, pwd.intent.getIntExtra("Integer", 0));
        // ContactActivity selects the password form through "Integer" 7 and "type" 3.
        assertEquals(3, pwd.intent.getIntExtra("type", 0));
        // Cancelled: the page stays.
        page().onActivityResult(SecurityFragment.REQUEST_CODE_PWD, Activity.RESULT_CANCELED, null);
        assertFalse(mPage.isFinishing());
        // Only RESULT_OK finishes the page and starts MainActivity with the APP_QUIT extra, which
        // logs the user out.
        page().onActivityResult(SecurityFragment.REQUEST_CODE_PWD, Activity.RESULT_OK, new Intent());
        assertTrue(mPage.isFinishing());
        Intent logout = Pages.next();
        assertEquals(MainActivity.class.getName(), logout.getComponent().getClassName());
        assertTrue(logout.hasExtra("APP_QUIT"));
    }

    private android.support.v4.app.Fragment page() {
        // PersonalActivity hosts its page fragment under the tag "tag_fragment", and the result
        // handler lives there.
        return mPage.getSupportFragmentManager().findFragmentByTag("tag_fragment");
    }
}
