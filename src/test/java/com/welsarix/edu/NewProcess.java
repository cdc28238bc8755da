package com.welsarix.edu;

import com.activeandroid.ActiveAndroid;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Each test is a new process for the app: the database an earlier test opened is closed, and the
 * shared worker pool, whose threads may still wait for answers that test's looper never delivered,
 * is a new one, before the application starts.
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Closes the previous test's database before the application opens it again.
        ActiveAndroid.dispose();
        try {
            // The pool lives in the static field mInstance of the nested holder class; replacing
            // it gives later users a fresh pool.
            Field pool = Class.forName(WorkerRunningPool.class.getName() + "$WorkerRunningPoolHolder").getDeclaredField("mInstance");
            pool.setAccessible(true);
            pool.set(null, new WorkerRunningPool());
        } catch (ReflectiveOperationException e) {
            // A renamed holder or field stops setup at once rather than carry the old pool over.
            throw new IllegalStateException(e);
        }
    }
}
