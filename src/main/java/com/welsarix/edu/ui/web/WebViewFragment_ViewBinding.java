// Generated code from Butter Knife. Do not modify!
package com.welsarix.edu.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welsarix.edu.R;

/**
 * Finds the fragment's progress bar and error stub in the given root view, stores them in its
 * fields, and clears them on unbind. A missing id or a wrong view type makes the constructor
 * throw.
 */
public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.web_error, "field 'mError'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.mProgress = null;
    target.mError = null;
  }
}
