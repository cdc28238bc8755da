// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.contact.core.item;

import com.netease.nim.uikit.api.model.contact.FriendContact;
import com.netease.nim.uikit.business.contact.core.model.IContact;

public class ContactItem extends AbsContactItem {

    private final IContact contact;
    private final int dataItemType;
    public FriendContact mContact;

    public ContactItem(IContact contact, int dataItemType) {
        this.contact = contact;
        this.dataItemType = dataItemType;
    }

    public IContact getContact() {
        return contact;
    }

    @Override
    public int getItemType() {
        return dataItemType;
    }

    @Override
    public String belongsGroup() {
        return null;
    }
}
