/*
 * Describes one row of a personal menu: a title, an Intent to launch, arrow text, and layout hints
 * for the divider and margins.
 */
package com.welsarix.edu.data.models;

import android.content.Intent;

public class PersonalModel extends AbsModel {
    public String mTitle, mArrow;
    public Intent mIntent;
    public int mMarginTop, mMarginBottom;
    public boolean mNeedDivider = true;

    /**
     * The short form always shows a divider and uses zero margins; use the six-argument form to
     * change these.
     */
    public PersonalModel(String mTitle, Intent mIntent, String mArrow) {
        this.mTitle = mTitle;
        this.mIntent = mIntent;
        this.mArrow = mArrow;
        this.mNeedDivider = true;
        this.mMarginTop = 0;
        this.mMarginBottom = 0;
    }

    public PersonalModel(String mTitle, Intent mIntent, String mArrow, boolean mNeedDivider, int mMarginTop, int mMarginBottom) {
        this.mTitle = mTitle;
        this.mIntent = mIntent;
        this.mArrow = mArrow;
        this.mNeedDivider = mNeedDivider;
        this.mMarginTop = mMarginTop;
        this.mMarginBottom = mMarginBottom;
    }
}
