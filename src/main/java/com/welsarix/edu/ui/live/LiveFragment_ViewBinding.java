/*
 * Looks up the live screen's tab bar, pager, and video and search images in an inflated view and
 * writes them into the fragment's fields, then nulls them on unbind. Each lookup fails at once if
 * its id is missing or the view has another type, so the layout must hold all four.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.live_video, "field 'mVideo'", ImageView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.live_search, "field 'mSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mVideo = null;
    target.mSearch = null;
  }
}
