// Stand-in for NetEase LiveStreaming SDK's named HandlerThread pool (plain: one started thread per name).
package com.netease.LSMediaCapture.dc.common.thread;

import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

public class HandlerThreadPool {
    private static final HandlerThreadPool INSTANCE = new HandlerThreadPool();
    private final Map<String, HandlerThread> threads = new HashMap<>();

    public static HandlerThreadPool getInstance() {
        return INSTANCE;
    }

    public synchronized HandlerThread getHandlerThread(String name) {
        HandlerThread thread = threads.get(name);
        if (thread == null) {
            thread = new HandlerThread(name);
            thread.start();
            threads.put(name, thread);
        }
        return thread;
    }
}
