/*
 * Tests the phone step of registration opened directly at step 8. A seven-digit number is refused
 * before any code is sent. A wrong code brings the server's wrong-code message and keeps the
 * screen open, while the skip link closes it.
 */
package com.welsarix.edu.ui.home;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.contact.ContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welsarix.edu.ui.home.RegisterUserNoFragmentTest.open;
import static com.welsarix.edu.ui.home.RegisterUserNoFragmentTest.toast;
import static com.welsarix.edu.ui.home.RegisterUserNoFragmentTest.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterUserTelFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void badPhoneOrWrongCodeShowTheirMessagesAndSkipLeaves() throws Exception {
        ContactActivity tel = open(ContactActivity.getIntent(DHSApp.getAppContext(), 8));
        // Seven digits fail the client check. The number used later has eleven digits.
        type(tel, R.id.tel_edit, "1380000");
        tel.findViewById(R.id.send_btn).performClick();
        toast(tel.getString(R.string.register_user_tel_error));
        type(tel, R.id.tel_edit, "13800000000");
        type(tel, R.id.code_edit, "000000");
        // The server rejects code 000000 for this number, and the screen stays open.
        tel.findViewById(R.id.btn).performClick();
        toast("验证码错误");
        assertFalse(tel.isFinishing());
        tel.findViewById(R.id.skip_text).performClick();
        assertTrue(tel.isFinishing());
    }
}
