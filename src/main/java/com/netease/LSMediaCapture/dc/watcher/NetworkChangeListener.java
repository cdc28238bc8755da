/*
 * Turns network monitor events into DCWatcher event code 3 while network watching is enabled.
 */
package com.netease.LSMediaCapture.dc.watcher;

import com.netease.LSMediaCapture.dc.watcher.network.NetworkEnums;
import com.netease.LSMediaCapture.dc.watcher.network.NetworkMonitor.NetworkEventListener;
import com.netease.LSMediaCapture.dc.watcher.network.NetworkUtils;

/**
 * 网络状态变化监听
 */
final class NetworkChangeListener implements NetworkEventListener {

    final DCWatcher watcher;

    NetworkChangeListener(final DCWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onNetworkEvent(NetworkEnums.Event event) {
        if (!DCWatcher.isNetworkWatchEnabled(watcher)) {
            return;
        }
        // Only availability or change events pass, and only if a network is actually usable now,
        // so a change to no connection posts nothing.
        if ((event == NetworkEnums.Event.NETWORK_AVAILABLE || event == NetworkEnums.Event.NETWORK_CHANGE)
                && NetworkUtils.isNetworkAvailable(watcher.context)) {
            DCWatcher.postEvent(watcher, 3);
        }
    }
}
