/*
 * Supplies the friends last passed to setFriends as contact list items. provide ignores the query
 * and the query type and wraps each stored friend in a new item. Before setFriends is called, or
 * after it is given null, the result is an empty list.
 */
package com.welsarix.edu.data.manager;

import com.netease.nim.uikit.api.model.contact.FriendContact;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.util.ContactHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonalContactProvider implements IContactDataProvider {

    private List<FriendContact> mFriends;

    @Override
    public List<AbsContactItem> provide(TextQuery query, int userQueryType) {
        List<AbsContactItem> friendsList;

        if (mFriends == null) {
            friendsList = new ArrayList<>();
        } else {
            friendsList = new ArrayList<>();
            for (FriendContact friendContact : mFriends) {
                // Each item is built from the friend's data with item type 1, and the original
                // FriendContact is also kept on the item.
                ContactItem contactItem = new ContactItem(ContactHelper.makeContactFromUserInfo(null, friendContact), 1);
                contactItem.mContact = friendContact;
                friendsList.add(contactItem);
            }

        }

        return friendsList;
    }

    public void setFriends(List<FriendContact> friends) {
        mFriends = friends;
    }
}
