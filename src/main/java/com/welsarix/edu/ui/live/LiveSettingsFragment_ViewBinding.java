/*
 * Binds the settings fragment's pager and tab bar from an inflated view into its fields and nulls
 * them on unbind. Both lookups are required and type-checked, so a bad layout fails during
 * construction. A repeated unbind throws because the target reference is cleared on the first
 * call.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class LiveSettingsFragment_ViewBinding implements Unbinder {
  private LiveSettingsFragment target;

  @UiThread
  public LiveSettingsFragment_ViewBinding(LiveSettingsFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
