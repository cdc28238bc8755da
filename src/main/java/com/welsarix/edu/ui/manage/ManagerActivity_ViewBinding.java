/*
 * Wires a manage activity's title-bar views into its fields and routes clicks on the back image
 * and back text to onLeftTextClick. unbind nulls every bound field and detaches both click
 * listeners. The one-argument constructor uses the window's decor view as the search root.
 */
package com.welsarix.edu.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class ManagerActivity_ViewBinding implements Unbinder {
  private ManagerActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners it set.
   */
  private View mLeftImageView;
  private View mLeftTextView;

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerActivity_ViewBinding(final ManagerActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped and then cast separately, so the same reference can both fill
    // the field and receive the listener. The lookup throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'mLeftImage' and method 'onLeftTextClick'");
    target.mLeftImage = Utils.castView(view, R.id.title_left_img, "field 'mLeftImage'", ImageView.class);
    mLeftImageView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, which keeps a fast
    // double tap from calling finish twice. It captures target, which is why target is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mLeftText' and method 'onLeftTextClick'");
    target.mLeftText = Utils.castView(view, R.id.title_left_tv, "field 'mLeftText'", TextView.class);
    mLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
    // These two are bound as plain View, so any view type with these ids is accepted.
    target.mHeaderBox = Utils.findRequiredView(source, R.id.root_layout, "field 'mHeaderBox'");
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'mCenterText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mRightText'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mRightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftImage = null;
    target.mLeftText = null;
    target.mHeaderBox = null;
    target.mDivider = null;
    target.mCenterText = null;
    target.mRightText = null;
    target.mRightImage = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // target.
    mLeftImageView.setOnClickListener(null);
    mLeftImageView = null;
    mLeftTextView.setOnClickListener(null);
    mLeftTextView = null;
  }
}
