/*
 * Checks that CrashHandler, once installed, writes an uncaught exception to a file under
 * files/crash. It then passes the same throwable on to the handler that was the default before it.
 */
package com.welsarix.edu.entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsLoggedToFileThenPassedToPreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final AtomicReference<Throwable> passedOn = new AtomicReference<>();
        try {
            // Stands for the system handler that would end the process.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.set(e));
            CrashHandler.getInstance().init(DHSApp.getAppContext());
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

            final IllegalStateException boom = new IllegalStateException("boom");
            Thread t = new Thread(() -> { throw boom; }, "worker");
            t.start();
            // The default handler runs on the dying thread before it ends, so after join both the
            // log file and passedOn are in place.
            t.join();

            assertSame(boom, passedOn.get());
            File[] logs = new File(DHSApp.getAppContext().getFilesDir(), "crash").listFiles();
            // Exactly one file is expected, which relies on a fresh files directory for each test.
            assertEquals(1, logs.length);
            String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
            assertTrue(log.contains("version: 1.0.1"));
            assertTrue(log.contains("IllegalStateException: boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
