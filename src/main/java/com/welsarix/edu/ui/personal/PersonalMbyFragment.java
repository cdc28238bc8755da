/*
 * Fragment that shows the fragment_personal_mby layout with no data loading or actions of its own.
 * newInstance hands the launching Intent's extras to it as arguments.
 */
package com.welsarix.edu.ui.personal;

import android.content.Intent;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsFragment;

public class PersonalMbyFragment extends AbsFragment {

    public static PersonalMbyFragment newInstance(Intent intent) {
        PersonalMbyFragment f = new PersonalMbyFragment();
        // Intent.getExtras returns null when the intent has no extras, and the fragment then has
        // no arguments.
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_mby;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initActions() {

    }
}
