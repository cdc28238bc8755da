/*
 * Binds the five header views of a HeaderViewHolder by id, and releases them again. Each lookup
 * throws if the header layout lacks the id or the view has a different type. unbind nulls every
 * field and the target. A repeated unbind throws IllegalStateException because the target is
 * already gone.
 */
package com.welsarix.edu.ui.contact.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private HeaderViewHolder target;

  @UiThread
  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    target.friend_wall_pic = Utils.findRequiredViewAsType(source, R.id.friend_wall_pic, "field 'friend_wall_pic'", ImageView.class);
    target.friend_avatar = Utils.findRequiredViewAsType(source, R.id.friend_avatar, "field 'friend_avatar'", ImageView.class);
    target.message_avatar = Utils.findRequiredViewAsType(source, R.id.message_avatar, "field 'message_avatar'", ImageView.class);
    target.message_detail = Utils.findRequiredViewAsType(source, R.id.message_detail, "field 'message_detail'", TextView.class);
    target.hostid = Utils.findRequiredViewAsType(source, R.id.host_id, "field 'hostid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friend_wall_pic = null;
    target.friend_avatar = null;
    target.message_avatar = null;
    target.message_detail = null;
    target.hostid = null;
  }
}
