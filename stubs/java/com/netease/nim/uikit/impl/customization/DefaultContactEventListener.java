// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.impl.customization;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;

public class DefaultContactEventListener implements ContactEventListener {

    /**
     * Empty in this stub; the UIKit's default listener opens a P2P chat with the account.
     */
    @Override
    public void onItemClick(Context context, String account) {
    }

    @Override
    public void onItemLongClick(Context context, String account) {
    }

    @Override
    public void onAvatarClick(Context context, String account) {
    }

    @Override
    public void onBtnClick(Context context, String account) {
    }
}
