/*
 * Binds PersonalCostFragment's annotated fields to its layout views, and routes clicks on the
 * agree and btn views to onAgreeClick and onBtnClick. Each findRequired call throws if the layout
 * lacks the id or the view has the wrong type. Both clicked views are kept in fields so that
 * unbind can detach their listeners. unbind then nulls every bound field.
 */
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRecyclerView;

public class PersonalCostFragment_ViewBinding implements Unbinder {
  private PersonalCostFragment target;

  private View view2131755461;

  private View view2131755238;

  @UiThread
  public PersonalCostFragment_ViewBinding(final PersonalCostFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContainer'", ViewGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    // The agree view is both a bound field and a click target, so it is looked up once, cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.agree, "field 'mTextView' and method 'onAgreeClick'");
    target.mTextView = Utils.castView(view, R.id.agree, "field 'mTextView'", TextView.class);
    view2131755461 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not toggle the agreement twice or start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClick();
      }
    });
    target.mValue = Utils.findRequiredViewAsType(source, R.id.score_value, "field 'mValue'", TextView.class);
    target.mRule = Utils.findRequiredViewAsType(source, R.id.score_rule, "field 'mRule'", TextView.class);
    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onBtnClick'");
    view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCostFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mContainer = null;
    target.mRecyclerView = null;
    target.mTextView = null;
    target.mValue = null;
    target.mRule = null;
    target.mSWLoadingView = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131755461.setOnClickListener(null);
    view2131755461 = null;
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
  }
}
