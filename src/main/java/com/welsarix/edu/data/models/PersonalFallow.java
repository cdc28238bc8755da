/*
 * Parses an accounts JSON response into followed-account models and converts each model into a
 * LiveLecUModel. Parsing succeeds or fails as a whole: any exception returns null rather than a
 * partial list.
 */
package com.welsarix.edu.data.models;

import android.text.TextUtils;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.live.LiveLecUModel;
import com.welsarix.edu.entry.DHSApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalFallow extends AbsModel {

    public String mName;
    public int mPoint;
    public int mSexType;
    public int mFollowNum;
    public String mBrief;
    public String mAvatarUrl;
    public int mDuration;
    public int mCoin;
    public int mUpNum;
    public long mId;
    public int mPlayNum;

    public PersonalFallow() {

    }

    public static List<PersonalFallow> parse(JSONObject jsonObject) {
        List<PersonalFallow> result = null;
        try {
            // A missing accounts array makes length() throw, so the method returns null instead of
            // an empty list.
            JSONArray videoArr = jsonObject.optJSONArray("accounts");
            result = new ArrayList<>();
            for (int i = 0; i < videoArr.length(); i++) {
                JSONObject object = videoArr.optJSONObject(i);
                PersonalFallow model = new PersonalFallow();
                model.mName = object.optString("name");
                model.mPoint = object.optInt("point");
                // optString returns an empty string for a missing key, so equals is never called
                // on null here. m gives 1, f gives 2 and anything else gives 3.
                String g = object.optString("gender");
                if (g.equals("m")) {
                    model.mSexType = 1;
                } else if (g.equals("f")) {
                    model.mSexType = 2;
                } else {
                    model.mSexType = 3;
                }
                model.mFollowNum = object.optInt("follow_num");
                model.mBrief = object.optString("brief");
                // An empty or missing brief is replaced with placeholder text from the app
                // resources, so parse needs the application context.
                if (TextUtils.isEmpty(model.mBrief)) {
                    model.mBrief = DHSApp.getAppContext().getString(R.string.friend_detail_none_brief);
                }
                model.mPlayNum = object.optInt("play_num");
                model.mAvatarUrl = object.optString("avatar_url");
                model.mDuration = object.optInt("duration");
                model.mCoin = object.optInt("coin");
                model.mUpNum = object.optInt("up_num");
                model.mId = object.optLong("id");
                result.add(model);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Copies the matching fields: the avatar URL becomes mIcon, the play count becomes mReadNum
     * and coins become mCoinNum. mIsFollow is always set to false.
     */
    public static LiveLecUModel convert(PersonalFallow bModel) {
        LiveLecUModel model = new LiveLecUModel();

        model.mFollowNum = bModel.mFollowNum;
        model.mName = bModel.mName;
        model.mPoint = bModel.mPoint;
        model.mSexType = bModel.mSexType;
        model.mBrief = bModel.mBrief;
        model.mIcon = bModel.mAvatarUrl;
        model.mIsFollow = false;

        model.mDuration = bModel.mDuration;
        model.mCoinNum = bModel.mCoin;
        model.mUpNum = bModel.mUpNum;
        model.mId = bModel.mId;
        model.mReadNum = bModel.mPlayNum;

        return model;
    }
}
