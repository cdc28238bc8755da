// Stand-in for NetEase LiveStreaming SDK's strategy fetcher (plain: no DC server; only the callback type).
package com.netease.LSMediaCapture.dc.protocol;

public class StrategyFetcher {
    public interface StrategyCallback {
        void onSuccess(Object ret);

        void onFailure(int code, String msg);
    }
}
