/*
 * Finds a row holder's key and value TextViews by id, and clears both fields when unbound. A
 * missing view or a view of the wrong type makes the lookup throw.
 */
package com.welsarix.edu.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class ManagePxTAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ManagePxTAdapter.ItemViewHolder target;

  @UiThread
  public ManagePxTAdapter$ItemViewHolder_ViewBinding(ManagePxTAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mKey = Utils.findRequiredViewAsType(source, R.id.jx_item_key, "field 'mKey'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.jx_item_value, "field 'mValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagePxTAdapter.ItemViewHolder target = this.target;
    // The target is nulled on the first unbind, so calling unbind again throws rather than
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKey = null;
    target.mValue = null;
  }
}
