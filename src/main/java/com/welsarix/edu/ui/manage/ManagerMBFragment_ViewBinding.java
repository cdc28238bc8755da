/*
 * Binds ManagerMBFragment's seven views to its fields by id and clears them again on unbind. The
 * constructor throws if any id is missing from the source view or if the view there has a
 * different class. unbind may run only once; a second call throws IllegalStateException.
 */
package com.welsarix.edu.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;

public class ManagerMBFragment_ViewBinding implements Unbinder {
  private ManagerMBFragment target;

  @UiThread
  public ManagerMBFragment_ViewBinding(ManagerMBFragment target, View source) {
    this.target = target;

    target.mMonth = Utils.findRequiredViewAsType(source, R.id.manager_mb_month, "field 'mMonth'", TextView.class);
    target.mSeason = Utils.findRequiredViewAsType(source, R.id.manager_mb_season, "field 'mSeason'", TextView.class);
    target.mYear = Utils.findRequiredViewAsType(source, R.id.manager_mb_year, "field 'mYear'", TextView.class);
    // value1 must be an EditText in the layout, because the fragment sets a key listener on it and
    // reads its typed text.
    target.mYj = Utils.findRequiredViewAsType(source, R.id.value1, "field 'mYj'", EditText.class);
    target.mJx = Utils.findRequiredViewAsType(source, R.id.value2, "field 'mJx'", TextView.class);
    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, and the null field
    // marks the binding as released.
    ManagerMBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonth = null;
    target.mSeason = null;
    target.mYear = null;
    target.mYj = null;
    target.mJx = null;
    target.mSWLoadingView = null;
    target.mBtn = null;
  }
}
