/*
 * Finds each bound view of a ContactFragment by id in the source view, assigns it to the matching
 * field, and sets all those fields back to null on unbind. Every lookup is required, so a missing
 * view or one of the wrong type throws an error that names the field.
 */
package com.welsarix.edu.ui.live.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.live.widget.PeriscopeLayout;
import com.welsarix.edu.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    // The field names quoted in each call appear in the error when that lookup fails.
    target.mPeriscopeLayout = Utils.findRequiredViewAsType(source, R.id.periscope, "field 'mPeriscopeLayout'", PeriscopeLayout.class);
    target.mGiftAnimationViewDown = Utils.findRequiredViewAsType(source, R.id.gift_animation_view, "field 'mGiftAnimationViewDown'", RelativeLayout.class);
    target.mGiftAnimationViewUp = Utils.findRequiredViewAsType(source, R.id.gift_animation_view_up, "field 'mGiftAnimationViewUp'", RelativeLayout.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.gift_grid_view, "field 'giftView'", GridView.class);
    target.mCoinText = Utils.findRequiredViewAsType(source, R.id.live_player_coin, "field 'mCoinText'", TextView.class);
    target.mGiftBtn = Utils.findRequiredViewAsType(source, R.id.send_gift_btn, "field 'mGiftBtn'", TextView.class);
    target.mGiftBox = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'mGiftBox'", ViewGroup.class);
    target.mGiftContentBox = Utils.findRequiredViewAsType(source, R.id.gift_content_layout, "field 'mGiftContentBox'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // Unbinding works once; a second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets a repeated unbind be detected.
    this.target = null;

    // Once these are null, null checks such as the one in addHeart skip work after the views are
    // gone.
    target.mPeriscopeLayout = null;
    target.mGiftAnimationViewDown = null;
    target.mGiftAnimationViewUp = null;
    target.giftView = null;
    target.mCoinText = null;
    target.mGiftBtn = null;
    target.mGiftBox = null;
    target.mGiftContentBox = null;
  }
}
