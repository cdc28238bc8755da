/*
 * Finds the message field and loading overlay of FriendCheckFragment by id under a root view,
 * assigns them, and clears them on unbind.
 */
package com.welsarix.edu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;

public class FriendCheckFragment_ViewBinding implements Unbinder {
  private FriendCheckFragment target;

  @UiThread
  public FriendCheckFragment_ViewBinding(FriendCheckFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws; the quoted text names the field in that
    // error.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'mEditText'", EditText.class);
    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw.
    this.target = null;

    target.mEditText = null;
    target.mSWLoadingView = null;
  }
}
