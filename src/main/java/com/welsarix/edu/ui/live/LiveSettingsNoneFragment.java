/*
 * A page of the live settings pager for the none option; it only supplies
 * fragment_live_settings_none as its layout, with empty data and action hooks.
 */
package com.welsarix.edu.ui.live;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsFragment;

/**
 * 权限的界面
 */

public class LiveSettingsNoneFragment extends AbsFragment {

    public static LiveSettingsNoneFragment newInstance() {
        return new LiveSettingsNoneFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initActions() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_settings_none;
    }
}
