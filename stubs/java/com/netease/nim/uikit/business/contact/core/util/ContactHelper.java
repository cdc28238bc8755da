// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.contact.core.util;

import com.netease.nim.uikit.api.model.contact.FriendContact;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class ContactHelper {

    /** A friend contact: id is the IM account, name the user name (the user info's when given). */
    public static IContact makeContactFromUserInfo(final UserInfo userInfo, final FriendContact friend) {
        return new IContact() {
            @Override
            public String getContactId() {
                return userInfo != null ? userInfo.getAccount() : friend.mAccId;
            }

            @Override
            public int getContactType() {
                return Type.Friend;
            }

            @Override
            public String getDisplayName() {
                return userInfo != null ? userInfo.getName() : friend.mUsername;
            }
        };
    }
}
