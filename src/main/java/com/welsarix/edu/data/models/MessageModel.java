/*
 * Model for a row with a title and info, open, switch and divider flags, and top and bottom
 * margins.
 */
package com.welsarix.edu.data.models;

public class MessageModel extends AbsModel {
    public String mTitle;
    public String mInfo;
    public boolean mOpened;
    public boolean mSwitch = true;
    public boolean mNeedDivider = true;
    public int mMarginTop;
    public int mMarginBottom;

    /**
     * This short form keeps mNeedDivider and mSwitch true and leaves both margins at 0.
     */
    public MessageModel(String title, String info, boolean opened) {
        mTitle = title;
        mInfo = info;
        mOpened = opened;
    }

    public MessageModel(String title, String info, boolean opened, boolean mNeedDivider, int mMarginTop, int mMarginBottom) {
        this.mTitle = title;
        this.mInfo = info;
        this.mOpened = opened;
        this.mNeedDivider = mNeedDivider;
        this.mMarginTop = mMarginTop;
        this.mMarginBottom = mMarginBottom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageModel)) return false;

        MessageModel temp = (MessageModel) o;
        // Equality therefore depends only on mTitle, through hashCode.
        return this.hashCode() == temp.hashCode();
    }

    @Override
    public int hashCode() {
        int result = 17;
        if (mTitle != null) {
            // A title of "a" hashes to 97, giving 31*17*97 = 51119; a null title keeps 17.
            result = 31 * 17 * mTitle.hashCode();
        }
        return result;
    }
}
