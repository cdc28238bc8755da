/*
 * Hosts two pager pages, the contact book at index 0 and the message list at index 1, under a
 * TabLayout, and ties the message-notification mode of the NIM message service to the page that is
 * showing. Views are found in initData and wired in initActions, so initData must run first. Every
 * page change calls enableMsgNotification(false). Tapping the book tab again forwards to the book
 * page so it can react to the repeat tap.
 */
package com.welsarix.edu.ui.contact;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.welsarix.edu.R;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Home tab 0: the contact book and the message list as two sub-tabs.
 */
public class ContactFragment extends AbsFragment {

    /**
     * Page indexes shared by the pager adapter, the reselect handler and the notification check;
     * they must match the order in which getItem returns pages.
     */
    private static final int TAB_BOOK = 0;
    private static final int TAB_MESSAGE = 1;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initData() {
        mTabLayout = (TabLayout) getContentView().findViewById(R.id.contact_tab_layout);
        mViewPager = (ViewPager) getContentView().findViewById(R.id.contact_view_pager);
    }

    @Override
    protected void initActions() {
        // The child fragment manager is used because the pages are nested inside this fragment;
        // setupWithViewPager then takes the tab titles from getPageTitle.
        mViewPager.setAdapter(new ContactPagerAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Passing false makes the mode follow the page now current: the message page
                // selects the all-accounts mode, and the book page selects none.
                enableMsgNotification(false);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // FragmentPagerAdapter tags each page it creates as "android:switcher:" plus the
                // pager id and the page index, so this finds the book page without keeping a
                // reference to it; the lookup is null until that page has been created.
                Fragment f = getChildFragmentManager().findFragmentByTag(
                        "android:switcher:" + R.id.contact_view_pager + ":" + TAB_BOOK);
                if (tab.getPosition() == TAB_BOOK && f instanceof ContactBookFragment) {
                    ((ContactBookFragment) f).onCurrentTabClicked();
                }
            }
        });
    }

    /**
     * While the message list is shown (and enable is false) incoming messages raise no
     * notification; otherwise they all do.
     */
    public void enableMsgNotification(boolean enable) {
        // A null pager, as before initData has run, counts as the message page not being shown, so
        // the none mode is set.
        boolean msgShown = mViewPager != null && mViewPager.getCurrentItem() == TAB_MESSAGE;
        if (enable || !msgShown) {
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_ALL, SessionTypeEnum.None);
        }
    }

    private static class ContactPagerAdapter extends FragmentPagerAdapter {
        ContactPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Index 0 gives the book page and every other index gives the message page; a new
            // fragment is built only when the manager has none for that index.
            return position == TAB_BOOK ? ContactBookFragment.newInstance() : ContactMessageFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The nested class is static and holds no context, so titles are read through the
            // application context.
            return DHSApp.getAppContext().getString(position == TAB_BOOK ? R.string.contact_tab_book : R.string.contact_tab_msg);
        }
    }
}
