/*
 * Finds ContactActivity's views by id in a source view, stores them in its fields and wires both
 * left title views to onLeftTextClick. The one-argument constructor uses the window decor view as
 * the source. unbind undoes all of this, clearing fields and listeners, and works only once.
 */
package com.welsarix.edu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131755192;

  private View view2131755333;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the source.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'mLeftImage' and method 'onLeftTextClick'");
    target.mLeftImage = Utils.castView(view, R.id.title_left_img, "field 'mLeftImage'", ImageView.class);
    view2131755192 = view;
    // The debouncing listener ignores rapid repeat clicks before it calls onLeftTextClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mLeftText' and method 'onLeftTextClick'");
    target.mLeftText = Utils.castView(view, R.id.title_left_tv, "field 'mLeftText'", TextView.class);
    view2131755333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
    target.mHeaderBox = Utils.findRequiredView(source, R.id.root_layout, "field 'mHeaderBox'");
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'mCenterText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mRightText'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mRightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftImage = null;
    target.mLeftText = null;
    target.mHeaderBox = null;
    target.mDivider = null;
    target.mCenterText = null;
    target.mRightText = null;
    target.mRightImage = null;

    // Removing the listeners leaves the views with no reference back to the activity.
    view2131755192.setOnClickListener(null);
    view2131755192 = null;
    view2131755333.setOnClickListener(null);
    view2131755333 = null;
  }
}
