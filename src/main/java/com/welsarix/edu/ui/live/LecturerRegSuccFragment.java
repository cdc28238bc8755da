package com.welsarix.edu.ui.live;

import com.welsarix.edu.ui.base.fragment.AbsFragment;

/**
 * Every hook is empty and the layout id is 0.
 */
public class LecturerRegSuccFragment extends AbsFragment {

    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
