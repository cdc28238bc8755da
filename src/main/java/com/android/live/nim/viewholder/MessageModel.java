/*
 * Parses a JSON payload into a message model with type, gift count and sender id, name and avatar;
 * any parse failure yields null instead of an exception.
 */
package com.android.live.nim.viewholder;

import org.json.JSONObject;

public class MessageModel {

    public String mType;

    public long mUserId;

    public String mUsername;

    public String mAvatarUrl;

    public int mGift;

    public static final int UP = 1; // 点赞

    public static final int GIFT = 2;  // 礼物

    public static MessageModel parse(String data){
        MessageModel model = null;

        try {
            JSONObject jsonObject = new JSONObject(data);
            model = new MessageModel();
            model.mType = jsonObject.optString("type");
            model.mGift = jsonObject.optInt("gift");
            JSONObject user = jsonObject.optJSONObject("user");
            // A missing user object makes optJSONObject return null, so this line throws and parse
            // returns null.
            model.mUserId = user.optLong("id");
            model.mUsername = user.optString("username");
            model.mAvatarUrl = user.optString("avatar_url");

        } catch (Exception e){
            model = null;
        }
        return model;
    }



}
