/*
 * Fills the six view fields of a PersonalLiveItemAdapter.ItemViewHolder from its row view and
 * clears them again. The constructor looks up each view by id and checks its type; unbind drops
 * the holder and nulls every field, and can run only once per binding.
 */
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class PersonalLiveItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PersonalLiveItemAdapter.ItemViewHolder target;

  @UiThread
  public PersonalLiveItemAdapter$ItemViewHolder_ViewBinding(PersonalLiveItemAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the exception message that ButterKnife throws when the id is
    // missing from the row or has a different view type.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", TextView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    target.mRecord = Utils.findRequiredViewAsType(source, R.id.record, "field 'mRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalLiveItemAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped first, so after unbinding it no longer holds the view
    // holder.
    this.target = null;

    target.mPic = null;
    target.mFlag = null;
    target.mAuthor = null;
    target.mInfo = null;
    target.mDetail = null;
    target.mRecord = null;
  }
}
