/*
 * Inflates fragment_personal_activity for type 27 of PersonalActivity. newInstance copies the host
 * intent's extras into the arguments, and initData and initActions do nothing, so the screen is
 * just the static layout.
 */
package com.welsarix.edu.ui.personal;

import android.content.Intent;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsFragment;

/**
 * 个人中心  活动中心
 */
public class PersonalActivityFragment extends AbsFragment {

    public static PersonalActivityFragment newInstance(Intent intent) {
        PersonalActivityFragment f = new PersonalActivityFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_activity;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
    }

}
