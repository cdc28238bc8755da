/*
 * Turns the "users" array of a search response into a list of search results, copying username,
 * phone, avatar, chat account id, lecturer and login flags and id for each element.
 */
package com.welsarix.edu.data.models.contact;

import com.welsarix.edu.data.models.AbsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model，存储搜索好友属性

 */
public class FriendSearch extends AbsModel {

    public String mUsername;
    public String mPhone;
    public String mAvatarUrl;
    public long mId;
    public String mAccid;
    public boolean mLecturer;
    public boolean mIsLogin;

    /**
     * A missing "users" array or a non-object element throws inside the try. The catch then
     * returns null for the whole list instead of the entries parsed so far.
     */
    public static List<FriendSearch> parse(JSONObject obj) {
        List<FriendSearch> list;
        try {
            list = new ArrayList<>();
            JSONArray array;
            array = obj.optJSONArray("users");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject subObj = array.optJSONObject(i);
                FriendSearch search = new FriendSearch();
                search.mUsername = subObj.optString("username");
                search.mPhone = subObj.optString("phone");
                search.mAvatarUrl = subObj.optString("avatar_url");
                search.mAccid = subObj.optString("im_accid");
                search.mLecturer = subObj.optBoolean("is_lecturer");
                search.mId = subObj.optLong("id");
                search.mIsLogin = subObj.optBoolean("is_login");
                list.add(search);
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }
}
