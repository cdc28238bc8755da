// Stand-in for NetEase LiveStreaming SDK's data-collection strategy (plain: an enable flag).
package com.netease.LSMediaCapture.dc.protocol;

public class DCStrategy {
    private final boolean enable;

    public DCStrategy(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public String toString() {
        return "DCStrategy{enable=" + enable + "}";
    }
}
