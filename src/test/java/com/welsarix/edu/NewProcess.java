package com.welsarix.edu;

import com.activeandroid.ActiveAndroid;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Each test is a new process for the app: the database an earlier test opened is closed before the application starts. */
public class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ActiveAndroid.dispose();
    }
}
