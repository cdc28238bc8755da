// Stand-in for NetEase LiveStreaming SDK's watcher config (plain: preferences kept in memory).
package com.netease.LSMediaCapture.dc.watcher;

import java.util.HashMap;
import java.util.Map;

public class WatcherConfig {
    final Prefs prefs = new Prefs();

    static class Holder {
        static final WatcherConfig INSTANCE = new WatcherConfig();
    }

    static class Prefs {
        private final Map<String, Long> values = new HashMap<>();

        void put(String key, long value) {
            values.put(key, value);
        }

        long get(String key) {
            Long value = values.get(key);
            return value == null ? 0 : value;
        }
    }
}
