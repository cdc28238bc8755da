// Generated code from Butter Knife. Do not modify!
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsarix.edu.R;

/**
 * Binds UserQrFragment's avatar, name, account and QR image views, and nulls all four in unbind.
 */
public class UserQrFragment_ViewBinding implements Unbinder {
  private UserQrFragment target;

  /**
   * Runs on the UI thread against the fragment's inflated layout.
   */
  @UiThread
  public UserQrFragment_ViewBinding(UserQrFragment target, View source) {
    this.target = target;

    // Two ImageViews and two TextViews are bound; each lookup throws if its id is missing or the
    // view's class differs.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    target.mQRImage = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'mQRImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQrFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mName = null;
    target.mAccount = null;
    target.mQRImage = null;
  }
}
