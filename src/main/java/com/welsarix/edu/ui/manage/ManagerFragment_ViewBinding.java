/*
 * Wires a ManagerFragment's layout into its view fields and click handlers through ButterKnife's
 * Utils helpers, then tears that wiring down again. The constructor looks up each required view in
 * the source view, casts it to the field's type and stores it on the target. The left title image
 * and the left title text also get debouncing click listeners, and both call the fragment's
 * onLeftTextClick. unbind must follow the constructor and may run only once: it clears every field
 * the constructor set, then detaches the two listeners it kept references to.
 */
package com.welsarix.edu.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.RingView;
import com.welsarix.edu.ui.widget.md.SWLoadingView;

public class ManagerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  private ManagerFragment target;

  /**
   * Kept only so unbind can remove the click listener from these two views; the other views carry
   * no listeners, so no reference to them is kept here.
   */
  private View titleLeftImgView;
  private View titleLeftTvView;

  /**
   * Runs on the UI thread because it touches views. findRequiredView throws if an id is absent
   * from source, so the layout must contain every id used below; each description string names the
   * field, and the method where there is one, for that error message.
   */
  @UiThread
  public ManagerFragment_ViewBinding(final ManagerFragment target, View source) {
    this.target = target;

    // This local is reused for both clickable views, so each reference is copied into its field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'mLeftImage' and method 'onLeftTextClick'");
    target.mLeftImage = Utils.castView(view, R.id.title_left_img, "field 'mLeftImage'", ImageView.class);
    titleLeftImgView = view;
    // DebouncingOnClickListener ignores a second click that comes in before the first has been
    // handled, so a quick double tap on the image does not call onLeftTextClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
    // Same pattern as the image: both left title views lead to the same fragment method, so
    // tapping the icon or its label behaves the same.
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mLeftText' and method 'onLeftTextClick'");
    target.mLeftText = Utils.castView(view, R.id.title_left_tv, "field 'mLeftText'", TextView.class);
    titleLeftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTextClick();
      }
    });
    // The remaining views carry no listeners; findRequiredViewAsType does the lookup and the cast
    // in one step and throws if the id is missing or the view has a different class.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'mCenterText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mRightText'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mYjContainer = Utils.findRequiredViewAsType(source, R.id.manager_yj_container, "field 'mYjContainer'", RelativeLayout.class);
    target.mYjMonth = Utils.findRequiredViewAsType(source, R.id.manager_yj_month, "field 'mYjMonth'", TextView.class);
    target.mYjSeason = Utils.findRequiredViewAsType(source, R.id.manager_yj_ji, "field 'mYjSeason'", TextView.class);
    target.mYjYear = Utils.findRequiredViewAsType(source, R.id.manager_yj_year, "field 'mYjYear'", TextView.class);
    target.mYjCalendar = Utils.findRequiredViewAsType(source, R.id.manager_yj_calendar, "field 'mYjCalendar'", ImageView.class);
    target.mYjStu = Utils.findRequiredViewAsType(source, R.id.manager_yj_stu, "field 'mYjStu'", TextView.class);
    target.mTitleValue = Utils.findRequiredViewAsType(source, R.id.manager_yj_title_value, "field 'mTitleValue'", TextView.class);
    target.mMuValue = Utils.findRequiredViewAsType(source, R.id.yj_mu_value, "field 'mMuValue'", TextView.class);
    target.mMuValue2 = Utils.findRequiredViewAsType(source, R.id.yj_mu_value2, "field 'mMuValue2'", TextView.class);
    target.mCurrentValue = Utils.findRequiredViewAsType(source, R.id.yj_current_value, "field 'mCurrentValue'", TextView.class);
    target.mCurrentValue2 = Utils.findRequiredViewAsType(source, R.id.yj_current_value2, "field 'mCurrentValue2'", TextView.class);
    // The field mYjRing is bound to a RingView; keep the class in this call the same as the field
    // type.
    target.mYjRing = Utils.findRequiredViewAsType(source, R.id.yj_ring, "field 'mYjRing'", RingView.class);
    target.mYjValue = Utils.findRequiredViewAsType(source, R.id.yj_value, "field 'mYjValue'", TextView.class);
    target.mYjLoading = Utils.findRequiredViewAsType(source, R.id.yj_loading_layout, "field 'mYjLoading'", SWLoadingView.class);
    // The sections from here on share one shape: a RelativeLayout container, an SWLoadingView, and
    // TextViews suffixed All, Da, Zhong and Xiao. The jx section adds one RecyclerView and the px
    // section adds two.
    target.mJxContainer = Utils.findRequiredViewAsType(source, R.id.manager_jx_container, "field 'mJxContainer'", RelativeLayout.class);
    target.mJxRecycler = Utils.findRequiredViewAsType(source, R.id.jx_recycler_view, "field 'mJxRecycler'", RecyclerView.class);
    target.mJXLoading = Utils.findRequiredViewAsType(source, R.id.jx_loading_layout, "field 'mJXLoading'", SWLoadingView.class);
    target.mJxAll = Utils.findRequiredViewAsType(source, R.id.manager_jx_all, "field 'mJxAll'", TextView.class);
    target.mJxDa = Utils.findRequiredViewAsType(source, R.id.manager_jx_da, "field 'mJxDa'", TextView.class);
    target.mJxZhong = Utils.findRequiredViewAsType(source, R.id.manager_jx_zhong, "field 'mJxZhong'", TextView.class);
    target.mJxXiao = Utils.findRequiredViewAsType(source, R.id.manager_jx_xiao, "field 'mJxXiao'", TextView.class);
    // These two are ImageViews even though their ids end in _value; the class passed here must
    // match the view type in the layout or the cast throws.
    target.mDanqian = Utils.findRequiredViewAsType(source, R.id.dangqian_value, "field 'mDanqian'", ImageView.class);
    target.mMubiao = Utils.findRequiredViewAsType(source, R.id.mubiao_value, "field 'mMubiao'", ImageView.class);
    target.mEnterContainer = Utils.findRequiredViewAsType(source, R.id.manager_enter_container, "field 'mEnterContainer'", RelativeLayout.class);
    target.mEnterLoading = Utils.findRequiredViewAsType(source, R.id.enter_loading_layout, "field 'mEnterLoading'", SWLoadingView.class);
    target.mEnterAll = Utils.findRequiredViewAsType(source, R.id.manager_enter_all, "field 'mEnterAll'", TextView.class);
    target.mEnterDa = Utils.findRequiredViewAsType(source, R.id.manager_enter_da, "field 'mEnterDa'", TextView.class);
    target.mEnterZhong = Utils.findRequiredViewAsType(source, R.id.manager_enter_zhong, "field 'mEnterZhong'", TextView.class);
    target.mEnterXiao = Utils.findRequiredViewAsType(source, R.id.manager_enter_xiao, "field 'mEnterXiao'", TextView.class);
    target.mEnterValue = Utils.findRequiredViewAsType(source, R.id.enter_value, "field 'mEnterValue'", TextView.class);
    target.mPxContainer = Utils.findRequiredViewAsType(source, R.id.manager_px_container, "field 'mPxContainer'", RelativeLayout.class);
    target.mPxLoading = Utils.findRequiredViewAsType(source, R.id.px_loading_layout, "field 'mPxLoading'", SWLoadingView.class);
    target.mPxMRecycler = Utils.findRequiredViewAsType(source, R.id.px_mine_recycler_view, "field 'mPxMRecycler'", RecyclerView.class);
    target.mPxTRecycler = Utils.findRequiredViewAsType(source, R.id.px_tuan_recycler_view, "field 'mPxTRecycler'", RecyclerView.class);
    target.mPxAll = Utils.findRequiredViewAsType(source, R.id.manager_px_all, "field 'mPxAll'", TextView.class);
    target.mPxDa = Utils.findRequiredViewAsType(source, R.id.manager_px_da, "field 'mPxDa'", TextView.class);
    target.mPxZhong = Utils.findRequiredViewAsType(source, R.id.manager_px_zhong, "field 'mPxZhong'", TextView.class);
    target.mPxXiao = Utils.findRequiredViewAsType(source, R.id.manager_px_xiao, "field 'mPxXiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the fragment holds no views once its
    // hierarchy is gone. This list must match the constructor's assignments one for one, or a view
    // stays referenced.
    target.mLeftImage = null;
    target.mLeftText = null;
    target.mCenterText = null;
    target.mRightText = null;
    target.mScrollView = null;
    target.mYjContainer = null;
    target.mYjMonth = null;
    target.mYjSeason = null;
    target.mYjYear = null;
    target.mYjCalendar = null;
    target.mYjStu = null;
    target.mTitleValue = null;
    target.mMuValue = null;
    target.mMuValue2 = null;
    target.mCurrentValue = null;
    target.mCurrentValue2 = null;
    target.mYjRing = null;
    target.mYjValue = null;
    target.mYjLoading = null;
    target.mJxContainer = null;
    target.mJxRecycler = null;
    target.mJXLoading = null;
    target.mJxAll = null;
    target.mJxDa = null;
    target.mJxZhong = null;
    target.mJxXiao = null;
    target.mDanqian = null;
    target.mMubiao = null;
    target.mEnterContainer = null;
    target.mEnterLoading = null;
    target.mEnterAll = null;
    target.mEnterDa = null;
    target.mEnterZhong = null;
    target.mEnterXiao = null;
    target.mEnterValue = null;
    target.mPxContainer = null;
    target.mPxLoading = null;
    target.mPxMRecycler = null;
    target.mPxTRecycler = null;
    target.mPxAll = null;
    target.mPxDa = null;
    target.mPxZhong = null;
    target.mPxXiao = null;

    // The anonymous listeners capture target, so they are removed from the views before the
    // references are dropped; otherwise a view that outlives the fragment would keep it reachable.
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
    titleLeftTvView.setOnClickListener(null);
    titleLeftTvView = null;
  }
}
