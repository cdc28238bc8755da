/*
 * initVideo wires the NEVideoView listeners and forwards each event to the PlayerUi, so it must
 * run before any playback event can reach the screen. The activity callbacks and the prepared
 * listener share mPausedByActivity. While it is set, a stream that finishes preparing is not
 * started; onActivityResume starts it instead if it is prepared by then.
 */
package com.android.live.liveplayer;

import android.app.Activity;

/**
 * Plays a live stream or a replay in an NEVideoView and reports loading, prepared, playing,
 * pause, completion and errors to the screen. A paused activity pauses the player; it resumes
 * with the activity.
 */
public class LivePlayerController {
    private final PlayerContract.PlayerUi mUi;
    private final NEVideoView mVideoView;
    private final NEVideoControlLayout mControlLayout;
    private final String mUrl;
    private final int mScalingMode;
    private final boolean mIsLive;
    /**
     * Set by onActivityPause and cleared only by onActivityResume.
     */
    private boolean mPausedByActivity;

    public LivePlayerController(Activity activity, PlayerContract.PlayerUi ui, NEVideoView videoView,
                                NEVideoControlLayout controlLayout, String url, int scalingMode,
                                boolean isLive, boolean hardware) {
        mUi = ui;
        mVideoView = videoView;
        mControlLayout = controlLayout;
        mUrl = url;
        mScalingMode = scalingMode;
        mIsLive = isLive;
    }

    public void initVideo() {
        mUi.showLoading(true);
        mUi.setFileName(mUrl);
        mVideoView.setVideoScalingMode(mScalingMode);
        mVideoView.setMediaController(mControlLayout);
        mVideoView.setOnPreparedListener(new NEVideoView.OnPreparedListener() {
            @Override
            public void onPrepared(NEVideoView view) {
                mUi.onPlayPrepared();
                mUi.showLoading(false);
                // Preparing can finish after the activity has paused, and starting then would play
                // while the screen is not shown.
                if (!mPausedByActivity) {
                    view.start();
                    mUi.onPlayerPlaying();
                }
            }
        });
        mVideoView.setOnCompletionListener(new NEVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(NEVideoView view) {
                mUi.onCompletion();
            }
        });
        mVideoView.setOnErrorListener(new NEVideoView.OnErrorListener() {
            @Override
            public boolean onError(NEVideoView view, int what, int extra) {
                mUi.showLoading(false);
                // The screen's answer becomes the listener's return value, and the what code is
                // appended to the message.
                return mUi.onError("播放出错：" + what);
            }
        });
        mVideoView.setOnBufferingUpdateListener(new NEVideoView.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(NEVideoView view, int percent) {
                mUi.onBufferingUpdate(percent);
            }
        });
        // Set last so that all listeners are in place before preparing begins.
        mVideoView.setVideoPath(mUrl);
    }

    public void onActivityResume() {
        if (mPausedByActivity) {
            mPausedByActivity = false;
            // If preparing has not finished yet, the prepared listener starts playback instead,
            // since the flag is now clear.
            if (mVideoView.isPrepared()) {
                mVideoView.start();
                mUi.onPlayerPlaying();
            }
        }
    }

    public void onActivityPause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mUi.onPlayerPause();
        }
        // Set even when nothing was playing, so a stream that becomes prepared during the pause
        // waits for resume.
        mPausedByActivity = true;
    }

    public void onActivityDestroy() {
        mVideoView.stopPlayback();
    }

    public boolean isLive() {
        return mIsLive;
    }
}
