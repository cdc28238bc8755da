/*
 * Binds the contact fragment's nine control views from the inflated layout, after the parent
 * binding has bound the playback bar, and clears them on unbind. Every lookup is required, so a
 * layout lacking any of these ids fails when the binding is built.
 */
package com.welsarix.edu.ui.live.player;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class LivePlayerContactFragment_ViewBinding extends LivePlayerVideoFragment_ViewBinding {
  private LivePlayerContactFragment target;

  @UiThread
  public LivePlayerContactFragment_ViewBinding(LivePlayerContactFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mNormalBox = Utils.findRequiredView(source, R.id.normal_box, "field 'mNormalBox'");
    target.mEditBox = Utils.findRequiredView(source, R.id.edit_box, "field 'mEditBox'");
    target.mEditClickBox = Utils.findRequiredView(source, R.id.edit_click_box, "field 'mEditClickBox'");
    target.mShareView = Utils.findRequiredView(source, R.id.live_player_share, "field 'mShareView'");
    target.mJbView = Utils.findRequiredView(source, R.id.live_player_jb, "field 'mJbView'");
    target.mRewardView = Utils.findRequiredView(source, R.id.live_player_reward, "field 'mRewardView'");
    target.mStarView = Utils.findRequiredView(source, R.id.live_player_star, "field 'mStarView'");
    // Only the input is cast to EditText, since the fragment reads and sets its text; the other
    // controls are held as plain views.
    target.mEditInput = Utils.findRequiredViewAsType(source, R.id.live_player_edit_input, "field 'mEditInput'", EditText.class);
    target.mBtn = Utils.findRequiredView(source, R.id.btn, "field 'mBtn'");
  }

  /**
   * Clears this class's fields before the parent's; a second call throws because target is already
   * null.
   */
  @Override
  public void unbind() {
    LivePlayerContactFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mNormalBox = null;
    target.mEditBox = null;
    target.mEditClickBox = null;
    target.mShareView = null;
    target.mJbView = null;
    target.mRewardView = null;
    target.mStarView = null;
    target.mEditInput = null;
    target.mBtn = null;

    super.unbind();
  }
}
