/*
 * Reads lecturer profiles: parseItem fills one model from a single JSON object, and parse applies
 * it to each element of the "lecturers" array. Besides plain copies, parseItem derives a gender
 * code, a placeholder brief and, for lecturer accounts without a tag, a default title.
 * LiveLeaderBModel.convert also produces instances of this model.
 */
package com.welsarix.edu.data.models.live;

import android.text.TextUtils;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.AbsModel;
import com.welsarix.edu.entry.DHSApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * lectures

 */
public class LiveLecUModel extends AbsModel {
    public long mId;
    public int mFollowNum;
    public String mName;
    public int mPoint;
    public String mType = "";
    public String mTitleBg;
    public String mTitle;
    public int mSexType;
    public String mBrief;
    public String mIcon;
    public boolean mIsFollow;
    public int mDuration;
    public int mCoinNum;
    public int mUpNum;
    public int mReadNum;
    public long mUserId;

    /**
     * Has no try/catch of its own, so a null subObj throws to the caller; in parse that turns the
     * whole list into null.
     */
    public static LiveLecUModel parseItem(JSONObject subObj) {
        LiveLecUModel model = new LiveLecUModel();
        model.mFollowNum = subObj.optInt("follow_num");
        model.mName = subObj.optString("name");
        model.mPoint = subObj.optInt("point");
        model.mType = subObj.optString("type");

        String genderStr = subObj.optString("gender");

        model.mTitle = subObj.optString("tag_title");
        model.mTitleBg = subObj.optString("tag_color");
        // A missing tag_title falls back to the live_lecturer text only when type is "lecturer";
        // for other types mTitle stays empty. mType cannot be null here because optString returns
        // "" for absent keys.
        if (TextUtils.isEmpty(model.mTitle)) {
            if (model.mType.equals("lecturer")) {
                model.mTitle = DHSApp.getAppContext().getString(R.string.live_lecturer);
            }
        }

        if (genderStr.equals("m")) {
            model.mSexType = 1;
        } else if (genderStr.equals("f")) {
            model.mSexType = 2;
        } else {
            model.mSexType = 3;
        }
        model.mBrief = subObj.optString("brief");
        if (TextUtils.isEmpty(model.mBrief)) {
            model.mBrief = DHSApp.getAppContext().getString(R.string.friend_detail_none_brief);
        }
        model.mIcon = subObj.optString("avatar_url");
        model.mIsFollow = subObj.optBoolean("is_follow");
        model.mDuration = subObj.optInt("duration");
        model.mCoinNum = subObj.optInt("coin");
        model.mUpNum = subObj.optInt("up_num");
        model.mReadNum = subObj.optInt("play_num");
        model.mId = subObj.optLong("id");
        model.mUserId = subObj.optLong("user_id");
        return model;
    }

    public static List<LiveLecUModel> parse(JSONObject obj) {
        List<LiveLecUModel> resLists;
        try {
            resLists = new ArrayList<>();

            JSONArray array = obj.optJSONArray("lecturers");

            // A missing "lecturers" array returns null, the same as a parse failure, while an
            // empty array returns an empty list.
            if (array == null) {
                return null;
            }

            for (int i = 0; i < array.length(); ++i) {
                JSONObject subObj = array.optJSONObject(i);
                LiveLecUModel source = parseItem(subObj);
                resLists.add(source);
            }
        } catch (Exception e) {
            resLists = null;
        }

        return resLists;

    }

}
