/*
 * Hosts the download pages in a ViewPager whose adapter creates DownloadVideoFragment and
 * DownloadAudioFragment as child fragments on demand. The adapter reports a count of 1, so only
 * the video page is shown. The edit action from outside is forwarded to the video page, which is
 * found again through the tag FragmentPagerAdapter gives its fragments.
 */
package com.welsarix.edu.ui.personal;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;

public class DownloadFragment extends AbsFragment {

    @BindView(R.id.view_pager)
    ViewPager                  mViewPager;
    private CustomPagerAdapter mPagerAdapter;

    public static DownloadFragment newInstance(Intent intent) {
        DownloadFragment f = new DownloadFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
        // The child fragment manager keeps the pages scoped to this fragment, and the adapter has
        // to exist before initActions hands it to the ViewPager.
        mPagerAdapter = new CustomPagerAdapter(getChildFragmentManager());

    }

    @Override
    protected void initActions() {
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_download;
    }

    private Fragment getFragment(int page) {
        return getChildFragmentManager().findFragmentByTag(getFragmentTag(page));
    }

    private String getFragmentTag(int page) {
        // Matches the tag FragmentPagerAdapter assigns to each page by default, built from the
        // view id and the position, so an already created page can be looked up instead of
        // recreated.
        return "android:switcher:" + R.id.view_pager + ":" + page;
    }

    public boolean onEditClick() {
        DownloadVideoFragment dvf = (DownloadVideoFragment) getFragment(0);
        // Returns the video page's result, or true when that page has not been created yet.
        return dvf != null ? dvf.onEditClick() : true;
    }

    private static class CustomPagerAdapter extends FragmentPagerAdapter {

        public CustomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            AbsMvpFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = DownloadVideoFragment.newInstance();
                    break;
                case 1:
                    fragment = DownloadAudioFragment.newInstance();
                    break;
            }
            return fragment ;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions other than 0 and 1 get an empty title.
            String title = "";
            switch (position) {
                case 0:
                    title = DHSApp.getAppContext().getString(R.string.media_video);
                    break;
                case 1:
                    title = DHSApp.getAppContext().getString(R.string.media_audio);
                    break;
            }
            return title;
        }
    }

}
