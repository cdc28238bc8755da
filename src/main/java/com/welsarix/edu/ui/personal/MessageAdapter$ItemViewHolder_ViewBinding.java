/*
 * Attaches the title, warning, three divider and switch views of one message row to
 * MessageAdapter.ItemViewHolder, and sets them all back to null on unbind. The constructor runs
 * once per holder, with the row's inflated view as the source.
 */
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class MessageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ItemViewHolder target;

  @UiThread
  public MessageAdapter$ItemViewHolder_ViewBinding(MessageAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mWarningText = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'mWarningText'", TextView.class);
    // The three dividers are bound as plain View with findRequiredView, so no type check is done;
    // only the id has to exist.
    target.mDividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
    target.mDividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
    target.mBottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.settings_switch, "field 'mSwitchCompat'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ItemViewHolder target = this.target;
    // A second unbind throws. target is set to null before the fields are cleared, so any later
    // call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mWarningText = null;
    target.mDividerTop = null;
    target.mDividerBottom = null;
    target.mBottomDivider = null;
    target.mSwitchCompat = null;
  }
}
