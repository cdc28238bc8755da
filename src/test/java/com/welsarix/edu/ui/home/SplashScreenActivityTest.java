/*
 * Checks where the splash screen sends the user. With no stored session it opens login and
 * finishes. After a backend sign-in it opens home and forwards the launch intent's extras, such as
 * the chat account from a notification.
 */
package com.welsarix.edu.ui.home;

import android.content.Intent;

import com.welsarix.edu.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void withoutSessionOpensLoginElseHomeWithForwardedExtras() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Signing in through the backend stores the session that the next splash screen finds.
        Backend.signIn("20180001", "123456");
        // The launch intent carries notification extras, and the test expects the account extra to
        // reach the home intent unchanged.
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("from_notification", true).putExtra("account", "lec20180002");
        splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("lec20180002", home.getStringExtra("account"));
    }
}
