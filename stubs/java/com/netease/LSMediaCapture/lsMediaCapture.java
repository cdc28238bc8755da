// Stand-in for NetEase LSMediaCapture's stream publisher (plain device: no camera, no network; it keeps
// the push URL and settings and reports preview / start / stop / error through its handler).
package com.netease.LSMediaCapture;

import android.content.Context;
import android.text.TextUtils;

import com.netease.vcloud.video.render.NeteaseView;

public class lsMediaCapture {
    public static final int MSG_START_PREVIEW_FINISHED = 1;
    public static final int MSG_START_LIVESTREAMING_FINISHED = 2;
    public static final int MSG_STOP_LIVESTREAMING_FINISHED = 3;
    public static final int MSG_START_LIVESTREAMING_ERROR = 4;
    public static final int MSG_SWITCH_CAMERA_FINISHED = 5;

    private final lsMessageHandler mHandler;
    private NeteaseView mView;
    private String mPushUrl;
    private String mDefinition;
    private boolean mOpenVideo;
    private boolean mOpenAudio;
    private boolean mFrontCamera = true;
    private boolean mLiving;

    public lsMediaCapture(Context context, lsMessageHandler handler) {
        mHandler = handler;
    }

    public void startVideoPreview(NeteaseView view, boolean frontCamera, boolean useFilter, String definition) {
        mView = view;
        mFrontCamera = frontCamera;
        mDefinition = definition;
        mHandler.handleMessage(MSG_START_PREVIEW_FINISHED, null);
    }

    public boolean initLiveStream(String pushUrl, boolean openVideo, boolean openAudio) {
        mPushUrl = pushUrl;
        mOpenVideo = openVideo;
        mOpenAudio = openAudio;
        return !TextUtils.isEmpty(pushUrl) && (openVideo || openAudio);
    }

    /**
     * Started once initLiveStream has accepted a URL; the preview view gets the URL too.
     */
    public void startLiveStreaming() {
        if (TextUtils.isEmpty(mPushUrl)) {
            mHandler.handleMessage(MSG_START_LIVESTREAMING_ERROR, null);
            return;
        }
        // No camera or microphone data is captured or sent anywhere here; the publisher only marks
        // itself live, whereas NetEase's SDK streams captured media to the push URL.
        mLiving = true;
        if (mView != null) {
            mView.setUrl(mPushUrl);
            mView.start();
        }
        mHandler.handleMessage(MSG_START_LIVESTREAMING_FINISHED, mPushUrl);
    }

    public void stopLiveStreaming() {
        if (!mLiving) return;
        mLiving = false;
        if (mView != null) mView.stop();
        mHandler.handleMessage(MSG_STOP_LIVESTREAMING_FINISHED, null);
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
        mHandler.handleMessage(MSG_SWITCH_CAMERA_FINISHED, mFrontCamera);
    }

    public void stopVideoPreview() {
        mView = null;
    }

    public boolean isLiving() {
        return mLiving;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public String getPushUrl() {
        return mPushUrl;
    }

    public String getDefinition() {
        return mDefinition;
    }
}
