/*
 * Reports idle-timer expiry to the DCWatcher as event code 4; unlike the other listeners it checks
 * neither a paused nor an enabled flag.
 */
package com.netease.LSMediaCapture.dc.watcher;

import com.netease.LSMediaCapture.dc.watcher.idle.IdleTimer.TimeoutCallback;

/**
 * 超时监听
 */

final class TimeoutListener implements TimeoutCallback {

    final DCWatcher watcher;

    TimeoutListener(final DCWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onTimeout() {
        DCWatcher.postEvent(watcher, 4);
    }
}
