// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;

public class UserInfoHelper {

    /** The alias if the contact provider has one, else the user's name, else the account. */
    public static String getUserDisplayName(String account) {
        String alias = NimUIKit.getContactProvider() == null ? null : NimUIKit.getContactProvider().getAlias(account);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        String name = NimUserInfoCache.getInstance().getUserInfo(account).getName();
        return TextUtils.isEmpty(name) ? account : name;
    }
}
