/*
 * Builds the live section's top screen: a fixed two-tab pager, followed by a video button and a
 * search button. initData creates the pager adapter on the child fragment manager, and
 * initActions, which runs after it, attaches that adapter before wiring the tabs to it. The
 * adapter creates the official list at position 0 and the lecturer list at position 1, and it also
 * supplies their tab titles. The video button opens a different screen depending on whether the
 * current user is a lecturer.
 */
package com.welsarix.edu.ui.live;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.personal.PersonalActivity;
import com.welsarix.edu.utils.UIUtils;
import com.zm.translucent.TranslucentHelper;

public class LiveFragment extends AbsFragment {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.live_video)
    ImageView mVideo;

    @BindView(R.id.live_search)
    ImageView mSearch;

    private CustomPagerAdapter mPagerAdapter;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    protected void initData() {
        // The child fragment manager ties the two page fragments to this fragment's lifecycle
        // instead of the activity's.
        mPagerAdapter = new CustomPagerAdapter(getChildFragmentManager());
    }

    @Override
    protected void initActions() {
        // The adapter must be set before setupWithViewPager, because the tabs are created from the
        // adapter's page titles.
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED); // 让item平分
        // Opens on the official tab without a scroll animation.
        mViewPager.setCurrentItem(0, false);
        UIUtils.initTabIndicatorWidth(mTabLayout, getApplicationContext());
        TranslucentHelper.setImmerseBar(getContentView().findViewById(R.id.fragment_live_container));

        // Lecturers go to their personal page, opened with 2. Every other user goes to the live
        // screen, opened with 1.
        mVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserModel.isLecturer()) {
                    Intent intent = PersonalActivity.getIntent(getContext(), 2);
                    startActivity(intent);
                } else {
                    Intent intent = LiveActivity.getIntent(getApplicationContext(), 1);
                    startActivity(intent);
                }
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = LiveSearchActivity.getIntent(getApplicationContext());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live;
    }

    /**
     * Static, so it holds no reference to the enclosing fragment. It builds page fragments on
     * demand and takes its titles from the application context.
     */
    private static class CustomPagerAdapter extends FragmentPagerAdapter {
        public CustomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            AbsMvpFragment fragment;

            switch (position) {
                case 0:
                    fragment = LiveOfficialFragment.newInstance();
                    break;
                case 1:
                    fragment = LiveLecturerFragment.newInstance();
                    break;
                // getCount returns 2, so the pager only asks for positions 0 and 1, and this
                // branch is not reached through it.
                default:
                    fragment = null;
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay in step with the cases in getItem and getPageTitle. A larger count would
            // make getItem return null.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String string;

            switch (position) {
                case 0:
                    // The titles come from the application context because the static adapter
                    // holds no fragment context of its own.
                    string = DHSApp.getAppContext().getString(R.string.live_official);
                    break;
                case 1:
                    string = DHSApp.getAppContext().getString(R.string.live_lecturer);
                    break;
                default:
                    string = "";
                    break;
            }
            return string;
        }
    }
}
