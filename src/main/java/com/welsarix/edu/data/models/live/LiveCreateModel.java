/*
 * Maps the JSON describing a newly created live room into one flat model. Room-level keys such as
 * stream urls, title, password and counters come from the top object. The host's profile is copied
 * from its nested "account" object into the mUser* fields. The host's gender letter becomes a
 * code, and an empty host brief is swapped for a localized placeholder; a null input or any
 * exception yields null.
 */
package com.welsarix.edu.data.models.live;

import android.text.TextUtils;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.AbsModel;
import com.welsarix.edu.entry.DHSApp;

import org.json.JSONObject;

/**
 * 直播间创建model

 */
public class LiveCreateModel extends AbsModel {
    public String mRtmpUrl;
    public int mUserPoint;
    public String mHlsUrl;
    public int mUserCoin;
    public String mHdlUrl;
    public int mUserFollowNum;
    public String mSmallImage;
    public String mUserBrief;
    public boolean mCanShare;
    public String mMP4Url;
    public long mUserId;

    public int mSexType;
    public int mStatus;
    /**
     * mUserName, mTitle and mPwd start as empty strings, so a model built without parse still has
     * non-null text in those fields.
     */
    public String mUserName = "";
    public String mUserAvatarUrl;

    public long mBeginTime;
    public int mUserUpNum;
    public int mUpNum;
    public String mTitle = "";
    public String mPushUrl;
    public String mCheckUrl;
    public String mBigImage;
    public long mVideoId;
    public String mPwd = "";
    public int mUserDuration;
    public int mDuration;
    public boolean mCheckChat;
    public int mPlayNum;


    /**
     * The explicit null check and the catch both lead to a null result. The catch also prints the
     * stack trace, which is the only record of why parsing failed.
     */
    public static LiveCreateModel parse(JSONObject obj){
        LiveCreateModel model = null;
        if (obj == null) {
            model = null;
        } else {
            try {
                model = new LiveCreateModel();
                model.mStatus = obj.optInt("status");
                model.mBeginTime = obj.optLong("begin_at");

                // If "account" is absent, userObj is null and the next line throws, so the whole
                // model is dropped rather than returned without host data.
                JSONObject userObj = obj.optJSONObject("account");
                model.mUserFollowNum = userObj.optInt("follow_num");
                model.mUserName = userObj.optString("name");
                model.mUserPoint = userObj.optInt("point");
                String typeGender = userObj.optString("gender");
                // "m" becomes 1, "f" becomes 2, and any other value or a missing key becomes 3.
                if (typeGender.equals("m")) {
                    model.mSexType = 1;
                } else if (typeGender.equals("f")){
                    model.mSexType = 2;
                } else {
                    model.mSexType = 3;
                }

                model.mUserBrief = userObj.optString("brief");
                if (TextUtils.isEmpty(model.mUserBrief)) {
                    model.mUserBrief = DHSApp.getAppContext().getString(R.string.friend_detail_none_brief);
                }
                model.mUserAvatarUrl = userObj.optString("avatar_url");
                model.mUserDuration = userObj.optInt("duration");
                model.mUserCoin = userObj.optInt("coin");
                model.mUserUpNum = userObj.optInt("up_num");
                model.mUserId = userObj.optLong("id");

                model.mBigImage = obj.optString("big_image");
                model.mTitle = obj.optString("title");
                model.mMP4Url = obj.optString("mp4_url");
                model.mRtmpUrl = obj.optString("rtmp_url");
                model.mSmallImage = obj.optString("small_image");
                model.mHdlUrl = obj.optString("hdl_url");
                model.mPushUrl = obj.optString("push_url");
                model.mPlayNum = obj.optInt("play_num");
                model.mCanShare = obj.optBoolean("can_share");
                model.mCheckChat = obj.optBoolean("check_chat");
                model.mDuration = obj.optInt("duration");
                model.mHlsUrl = obj.optString("hls_url");
                model.mPwd = obj.optString("password");
                model.mUpNum = obj.optInt("up_num");
                model.mVideoId = obj.optLong("id");
                model.mCheckUrl = obj.optString("check_url");

            } catch (Exception e) {
                e.printStackTrace();
                model = null;
            }
        }
        return model;

    }

}
