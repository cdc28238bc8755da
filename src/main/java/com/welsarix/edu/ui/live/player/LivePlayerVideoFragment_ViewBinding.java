/*
 * Binds the playback bar views of LivePlayerVideoFragment after the parent binding has run. On
 * unbind it releases them before passing on to the parent. Every view is required, so a layout
 * missing one of these ids fails when the binding is built.
 */
package com.welsarix.edu.ui.live.player;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class LivePlayerVideoFragment_ViewBinding extends ContactFragment_ViewBinding {
  private LivePlayerVideoFragment target;

  @UiThread
  public LivePlayerVideoFragment_ViewBinding(LivePlayerVideoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mPlayBox = Utils.findRequiredView(source, R.id.play_box, "field 'mPlayBox'");
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", ImageView.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'mCurrentTime'", TextView.class);
    target.mAllTime = Utils.findRequiredViewAsType(source, R.id.all_time, "field 'mAllTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
  }

  /**
   * Throws if called twice; clears these five fields, then lets the parent clear its own.
   */
  @Override
  public void unbind() {
    LivePlayerVideoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPlayBox = null;
    target.mPlayBtn = null;
    target.mCurrentTime = null;
    target.mAllTime = null;
    target.mSeekBar = null;

    super.unbind();
  }
}
