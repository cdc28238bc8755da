/*
 * Binds the nickname EditText into LiveNickFragment from the given view and clears it on unbind.
 * The target is cleared first, so a second unbind throws instead of running twice.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class LiveNickFragment_ViewBinding implements Unbinder {
  private LiveNickFragment target;

  @UiThread
  public LiveNickFragment_ViewBinding(LiveNickFragment target, View source) {
    this.target = target;

    // Binding fails at once if the layout has no nick_edit view or it is not an EditText.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.nick_edit, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNickFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
  }
}
