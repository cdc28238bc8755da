/*
 * Binds the list header holder's count text view from its inflated view when constructed, and
 * clears that field again on unbind. A missing or wrongly typed header_number view makes the
 * lookup throw at bind time.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class LivePersonalLectActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private LivePersonalLectActivity.HeaderViewHolder target;

  @UiThread
  public LivePersonalLectActivity$HeaderViewHolder_ViewBinding(
      LivePersonalLectActivity.HeaderViewHolder target, View source) {
    this.target = target;

    target.mHeaderNumber = Utils.findRequiredViewAsType(source, R.id.header_number, "field 'mHeaderNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePersonalLectActivity.HeaderViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderNumber = null;
  }
}
