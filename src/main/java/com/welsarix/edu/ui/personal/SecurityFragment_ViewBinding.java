/*
 * Connects a SecurityFragment to the views of its layout and later disconnects it. The constructor
 * looks each view up by id in the given source view and stores it in the fragment's fields, and
 * unbind clears the same fields again. The constructor must run on the UI thread, and unbind may
 * run only once per instance.
 */
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;

public class SecurityFragment_ViewBinding implements Unbinder {
  private SecurityFragment target;

  /**
   * Each required lookup throws an exception naming the field when its id is absent from source,
   * so a layout missing any of these nine views fails here.
   */
  @UiThread
  public SecurityFragment_ViewBinding(SecurityFragment target, View source) {
    this.target = target;

    target.mWechatBox = Utils.findRequiredView(source, R.id.security_bind_wechat_box, "field 'mWechatBox'");
    target.mWechatText = Utils.findRequiredViewAsType(source, R.id.security_bind_wechat_value, "field 'mWechatText'", TextView.class);
    target.mCNBox = Utils.findRequiredView(source, R.id.security_bind_cn_box, "field 'mCNBox'");
    target.mCNText = Utils.findRequiredViewAsType(source, R.id.security_bind_cn_value, "field 'mCNText'", TextView.class);
    target.mPhoneBox = Utils.findRequiredView(source, R.id.security_bind_phone_box, "field 'mPhoneBox'");
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.security_bind_phone_value, "field 'mPhoneText'", TextView.class);
    target.mPwdText = Utils.findRequiredViewAsType(source, R.id.security_change_pwd_key, "field 'mPwdText'", TextView.class);
    target.mPwdBox = Utils.findRequiredView(source, R.id.security_change_pwd_box, "field 'mPwdBox'");
    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityFragment target = this.target;
    // A null target means unbind already ran; the reference is cleared before the fields, which is
    // what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWechatBox = null;
    target.mWechatText = null;
    target.mCNBox = null;
    target.mCNText = null;
    target.mPhoneBox = null;
    target.mPhoneText = null;
    target.mPwdText = null;
    target.mPwdBox = null;
    target.mSWLoadingView = null;
  }
}
