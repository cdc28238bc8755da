/*
 * Connects MediaActivity's annotated title-bar fields to views found by id, and routes clicks on
 * the left image and the left text to onLeftTextClick. The constructor does all the lookups at
 * once. unbind undoes them and may be called only once per binding.
 */
package com.welsarix.edu.ui.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class MediaActivity_ViewBinding implements Unbinder {
  private MediaActivity target;

  private View viewLeftImage;

  private View viewLeftText;

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target) {
    // With no explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaActivity_ViewBinding(final MediaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, putting the description string in the message.
    // The view is also kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'mLeftImage' and method 'onLeftTextClick'");
    target.mLeftImage = Utils.castView(view, R.id.title_left_img, "field 'mLeftImage'", ImageView.class);
    viewLeftImage = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // handled, so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLeftTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mLeftText' and method 'onLeftTextClick'");
    target.mLeftText = Utils.castView(view, R.id.title_left_tv, "field 'mLeftText'", TextView.class);
    viewLeftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLeftTextClick();
      }
    });
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'mCenterText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mRightText'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mRightImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MediaActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftImage = null;
    target.mLeftText = null;
    target.mCenterText = null;
    target.mRightText = null;
    target.mRightImage = null;

    // Clearing the listeners drops their references to the activity.
    viewLeftImage.setOnClickListener(null);
    viewLeftImage = null;
    viewLeftText.setOnClickListener(null);
    viewLeftText = null;
  }
}
