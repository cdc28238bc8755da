/*
 * Looks up each view of a LivePlayerRewardAdapter row by id and assigns it to the matching holder
 * field; unbind nulls the fields again. A binding can be unbound only once, since the second call
 * finds the target cleared and throws IllegalStateException.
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

public class LivePlayerRewardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LivePlayerRewardAdapter.ItemViewHolder target;

  @UiThread
  public LivePlayerRewardAdapter$ItemViewHolder_ViewBinding(LivePlayerRewardAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the description, so a missing id is reported against that
    // field; the AsType calls also cast the view.
    target.mLImage = Utils.findRequiredViewAsType(source, R.id.leader_image, "field 'mLImage'", ImageView.class);
    target.mLText = Utils.findRequiredViewAsType(source, R.id.leader_text, "field 'mLText'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mIcon'", ImageView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'mNumber'", TextView.class);
    // The container only receives clicks, so it is kept as a plain View.
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayerRewardAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a repeated unbind reaches the null check.
    this.target = null;

    target.mLImage = null;
    target.mLText = null;
    target.mName = null;
    target.mIcon = null;
    target.mNumber = null;
    target.mContainer = null;
  }
}
