package com.welsarix.edu;

import android.os.Looper;

import com.netease.nim.library.config.preference.Preferences;
import com.welsarix.backend.BackendServer;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.home.LoginActivity;

import org.json.JSONObject;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in (one per JVM, its seed reloaded for each test) and a bounded wait on the main looper. */
public final class Backend {
    private static BackendServer sServer;

    public static synchronized BackendServer start() throws Exception {
        // The first call starts the server for the JVM; later calls only reset it to its seed.
        if (sServer == null) sServer = BackendServer.start();
        else sServer.reset();
        // Each test is a new process for the app (NewProcess closes the earlier test's database):
        // ButterKnife's click debounce, re-armed by a post the previous test's looper never ran, armed.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // Static field, hence null. Set true so this test's first click is not swallowed by a
        // debounce left from an earlier test.
        debounce.setBoolean(null, true);
        // All of the app's requests go to this server.
        RemoteAPIService.BASE_URL = sServer.baseUrl();
        return sServer;
    }

    /** Signs in through the app's own request and stores the session as the login screen does. */
    public static JSONObject signIn(String studentNo, String password) throws Exception {
        JSONObject data = RemoteAPIService.getInstance().getUnLoginUserRequest().login(studentNo, password).execute().body();
        // Same stores as the login screen, so later screens find a signed-in user.
        LoginActivity.saveUser(data);
        Preferences.saveUserAccount(data.optString("im_accid"));
        Preferences.saveUserToken(data.optString("im_token"));
        return data;
    }

    /** Runs the main looper until {@code done} holds or {@code ms} pass. */
    public static void idle(long ms, java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + ms;
        // The looper idles at least once even when ms is 0 or less.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Returns early once done holds; on timeout it returns without failing, so callers
            // assert afterwards.
            if (done != null && done.call()) return;
            // Gives background threads time to post their results to the looper.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    public static void idle(long ms) throws Exception {
        idle(ms, null);
    }
}
