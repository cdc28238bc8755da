/*
 * Supplies the five pages of the home pager by position, in this order: contacts, management,
 * live, media and personal.
 */
package com.welsarix.edu.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.contact.ContactFragment;
import com.welsarix.edu.ui.live.LiveFragment;
import com.welsarix.edu.ui.manage.ManagerFragment;
import com.welsarix.edu.ui.media.MediaFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        AbsFragment fragment = null;
        switch (position) {
            case 0:
                fragment = ContactFragment.newInstance();
                break;

            case 1:
                // The management page opens for the current user's id, read when the page is
                // created, with an empty second argument.
                fragment = ManagerFragment.newInstance(UIConfigManager.getInstance().getUserId(), "");
                break;

            case 2:
                fragment = LiveFragment.newInstance();
                break;

            case 3:
                fragment = MediaFragment.newInstance();
                break;

            case 4:
                fragment = PersonalFragment.newInstance();
                break;

            // Positions outside 0 to 4 return null, and getCount keeps the pager within that
            // range.
            default:
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
