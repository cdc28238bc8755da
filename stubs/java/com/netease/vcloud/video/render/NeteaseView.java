// Stand-in for NetEase vcloud's camera preview renderer view (plain device view: keeps the URL it is
// given and reports prepared / completed / error to its listener; it renders nothing).
package com.netease.vcloud.video.render;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class NeteaseView extends View {
    public interface OnStateListener {
        void onPrepared();

        void onCompleted();

        void onError(int code);
    }

    private String mUrl;
    private boolean mRunning;
    private OnStateListener mListener;

    public NeteaseView(Context context) {
        super(context);
    }

    public NeteaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateListener(OnStateListener listener) {
        mListener = listener;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isRunning() {
        return mRunning;
    }

    /**
     * Prepared when a URL is set, error -1 otherwise.
     */
    public void start() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mListener != null) mListener.onError(-1);
            return;
        }
        mRunning = true;
        if (mListener != null) mListener.onPrepared();
    }

    public void stop() {
        if (!mRunning) return;
        mRunning = false;
        if (mListener != null) mListener.onCompleted();
    }
}
