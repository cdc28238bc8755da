// Stand-in for NetEase LiveStreaming SDK's idle timer (plain: only the callback type).
package com.netease.LSMediaCapture.dc.watcher.idle;

public class IdleTimer {
    public interface TimeoutCallback {
        void onTimeout();
    }
}
