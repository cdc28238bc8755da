/*
 * Receives the strategy fetch result from the DC server and records the fetch time. If the
 * strategy is enabled, it installs the strategy and an event handler on the DC_EVENT thread, then
 * starts watching if a start was requested earlier.
 */
package com.netease.LSMediaCapture.dc.watcher;

import android.os.Handler;

import com.netease.LSMediaCapture.dc.common.log.DCLog;
import com.netease.LSMediaCapture.dc.common.thread.HandlerThreadPool;
import com.netease.LSMediaCapture.dc.protocol.DCStrategy;
import com.netease.LSMediaCapture.dc.protocol.StrategyFetcher.StrategyCallback;

/**
 * DC策略拉取回调
 */
final class StrategyFetchCallback implements StrategyCallback {

    final DCWatcher watcher;

    StrategyFetchCallback(final DCWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onSuccess(final Object ret) {
        final DCStrategy strategy = (DCStrategy) ret;
        DCLog.log("fetch dc strategy=" + strategy);
        // The time is stored before the enable check, so a disabled strategy still counts as a
        // refresh.
        WatcherConfig.Holder.INSTANCE.prefs.put("KEY_REFRESH_STRATEGY", System.currentTimeMillis());
        if (strategy.isEnable()) {
            watcher.strategy = strategy;
            // These are set before startWatching is called, so the watcher has its strategy and
            // handler when it starts.
            watcher.eventHandler = new Handler(HandlerThreadPool.getInstance().getHandlerThread("DC_EVENT").getLooper());
            DCLog.log("watcher inited!");
            if (DCWatcher.isStartPending(watcher)) {
                watcher.startWatching();
            }
        } else {
            DCLog.log("DCServer disable client dc!");
        }
    }

    @Override
    public final void onFailure(final int code, final String msg) {
        DCLog.log("unable to start watcher, as fetch strategy from DCServer failed!");
    }
}
