/*
 * Binds the four text views of the friend list header holder to the views with matching ids under
 * a given root, and clears them again on unbind. The constructor must run before the holder uses
 * its fields, and unbind may run only once.
 */
package com.welsarix.edu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class FriendAddFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private FriendAddFragment.HeaderViewHolder target;

  @UiThread
  public FriendAddFragment$HeaderViewHolder_ViewBinding(FriendAddFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted text names
    // the field in that error.
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", TextView.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.friend_add_tools_phone, "field 'mPhoneText'", TextView.class);
    target.mQrText = Utils.findRequiredViewAsType(source, R.id.friend_add_tools_qr, "field 'mQrText'", TextView.class);
    target.mSaoText = Utils.findRequiredViewAsType(source, R.id.friend_add_tools_sao, "field 'mSaoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAddFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a second unbind call hits the check above and throws.
    this.target = null;

    target.mSearchText = null;
    target.mPhoneText = null;
    target.mQrText = null;
    target.mSaoText = null;
  }
}
