/*
 * Looks up each view of a LiveLecAdapter item by its id inside a given root view and stores it on
 * the matching holder field, then clears those fields again on unbind. The constructor fills all
 * seven fields at once. A binding can be unbound only once, because the second call finds the
 * target already null and throws.
 */
package com.welsarix.edu.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class LiveLecAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LiveLecAdapter.ItemViewHolder target;

  @UiThread
  public LiveLecAdapter$ItemViewHolder_ViewBinding(LiveLecAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the field name as its description, so a missing id is reported against
    // that field; the AsType variants also cast the found view to the given class.
    target.mContainer = Utils.findRequiredView(source, R.id.item_container, "field 'mContainer'");
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", ImageView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mWarning = Utils.findRequiredViewAsType(source, R.id.warning, "field 'mWarning'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLecAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated unbind hits the null check
    // above instead of clearing an already cleared holder.
    this.target = null;

    target.mContainer = null;
    target.mPic = null;
    target.mType = null;
    target.mUserIcon = null;
    target.mName = null;
    target.mWarning = null;
    target.mDesc = null;
  }
}
