/*
 * Walks the forgot-password flow with helpers imported from RegisterUserNoFragmentTest. The login
 * screen's link starts the check screen (ContactActivity type 7), which checks a number and a
 * password field and then starts the new-password screen (type 10) for a result. The test enters
 * each screen from its recorded intent, checks the local validation toasts in order, feeds
 * RESULT_OK back to the check screen, and signs in with the new password. A second test opens type
 * 10 directly with "type" 3 and a stale value to see the server's failure text.
 */
package com.welsarix.edu.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.contact.ContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.welsarix.edu.ui.home.RegisterUserNoFragmentTest.open;
import static com.welsarix.edu.ui.home.RegisterUserNoFragmentTest.text;
import static com.welsarix.edu.ui.home.RegisterUserNoFragmentTest.toast;
import static com.welsarix.edu.ui.home.RegisterUserNoFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password: login screen → check (type 7, "type" 2) → new password (type 10) → log in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPwdFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void forgotPasswordChecksNumberThenSetsNewPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_text).performClick();
        final ContactActivity check = open(shadowOf(login).getNextStartedActivity());
        assertEquals(check.getString(R.string.register_user_pwd_title), text(check, R.id.title_center_tv));
        type(check, R.id.no_edit, "CN1001");
        type(check, R.id.pwd_edit, "cn1001");
        check.findViewById(R.id.btn).performClick();
        // Peeking leaves the start in the list, so the loop below can still read it.
        Backend.idle(5000, () -> shadowOf(check).peekNextStartedActivity() != null);
        // Robolectric also lists the login screen's plain start among the starts for result.
        Intent pwdStep;
        // Discards recorded starts until it reaches the one carrying 10, the new-password screen.
        do {
            pwdStep = shadowOf(check).getNextStartedActivityForResult().intent;
        } while (pwdStep.getIntExtra("Integer", 0) != 10);
        assertEquals(10, pwdStep.getIntExtra("Integer", 0));
        assertEquals(2, pwdStep.getIntExtra("type", 0));

        ContactActivity pwd = open(pwdStep);
        // The warning names the account that the check step found.
        assertEquals("为学号20180001重新设置密码", text(pwd, R.id.warning));
        // A 5-character password fails the length check. The next attempt fails because the two
        // fields differ, and the third attempt succeeds.
        type(pwd, R.id.pwd_edit, "12345");
        pwd.findViewById(R.id.btn).performClick();
        toast(pwd.getString(R.string.register_user_pwd_pwd_limit));
        type(pwd, R.id.pwd_edit, "newpwd1");
        type(pwd, R.id.pwd_2_edit, "newpwd2");
        pwd.findViewById(R.id.btn).performClick();
        toast(pwd.getString(R.string.register_user_pwd_no_equals));
        type(pwd, R.id.pwd_2_edit, "newpwd1");
        pwd.findViewById(R.id.btn).performClick();
        toast(pwd.getString(R.string.forgot_pwd_success));
        assertTrue(pwd.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());

        // Robolectric does not pass results between separately built activities, so the
        // new-password screen's result is delivered to the check screen by hand.
        shadowOf(check).receiveResult(pwdStep, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertTrue(check.isFinishing());
        // A non-null sign-in with the new password shows that the server stored it.
        assertNotNull(Backend.signIn("20180001", "newpwd1"));
    }

    @Test
    public void changeTypeHidesWarningAndFailureShowsServerMessage() throws Exception {
        // Type 3 carries "String" and "String2" extras instead of arriving from the check step.
        ContactActivity pwd = open(ContactActivity.getIntent(DHSApp.getAppContext(), 10)
                .putExtra("type", 3).putExtra("String", "cn-stale").putExtra("String2", "20180001"));
        // With "type" 3 the warning is hidden and the password hint is register_user_pwd_pwd_3.
        assertEquals(View.GONE, pwd.findViewById(R.id.warning).getVisibility());
        assertEquals(pwd.getString(R.string.register_user_pwd_pwd_3), ((EditText) pwd.findViewById(R.id.pwd_edit)).getHint().toString());
        type(pwd, R.id.pwd_edit, "newpwd1");
        type(pwd, R.id.pwd_2_edit, "newpwd1");
        pwd.findViewById(R.id.btn).performClick();
        // The stale value is refused by the server, and its text is shown as a toast.
        toast("验证已失效，请重新验证");
    }
}
