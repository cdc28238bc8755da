package com.welsarix.edu;

import android.os.Looper;

import com.welsarix.backend.BackendServer;
import com.welsarix.edu.data.remote.RemoteAPIService;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in, started once per JVM, and a bounded wait for answers on the main looper. */
public final class Backend {
    private static BackendServer sServer;

    public static synchronized BackendServer start() {
        if (sServer == null) sServer = BackendServer.start();
        RemoteAPIService.BASE_URL = sServer.baseUrl();
        return sServer;
    }

    /** Runs the main looper until {@code done} holds or {@code ms} pass. */
    public static void idle(long ms, java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done != null && done.call()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    public static void idle(long ms) throws Exception {
        idle(ms, null);
    }
}
