// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.api.model.contact.FriendContact;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.util.ContactHelper;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.welsarix.edu.ui.contact.holder.CustomContactHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact list: the customization's function rows, then the friends the app's contact
 * provider gives, filtered by the query type (2 all, 5 lecturers, 6/7/8 relation u1/u2/u3,
 * 9 friends who are neither students nor lecturers, 10 all students).
 */
public class ContactsFragment extends Fragment {

    private int mContainerId;
    private ContactsCustomization mCustomization;
    private int mUserQueryType = 2;
    private ListView mListView;
    private ContactDataAdapter mAdapter;

    public void setContainerId(int containerId) {
        mContainerId = containerId;
    }

    public void setContactsCustomization(ContactsCustomization customization) {
        mCustomization = customization;
    }

    /** The holder that draws friend rows. */
    protected Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetContactViewHolderClass() {
        return CustomContactHolder.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getContext());
        mAdapter = new ContactDataAdapter(getContext(),
                mCustomization == null ? null : mCustomization.onGetFuncViewHolderClass(), onGetContactViewHolderClass());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AbsContactItem item = mAdapter.getItem(position);
                if (item instanceof ContactItem) {
                    if (NimUIKit.getContactEventListener() != null) {
                        NimUIKit.getContactEventListener().onItemClick(getActivity(), accountOf((ContactItem) item));
                    }
                } else if (mCustomization != null) {
                    mCustomization.onFuncItemClick(item);
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AbsContactItem item = mAdapter.getItem(position);
                if (item instanceof ContactItem && NimUIKit.getContactEventListener() != null) {
                    NimUIKit.getContactEventListener().onItemLongClick(getActivity(), accountOf((ContactItem) item));
                    return true;
                }
                return false;
            }
        });
        reload(true);
        return mListView;
    }

    public void tabSelect(int userQueryType) {
        mUserQueryType = userQueryType;
        reload(true);
    }

    /**
     * reloadAll is ignored. The whole list is rebuilt on the calling thread, in the provider's
     * order and without letter groups, whereas the real fragment loads contacts in a background
     * task and sorts them into pinyin sections.
     */
    public void reload(boolean reloadAll) {
        if (mAdapter == null) {
            return;
        }
        List<AbsContactItem> items = new ArrayList<>();
        if (mCustomization != null && mCustomization.onGetFuncItems() != null) {
            items.addAll(mCustomization.onGetFuncItems());
        }
        if (NimUIKit.getContactProvider() != null) {
            for (FriendContact friend : NimUIKit.getContactProvider().getUserInfoOfMyFriends()) {
                if (accept(friend, mUserQueryType)) {
                    ContactItem item = new ContactItem(ContactHelper.makeContactFromUserInfo(null, friend), IContact.Type.Friend);
                    item.mContact = friend;
                    items.add(item);
                }
            }
        }
        mAdapter.setItems(items);
    }

    public void scrollToTop() {
        if (mListView != null) {
            mListView.setSelection(0);
        }
    }

    private static boolean accept(FriendContact friend, int type) {
        boolean student = "u1".equals(friend.mRelation) || "u2".equals(friend.mRelation) || "u3".equals(friend.mRelation);
        switch (type) {
            case 5:
                return friend.mLecturer;
            case 6:
                return "u1".equals(friend.mRelation);
            case 7:
                return "u2".equals(friend.mRelation);
            case 8:
                return "u3".equals(friend.mRelation);
            case 9:
                return !student && !friend.mLecturer;
            case 10:
                return student;
            default:
                return true;
        }
    }

    private static String accountOf(ContactItem item) {
        return item.mContact != null ? String.valueOf(item.mContact.mId) : item.getContact().getContactId();
    }
}
