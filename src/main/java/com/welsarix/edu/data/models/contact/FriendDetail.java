/*
 * Builds one friend's profile from a JSON object. Each key is copied with opt* reads, so absent
 * keys become empty strings, false or 0 rather than errors. Two values are derived: an empty brief
 * is replaced by a localized placeholder, and the gender letter is mapped to an integer code. Any
 * exception during parsing, such as a null object, makes parse return null instead of a partial
 * model.
 */
package com.welsarix.edu.data.models.contact;

import android.text.TextUtils;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.AbsModel;
import com.welsarix.edu.entry.DHSApp;

import org.json.JSONObject;

/**
 * Model，存储好友详情

 */
public class FriendDetail extends AbsModel {

    public long mId;
    public String mAccId;
    public boolean mIsLecturer;
    public String mAvatarUrl;
    public String mUsername;

    public int mGender;
    public String mPhone;
    public String mCity;
    public String mProvince;
    public String mCountry;
    public boolean mIsLogin;
    public String mStudentNo;
    public String mCNNo;
    public String mStudentId;
    public String mStatus;

    public String brief;

    public static FriendDetail parse(JSONObject obj) {
        FriendDetail friendDetail;
        try {
            friendDetail = new FriendDetail();
            friendDetail.mAvatarUrl = obj.optString("avatar_url");
            friendDetail.mUsername = obj.optString("username");
            friendDetail.mAccId = obj.optString("im_accid");
            friendDetail.mIsLecturer = obj.optBoolean("is_lecturer");
            friendDetail.mIsLogin = obj.optBoolean("is_login");
            friendDetail.mStudentNo = obj.optString("student_id");
            friendDetail.mStudentId = obj.optString("student_no");
            friendDetail.mCNNo = obj.optString("cn_no");
            friendDetail.mPhone = obj.optString("phone");
            friendDetail.brief = obj.optString("brief");
            friendDetail.mStatus = obj.optString("status");

            // optString yields an empty string for an absent key, so a missing brief and a blank
            // brief both get the placeholder text from app resources.
            if (TextUtils.isEmpty(friendDetail.brief)) {
                friendDetail.brief = DHSApp.getAppContext().getString(R.string.friend_detail_none_brief);
            }

            // Gender codes: "m" gives 1, "f" gives 2, and anything else gives 3, including a
            // missing key, which reads as "".
            String strGender = obj.optString("gender");
            if (strGender.equals("m")) {
                friendDetail.mGender = 1;
            } else if (strGender.equals("f")) {
                friendDetail.mGender = 2;
            } else {
                friendDetail.mGender = 3;
            }
            friendDetail.mProvince = obj.optString("province");
            friendDetail.mCity = obj.optString("city");
            friendDetail.mCountry = obj.optString("county");
            friendDetail.mId = obj.optLong("id");
        } catch (Exception e) {
            friendDetail = null;
        }
        return friendDetail;
    }
}
