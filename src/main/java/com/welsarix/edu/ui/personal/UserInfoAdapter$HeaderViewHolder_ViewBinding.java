/*
 * ButterKnife binding for the profile header holder. It looks up the user_icon ImageView in the
 * header row and clears it again on unbind.
 */
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class UserInfoAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.HeaderViewHolder target;

  @UiThread
  public UserInfoAdapter$HeaderViewHolder_ViewBinding(UserInfoAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
  }

  /**
   * Drops the holder reference first, so a repeated call throws IllegalStateException rather than
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
  }
}
