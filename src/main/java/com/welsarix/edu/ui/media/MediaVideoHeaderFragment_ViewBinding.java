/*
 * Binds the header fragment's three views and clears them again. The constructor looks up each id
 * in the source view and fails if a required view is missing or has the wrong type. unbind nulls
 * the same fields.
 */
package com.welsarix.edu.ui.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class MediaVideoHeaderFragment_ViewBinding implements Unbinder {
  private MediaVideoHeaderFragment target;

  @UiThread
  public MediaVideoHeaderFragment_ViewBinding(MediaVideoHeaderFragment target, View source) {
    this.target = target;

    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.header_item, "field 'mHeaderImage'", ImageView.class);
    target.mHeaderContent = Utils.findRequiredView(source, R.id.header_content, "field 'mHeaderContent'");
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaVideoHeaderFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderImage = null;
    target.mHeaderContent = null;
    target.mTag = null;
  }
}
