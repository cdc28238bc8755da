/*
 * Looks up the key and value TextViews of a row holder by id, and nulls both fields on unbind.
 * Each lookup throws if its view is absent or not a TextView.
 */
package com.welsarix.edu.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class ManagePxMAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ManagePxMAdapter.ItemViewHolder target;

  @UiThread
  public ManagePxMAdapter$ItemViewHolder_ViewBinding(ManagePxMAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mKey = Utils.findRequiredViewAsType(source, R.id.jx_item_key, "field 'mKey'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.jx_item_value, "field 'mValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagePxMAdapter.ItemViewHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKey = null;
    target.mValue = null;
  }
}
