/*
 * Binds the seven views of a LiveLeaderBAdapter row holder by id and clears them again on unbind.
 */
package com.welsarix.edu.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class LiveLeaderBAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LiveLeaderBAdapter.ItemViewHolder target;

  @UiThread
  public LiveLeaderBAdapter$ItemViewHolder_ViewBinding(LiveLeaderBAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent,
    // naming the quoted field in the message, and casts the view to the given class.
    target.mLImage = Utils.findRequiredViewAsType(source, R.id.leader_image, "field 'mLImage'", ImageView.class);
    target.mLText = Utils.findRequiredViewAsType(source, R.id.leader_text, "field 'mLText'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
    // mContainer is a plain View, so no cast is needed.
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'mFollowBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLeaderBAdapter.ItemViewHolder target = this.target;
    // A second unbind fails loudly instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so this binding no longer
    // holds the holder.
    this.target = null;

    target.mLImage = null;
    target.mLText = null;
    target.mIcon = null;
    target.mName = null;
    target.mScore = null;
    target.mContainer = null;
    target.mFollowBtn = null;
  }
}
