// Stand-in for NetEase LSMediaCapture's message callback of the stream publisher.
package com.netease.LSMediaCapture;

public interface lsMessageHandler {
    void handleMessage(int msg, Object object);
}
