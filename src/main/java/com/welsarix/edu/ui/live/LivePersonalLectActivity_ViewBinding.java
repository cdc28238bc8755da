/*
 * Binds the profile screen's views to the activity's fields, looking each one up under the given
 * root, which defaults to the window's decor view. It also routes clicks on the back image to
 * onLeftTextClick. unbind nulls every bound field and detaches that click listener, so no view is
 * referenced after teardown.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LivePersonalLectActivity_ViewBinding implements Unbinder {
  private LivePersonalLectActivity target;

  private View titleLeftImgView;

  @UiThread
  public LivePersonalLectActivity_ViewBinding(LivePersonalLectActivity target) {
    // Without an explicit root, lookups search the whole window content, so every id below must
    // exist somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePersonalLectActivity_ViewBinding(final LivePersonalLectActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler; the view is kept in titleLeftImgView
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'mLeftImage' and method 'onLeftTextClick'");
    target.mLeftImage = Utils.castView(view, R.id.title_left_img, "field 'mLeftImage'", ImageView.class);
    titleLeftImgView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'mFollowBtn'", TextView.class);
    // The follow box is bound as a plain View because the activity only toggles its visibility and
    // click listener.
    target.mFollowBox = Utils.findRequiredView(source, R.id.follow_btn_box, "field 'mFollowBox'");
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score_key, "field 'mScore'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.follow_key, "field 'mFollow'", TextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star_key, "field 'mStar'", TextView.class);
    target.mUserTagText = Utils.findRequiredViewAsType(source, R.id.user_tag_text, "field 'mUserTagText'", TextView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.coin_key, "field 'mCoin'", TextView.class);
    target.mRead = Utils.findRequiredViewAsType(source, R.id.read_key, "field 'mRead'", TextView.class);
    target.mIconBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mIconBg'", ImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePersonalLectActivity target = this.target;
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLeftImage = null;
    target.mFollowBtn = null;
    target.mFollowBox = null;
    target.mSex = null;
    target.mName = null;
    target.mDesc = null;
    target.mScore = null;
    target.mFollow = null;
    target.mStar = null;
    target.mUserTagText = null;
    target.mCoin = null;
    target.mRead = null;
    target.mIconBg = null;
    target.mIcon = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
  }
}
