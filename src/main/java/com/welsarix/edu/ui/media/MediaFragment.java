/*
 * Shows a tabbed pager of media pages. initData creates the adapter on the child fragment manager.
 * initActions attaches the adapter to the ViewPager, builds the tabs from it, and applies the tab
 * indicator width and the immersive bar. initActions uses mPagerAdapter, so initData must have run
 * first.
 */
package com.welsarix.edu.ui.media;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.utils.UIUtils;
import com.zm.translucent.TranslucentHelper;

public class MediaFragment extends AbsFragment {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private CustomPagerAdapter mPagerAdapter;

    public static MediaFragment newInstance() {
        return new MediaFragment();
    }

    @Override
    protected void initData() {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        mPagerAdapter = new CustomPagerAdapter(getChildFragmentManager());
    }

    @Override
    protected void initActions() {
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Passing false switches to page 0 without a scroll animation.
        mViewPager.setCurrentItem(0, false);
        UIUtils.initTabIndicatorWidth(mTabLayout, getApplicationContext());

        TranslucentHelper.setImmerseBar(getContentView().findViewById(R.id.fragment_media_container));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_media;
    }

    private static class CustomPagerAdapter extends FragmentPagerAdapter {
        public CustomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 map to the video and audio fragments; any other position returns
            // null.
            AbsMvpFragment fragment;

            switch (position) {
                case 0:
                    fragment = MediaVideoFragment.newInstance();
                    break;
                case 1:
                    fragment = MediaAudioFragment.newInstance();
                    break;
                default:
                    fragment = null;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The pager requests pages 0 to getCount() - 1. With a count of 1, only position 0,
            // the video page, is created and shown as a tab.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String currentTitle;
            switch (position) {
                case 0:
                    // The nested class is static and holds no fragment, so the titles come from
                    // the application context.
                    currentTitle = DHSApp.getAppContext().getString(R.string.media_video);
                    break;
                case 1:
                    currentTitle = DHSApp.getAppContext().getString(R.string.media_audio);
                    break;
                default:
                    currentTitle = "";
                    break;
            }
            return currentTitle;
        }
    }
}
