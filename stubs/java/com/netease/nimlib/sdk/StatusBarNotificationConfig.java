// Stand-in for NetEase IM: NIM SDK (plain, in-process)
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<?> notificationEntrance;
    public boolean downTimeToggle;
    public String downTimeBegin;
    public String downTimeEnd;
}
