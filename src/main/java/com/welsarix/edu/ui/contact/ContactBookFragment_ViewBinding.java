/*
 * Binds the loading view of a ContactBookFragment: the constructor finds loading_layout in the
 * given view and assigns it to mSWLoadingView, failing if the view is missing or of another type.
 * unbind clears that field again.
 */
package com.welsarix.edu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;

public class ContactBookFragment_ViewBinding implements Unbinder {
  private ContactBookFragment target;

  @UiThread
  public ContactBookFragment_ViewBinding(ContactBookFragment target, View source) {
    this.target = target;

    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactBookFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSWLoadingView = null;
  }
}
