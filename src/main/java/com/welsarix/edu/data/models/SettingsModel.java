/*
 * Describes one settings row: title, info text, Intent, switch flags, and layout hints for the
 * divider and margins. Equality and hashing depend only on mTitle, so two rows with the same title
 * count as equal.
 */
package com.welsarix.edu.data.models;

import android.content.Intent;

public class SettingsModel extends AbsModel {
    public String mTitle, mInfo;
    public Intent mIntent;
    public boolean mSwitch; // 对于二层页，是否为一个可以切换内容的页面
    public boolean mOpened; // 若是一个开关控制的选项，是否已打开
    public int mMarginTop, mMarginBottom;
    public boolean mNeedDivider = true;

    /**
     * The short form leaves mSwitch false and the margins 0, and mNeedDivider keeps its initial
     * value of true.
     */
    public SettingsModel(String mTitle, String mInfo, Intent mIntent, boolean mOpened) {
        this.mTitle = mTitle;
        this.mInfo = mInfo;
        this.mIntent = mIntent;
        this.mOpened = mOpened;
    }

    public SettingsModel(String mTitle, String mInfo, Intent mIntent, boolean mOpened, boolean mSwitch, boolean mNeedDivider, int mMarginTop, int mMarginBottom) {
        this.mTitle = mTitle;
        this.mInfo = mInfo;
        this.mIntent = mIntent;
        this.mOpened = mOpened;
        this.mSwitch = mSwitch;
        this.mNeedDivider = mNeedDivider;
        this.mMarginTop = mMarginTop;
        this.mMarginBottom = mMarginBottom;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof SettingsModel) {
            SettingsModel model = (SettingsModel) obj;
            if (this.hashCode() == model.hashCode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // A null title keeps the hash at 17. Otherwise the hash is 31*17 times the title's hash
        // code, and int overflow wraps around.
        if (mTitle != null)
            hash = 31 * hash * mTitle.hashCode();
        return hash;
    }
}
