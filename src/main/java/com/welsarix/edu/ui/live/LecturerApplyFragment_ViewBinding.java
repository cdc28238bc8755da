/*
 * Butter Knife binding for LecturerApplyFragment. It looks up the seven views by id in the
 * inflated layout and stores them in the fragment's package-visible fields. unbind sets those
 * fields back to null.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;

public class LecturerApplyFragment_ViewBinding implements Unbinder {
  private LecturerApplyFragment target;

  @UiThread
  public LecturerApplyFragment_ViewBinding(LecturerApplyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears only in that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDescBox = Utils.findRequiredViewAsType(source, R.id.desc_box, "field 'mDescBox'", ViewGroup.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mImage'", ImageView.class);
    target.mApplyTitle = Utils.findRequiredViewAsType(source, R.id.apply_title, "field 'mApplyTitle'", TextView.class);
    target.mApplyDesc = Utils.findRequiredViewAsType(source, R.id.apply_desc, "field 'mApplyDesc'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerApplyFragment target = this.target;
    // The binding can be released once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, which is how a repeated
    // unbind is detected.
    this.target = null;

    target.mRefreshLayout = null;
    target.mTitle = null;
    target.mDescBox = null;
    target.mImage = null;
    target.mApplyTitle = null;
    target.mApplyDesc = null;
    target.mBtn = null;
  }
}
