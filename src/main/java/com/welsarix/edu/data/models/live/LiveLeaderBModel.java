/*
 * Builds the lecturer leaderboard from the "lecturers" array. Each entry's counts are stored both
 * as raw numbers and as display strings made by formatting app string resources. The brief and
 * gender get the same defaulting as the other profile models. convert then copies a leaderboard
 * entry into a LiveLecUModel so it can be handled like a lecturer profile.
 */
package com.welsarix.edu.data.models.live;

import android.content.Context;
import android.text.TextUtils;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.TimeManager;
import com.welsarix.edu.data.models.AbsModel;
import com.welsarix.edu.entry.DHSApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讲师排行榜
 */
public class LiveLeaderBModel extends AbsModel {
    public long mId;
    public long mUserId;
    public int mFollowNumber;
    public String mFollow;
    public boolean hasFollow;
    public String mName;
    public int mScoreNumber;
    public String mScore;
    public String mBrief;
    public String mIcon;
    // 1: 男; 2: 女; 3: 其他
    public int mSexType;
    public int mDuration;
    public String mTime;
    public int mStarNum;
    public String mStar;
    public int mReadNum;

    public int mCoin;

    /**
     * Field names differ between the two models: mScoreNumber goes to mPoint, hasFollow to
     * mIsFollow, mCoin to mCoinNum and mStarNum to mUpNum. The formatted display strings are not
     * carried over.
     */
    public static LiveLecUModel convert(LiveLeaderBModel model) {
        LiveLecUModel uModel = new LiveLecUModel();

        uModel.mFollowNum = model.mFollowNumber;
        uModel.mName = model.mName;
        uModel.mPoint = model.mScoreNumber;
        uModel.mSexType = model.mSexType;
        uModel.mBrief = model.mBrief;
        uModel.mIcon = model.mIcon;
        uModel.mIsFollow = model.hasFollow;
        uModel.mDuration = model.mDuration;
        uModel.mCoinNum = model.mCoin;
        uModel.mUpNum = model.mStarNum;
        uModel.mId = model.mId;
        uModel.mReadNum = model.mReadNum;

        return uModel;
    }

    public static List<LiveLeaderBModel> parse(JSONObject obj) {
        List<LiveLeaderBModel> resLists;
        try {
            resLists = new ArrayList<>();
            JSONArray array;
            array = obj.optJSONArray("lecturers");
            // A missing array returns null from inside the try, the same result an exception
            // gives, so callers cannot tell the two apart. An empty array still yields an empty
            // list.
            if (array == null) {
                return null;
            }

            // The context is fetched once and reused to resolve each format string in the loop.
            Context context = DHSApp.getAppContext();
            for (int i = 0; i < array.length(); ++i) {
                JSONObject subObj = array.optJSONObject(i);
                LiveLeaderBModel source = new LiveLeaderBModel();
                // 关注
                source.mFollowNumber = subObj.optInt("follow_num");
                // The raw count is kept in mFollowNumber and the formatted label in mFollow; for
                // example, a follow_num of 12 is passed as the argument to the
                // live_leader_b_follow pattern.
                source.mFollow = String.format(context.getString(R.string.live_leader_b_follow), source.mFollowNumber);
                // 昵称
                source.mName = subObj.optString("name");
                // 学分
                source.mScoreNumber = subObj.optInt("point");
                source.mScore = String.format(context.getString(R.string.live_leader_b_score), source.mScoreNumber);

                // 描述
                source.mBrief = subObj.optString("brief");
                if (TextUtils.isEmpty(source.mBrief)) {
                    source.mBrief = DHSApp.getAppContext().getString(R.string.friend_detail_none_brief);
                }
                // 头像
                source.mIcon = subObj.optString("avatar_url");

                String genderStr = subObj.optString("gender");
                source.mCoin = subObj.optInt("coin");
                if (genderStr.equals("m")) {
                    source.mSexType = 1;
                } else if (genderStr.equals("f")) {
                    source.mSexType = 2;
                } else {
                    source.mSexType = 3;
                }
                // 时长
                source.mDuration = subObj.optInt("duration");
                // Duration is not formatted directly: it first goes through
                // TimeManager.getHourViaS, and that result fills the live_leader_b_time pattern.
                source.mTime = String.format(context.getString(R.string.live_leader_b_time), TimeManager.getHourViaS(source.mDuration));
                // 点赞
                source.mStarNum = subObj.optInt("up_num");
                source.hasFollow = subObj.optBoolean("is_follow");
                source.mStar = String.format(context.getString(R.string.live_leader_b_star), source.mStarNum);

                source.mReadNum = subObj.optInt("play_num");

                source.mId = subObj.optLong("id");
                source.mUserId = subObj.optLong("user_id");

                resLists.add(source);
            }
        } catch (Exception e) {
            resLists = null;
        }
        return resLists;

    }

}
