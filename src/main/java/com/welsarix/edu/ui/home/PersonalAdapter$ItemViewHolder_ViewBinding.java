/*
 * Binds an item row's title text, right-hand text and three divider views into a
 * PersonalAdapter.ItemViewHolder. unbind clears them again and may run only once.
 */
package com.welsarix.edu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class PersonalAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PersonalAdapter.ItemViewHolder target;

  @UiThread public PersonalAdapter$ItemViewHolder_ViewBinding(
      PersonalAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mTitleText =
        Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightText =
        Utils.findRequiredViewAsType(source, R.id.right_warning, "field 'mRightText'", TextView.class);
    // The dividers are fetched as plain View with no type check. The adapter only changes their
    // visibility.
    target.mDividerTop =
        Utils.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
    target.mDividerBottom =
        Utils.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
    target.mBottomDivider =
        Utils.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
  }

  @CallSuper @Override public void unbind() {
    PersonalAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail on the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.mTitleText = null;
    target.mRightText = null;
    target.mDividerTop = null;
    target.mDividerBottom = null;
    target.mBottomDivider = null;
  }
}
