// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {

    interface Type {
        int Friend = 1;
        int Team = 2;
    }

    String getContactId();

    int getContactType();

    String getDisplayName();
}
