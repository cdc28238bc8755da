/*
 * Looks up the two tab labels and their dividers for a LiveLecHuiGroupAdapter row, and nulls them
 * again on unbind. Unbinding twice throws, because the target reference is cleared on the first
 * call.
 */
package com.welsarix.edu.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class LiveLecHuiGroupAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LiveLecHuiGroupAdapter.ItemViewHolder target;

  @UiThread
  public LiveLecHuiGroupAdapter$ItemViewHolder_ViewBinding(LiveLecHuiGroupAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mBrightText = Utils.findRequiredViewAsType(source, R.id.bright_text, "field 'mBrightText'", TextView.class);
    // The dividers are only shown and hidden, so they are looked up as plain Views with no cast.
    target.mBrightDivider = Utils.findRequiredView(source, R.id.bright_divider, "field 'mBrightDivider'");
    target.mHotText = Utils.findRequiredViewAsType(source, R.id.hot_text, "field 'mHotText'", TextView.class);
    target.mHotDivider = Utils.findRequiredView(source, R.id.hot_divider, "field 'mHotDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLecHuiGroupAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.mBrightText = null;
    target.mBrightDivider = null;
    target.mHotText = null;
    target.mHotDivider = null;
  }
}
