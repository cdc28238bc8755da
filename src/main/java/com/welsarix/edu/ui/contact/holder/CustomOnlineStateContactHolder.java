/*
 * A contact row holder that keeps all of the parent holder's binding. Its refresh only delegates,
 * so these rows look and behave the same as a plain contact row.
 */
package com.welsarix.edu.ui.contact.holder;

import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

/**
 * 带在线状态的通讯录Item
 */

public class CustomOnlineStateContactHolder extends CustomContactHolder {

    @Override
    public void refresh(ContactDataAdapter contactAdapter, int position,
                        ContactItem item) {
        super.refresh(contactAdapter, position, item);
    }
}
