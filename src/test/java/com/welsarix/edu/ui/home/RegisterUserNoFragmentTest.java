/*
 * Walks registration through ContactActivity. It starts at the login screen's register link, goes
 * through the number check, then the password step and then the phone step. Each screen is opened
 * from the intent the previous one started. The static helpers open, type, text, next and toast
 * are shared with the password-step and phone-step tests.
 */
package com.welsarix.edu.ui.home;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.contact.ContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register: login screen → check student number (type 7) → password (type 9) → phone (type 8) → back to log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterUserNoFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Builds and sets up a ContactActivity from the given intent. The step it shows follows the
     * number passed to ContactActivity.getIntent, which the intents here carry as "Integer".
     */
    static ContactActivity open(Intent intent) {
        return Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits up to 5000 ms for a started activity, then takes it off the queue, so each call
     * returns a new intent.
     */
    static Intent next(final android.app.Activity a) throws Exception {
        Backend.idle(5000, () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Waits for this exact text rather than for any toast, because an earlier toast from the same
     * flow may still be the latest one.
     */
    static void toast(String expected) throws Exception {
        Backend.idle(5000, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerChecksNumberSetsPasswordBindsPhoneThenLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_text).performClick();
        ContactActivity check = open(shadowOf(login).getNextStartedActivity());
        assertEquals("注册", text(check, R.id.title_center_tv));
        type(check, R.id.no_edit, "CN2001");
        type(check, R.id.pwd_edit, "cn2001");
        check.findViewById(R.id.btn).performClick();
        // A correct number and password pair passes the check, which starts step 9 and closes
        // itself.
        Intent pwdStep = next(check);
        assertEquals(9, pwdStep.getIntExtra("Integer", 0));
        // The check answers with the student number the account will use, and it is passed to the
        // password step as "String2".
        assertEquals("20190001", pwdStep.getStringExtra("String2"));
        assertTrue(check.isFinishing());

        ContactActivity pwd = open(pwdStep);
        assertEquals("为学号20190001设置登录密码", text(pwd, R.id.warning));
        type(pwd, R.id.pwd_edit, "abc123");
        type(pwd, R.id.pwd_2_edit, "abc123");
        pwd.findViewById(R.id.btn).performClick();
        Intent telStep = next(pwd);
        assertEquals(8, telStep.getIntExtra("Integer", 0));
        // The password step both starts the phone step and toasts success, so the account exists
        // before any phone is bound.
        toast(pwd.getString(R.string.register_success));

        ContactActivity tel = open(telStep);
        type(tel, R.id.tel_edit, "13800000000");
        tel.findViewById(R.id.send_btn).performClick();
        // Sending a code needs only a valid phone number. The code 123456 is then accepted, and
        // the phone step closes after its success toast.
        toast(tel.getString(R.string.register_user_code_sent));
        type(tel, R.id.code_edit, "123456");
        tel.findViewById(R.id.btn).performClick();
        toast(tel.getString(R.string.register_user_tel_success));
        assertTrue(tel.isFinishing());

        // Signing in with the new password shows that the password was saved and that the phone
        // step bound the number.
        assertEquals("13800000000", Backend.signIn("20190001", "abc123").getString("phone"));
    }

    @Test
    public void checkSendsNothingForEmptyFieldsAndShowsServerMessages() throws Exception {
        // Opens the check step directly from a login activity context, with "type" set to 1.
        Intent intent = ContactActivity.getIntent(Robolectric.setupActivity(LoginActivity.class), 7).putExtra("type", 1);
        ContactActivity check = open(intent);
        type(check, R.id.no_edit, "CN1001");
        // Only the number is filled in, so the click sends nothing and no toast appears within 300
        // ms.
        check.findViewById(R.id.btn).performClick();
        Backend.idle(300);
        assertNull(ShadowToast.getLatestToast());

        type(check, R.id.pwd_edit, "wrong");
        check.findViewById(R.id.btn).performClick();
        // A wrong password gets the server's wrong-number-or-password message. The right password
        // for an already registered number gets the already-registered message, and the screen
        // stays open.
        toast("学籍号或密码错误");
        type(check, R.id.pwd_edit, "cn1001");
        check.findViewById(R.id.btn).performClick();
        toast("该学籍号已注册");
        assertFalse(check.isFinishing());
    }
}
