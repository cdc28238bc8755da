/*
 * Binds the lecturer tab's refresh wrapper and plain RecyclerView from an inflated view into the
 * fragment's annotated fields, and nulls them on unbind. Both ids are required, so a layout
 * missing either fails while the binding is built. unbind works once and throws on any later call.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;

public class LiveLecturerFragment_ViewBinding implements Unbinder {
  private LiveLecturerFragment target;

  @UiThread
  public LiveLecturerFragment_ViewBinding(LiveLecturerFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLecturerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
