// Generated code from Butter Knife. Do not modify!
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Looks up the recycler view and refresh layout for PersonalLiveFragment, and releases them in
 * unbind.
 */
public class PersonalLiveFragment_ViewBinding implements Unbinder {
  private PersonalLiveFragment target;

  /**
   * Runs on the main thread, after the fragment's layout has been inflated into source.
   */
  @UiThread
  public PersonalLiveFragment_ViewBinding(PersonalLiveFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalLiveFragment target = this.target;
    // Unbind works once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the fragment's references to the views of its old layout.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
