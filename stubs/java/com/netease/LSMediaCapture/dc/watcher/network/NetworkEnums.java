// Stand-in for NetEase LiveStreaming SDK's network event enum.
package com.netease.LSMediaCapture.dc.watcher.network;

public class NetworkEnums {
    public enum Event {
        NETWORK_AVAILABLE,
        NETWORK_UNAVAILABLE,
        NETWORK_CHANGE
    }
}
