/*
 * Parse copies the live's own fields and then flattens the lecturer account, parsed by
 * LiveLecUModel.parseItem, into the mUser fields while keeping the account object. Screens can
 * change mIsFollow and mUserFollowNum on the flat fields, and convert writes those two back into
 * the kept account before handing it on.
 */
package com.welsarix.edu.data.models.live;

import com.welsarix.edu.data.models.AbsModel;

import org.json.JSONObject;

/**
 * 直播间播放model: the "live" object of live/detail, with its lecturer account.
 */
public class LivePlayerModel extends AbsModel {
    /**
     * The live's "id"; the lecturer's id is mId below.
     */
    public long mVideoId;
    public int mStatus;
    public long mBeginTime;
    public String mTitle = "";
    public String mBigImage;
    public String mSmallImage;
    public String mRtmpUrl;
    public String mMP4Url;
    public boolean mCanShare;
    public boolean mCheckChat;
    public String mRoomId;
    public int mPoint;
    public boolean mIsFollow;

    /**
     * Account fields copied from mAccount by parse.
     */
    public long mId;
    public long mUserId;
    public String mUserName = "";
    public String mUserAvatarUrl;
    public String mUserBrief;
    public int mUserFollowNum;
    public int mUserPoint;
    public int mUserCoin;
    public int mUserUpNum;
    public int mUserPlayNum;

    /**
     * Set only by parse, so convert needs a model that came from parse.
     */
    private LiveLecUModel mAccount;

    /**
     * Returns null for a null obj or when the "account" object is missing.
     */
    public static LivePlayerModel parse(JSONObject obj) {
        // A live without an account object is rejected, so every parsed model has mAccount.
        if (obj == null || obj.optJSONObject("account") == null) {
            return null;
        }
        LivePlayerModel model = new LivePlayerModel();
        model.mVideoId = obj.optLong("id");
        model.mStatus = obj.optInt("status");
        model.mBeginTime = obj.optLong("begin_at");
        model.mTitle = obj.optString("title");
        model.mBigImage = obj.optString("big_image");
        model.mSmallImage = obj.optString("small_image");
        model.mRtmpUrl = obj.optString("rtmp_url");
        model.mMP4Url = obj.optString("mp4_url");
        model.mCanShare = obj.optBoolean("can_share");
        model.mCheckChat = obj.optBoolean("check_chat");
        model.mRoomId = obj.optString("room_id");
        model.mPoint = obj.optInt("point");

        JSONObject userObj = obj.optJSONObject("account");
        LiveLecUModel account = LiveLecUModel.parseItem(userObj);
        // Followed if either the account or the live says so; account false with is_follow true
        // gives true.
        if (!account.mIsFollow) {
            account.mIsFollow = obj.optBoolean("is_follow");
        }
        model.mAccount = account;
        model.mIsFollow = account.mIsFollow;
        model.mId = account.mId;
        model.mUserId = account.mUserId;
        model.mUserName = account.mName;
        model.mUserAvatarUrl = account.mIcon;
        model.mUserBrief = account.mBrief;
        model.mUserFollowNum = account.mFollowNum;
        model.mUserPoint = account.mPoint;
        model.mUserCoin = account.mCoinNum;
        model.mUserUpNum = account.mUpNum;
        model.mUserPlayNum = account.mReadNum;
        return model;
    }

    /**
     * The lecturer account for LivePersonalLectActivity, with the follow state as changed here.
     */
    public static LiveLecUModel convert(LivePlayerModel model) {
        // The kept account object itself is updated and returned.
        LiveLecUModel uModel = model.mAccount;
        // Follow state and follower count from the flat fields overwrite the values parsed from
        // the server.
        uModel.mIsFollow = model.mIsFollow;
        uModel.mFollowNum = model.mUserFollowNum;
        return uModel;
    }
}
