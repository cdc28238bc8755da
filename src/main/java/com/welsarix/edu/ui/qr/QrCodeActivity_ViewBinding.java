/*
 * Binds QrCodeActivity's views found under a root view and wires the title's left text and left
 * image to onLeftTextClick through debouncing click listeners. unbind reverses this. Required
 * views that are missing from the hierarchy throw during construction, so the layout must already
 * be set, and unbind may run only once.
 */
package com.welsarix.edu.ui.qr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.google.zxing.ScannerContainerView;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  private View leftTextView;
  private View leftImgView;

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be in place before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mContainerView'", ScannerContainerView.class);
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'mCenterText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mLeftText' and method 'onLeftTextClick'");
    target.mLeftText = Utils.castView(view, R.id.title_left_tv, "field 'mLeftText'", TextView.class);
    // Both clickable views are kept so that unbind can remove their listeners.
    leftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onLeftTextClick'");
    leftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerView = null;
    target.mCenterText = null;
    target.mLeftText = null;

    leftTextView.setOnClickListener(null);
    leftTextView = null;
    leftImgView.setOnClickListener(null);
    leftImgView = null;
  }
}
