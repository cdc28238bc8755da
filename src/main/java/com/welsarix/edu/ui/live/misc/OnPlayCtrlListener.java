/*
 * Playback control callbacks: seek to a position, pause, resume and restart.
 */
package com.welsarix.edu.ui.live.misc;

public interface OnPlayCtrlListener {

    public void seekTo(long cts);

    public void pause();

    public void resume();

    public void restart();

}
