/*
 * Supplies a one-element contact list whose single item only carries the ManageStudentFragment it
 * was created for, so a view holder bound to that item can call back into the fragment.
 */
package com.welsarix.edu.ui.manage.misc;

import com.welsarix.edu.ui.manage.ManageStudentFragment;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.ArrayList;
import java.util.List;

public class FuncItem extends AbsContactItem {
    private ManageStudentFragment mFragment;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String belongsGroup() {
        return null;
    }

    /**
     * Builds a new list on each call and stores the fragment exactly as given, including null.
     */
    public static List<AbsContactItem> provide(ManageStudentFragment f) {
        List<AbsContactItem> items = new ArrayList<>();

        FuncItem funcItem = new FuncItem();
        funcItem.mFragment = f;
        items.add(funcItem);

        return items;
    }

    public ManageStudentFragment getFragment() {
        return mFragment;
    }
}
