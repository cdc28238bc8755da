/*
 * Copies the recycler view, refresh layout and loading view, found by id in the source view, into
 * the fragment's fields; unbind clears all three. A missing id or a wrong view type makes the
 * constructor fail at once.
 */
package com.welsarix.edu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FriendAddFragment_ViewBinding implements Unbinder {
  private FriendAddFragment target;

  @UiThread
  public FriendAddFragment_ViewBinding(FriendAddFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw rather than null the fields twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mSWLoadingView = null;
  }
}
