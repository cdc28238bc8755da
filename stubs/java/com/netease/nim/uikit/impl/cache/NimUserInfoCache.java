// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.impl.cache;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.FriendContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** User info comes from the app's contact provider; an unknown account is named by itself. */
public class NimUserInfoCache {

    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public NimUserInfo getUserInfo(String account) {
        FriendContact friend = getFriend(account);
        if (friend != null) {
            return new NimUserInfo(account, friend.mUsername, friend.mAvatarUrl);
        }
        return new NimUserInfo(account, account, null);
    }

    public FriendContact getFriend(String account) {
        if (account == null || NimUIKit.getContactProvider() == null) {
            return null;
        }
        for (FriendContact friend : NimUIKit.getContactProvider().getUserInfoOfMyFriends()) {
            if (account.equals(friend.mAccId)) {
                return friend;
            }
        }
        return null;
    }
}
