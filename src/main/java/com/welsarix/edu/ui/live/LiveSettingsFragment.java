/*
 * Hosts a three-tab settings pager whose pages are the none, check and cost fragments, and returns
 * the chosen tab to the calling activity. initData builds the adapter on the child fragment
 * manager. initActions wires that adapter to the ViewPager and TabLayout. onSaveClick reads the
 * current page's title back as the result.
 */
package com.welsarix.edu.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.fragment.AbsFragment;

/**
 * 设置的界面
 */

public class LiveSettingsFragment extends AbsFragment {

    private CustomPagerAdapter mPagerAdapter;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    public static LiveSettingsFragment newInstance(Intent intent) {
        LiveSettingsFragment f = new LiveSettingsFragment();
        // getExtras returns null when the intent carries no extras, and the fragment then has null
        // arguments.
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        mPagerAdapter = new CustomPagerAdapter(getChildFragmentManager());
    }

    @Override
    protected void initActions() {
        // Needs mPagerAdapter from initData; setupWithViewPager then builds the tabs from the
        // adapter's getPageTitle values.
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Opens on the none page without a scroll animation.
        mViewPager.setCurrentItem(0, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_settings;
    }

    /**
     * Returns the selected tab's title under the "result" extra with RESULT_OK and closes the
     * hosting activity.
     */
    public void onSaveClick() {
        Intent intent = new Intent();
        intent.putExtra("result", mPagerAdapter.getPageTitle(mViewPager.getCurrentItem()).toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private static class CustomPagerAdapter extends FragmentPagerAdapter {

        public CustomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions 0 to getCount() minus one, so the null default is
            // not returned to it.
            AbsFragment target = null;
            switch (position) {
                case 0:
                    target = LiveSettingsNoneFragment.newInstance();
                    break;
                case 1:
                    target = LiveSettingsCheckFragment.newInstance();
                    break;
                case 2:
                    target = LiveSettingsCostFragment.newInstance();
                    break;
            }
            return target;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the localized string, so the result extra is display text; for example,
            // position 2 yields the live_permission_cost string.
            String title = "";
            switch (position) {
                case 0:
                    title = DHSApp.getAppContext().getString(R.string.live_permission_none);
                    break;
                case 1:
                    title = DHSApp.getAppContext().getString(R.string.live_permission_check);
                    break;
                case 2:
                    title = DHSApp.getAppContext().getString(R.string.live_permission_cost);
                    break;
            }
            return title;
        }
    }

}
