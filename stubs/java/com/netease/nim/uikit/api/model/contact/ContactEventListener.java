// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public interface ContactEventListener {
    void onItemClick(Context context, String account);

    void onItemLongClick(Context context, String account);

    void onAvatarClick(Context context, String account);

    void onBtnClick(Context context, String account);
}
