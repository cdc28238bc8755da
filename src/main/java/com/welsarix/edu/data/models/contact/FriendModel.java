/*
 * Parses the "friends" array of a JSON response into a list of friend summaries, one model per
 * array element, and compares two summaries by id and username.
 */
package com.welsarix.edu.data.models.contact;

import com.welsarix.edu.data.models.AbsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model，存储好友统一属性

 */
public class FriendModel extends AbsModel {

    /**
     * 标识
     */
    public long mId;

    /**
     * 用户名
     */
    public String mUsername = "";

    /**
     * 用户在线状态
     */
    public String mStatus;

    /**
     * 头像地址
     */
    public String mAvatarUrl;

    /**
     * 当前用户与该用户的关系
     */
    public String mRelation;

    /**
     * 好友请求消息
     */
    public String mMsg;

    public String mAccId;

    public boolean mIsLecturer;

    public boolean mIsLogin;

    /**
     * Some failures inside the loop are caught, such as a missing "friends" array (optJSONArray
     * returns null) or an element that is not an object. When that happens the whole result
     * becomes null, so callers get either a complete list or null. An empty array gives an empty
     * list.
     */
    public static List<FriendModel> parse(JSONObject obj) {
        List<FriendModel> list;
        try {
            list = new ArrayList<>();
            JSONArray array;
            array = obj.optJSONArray("friends");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject subObj = array.optJSONObject(i);
                FriendModel friendModel = new FriendModel();
                friendModel.mUsername = subObj.optString("username");
                friendModel.mStatus = subObj.optString("status");
                friendModel.mAvatarUrl = subObj.optString("avatar_url");
                friendModel.mRelation = subObj.optString("relation");
                friendModel.mMsg = subObj.optString("msg");
                friendModel.mAccId = subObj.optString("im_accid");
                friendModel.mIsLecturer = subObj.optBoolean("is_lecturer");
                friendModel.mId = subObj.optLong("id");
                friendModel.mIsLogin = subObj.optBoolean("is_login");
                list.add(friendModel);
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    /**
     * The parameter type is FriendModel, so this is an overload of Object.equals and is only
     * chosen when the argument's static type is FriendModel. Two models match when both id and
     * username are equal, and a null dest throws.
     */
    public boolean equals(FriendModel dest) {
        return dest.mId == this.mId && this.mUsername.equals(dest.mUsername);
    }
}
