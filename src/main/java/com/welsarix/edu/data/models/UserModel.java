/*
 * Holds the logged-in user's profile and reads or edits it through a JSON string cached by
 * UIConfigManager. Each static getter parses the cache again and returns one field, falling back
 * to false or an empty string when parsing fails. Each save method parses the cache, puts one key
 * and writes the whole JSON back, so nothing changes if the cache does not parse. getUserModel
 * copies the cache into a new instance.
 */
package com.welsarix.edu.data.models;

import com.welsarix.edu.data.persistence.sp.UIConfigManager;

import org.json.JSONObject;

public class UserModel extends AbsModel {
    /**
     * Most fields start as empty strings so a fallback instance has no null text; mPhone has no
     * initial value.
     */
    public String mIcon = "";
    public String mUserName = "";
    public String mUserAccount = "";
    public String mSign = "";
    public String mQR = "";
    public int mSex = 1; // 1男，2女，3未知
    public String mAddress1 = "";
    public String mAddress2 = "";
    public String mAddress3 = "";
    public String mPhone;
    public boolean mIsPhoneCheck;
    public String mCNNo = "";
    public boolean is_visitor;  //是否游客
    public boolean show_manage;
    public boolean mIsLecturer = false;

    /**
     * Reads is_lecturer from the cached JSON. A missing key or a cache that won't parse gives
     * false.
     */
    public static boolean isLecturer() {
        boolean lecturer;
        try {
            String cache = UIConfigManager.getInstance().getUserInfo();
            JSONObject jsonObject = new JSONObject(cache);
            lecturer = jsonObject.optBoolean("is_lecturer");
        } catch (Exception e) {
            lecturer = false;
        }
        return lecturer;
    }

    /**
     * Read-modify-write of the whole cache. Any failure is swallowed, and the flag is then not
     * stored.
     */
    public static void setLecturer() {
        try {
            String cache = UIConfigManager.getInstance().getUserInfo();
            JSONObject jsonObject = new JSONObject(cache);
            jsonObject.put("is_lecturer", true);
            UIConfigManager.getInstance().setUserInfo(jsonObject.toString());
        } catch (Exception e) {
        }
    }

    public static String getLoginedName() {
        String name = "";
        try {
            String cache = UIConfigManager.getInstance().getUserInfo();
            JSONObject jsonObject = new JSONObject(cache);
            name = jsonObject.optString("username");
        } catch (Exception e) {
        }
        return name;
    }

    /**
     * Unlike the cache-based getters, this one and isPhoneCheck parse the JSON passed in; bad
     * input gives an empty string.
     */
    public static String getPhone(String json) {
        String phone = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            phone = jsonObject.optString("phone");
        } catch (Exception e) {
        }
        return phone;
    }

    public static String getBrief() {
        String brief = "";
        try {
            String cache = UIConfigManager.getInstance().getUserInfo();
            JSONObject jsonObject = new JSONObject(cache);
            brief = jsonObject.optString("brief");
        } catch (Exception e) {
        }
        return brief;
    }

    public static String getCoin() {
        String coin = "";
        try {
            String cache = UIConfigManager.getInstance().getUserInfo();
            JSONObject jsonObject = new JSONObject(cache);
            coin = jsonObject.optString("coin");
        } catch (Exception e) {
        }
        return coin;
    }

    public static boolean isPhoneCheck(String json) {
        boolean phoneCheck = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            phoneCheck = jsonObject.optBoolean("is_phone_check");
        } catch (Exception e) {
        }
        return phoneCheck;
    }

    /**
     * Stores 1 as m, 2 as f, and any other value, such as 3 or 0, as n. getUserModel turns m and f
     * back into 1 and 2 and anything else into 3.
     */
    public static void saveSex(int sex) {
        try {
            String cache = UIConfigManager.getInstance().getUserInfo();
            JSONObject jsonObject = new JSONObject(cache);
            if (sex == 1)
                jsonObject.put("gender", "m");
            else if (sex == 2)
                jsonObject.put("gender", "f");
            else
                jsonObject.put("gender", "n");
            UIConfigManager.getInstance().setUserInfo(jsonObject.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Uses the avatar_url key, which getUserModel reads into mIcon.
     */
    public static void saveIcon(String url) {
        try {
            String cache = UIConfigManager.getInstance().getUserInfo();
            JSONObject jsonObject = new JSONObject(cache);
            jsonObject.put("avatar_url", url);
            UIConfigManager.getInstance().setUserInfo(jsonObject.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Uses the brief key, which getBrief and getUserModel both read.
     */
    public static void saveSign(String sign) {
        try {
            String cache = UIConfigManager.getInstance().getUserInfo();
            JSONObject jsonObject = new JSONObject(cache);
            jsonObject.put("brief", sign);
            UIConfigManager.getInstance().setUserInfo(jsonObject.toString());
        } catch (Exception e) {
        }
    }

    public static void saveUsername(String username) {
        try {
            String cache = UIConfigManager.getInstance().getUserInfo();
            JSONObject jsonObject = new JSONObject(cache);
            jsonObject.put("username", username);
            UIConfigManager.getInstance().setUserInfo(jsonObject.toString());
        } catch (Exception e) {
        }
    }

    /**
     * The cache is read outside the try, so an exception from UIConfigManager reaches the caller.
     * A JSON failure instead gives a default instance with empty fields and mSex 1.
     */
    public static UserModel getUserModel() {
        String cache = UIConfigManager.getInstance().getUserInfo();
        UserModel userModel;
        try {
            userModel = new UserModel();
            JSONObject jsonObject = new JSONObject(cache);
            userModel.mUserName = jsonObject.optString("username");
            userModel.mIcon = jsonObject.optString("avatar_url");
            userModel.mUserAccount = jsonObject.optString("student_no");
            // mQR comes from the stored user id, not from the JSON, with user_id: in front.
            userModel.mQR = "user_id:" + UIConfigManager.getInstance().getUserId();
            String gender = jsonObject.optString("gender");
            // An absent gender gives an empty string, which sets mSex to 3 rather than the field
            // default of 1.
            if (gender.equals("m"))
                userModel.mSex = 1;
            else if (gender.equals("f"))
                userModel.mSex = 2;
            else
                userModel.mSex = 3;
            userModel.mSign = jsonObject.optString("brief");
            userModel.mAddress1 = jsonObject.optString("province");
            userModel.mAddress2 = jsonObject.optString("city");
            userModel.mAddress3 = jsonObject.optString("county");
            userModel.mPhone = jsonObject.optString("phone");
            userModel.mIsPhoneCheck = jsonObject.optBoolean("is_phone_check");
            userModel.mCNNo = jsonObject.optString("cn_no");
            userModel.is_visitor = jsonObject.optBoolean("is_visitor");
            userModel.show_manage = jsonObject.optBoolean("show_manage");
            userModel.mIsLecturer = jsonObject.optBoolean("is_lecturer");
        } catch (Exception e) {
            userModel = new UserModel();
        }
        return userModel;
    }

    @Override
    public String toString() {
        // Only the profile and address fields are printed; phone, flags and cn_no are left out.
        return "UserModel{" +
                "mIcon='" + mIcon + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mUserAccount='" + mUserAccount + '\'' +
                ", mSign='" + mSign + '\'' +
                ", mQR='" + mQR + '\'' +
                ", mSex=" + mSex +
                ", mAddress1='" + mAddress1 + '\'' +
                ", mAddress2='" + mAddress2 + '\'' +
                ", mAddress3='" + mAddress3 + '\'' +
                '}';
    }
}
