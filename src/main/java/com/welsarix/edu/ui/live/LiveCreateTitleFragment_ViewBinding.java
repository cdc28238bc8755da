/*
 * Fills and clears the fragment's single view field, the nick_edit EditText. The constructor fails
 * if that view is missing from the layout or is not an EditText.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class LiveCreateTitleFragment_ViewBinding implements Unbinder {
  private LiveCreateTitleFragment target;

  @UiThread
  public LiveCreateTitleFragment_ViewBinding(LiveCreateTitleFragment target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.nick_edit, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCreateTitleFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
  }
}
