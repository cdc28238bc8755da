/*
 * Binds the views of LiveSearchActivity in the manner of ButterKnife. The constructor looks up
 * each view by id under a root view and writes it into the activity's fields, and unbind clears
 * those fields again. Each lookup is required, so a layout missing one of these ids fails at bind
 * time instead of leaving a null field.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRecyclerView;

public class LiveSearchActivity_ViewBinding implements Unbinder {
  private LiveSearchActivity target;

  @UiThread
  public LiveSearchActivity_ViewBinding(LiveSearchActivity target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSearchActivity_ViewBinding(LiveSearchActivity target, View source) {
    this.target = target;

    // The description string names the field in the error ButterKnife raises when the id is absent
    // or the view has another type.
    target.mCancelText = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'mCancelText'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.live_tab, "field 'mTab'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mEditText'", EditText.class);
    target.mContentRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mContentRecycler'", CustomRecyclerView.class);
    target.mHistoryBox = Utils.findRequiredView(source, R.id.history_box, "field 'mHistoryBox'");
    target.mHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'mHistoryRecycler'", CustomRecyclerView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.divider, "field 'mDividerView'");
    target.mAll = Utils.findRequiredView(source, R.id.all, "field 'mAll'");
    target.mAllRecycler = Utils.findRequiredViewAsType(source, R.id.all_recycler, "field 'mAllRecycler'", CustomRecyclerView.class);
    target.mSearchHelpBox = Utils.findRequiredView(source, R.id.search_help, "field 'mSearchHelpBox'");
    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSearchActivity target = this.target;
    // Unbinding a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelText = null;
    target.mTab = null;
    target.mEditText = null;
    target.mContentRecycler = null;
    target.mHistoryBox = null;
    target.mHistoryRecycler = null;
    target.mDividerView = null;
    target.mAll = null;
    target.mAllRecycler = null;
    target.mSearchHelpBox = null;
    target.mSWLoadingView = null;
  }
}
