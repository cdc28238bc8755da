/*
 * Binds VideoSearchActivity's view fields by looking up each id under a root view, and clears
 * those fields again in unbind.
 */
package com.welsarix.edu.ui.media;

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

public class VideoSearchActivity_ViewBinding implements Unbinder {
  private VideoSearchActivity target;

  @UiThread
  public VideoSearchActivity_ViewBinding(VideoSearchActivity target) {
    // With no root given, the lookups search the whole window through its decor view, so the
    // activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSearchActivity_ViewBinding(VideoSearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception that names the field if its id is absent. The
    // AsType variants also check the view's class. A layout that lacks any of these ten views
    // therefore fails at binding time, not later with a null.
    target.mCancelText = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'mCancelText'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mEditText'", EditText.class);
    target.mContentRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mContentRecycler'", CustomRecyclerView.class);
    target.mHistoryBox = Utils.findRequiredView(source, R.id.history_box, "field 'mHistoryBox'");
    target.mHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'mHistoryRecycler'", CustomRecyclerView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mAll = Utils.findRequiredView(source, R.id.all, "field 'mAll'");
    target.mAllRecycler = Utils.findRequiredViewAsType(source, R.id.all_recycler, "field 'mAllRecycler'", CustomRecyclerView.class);
    target.mSearchHelpBox = Utils.findRequiredView(source, R.id.search_help, "field 'mSearchHelpBox'");
    target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws instead of running again.
    // Once the fields are nulled, the activity holds no references to these views.
    VideoSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelText = null;
    target.mEditText = null;
    target.mContentRecycler = null;
    target.mHistoryBox = null;
    target.mHistoryRecycler = null;
    target.mDivider = null;
    target.mAll = null;
    target.mAllRecycler = null;
    target.mSearchHelpBox = null;
    target.mSWLoadingView = null;
  }
}
