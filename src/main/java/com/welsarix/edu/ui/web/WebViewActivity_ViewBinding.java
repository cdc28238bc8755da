// Generated code from Butter Knife. Do not modify!
package com.welsarix.edu.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welsarix.edu.R;

/**
 * Binds the web activity's title bar: it finds the left text and the centre title, stores them in
 * the activity's fields, and routes taps on both the left text and the left image to
 * onLeftTextClick. unbind clears the fields and detaches both listeners, and may run only once.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewTitleLeftTv;
  /**
   * The left image is held only here, since the activity has no field for it; unbind needs it to
   * detach its listener.
   */
  private View viewTitleLeftImg;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mLeftText' and method 'onLeftTextClick'");
    target.mLeftText = Utils.castView(view, R.id.title_left_tv, "field 'mLeftText'", TextView.class);
    viewTitleLeftTv = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls onLeftTextClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onLeftTextClick'");
    viewTitleLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftText = null;
    target.mTitle = null;

    viewTitleLeftTv.setOnClickListener(null);
    viewTitleLeftTv = null;
    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
  }
}
