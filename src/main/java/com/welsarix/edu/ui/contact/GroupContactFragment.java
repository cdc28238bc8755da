/*
 * Lists the app's friends as contact rows for choosing group members. initActions loads the friend
 * table through FriendManager, turns it into items with PersonalContactProvider and hands them to
 * a ContactHolderAdapter created in initData.
 */
package com.welsarix.edu.ui.contact;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.FriendManager;
import com.welsarix.edu.data.manager.PersonalContactProvider;
import com.welsarix.edu.ui.base.fragment.AbsFragment;

/**
 * Group member picker: the friends of the local friend table.
 */
public class GroupContactFragment extends AbsFragment {

    private ContactHolderAdapter mAdapter;

    public static GroupContactFragment newInstance(Intent intent) {
        GroupContactFragment f = new GroupContactFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected int getLayoutResId() {
        // Reuses the layout of the phone-book screen.
        return R.layout.fragment_personal_contact;
    }

    @Override
    protected void initData() {
        mAdapter = new ContactHolderAdapter();
    }

    @Override
    protected void initActions() {
        RecyclerView recyclerView = (RecyclerView) getContentView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        PersonalContactProvider provider = new PersonalContactProvider();
        provider.setFriends(FriendManager.getFriends());
        // The friends are read once here; later friend changes do not reach this list.
        mAdapter.setItems(provider.provide(null, 2));
    }
}
