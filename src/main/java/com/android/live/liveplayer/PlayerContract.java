/*
 * Implemented by the player screen. LivePlayerController calls these from its video-view
 * listeners, and the boolean returned by onError becomes the error listener's own return value.
 */
package com.android.live.liveplayer;

/**
 * What the live player controller reports to its screen.
 */
public interface PlayerContract {
    interface PlayerUi {
        void onBufferingUpdate(int progress);

        void onSeekComplete();

        boolean onCompletion();

        boolean onError(String s);

        void setFileName(String fileName);

        void showLoading(boolean isPlayerView);

        void onPlayPrepared();

        void showAudioAnimate(boolean b);

        void onPlayerPlaying();

        void onPlayerPause();
    }
}
