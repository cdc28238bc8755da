/*
 * Looks up the login screen's seven views by id and stores them in the LoginActivity fields, then
 * clears those fields on unbind. The binding must be built after the layout is set so every id can
 * be found, and unbind may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the ids may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mNoEdit = Utils.findRequiredViewAsType(source, R.id.no_edit, "field 'mNoEdit'", EditText.class);
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'mPwdEdit'", EditText.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
    target.mRegisterText = Utils.findRequiredViewAsType(source, R.id.register_text, "field 'mRegisterText'", TextView.class);
    target.mForgotText = Utils.findRequiredViewAsType(source, R.id.forgot_text, "field 'mForgotText'", TextView.class);
    target.mWechatBtn = Utils.findRequiredViewAsType(source, R.id.wechat_btn, "field 'mWechatBtn'", TextView.class);
    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target marks a cleared binding, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoEdit = null;
    target.mPwdEdit = null;
    target.mBtn = null;
    target.mRegisterText = null;
    target.mForgotText = null;
    target.mWechatBtn = null;
    target.mSWLoadingView = null;
  }
}
