/*
 * Binds the footer holder's single button from its item view and clears it on unbind; a second
 * unbind throws because the stored target is nulled first.
 */
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class SettingsAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.FooterViewHolder target;

  @UiThread
  public SettingsAdapter$FooterViewHolder_ViewBinding(SettingsAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the footer layout has no view with this id.
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;
  }
}
