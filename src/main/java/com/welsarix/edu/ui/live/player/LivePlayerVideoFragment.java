/*
 * Drives the player screen's playback bar. Playback callbacks update the time labels, seek bar and
 * play button, and user drags and taps go out through the OnPlayCtrlListener as seek, pause,
 * resume or restart. Shared flags link the two directions: isUpdateProgress keeps callbacks from
 * moving the bar during a drag, mIsPrepared gates the play button, and mIsError picks restart over
 * resume.
 */
package com.welsarix.edu.ui.live.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.live.misc.OnPlayCtrlListener;
import com.welsarix.edu.utils.TimeUtils;

public abstract class LivePlayerVideoFragment extends ContactFragment implements LivePlayerVideoMvpView{

  @BindView(R.id.play_box) View    mPlayBox;
  @BindView(R.id.play_btn)     ImageView mPlayBtn;
  @BindView(R.id.current_time) TextView  mCurrentTime;
  @BindView(R.id.all_time)     TextView  mAllTime;
  @BindView(R.id.seek_bar)     SeekBar   mSeekBar;

  /**
   * Last positive duration seen by onPlaying. While it is zero the seek bar maps no positions and
   * the total time label is not set.
   */
  private int     durationMax;
  private OnPlayCtrlListener mOnPlayCtrlListener;

  public OnPlayCtrlListener getOnPlayCtrlListener() {
    if (null == mOnPlayCtrlListener) {
    }
    return mOnPlayCtrlListener;
  }

  private boolean isUpdateProgress = true;
  private boolean mIsPrepared      = false;           // 组件是否准备完成
  private boolean mIsError         = false;

  @Override
  public void onPlaying(int currentPosition, int duration) {
    if (duration > 0) {
      durationMax = duration;
    }
    if (currentPosition > 0) {
      if (isUpdateProgress) {
        mCurrentTime.setText(TimeUtils.convertMediaTime(currentPosition));
      }
    }
    if (durationMax > 0) {
      mAllTime.setText(TimeUtils.convertMediaTime(durationMax));
    }
    if (duration > 0 && currentPosition > 0) {
      if (isUpdateProgress) {
        long percent = currentPosition * 100 / duration;
        mSeekBar.setProgress((int) (percent >= 99 ? 100 : percent));
      }
    }
  }

  @Override
  public void onPlayPrepared() {
    mPlayBtn.setSelected(true);
    // Clearing the error here makes the next play tap resume rather than restart.
    mIsPrepared = true;
    mIsError = false;
  }

  @Override
  public void onBufferingUpdate(int percent) {
    mSeekBar.setSecondaryProgress(percent);
  }

  @Override
  public void onPlayCompletion() {
    mPlayBtn.setSelected(false);
    mSeekBar.setProgress(0);
  }

  @Override
  public void onPlayError() {
    mPlayBtn.setSelected(false);
    mSeekBar.setProgress(0);
    mIsError = true;
  }

  protected void initActions() {
    super.initActions();
    mPlayBtn.setSelected(false);
    mSeekBar.post(new Runnable() {
      @Override
      public void run() {
        mSeekBar.setProgress(0);
      }
    });
    mSeekBar.setSecondaryProgress(0);
    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      int progress = 0;

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (durationMax > 0) {
          // Turns the bar percent into a media position. For example, 50% of 60 000 is 30 000. A
          // result of 0 is never used to seek. Only a drag rewrites the time label; onPlaying has
          // already set the exact time.
          this.progress = durationMax * progress / 100;
          if (fromUser) {
            mCurrentTime.setText(TimeUtils.convertMediaTime(durationMax * progress / 100));
          }
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        isUpdateProgress = false;
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Lets onPlaying move the bar and the time label again once the finger is lifted.
        isUpdateProgress = true;
        if (progress > 0) {
          getOnPlayCtrlListener().seekTo(progress);
        }
      }
    });

    mPlayBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps before the first onPlayPrepared are ignored; the button's selected state stands for
        // playing.
        if (!mIsPrepared) {
          return;
        }
        if (!mPlayBtn.isSelected()) {
          mPlayBtn.setSelected(true);
          if (mIsError) {
            getOnPlayCtrlListener().restart();
          } else {
            getOnPlayCtrlListener().resume();
          }
        } else {
          mPlayBtn.setSelected(false);
          getOnPlayCtrlListener().pause();
        }
      }
    });

  }


}
