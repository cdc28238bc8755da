/*
 * Binds each view field of LivePlayerInfoFragment to the view with its id in a source view, and
 * clears those fields again in unbind, using Butterknife's Utils lookups. The constructor looks up
 * every id once; the typed lookups also cast, and a missing view or one of the wrong type makes
 * the lookup fail, with the quoted field name in the message. unbind must be called at most once
 * per binding, because it clears the stored target and a second call throws.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;

public class LivePlayerInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private LivePlayerInfoFragment target;

  @UiThread
  public LivePlayerInfoFragment_ViewBinding(LivePlayerInfoFragment target, View source) {
    this.target = target;

    // The quoted field name is only used to describe the failure when the id is missing or the
    // view has another type.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mIcon'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameText'", TextView.class);
    target.mDescText = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescText'", TextView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'mFollowBtn'", TextView.class);
    // mFollowBox, mReadBox and mReadDivider are plain View fields, so they are fetched without a
    // type check.
    target.mFollowBox = Utils.findRequiredView(source, R.id.follow_btn_box, "field 'mFollowBox'");
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mValueCurrent = Utils.findRequiredViewAsType(source, R.id.current_value, "field 'mValueCurrent'", TextView.class);
    target.mValueAll = Utils.findRequiredViewAsType(source, R.id.all_value, "field 'mValueAll'", TextView.class);
    target.mFollowValue = Utils.findRequiredViewAsType(source, R.id.follow_key, "field 'mFollowValue'", TextView.class);
    target.mStarValue = Utils.findRequiredViewAsType(source, R.id.star_key, "field 'mStarValue'", TextView.class);
    target.mCoinValue = Utils.findRequiredViewAsType(source, R.id.coin_key, "field 'mCoinValue'", TextView.class);
    target.mReadValue = Utils.findRequiredViewAsType(source, R.id.read_key, "field 'mReadValue'", TextView.class);
    target.mReadBox = Utils.findRequiredView(source, R.id.read_box, "field 'mReadBox'");
    target.mReadDivider = Utils.findRequiredView(source, R.id.read_divider, "field 'mReadDivider'");
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayerInfoFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of a layout that is being torn
    // down.
    target.mIcon = null;
    target.mNameText = null;
    target.mDescText = null;
    target.mFollowBtn = null;
    target.mFollowBox = null;
    target.mNumber = null;
    target.mValueCurrent = null;
    target.mValueAll = null;
    target.mFollowValue = null;
    target.mStarValue = null;
    target.mCoinValue = null;
    target.mReadValue = null;
    target.mReadBox = null;
    target.mReadDivider = null;
    target.mBtn = null;
    target.mRefreshLayout = null;
  }
}
