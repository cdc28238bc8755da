// Stand-in for the NetEase live player's video view (NELivePlayer renderer; plain device view: it keeps
// the URL it is given, renders nothing, and reports prepared / completed / error to its listeners).
package com.android.live.liveplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class NEVideoView extends View {
    public interface OnPreparedListener {
        void onPrepared(NEVideoView view);
    }

    public interface OnCompletionListener {
        void onCompletion(NEVideoView view);
    }

    public interface OnErrorListener {
        boolean onError(NEVideoView view, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(NEVideoView view, int percent);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private int mScalingMode;
    private boolean mPrepared;
    private boolean mPlaying;
    private NEVideoControlLayout mController;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;

    public NEVideoView(Context context) {
        super(context);
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    public void setMediaController(NEVideoControlLayout controller) {
        mController = controller;
        controller.setVideoView(this);
    }

    public void setVideoScalingMode(int mode) {
        mScalingMode = mode;
    }

    public int getVideoScalingMode() {
        return mScalingMode;
    }

    /**
     * Keeps the URL and, on the main thread, reports prepared (error -1 for an empty URL).
     */
    public void setVideoPath(String path) {
        mPath = path;
        mPrepared = false;
        // No stream is opened or decoded here: prepared, or error -1 for an empty path, comes only
        // from this task posted to the main looper, while the real player reports prepared after
        // loading the media.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPath)) {
                    notifyError(-1, 0);
                } else {
                    mPrepared = true;
                    if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(NEVideoView.this);
                }
            }
        });
    }

    public String getVideoPath() {
        return mPath;
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void start() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void stopPlayback() {
        mPlaying = false;
        mPrepared = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /** The stream or file has ended. */
    public void notifyCompletion() {
        mPlaying = false;
        if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(this);
    }

    /** The stream failed. */
    public void notifyError(int what, int extra) {
        mPlaying = false;
        if (mOnErrorListener != null) mOnErrorListener.onError(this, what, extra);
    }

    public void notifyBuffering(int percent) {
        if (mOnBufferingUpdateListener != null) mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
    }
}
