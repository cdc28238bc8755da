/*
 * Binds the header row's views into a PersonalAdapter.HeaderViewHolder and later releases them.
 * The constructor finds each view by id under the source view and stores it in the holder's field.
 * unbind clears those fields and the stored target, so each binding can be unbound only once.
 */
package com.welsarix.edu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class PersonalAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PersonalAdapter.HeaderViewHolder target;

  @UiThread public PersonalAdapter$HeaderViewHolder_ViewBinding(
      PersonalAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is not in the inflated layout or the
    // view has the wrong type.
    target.mContent =
        Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContent'", ViewGroup.class);
    target.mUserIcon =
        Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserInfoBox =
        Utils.findRequiredViewAsType(source, R.id.user_info_box, "field 'mUserInfoBox'", RelativeLayout.class);
    target.mNickText =
        Utils.findRequiredViewAsType(source, R.id.nick_text, "field 'mNickText'", TextView.class);
    target.mAccountText =
        Utils.findRequiredViewAsType(source, R.id.account_text, "field 'mAccountText'", TextView.class);
    target.mQrImage =
        Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'mQrImage'", ImageView.class);
  }

  @CallSuper @Override public void unbind() {
    PersonalAdapter.HeaderViewHolder target = this.target;
    // A second call fails here because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mUserIcon = null;
    target.mUserInfoBox = null;
    target.mNickText = null;
    target.mAccountText = null;
    target.mQrImage = null;
  }
}
