/*
 * Answers the contact provider interface from the local friend table through FriendManager;
 * getAlias always returns null and isMyFriend always returns false, whatever the account.
 */
package com.welsarix.edu.data.manager;

import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.contact.FriendContact;

import java.util.List;

public class CustomContactProvider implements ContactProvider {


    @Override
    public List<FriendContact> getUserInfoOfMyFriends() {
        return FriendManager.getFriends();
    }

    @Override
    public int getMyFriendsCount() {
        return FriendManager.getFriendsCount();
    }

    @Override
    public String getAlias(String account) {
        return null;
    }

    @Override
    public boolean isMyFriend(String account) {
        return false;
    }
}
