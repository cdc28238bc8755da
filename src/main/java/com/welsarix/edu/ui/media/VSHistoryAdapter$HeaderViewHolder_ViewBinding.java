/*
 * Binds the history row's keyword TextView when the holder is created and nulls it on unbind. The
 * lookup fails if the id is missing or is not a TextView.
 */
package com.welsarix.edu.ui.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class VSHistoryAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private VSHistoryAdapter.HeaderViewHolder target;

  @UiThread
  public VSHistoryAdapter$HeaderViewHolder_ViewBinding(VSHistoryAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mKeyword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VSHistoryAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyword = null;
  }
}
