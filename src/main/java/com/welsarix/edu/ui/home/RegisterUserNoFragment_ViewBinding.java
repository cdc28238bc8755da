/*
 * Fills RegisterUserNoFragment's two edit fields, button and loading view from the inflated view
 * and nulls them again on unbind, so the fragment must not touch them after unbind. A second
 * unbind throws.
 */
package com.welsarix.edu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;

public class RegisterUserNoFragment_ViewBinding implements Unbinder {
  private RegisterUserNoFragment target;

  @UiThread
  public RegisterUserNoFragment_ViewBinding(RegisterUserNoFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws with the quoted field
    // name.
    target.mNoEdit = Utils.findRequiredViewAsType(source, R.id.no_edit, "field 'mNoEdit'", EditText.class);
    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'mPwdEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterUserNoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above catch any repeated call.
    this.target = null;

    target.mNoEdit = null;
    target.mSWLoadingView = null;
    target.mBtn = null;
    target.mPwdEdit = null;
  }
}
