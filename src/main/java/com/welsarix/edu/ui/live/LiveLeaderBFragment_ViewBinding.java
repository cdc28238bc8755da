/*
 * Binds the leaderboard fragment's list, its pull-to-refresh wrapper and four tab labels from an
 * inflated view into the fragment's fields, and nulls all six on unbind. The constructor must run
 * on the UI thread after the layout is inflated. Every id is required, so a layout lacking any of
 * them fails during construction rather than later.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LiveLeaderBFragment_ViewBinding implements Unbinder {
  private LiveLeaderBFragment target;

  @UiThread
  public LiveLeaderBFragment_ViewBinding(LiveLeaderBFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.live_leader_b_tab_score, "field 'mScore'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.live_leader_b_tab_time, "field 'mTime'", TextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.live_leader_b_tab_star, "field 'mStar'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.live_leader_b_tab_follow, "field 'mFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLeaderBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first makes any later unbind throw instead of clearing
    // twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mScore = null;
    target.mTime = null;
    target.mStar = null;
    target.mFollow = null;
  }
}
