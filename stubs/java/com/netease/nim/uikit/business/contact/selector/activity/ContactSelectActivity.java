// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.contact.selector.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.FriendContact;
import com.netease.nim.uikit.common.activity.PlainActivity;

import java.io.Serializable;
import java.util.ArrayList;

/** A plain list of the friends' accounts; tapping one returns it as RESULT_DATA. */
public class ContactSelectActivity extends PlainActivity {

    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    public static class Option implements Serializable {
        public String title;
        public int maxSelectNum;
        public ArrayList<String> alreadySelectedAccounts;

        @Override
        public String toString() {
            return title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> accounts = new ArrayList<>();
        if (NimUIKit.getContactProvider() != null) {
            for (FriendContact friend : NimUIKit.getContactProvider().getUserInfoOfMyFriends()) {
                if (!TextUtils.isEmpty(friend.mAccId)) {
                    accounts.add(friend.mAccId);
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accounts));
        // Each tap returns exactly one account, and maxSelectNum and alreadySelectedAccounts are
        // never read. The real selector can return several contacts, up to maxSelectNum.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> selected = new ArrayList<>();
                selected.add(accounts.get(position));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, selected));
                finish();
            }
        });
        mContent.addView(list);
    }
}
