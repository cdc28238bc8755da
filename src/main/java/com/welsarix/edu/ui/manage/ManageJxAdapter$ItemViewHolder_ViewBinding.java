/*
 * Fills a list row holder's key and value TextViews from its item view by id, and nulls them on
 * unbind. Both lookups throw if a view is missing or is not a TextView.
 */
package com.welsarix.edu.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class ManageJxAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ManageJxAdapter.ItemViewHolder target;

  @UiThread
  public ManageJxAdapter$ItemViewHolder_ViewBinding(ManageJxAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mKey = Utils.findRequiredViewAsType(source, R.id.jx_item_key, "field 'mKey'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.jx_item_value, "field 'mValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageJxAdapter.ItemViewHolder target = this.target;
    // The null check turns a repeated unbind into an exception, because the target field is
    // cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKey = null;
    target.mValue = null;
  }
}
