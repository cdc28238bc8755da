// Stand-in for NetEase IM: NIM SDK (plain, in-process)
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

public class MixPushService {

    private boolean mEnabled = true;
    private boolean mNoDisturbSet;
    private boolean mNoDisturbOpen;
    private String mBegin;
    private String mEnd;

    public InvocationFuture<Void> enable(boolean enable) {
        mEnabled = enable;
        return new InvocationFuture<>(null);
    }

    public boolean isEnable() {
        return mEnabled;
    }

    public boolean isPushNoDisturbConfigExist() {
        return mNoDisturbSet;
    }

    /**
     * The values are only stored; no getter reads them back, unlike the NIM SDK's
     * getPushNoDisturbConfig.
     */
    public InvocationFuture<Void> setPushNoDisturbConfig(boolean open, String begin, String end) {
        mNoDisturbSet = true;
        mNoDisturbOpen = open;
        mBegin = begin;
        mEnd = end;
        return new InvocationFuture<>(null);
    }
}
