/*
 * Binds the title bar's center text, left image and left text onto Live2Fragment. unbind clears
 * them, so the fragment no longer refers to those views.
 */
package com.welsarix.edu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class Live2Fragment_ViewBinding implements Unbinder {
  private Live2Fragment target;

  @UiThread
  public Live2Fragment_ViewBinding(Live2Fragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'mTitle'", TextView.class);
    target.mLeftImage = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'mLeftImage'", ImageView.class);
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_tv, "field 'mLeftText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Live2Fragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLeftImage = null;
    target.mLeftText = null;
  }
}
