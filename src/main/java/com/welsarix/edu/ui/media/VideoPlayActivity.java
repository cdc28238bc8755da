/*
 * Plays the url from the intent in a VideoView built in code, and starts playback once the player
 * is prepared. The overridden start and pause open and close stretches of playing time on the
 * elapsed-realtime clock; completion also closes a stretch. onPause pauses the view, which adds
 * the open stretch to mPlayed, uploads the whole seconds and carries the rest over.
 */
package com.welsarix.edu.ui.media;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.VideoManager;

/**
 * Plays a video's url full screen; each time the screen is left, the seconds actually played since
 * the last report are sent to the server.
 */
public class VideoPlayActivity extends Activity {
    private VideoView mVideoView;
    private long mVideoId;
    /** Playing time collected since the last report, in ms. */
    private long mPlayed;
    /** When the current stretch of playing began, 0 while not playing. */
    private long mPlayStart;

    public static Intent getIntent(Context context, long videoId, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("Long", videoId);
        intent.putExtra("String", url);
        // An activity started from a non-Activity context needs a new task.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoId = getIntent().getLongExtra("Long", 0);
        // Counts from the view's own start/pause, so the controller's buttons are counted too.
        mVideoView = new VideoView(this) {
            @Override
            public void start() {
                super.start();
                // Before the player is prepared, isPlaying is false after super.start, so no
                // stretch begins; the start from onPrepared opens it. The zero check stops a
                // repeated start from resetting a stretch that is already running.
                if (isPlaying() && mPlayStart == 0) {
                    mPlayStart = SystemClock.elapsedRealtime();
                }
            }

            @Override
            public void pause() {
                // Closes the stretch before the player pauses.
                stopCounting();
                super.pause();
            }
        };
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(mVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopCounting();
            }
        });
        mVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("String")));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        // The pause above has already added the running stretch to mPlayed. For example, 12,345 ms
        // uploads 12 seconds.
        VideoManager.uploadPlay(mVideoId, (int) (mPlayed / 1000));
        // Keeps the part below one second for the next report, 345 ms in that example.
        mPlayed %= 1000;
    }

    private void stopCounting() {
        if (mPlayStart > 0) {
            // elapsedRealtime is monotonic, so changes to the wall clock do not affect the counted
            // time.
            mPlayed += SystemClock.elapsedRealtime() - mPlayStart;
            mPlayStart = 0;
        }
    }
}
