/*
 * ButterKnife binding for the profile item holder. The constructor finds the title text,
 * right-side text, QR image, three divider views and the click container by id, and unbind nulls
 * each one. The row layout has to provide all seven ids, because each lookup is a required one.
 */
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class UserInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.ItemViewHolder target;

  @UiThread
  public UserInfoAdapter$ItemViewHolder_ViewBinding(UserInfoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The mRightText field is bound to the right_warning id.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.right_warning, "field 'mRightText'", TextView.class);
    target.mQRImage = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'mQRImage'", ImageView.class);
    target.mDividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
    target.mDividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
    target.mBottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
    target.mClickView = Utils.findRequiredViewAsType(source, R.id.click_view, "field 'mClickView'", ViewGroup.class);
  }

  /**
   * Nulls the stored holder before clearing its views, so a second unbind is rejected with an
   * exception.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mRightText = null;
    target.mQRImage = null;
    target.mDividerTop = null;
    target.mDividerBottom = null;
    target.mBottomDivider = null;
    target.mClickView = null;
  }
}
