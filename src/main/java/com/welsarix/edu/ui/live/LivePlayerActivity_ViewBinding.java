/*
 * Binds LivePlayerActivity's view fields and its back-button click. The constructor looks up each
 * id under a root view and assigns the result to the matching field, and unbind clears those
 * fields and the click listener. The one-argument constructor uses the activity window's decor
 * view as the root. Unbind may run once after binding; a second call throws.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.live.liveplayer.NEVideoView;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.InterceptViewPager;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;

public class LivePlayerActivity_ViewBinding implements Unbinder {
    private LivePlayerActivity target;
    /**
     * Holds the back view so that unbind can remove its click listener.
     */
    private View view2131755226;

    @UiThread
    public LivePlayerActivity_ViewBinding(LivePlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LivePlayerActivity_ViewBinding(final LivePlayerActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field in its message, when the id is missing
        // under the root, so a layout without one of these views stops binding at that view.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mTabLayoutBox = Utils.findRequiredView(source, R.id.tab_layout_container, "field 'mTabLayoutBox'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", InterceptViewPager.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
        target.mContainer = Utils.findRequiredView(source, R.id.refresh_layout_container, "field 'mContainer'");
        target.mTabTopDivider = Utils.findRequiredView(source, R.id.tab_top_divider, "field 'mTabTopDivider'");
        target.mTabBottomDivider = Utils.findRequiredView(source, R.id.tab_bottom_divider, "field 'mTabBottomDivider'");
        target.mNEVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mNEVideoView'", NEVideoView.class);
        target.mSrcImage = Utils.findRequiredViewAsType(source, R.id.src_image, "field 'mSrcImage'", ImageView.class);
        target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
        target.mFinishBg = Utils.findRequiredViewAsType(source, R.id.finish_bg, "field 'mFinishBg'", ImageView.class);
        target.mFinishUserIcon = Utils.findRequiredViewAsType(source, R.id.finish_user_icon, "field 'mFinishUserIcon'", ImageView.class);
        target.mFinishText = Utils.findRequiredViewAsType(source, R.id.finish_state_text, "field 'mFinishText'", TextView.class);
        target.mFinishBox = Utils.findRequiredView(source, R.id.finish_box, "field 'mFinishBox'");
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        view2131755226 = view;
        // The debouncing listener drops repeat clicks delivered in the same main-loop turn, so a
        // rapid double tap does not call onBackClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePlayerActivity target = this.target;
        // Clearing target first makes a second unbind fail here, rather than nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mTabLayoutBox = null;
        target.mViewPager = null;
        target.mRefreshLayout = null;
        target.mContainer = null;
        target.mTabTopDivider = null;
        target.mTabBottomDivider = null;
        target.mNEVideoView = null;
        target.mSrcImage = null;
        target.mSWLoadingView = null;
        target.mFinishBg = null;
        target.mFinishUserIcon = null;
        target.mFinishText = null;
        target.mFinishBox = null;

        // Removing the listener drops the back view's path to the activity, which the click
        // callback holds.
        view2131755226.setOnClickListener(null);
        view2131755226 = null;
    }
}
