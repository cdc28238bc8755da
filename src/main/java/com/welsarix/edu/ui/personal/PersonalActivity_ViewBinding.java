/*
 * Wires PersonalActivity's four title-bar views and its back handler, in the form Butter Knife
 * generates for @BindView and @OnClick. The constructor looks up each view by id in the given root
 * and assigns it to the activity's package-private field. It also attaches debounced click
 * listeners to the two left-hand views, and both call onLeftTextClick. unbind reverses this, once.
 */
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View leftImageView;
  private View leftTextView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when an id is missing, so the layout
    // must contain all four ids.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'mLeftImage' and method 'onLeftTextClick'");
    target.mLeftImage = Utils.castView(view, R.id.title_left_img, "field 'mLeftImage'", ImageView.class);
    leftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mLeftText' and method 'onLeftTextClick'");
    target.mLeftText = Utils.castView(view, R.id.title_left_tv, "field 'mLeftText'", TextView.class);
    leftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'mCenterText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftImage = null;
    target.mLeftText = null;
    target.mCenterText = null;
    target.mRightText = null;

    // Only the two left-hand listeners are removed, since the right-hand text's listener is set by
    // the activity itself.
    leftImageView.setOnClickListener(null);
    leftImageView = null;
    leftTextView.setOnClickListener(null);
    leftTextView = null;
  }
}
