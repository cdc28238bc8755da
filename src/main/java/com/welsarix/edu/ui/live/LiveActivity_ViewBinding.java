/*
 * Butter Knife binding for LiveActivity's title bar. It fills seven view fields and sends clicks
 * on both the left image and the left text to onLeftTextClick. It keeps references to those two
 * views so unbind can remove their listeners.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  private View viewLeftImage;

  private View viewLeftText;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // The window's decor view is used as the search root, so the lookup covers the activity's
    // entire view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast separately because the same instance is needed both as a
    // field value and as a click target.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'mLeftImage' and method 'onLeftTextClick'");
    target.mLeftImage = Utils.castView(view, R.id.title_left_img, "field 'mLeftImage'", ImageView.class);
    viewLeftImage = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mLeftText' and method 'onLeftTextClick'");
    target.mLeftText = Utils.castView(view, R.id.title_left_tv, "field 'mLeftText'", TextView.class);
    viewLeftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
    // These two are bound as plain View, so their ids may refer to views of any type.
    target.mHeaderBox = Utils.findRequiredView(source, R.id.root_layout, "field 'mHeaderBox'");
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'mCenterText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mRightText'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mRightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftImage = null;
    target.mLeftText = null;
    target.mHeaderBox = null;
    target.mDivider = null;
    target.mCenterText = null;
    target.mRightText = null;
    target.mRightImage = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    viewLeftImage.setOnClickListener(null);
    viewLeftImage = null;
    viewLeftText.setOnClickListener(null);
    viewLeftText = null;
  }
}
