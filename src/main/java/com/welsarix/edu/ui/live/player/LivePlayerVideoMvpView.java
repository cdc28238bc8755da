/*
 * Callbacks that deliver playback progress, readiness, buffering, completion and errors to the
 * player view.
 */
package com.welsarix.edu.ui.live.player;

public interface LivePlayerVideoMvpView {

    void onPlaying(int currentPosition, int duration);

    void onPlayPrepared();

    void onBufferingUpdate(int percent);

    void onPlayCompletion();

    void onPlayError();
}
