package com.welsarix.edu.ui.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsarix.edu.ui.manage.misc.StudentContactHolder;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

/**
 * The manager's students: the friends whose relation is u1/u2/u3, drawn by StudentContactHolder
 * (with the invite label), filtered by the header tabs (10 all, 6/7/8 one level).
 */
public class ManageStudentFragment extends ContactsFragment {

    /**
     * Each contact row is drawn by StudentContactHolder instead of the default contact holder.
     */
    @Override
    protected Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetContactViewHolderClass() {
        return StudentContactHolder.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the view and header first; tabSelect runs only after that.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Starts on "all students", the tab the header preselects.
        tabSelect(10);
        return view;
    }
}
