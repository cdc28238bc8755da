/*
 * Binds the web-share views of a moments list item onto a WebViewHolder. The constructor fills the
 * thumbnail, title and content-box fields from the item view, and unbind clears them before the
 * parent binding clears its own.
 */
package com.welsarix.edu.ui.contact.moments;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class WebViewHolder_ViewBinding extends AbsMomentsViewHolder_ViewBinding {
  private WebViewHolder target;

  @UiThread
  public WebViewHolder_ViewBinding(WebViewHolder target, View source) {
    // The parent binding runs first, so the fields it owns are set before this class adds its
    // three.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted field name appears in that error.
    target.mWebThumb = Utils.findRequiredViewAsType(source, R.id.web_thumb, "field 'mWebThumb'", ImageView.class);
    target.mWebTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'mWebTitle'", TextView.class);
    target.mWebBox = Utils.findRequiredViewAsType(source, R.id.web_content_box, "field 'mWebBox'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    WebViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebThumb = null;
    target.mWebTitle = null;
    target.mWebBox = null;

    super.unbind();
  }
}
