/*
 * Tests the password step of registration on its own, opened at step 9 with a student number and a
 * check value the backend rejects. It checks the client rules first: five characters are too
 * short, and a case-only difference counts as unequal. It then checks the server's
 * expired-verification message once both fields agree, and the screen stays open throughout.
 */
package com.welsarix.edu.ui.home;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.contact.ContactActivity;
import com.welsarix.edu.entry.DHSApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welsarix.edu.ui.home.RegisterUserNoFragmentTest.open;
import static com.welsarix.edu.ui.home.RegisterUserNoFragmentTest.toast;
import static com.welsarix.edu.ui.home.RegisterUserNoFragmentTest.type;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RegisterUserPwdFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void shortOrUnequalPasswordsAndStaleCheckShowTheirMessages() throws Exception {
        // The "String" extra is the value the backend rejects. That rejection only shows once both
        // client checks pass, in the last step.
        ContactActivity pwd = open(ContactActivity.getIntent(DHSApp.getAppContext(), 9)
                .putExtra("String", "cn-stale").putExtra("String2", "20190001"));
        type(pwd, R.id.pwd_edit, "abc12");
        pwd.findViewById(R.id.btn).performClick();
        toast(pwd.getString(R.string.register_user_pwd_pwd_limit));
        // Six characters pass the length rule, but "ABC123" differs from "abc123" in case, so the
        // unequal message shows.
        type(pwd, R.id.pwd_edit, "abc123");
        type(pwd, R.id.pwd_2_edit, "ABC123");
        pwd.findViewById(R.id.btn).performClick();
        toast(pwd.getString(R.string.register_user_pwd_no_equals));
        type(pwd, R.id.pwd_2_edit, "abc123");
        pwd.findViewById(R.id.btn).performClick();
        toast("验证已失效，请重新验证");
        assertFalse(pwd.isFinishing());
    }
}
