// Stand-in for NetEase IM: NIM demo library (plain, in-process)
package com.netease.nim.library.config.preference;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class UserPreferences {

    public static void setNotificationToggle(boolean on) {
        Preferences.sp().edit().putBoolean("notification", on).apply();
    }

    public static boolean getNotificationToggle() {
        return Preferences.sp().getBoolean("notification", true);
    }

    /** Do-not-disturb is off unless set. */
    public static StatusBarNotificationConfig getStatusConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.downTimeToggle = Preferences.sp().getBoolean("down_time_toggle", false);
        config.downTimeBegin = Preferences.sp().getString("down_time_begin", "22:00");
        config.downTimeEnd = Preferences.sp().getString("down_time_end", "08:00");
        return config;
    }
}
