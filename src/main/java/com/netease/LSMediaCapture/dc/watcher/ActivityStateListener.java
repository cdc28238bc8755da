/*
 * Forwards app foreground and background callbacks to the DCWatcher as event code 2, unless the
 * watcher reports itself paused.
 */
package com.netease.LSMediaCapture.dc.watcher;

import com.netease.LSMediaCapture.dc.watcher.app.AppStateMonitor.ActivityStateCallback;

/**
 * 应用状态变化监听
 */
final class ActivityStateListener implements ActivityStateCallback {

    final DCWatcher watcher;

    ActivityStateListener(final DCWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onForeground() {
        // A paused watcher drops app-state changes rather than queueing them for later.
        if (DCWatcher.isPaused(watcher)) {
            return;
        }
        DCWatcher.postEvent(watcher, 2);
    }

    @Override
    public final void onBackground() {
        if (DCWatcher.isPaused(watcher)) {
            return;
        }
        // Same code as onForeground, so both transitions reach the watcher identically.
        DCWatcher.postEvent(watcher, 2);
    }
}
