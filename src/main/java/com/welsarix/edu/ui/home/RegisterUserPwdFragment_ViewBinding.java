/*
 * Binds RegisterUserPwdFragment's warning text, two password fields, button and loading view from
 * its root view and clears them on unbind. All five ids must exist in whatever layout the fragment
 * inflates, since each lookup is required and throws on a missing or mistyped view.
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

public class RegisterUserPwdFragment_ViewBinding implements Unbinder {
  private RegisterUserPwdFragment target;

  @UiThread
  public RegisterUserPwdFragment_ViewBinding(RegisterUserPwdFragment target, View source) {
    // Kept so unbind can reach the fields; it is null once unbind has run.
    this.target = target;

    target.mWarning = Utils.findRequiredViewAsType(source, R.id.warning, "field 'mWarning'", TextView.class);
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'mPwdEdit'", EditText.class);
    target.mPwdEdit2 = Utils.findRequiredViewAsType(source, R.id.pwd_2_edit, "field 'mPwdEdit2'", EditText.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterUserPwdFragment target = this.target;
    // Throws when unbind already ran, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWarning = null;
    target.mPwdEdit = null;
    target.mPwdEdit2 = null;
    target.mBtn = null;
    target.mSWLoadingView = null;
  }
}
