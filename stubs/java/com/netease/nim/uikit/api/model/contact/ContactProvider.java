// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.api.model.contact;

import java.util.List;

public interface ContactProvider {
    List<FriendContact> getUserInfoOfMyFriends();

    int getMyFriendsCount();

    String getAlias(String account);

    boolean isMyFriend(String account);
}
