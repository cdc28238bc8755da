// Stand-in for NetEase LiveStreaming SDK's data-collection watcher (plain: events are only logged).
package com.netease.LSMediaCapture.dc.watcher;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.netease.LSMediaCapture.dc.common.log.DCLog;
import com.netease.LSMediaCapture.dc.protocol.DCStrategy;

public class DCWatcher {
    static final SparseArray<String> EVENT_NAMES = new SparseArray<>();

    static {
        EVENT_NAMES.put(1, "START");
        EVENT_NAMES.put(2, "APP_STATE");
        EVENT_NAMES.put(3, "NETWORK");
        EVENT_NAMES.put(4, "IDLE");
    }

    final Context context;
    DCStrategy strategy;
    Handler eventHandler;
    private boolean paused;
    private boolean startPending;
    private boolean networkWatch = true;

    public DCWatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    static boolean isPaused(DCWatcher watcher) {
        return watcher.paused;
    }

    static boolean isStartPending(DCWatcher watcher) {
        return watcher.startPending;
    }

    static boolean isNetworkWatchEnabled(DCWatcher watcher) {
        return watcher.networkWatch;
    }

    static void postEvent(DCWatcher watcher, int event) {
        if (watcher.eventHandler != null) {
            watcher.eventHandler.post(new EventDispatchTask(watcher, event));
        }
    }

    public void start() {
        if (strategy == null) {
            startPending = true;
        } else {
            startWatching();
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    void startWatching() {
        startPending = false;
        postEvent(this, 1);
    }

    void handleEvent(int event) {
        DCLog.log("handled " + EVENT_NAMES.get(event));
    }
}
