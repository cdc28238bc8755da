// Stand-in for the NetEase live player's media control bar (plain view: remembers the video view it
// controls and whether it is shown).
package com.android.live.liveplayer;

import android.content.Context;
import android.widget.FrameLayout;

public class NEVideoControlLayout extends FrameLayout {
    private NEVideoView mVideoView;
    private boolean mShowing;

    public NEVideoControlLayout(Context context) {
        super(context);
    }

    void setVideoView(NEVideoView videoView) {
        mVideoView = videoView;
    }

    public NEVideoView getVideoView() {
        return mVideoView;
    }

    public void show() {
        mShowing = true;
    }

    public void hide() {
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }
}
