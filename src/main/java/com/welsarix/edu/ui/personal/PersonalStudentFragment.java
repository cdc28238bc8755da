/*
 * Hosts the student profile screen: a header with a score and a score-rule link above two tabs.
 * CustomPagerAdapter creates PersonalStuLiveFragment at position 0 and PersonalStuVideoFragment at
 * position 1, and passes each one this fragment as its IPersonalStudent. Whichever tab loads sends
 * its PersonalSdtH header back through updateModel, which stores it and shows the score. Once a
 * header has arrived, the rule link opens that header's URL in WebViewActivity.
 */
package com.welsarix.edu.ui.personal;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalSdtH;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.personal.misc.IPersonalStudent;
import com.welsarix.edu.ui.web.WebViewActivity;

public class PersonalStudentFragment extends AbsFragment implements IPersonalStudent {

    /**
     * Passes the intent's extras on as the fragment arguments.
     */
    public static PersonalStudentFragment newInstance(Intent intent) {
        PersonalStudentFragment f = new PersonalStudentFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @BindView(R.id.header_content)
    ViewGroup mHeaderBox;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.score_value)
    TextView mValue;
    @BindView(R.id.score_rule)
    TextView mRule;

    private CustomPagerAdapter mPagerAdapter;
    /**
     * Latest header reported by a child tab; it is null until the first update, and the rule click
     * checks for that.
     */
    private PersonalSdtH mModel;

    @Override
    protected void initData() {
        // Uses the child fragment manager so the tab fragments belong to this fragment.
        mPagerAdapter = new CustomPagerAdapter(getChildFragmentManager(), this);
    }

    @Override
    protected void initActions() {
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Fixed mode shows both tabs at once instead of a scrolling strip.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Passing false selects the first tab without a scroll animation.
        mViewPager.setCurrentItem(0, false);
        mRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before any header has arrived are ignored.
                if (mModel == null) {
                    return;
                }
                getContext().startActivity(WebViewActivity.getIntent(getContext(), getString(R.string.score_rule), mModel.mUrl));
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_student;
    }

    @Override
    public void updateModel(PersonalSdtH model) {
        mModel = model;
        // Shows the score as plain number text; each child tab calls this after its first page
        // loads.
        mValue.setText(String.valueOf(mModel.mScore));
    }

    /**
     * Static nested, so it keeps no implicit reference to the outer fragment; the host is passed
     * in explicitly instead.
     */
    private static class CustomPagerAdapter extends FragmentPagerAdapter {

        public CustomPagerAdapter(FragmentManager fm, PersonalStudentFragment personalStudentFragment) {
            super(fm);
            mPersonalStudentFragment = personalStudentFragment;
        }

        private PersonalStudentFragment mPersonalStudentFragment;

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 returns null; getCount keeps the pager to those two
            // positions.
            AbsMvpFragment fragment = null;
            switch (position) {
                case 0: {
                    PersonalStuLiveFragment f = PersonalStuLiveFragment.newInstance();
                    f.setIPersonalStudent(mPersonalStudentFragment);
                    fragment = f;
                    break;
                }
                case 1: {
                    PersonalStuVideoFragment f = PersonalStuVideoFragment.newInstance();
                    f.setIPersonalStudent(mPersonalStudentFragment);
                    fragment = f;
                    break;
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // Uses the application context because a static nested class has no fragment
                    // context of its own.
                    return DHSApp.getAppContext().getString(R.string.personal_student_tab_live);
                case 1:
                    return DHSApp.getAppContext().getString(R.string.personal_student_tab_video);
            }
            return "";
        }
    }
}
