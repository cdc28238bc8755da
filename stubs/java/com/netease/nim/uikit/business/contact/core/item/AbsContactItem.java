// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {

    public abstract int getItemType();

    public abstract String belongsGroup();
}
