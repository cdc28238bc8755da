/*
 * ButterKnife binding for the address list's item holder. The constructor looks up five views by
 * id in the inflated row and stores them in the holder's fields. unbind later clears those fields.
 * Every lookup is a required one, so the row layout must contain each id.
 */
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class UserAddressAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UserAddressAdapter.ItemViewHolder target;

  /**
   * Must run on the UI thread. It keeps the holder so that unbind can reach it later.
   */
  @UiThread
  public UserAddressAdapter$ItemViewHolder_ViewBinding(UserAddressAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mDividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
    target.mDividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
    target.mBottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
    target.mClickView = Utils.findRequiredViewAsType(source, R.id.click_view, "field 'mClickView'", ViewGroup.class);
  }

  /**
   * Clears the stored holder before nulling its views, so a second call hits the null check and
   * throws instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserAddressAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDividerTop = null;
    target.mDividerBottom = null;
    target.mBottomDivider = null;
    target.mClickView = null;
  }
}
