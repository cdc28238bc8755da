// Generated code from Butter Knife. Do not modify!
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsarix.edu.R;

public class PersonalStudentFragment_ViewBinding implements Unbinder {
  private PersonalStudentFragment target;

  /**
   * All five views are required. A layout without header_content, tab_layout, view_pager,
   * score_value or score_rule, or with another view class under those ids, throws here.
   */
  @UiThread
  public PersonalStudentFragment_ViewBinding(PersonalStudentFragment target, View source) {
    this.target = target;

    target.mHeaderBox = Utils.findRequiredViewAsType(source, R.id.header_content, "field 'mHeaderBox'", ViewGroup.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.score_value, "field 'mValue'", TextView.class);
    target.mRule = Utils.findRequiredViewAsType(source, R.id.score_rule, "field 'mRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalStudentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment drops its references to views that no longer exist.
    target.mHeaderBox = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mValue = null;
    target.mRule = null;
  }
}
