// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

/** No pinyin table is loaded here. */
public class PinYin {

    public static void init(Context context) {
    }

    public static boolean validate() {
        return true;
    }
}
