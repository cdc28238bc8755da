/*
 * Describes one selectable sex option row with its title, sex type, selection state and layout
 * hints.
 */
package com.welsarix.edu.data.models;

public class UserSexModel extends AbsModel {
    public String mTitle;
    public boolean mIsSelected, mNeedDivider;
    public int mMarginTop, mMarginBottom;
    public int sexType; // 1男，2女，3未知
    
    public UserSexModel(String mTitle, int sexType) {
        this.mTitle = mTitle;
        this.sexType = sexType;
    }

    public UserSexModel(String mTitle, int sexType, boolean mIsSelected, boolean mNeedDivider, int mMarginTop, int mMarginBottom) {
        this.mTitle = mTitle;
        this.sexType = sexType;
        this.mIsSelected = mIsSelected;
        this.mNeedDivider = mNeedDivider;
        this.mMarginTop = mMarginTop;
        this.mMarginBottom = mMarginBottom;
    }

    /**
     * This takes a UserSexModel parameter, so it overloads Object.equals rather than overriding
     * it, and calls typed as Object still use the inherited version. It compares sexType only.
     */
    public boolean equals(UserSexModel model) {
        return sexType == model.sexType;
    }
}
