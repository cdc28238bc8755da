/*
 * Fills VideoCategoryFragment's list and refresh layout from the given root view, and unbind nulls
 * both so the fragment keeps no views. A lookup fails in the constructor if the id is missing or
 * the view has another type, and the error names the field.
 */
package com.welsarix.edu.ui.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Connects VideoCategoryFragment's fields to views in its layout.
 */
public class VideoCategoryFragment_ViewBinding implements Unbinder {
  private VideoCategoryFragment target;

  @UiThread
  public VideoCategoryFragment_ViewBinding(VideoCategoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so calling unbind twice throws on the second call.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
