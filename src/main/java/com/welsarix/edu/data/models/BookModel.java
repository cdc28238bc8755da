/*
 * Model for a named user with an identity tag; setColor maps a type number to a pair of Android
 * resource ids.
 */
package com.welsarix.edu.data.models;

import com.welsarix.edu.R;

public class BookModel extends AbsModel {
    public int mIdentityType;
    public int mTagBgColor;
    public int mTagTextColor;

    public String mUserName;
    public String mIdentity;

    /**
     * Types 1 to 3 each pick their own resources, and any other value, including 0, uses the
     * fourth set. mTagBgColor receives a drawable id, not a color.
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
