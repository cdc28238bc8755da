// Generated code from Butter Knife. Do not modify!
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;

/**
 * Looks up UserNickFragment's edit text and loading view, and releases them in unbind.
 */
public class UserNickFragment_ViewBinding implements Unbinder {
  private UserNickFragment target;

  @UiThread
  public UserNickFragment_ViewBinding(UserNickFragment target, View source) {
    this.target = target;

    // content_edit must be an EditText, since the fragment prefills it and reads it.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'mEditText'", EditText.class);
    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNickFragment target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are cleared in the same order they were bound.
    target.mEditText = null;
    target.mSWLoadingView = null;
  }
}
