/*
 * Runnable carrying one event code to DCWatcher.handleEvent, logging it first.
 */
package com.netease.LSMediaCapture.dc.watcher;

import com.netease.LSMediaCapture.dc.common.log.DCLog;

/**
 * 事件处理
 */

final class EventDispatchTask implements Runnable {

    final DCWatcher watcher;
    final int event;

    EventDispatchTask(final DCWatcher watcher, final int event) {
        this.watcher = watcher;
        this.event = event;
    }

    @Override
    public final void run() {
        // The name lookup only feeds the log line; handleEvent receives the raw code.
        DCLog.log("onEvent " + DCWatcher.EVENT_NAMES.get(event));
        watcher.handleEvent(event);
    }
}
