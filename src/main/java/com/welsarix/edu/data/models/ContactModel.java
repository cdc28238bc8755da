/*
 * Conversation list entry with a message preview, a message count, a group flag and identity tag
 * styling; group entries collect several icon strings.
 */
package com.welsarix.edu.data.models;

import com.welsarix.edu.R;

import java.util.ArrayList;
import java.util.List;

public class ContactModel extends AbsModel {
    public String mUserName;
    public String mMessage;//文字内容
    public String mTime;//消息时间
    public int mMessageNum;//消息条数
    public boolean mIsGroup;
    public int mIdentityType;
    public String mIdentity;
    public List<String> mGroupIcons;
    public int mTagBgColor;
    public int mTagTextColor;

    public ContactModel() {
        // Initialised here so addGroupIcon can append without a null check.
        mGroupIcons = new ArrayList<>();
    }

    public void addGroupIcon(String icon) {
        mGroupIcons.add(icon);
    }

    /**
     * Same mapping as in BookModel: types 1 to 3 get their own tag resources and every other value
     * gets the fourth set. mTagBgColor holds a drawable id.
     */
    public void setColor(int type) {
        if (type == 1) {
            mTagTextColor = R.color.contact_tag1;
            mTagBgColor = R.drawable.contact_tag1;
        } else if (type == 2) {
            mTagTextColor = R.color.contact_tag2;
            mTagBgColor = R.drawable.contact_tag2;
        } else if (type == 3) {
            mTagTextColor = R.color.contact_tag3;
            mTagBgColor = R.drawable.contact_tag3;
        } else {
            mTagTextColor = R.color.contact_tag4;
            mTagBgColor = R.drawable.contact_tag4;
        }

    }
}
