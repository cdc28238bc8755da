// Stand-in for NetEase LiveStreaming SDK's app foreground/background monitor (plain: only the callback type).
package com.netease.LSMediaCapture.dc.watcher.app;

public class AppStateMonitor {
    public interface ActivityStateCallback {
        void onForeground();

        void onBackground();
    }
}
