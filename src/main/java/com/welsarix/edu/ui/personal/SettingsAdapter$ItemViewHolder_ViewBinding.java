/*
 * Fills an ItemViewHolder's title, info text, three divider views and switch from its row layout,
 * then nulls them on unbind. Calling unbind twice throws, since the first call drops the target
 * reference.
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

public class SettingsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.ItemViewHolder target;

  @UiThread
  public SettingsAdapter$ItemViewHolder_ViewBinding(SettingsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a row layout lacking any of the six ids fails here with an
    // exception naming the field, before the adapter ever binds data.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.right_warning, "field 'mRightText'", TextView.class);
    target.mDividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
    target.mDividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
    target.mBottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.settings_switch, "field 'mSwitchCompat'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what lets the null check above catch a repeated
    // call.
    this.target = null;

    target.mTitleText = null;
    target.mRightText = null;
    target.mDividerTop = null;
    target.mDividerBottom = null;
    target.mBottomDivider = null;
    target.mSwitchCompat = null;
  }
}
