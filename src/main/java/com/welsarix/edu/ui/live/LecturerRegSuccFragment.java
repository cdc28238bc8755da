package com.welsarix.edu.ui.live;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsFragment;

/**
 * Every hook is empty; the layout is static (application sent).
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
        return R.layout.fragment_lec_reg_succ;
    }
}
