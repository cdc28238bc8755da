// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;

public class NimUIKitImpl {

    public static ContactEventListener getContactEventListener() {
        return NimUIKit.getContactEventListener();
    }
}
