/*
 * Connects HeaderViewHolder.mSearchText to the search_text TextView inside the header's inflated
 * view, and clears that field again on unbind.
 */
package com.welsarix.edu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class ContactMessageFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private ContactMessageFragment.HeaderViewHolder target;

  @UiThread
  public ContactMessageFragment$HeaderViewHolder_ViewBinding(ContactMessageFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactMessageFragment.HeaderViewHolder target = this.target;
    // The target is nulled before the field is cleared, so only the first unbind works and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchText = null;
  }
}
