/*
 * Binds two NeteaseView surfaces from a live-record activity's layout into that activity's fields,
 * and clears them again on unbind. The one-argument constructor searches from the window's decor
 * view. Each lookup fails with an exception if the id is missing or the view is not a NeteaseView.
 */
package com.welsarix.edu.ui.live.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.netease.vcloud.video.render.NeteaseView;

public class LiveRecordActivity_ViewBinding implements Unbinder {
  private LiveRecordActivity target;

  @UiThread
  public LiveRecordActivity_ViewBinding(LiveRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRecordActivity_ViewBinding(LiveRecordActivity target, View source) {
    this.target = target;

    target.filterSurfaceView = Utils.findRequiredViewAsType(source, R.id.live_filter_view, "field 'filterSurfaceView'", NeteaseView.class);
    target.normalSurfaceView = Utils.findRequiredViewAsType(source, R.id.live_normal_view, "field 'normalSurfaceView'", NeteaseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecordActivity target = this.target;
    // The target reference is cleared on the first unbind, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterSurfaceView = null;
    target.normalSurfaceView = null;
  }
}
