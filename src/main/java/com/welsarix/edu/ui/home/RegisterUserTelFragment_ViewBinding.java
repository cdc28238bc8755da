/*
 * Connects RegisterUserTelFragment's phone and code fields, its send, confirm and skip controls
 * and its loading view to views in its root, and clears them on unbind. Binding must finish before
 * the fragment adds click listeners to these views, and unbind runs at most once.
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

public class RegisterUserTelFragment_ViewBinding implements Unbinder {
  private RegisterUserTelFragment target;

  @UiThread
  public RegisterUserTelFragment_ViewBinding(RegisterUserTelFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the field name in the message.
    target.mTelEdit = Utils.findRequiredViewAsType(source, R.id.tel_edit, "field 'mTelEdit'", EditText.class);
    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'mSendBtn'", TextView.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", EditText.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
    target.mSkipText = Utils.findRequiredViewAsType(source, R.id.skip_text, "field 'mSkipText'", TextView.class);
    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterUserTelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind hits the check above and throws.
    this.target = null;

    target.mTelEdit = null;
    target.mSendBtn = null;
    target.mCodeEdit = null;
    target.mBtn = null;
    target.mSkipText = null;
    target.mSWLoadingView = null;
  }
}
