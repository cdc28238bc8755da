// Stand-in for NetEase IM: NIM SDK (plain, in-process)
package com.netease.nimlib.sdk;

/** The call has already finished in-process; the callback gets its outcome when it is set. */
public class InvocationFuture<T> {

    private final T mResult;
    private final int mCode;

    public InvocationFuture(T result) {
        this(result, 200);
    }

    public InvocationFuture(T result, int code) {
        mResult = result;
        mCode = code;
    }

    /**
     * Never calls onException, unlike the SDK.
     */
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (mCode == 200) {
            callback.onSuccess(mResult);
        } else {
            callback.onFailed(mCode);
        }
    }
}
