/*
 * Butter Knife binding that stores the EditText with id nick_edit in
 * LiveCreatePwdFragment.mEditText and sets it back to null on unbind; a second unbind throws.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class LiveCreatePwdFragment_ViewBinding implements Unbinder {
  private LiveCreatePwdFragment target;

  @UiThread
  public LiveCreatePwdFragment_ViewBinding(LiveCreatePwdFragment target, View source) {
    this.target = target;

    // The password layout reuses the id nick_edit, which must belong to an EditText.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.nick_edit, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCreatePwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
  }
}
