/*
 * Describes one row of a user info screen: title, info text, Intent, a QR flag, and layout hints
 * for the divider and margins.
 */
package com.welsarix.edu.data.models;

import android.content.Intent;

public class UserInfoModel extends AbsModel {
    public String mTitle, mInfo;
    public Intent mIntent;
    public boolean mIsQR; // 是否为一个二维码的链接
    public int mMarginTop, mMarginBottom;
    public boolean mNeedDivider = true; // 底部是否需要分割线

    /**
     * The short form leaves mIsQR false, the margins 0 and the divider shown.
     */
    public UserInfoModel(String mTitle, String mInfo, Intent mIntent) {
        this.mTitle = mTitle;
        this.mInfo = mInfo;
        this.mIntent = mIntent;
    }

    public UserInfoModel(String mTitle, String mInfo, Intent mIntent, boolean mIsQR, boolean mNeedDivider, int mMarginTop, int mMarginBottom) {
        this.mTitle = mTitle;
        this.mInfo = mInfo;
        this.mIntent = mIntent;
        this.mIsQR = mIsQR;
        this.mNeedDivider = mNeedDivider;
        this.mMarginTop = mMarginTop;
        this.mMarginBottom = mMarginBottom;
    }
}
