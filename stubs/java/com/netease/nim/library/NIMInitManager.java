// Stand-in for NetEase IM: NIM demo library (plain, in-process)
package com.netease.nim.library;

public class NIMInitManager {

    private static final NIMInitManager INSTANCE = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to register in-process. */
    public void init(boolean register) {
    }
}
