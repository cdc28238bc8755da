// Generated code from Butter Knife. Do not modify!
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.support.CustomRecyclerView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;

public class PersonalClassFragment_ViewBinding implements Unbinder {
  private PersonalClassFragment target;

  /**
   * Binds the refresh layout and the list. Each lookup throws when its id is missing or the view
   * has another type.
   */
  @UiThread
  public PersonalClassFragment_ViewBinding(PersonalClassFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
  }

  /**
   * Clears both fields so no views stay referenced; unbinding twice throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
