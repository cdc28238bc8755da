/*
 * Application entry point that publishes itself and its context through static getters, keeps a
 * list of live activities, and runs startup in a fixed order: UI config counter, version setup,
 * the messaging setup in NimApp, database setup in the main process only, then the crash handler.
 * The static getters return null until onCreate has run. MultiDex is installed in
 * attachBaseContext, before onCreate, so classes in secondary dex files can load during startup.
 */
package com.welsarix.edu.entry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.activeandroid.ActiveAndroid;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.nim.NimApp;
import com.welsarix.edu.utils.version.VersionUtils;
import com.netease.nimlib.sdk.util.NIMUtil;

import java.util.ArrayList;
import java.util.List;

public class DHSApp extends Application {

    private static DHSApp mApp;
    private static Context mAppContext = null;
    private NimApp mNimApp;

    private ActivityLifecycleCallbacks mActivityMonitor = null;
    /**
     * Holds activities from creation to destruction in creation order; getActivities returns this
     * list itself, so callers see live changes.
     */
    private List<Activity> mActivities = new ArrayList<>();

    public static Context getAppContext() {
        return mAppContext;
    }

    public static DHSApp getInstance() {
        return mApp;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mApp = this;
        mAppContext = getApplicationContext();

        // Only the created and destroyed callbacks change the list; the other callbacks are empty.
        mActivityMonitor = new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity,
                                                    Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }
        };
        registerActivityLifecycleCallbacks(mActivityMonitor);

        UIConfigManager uiConfigManager = UIConfigManager.getInstance();
        uiConfigManager.setContext(getAppContext());
        // Runs on every process start, including non-main processes, unlike the ActiveAndroid step
        // below.
        uiConfigManager.autoincrementTimes();

        VersionUtils.init();

        // NimApp.onCreate makes its own main-process checks, so it is called in every process.
        mNimApp = new NimApp(this);
        mNimApp.onCreate();

        // ActiveAndroid is initialized in the main process, which runs the activities that use the
        // database; a failure is logged and startup continues.
        if (NIMUtil.isMainProcess(this)) {
            try {
                ActiveAndroid.initialize(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        CrashHandler.getInstance().init(this);
    }

    /**
     * Throws NullPointerException if called before onCreate has set the instance.
     */
    public static NimApp getNimApp() {
        return getInstance().mNimApp;
    }

    /**
     * Android does not call onTerminate on production devices, so this dispose normally never
     * runs.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        ActiveAndroid.dispose();
    }

    public List<Activity> getActivities() {
        return mActivities;
    }
}
