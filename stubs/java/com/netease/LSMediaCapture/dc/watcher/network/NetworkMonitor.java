// Stand-in for NetEase LiveStreaming SDK's network monitor (plain: only the listener type).
package com.netease.LSMediaCapture.dc.watcher.network;

public class NetworkMonitor {
    public interface NetworkEventListener {
        void onNetworkEvent(NetworkEnums.Event event);
    }
}
