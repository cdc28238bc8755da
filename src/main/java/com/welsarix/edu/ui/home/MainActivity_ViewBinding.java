/*
 * Connects MainActivity to its layout. The constructor finds each annotated view by id, stores it
 * in the activity's field and attaches click listeners that call the matching tab handlers, and
 * unbind undoes all of this. Each clickable tab view is also kept here so unbind can detach its
 * listener. The lookups are required, so a missing id or a wrong view type makes the constructor
 * throw. unbind can succeed only once, and afterwards the activity's view fields are null.
 */
package com.welsarix.edu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;
  private View contractView;
  private View managerView;
  private View liveView;
  private View mediaView;
  private View personalView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // This form searches the whole window from the decor view, so it has to run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable tab: the view is found, cast into the target field,
    // kept for unbind and then given its listener.
    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tab_contract, "field 'mContractText' and method 'onContractClick'");
    target.mContractText = Utils.castView(view, R.id.tab_contract, "field 'mContractText'", TextView.class);
    contractView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable runs on the
    // main thread, so a burst of taps within one frame triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContractClick();
      }
    });
    // The manager box gets no click listener; only the tab text inside it is wired to a handler.
    target.mManagerBox = Utils.findRequiredViewAsType(source, R.id.tab_manager_box, "field 'mManagerBox'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_manager, "field 'mManagerText' and method 'onManagerClick'");
    target.mManagerText = Utils.castView(view, R.id.tab_manager, "field 'mManagerText'", TextView.class);
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_live, "field 'mLiveText' and method 'onLiveClick'");
    target.mLiveText = Utils.castView(view, R.id.tab_live, "field 'mLiveText'", TextView.class);
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_media, "field 'mMediaText' and method 'onMediaClick'");
    target.mMediaText = Utils.castView(view, R.id.tab_media, "field 'mMediaText'", TextView.class);
    mediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_personal, "field 'mPersonalText' and method 'onPersonalClick'");
    target.mPersonalText = Utils.castView(view, R.id.tab_personal, "field 'mPersonalText'", TextView.class);
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mContractText = null;
    target.mManagerBox = null;
    target.mManagerText = null;
    target.mLiveText = null;
    target.mMediaText = null;
    target.mPersonalText = null;

    // Detaching the listeners removes the references that lead from these views back to the
    // activity.
    contractView.setOnClickListener(null);
    contractView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    mediaView.setOnClickListener(null);
    mediaView = null;
    personalView.setOnClickListener(null);
    personalView = null;
  }
}
