/*
 * Parses the "lives" array of a response into display models for live sessions, combining each
 * entry's nested "account" host data with the session's own fields. The response-level "account"
 * object is read once before the loop. It is consulted for every entry whose host has no tag
 * title, to choose a default badge. A missing array or any exception yields null.
 */
package com.welsarix.edu.data.models.live;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.AbsModel;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 下架直播

 */
public class LiveOffModel extends AbsModel {

    public String mIcon;
    public long mUserId;
    public String mName;
    public String mTitle;
    public String mTitleBg;
    public int mType;
    public String mNumber;
    public int mNumberInt;
    public long mLiveId;

    public long mRealTime;
    public String mTime;

    public String mTag;
    public String mTagBg;

    public String mDesc;
    public String mAddress;

    public String mPic;
    public String mSmallPic;

    @SuppressLint("StringFormatMatches")
    public static List<LiveOffModel> parse(JSONObject obj) {
        List<LiveOffModel> resLists;

        try {
            resLists = new ArrayList<>();

            JSONArray array = obj.optJSONArray("lives");

            if (array == null) {
                return null;
            }

            // May be null. It is only used to read the "type" that selects the fallback title
            // below, and the null check keeps that path from throwing.
            JSONObject accountObj = obj.optJSONObject("account");

            for (int i = 0; i < array.length(); ++i) {
                JSONObject subObj = array.optJSONObject(i);
                JSONObject userObj = subObj.optJSONObject("account");
                LiveOffModel source = new LiveOffModel();
                source.mIcon = userObj.optString("avatar_url");
                source.mUserId = userObj.optLong("id");
                source.mName = userObj.optString("name");

                source.mTitle =  userObj.optString("tag_title");
                source.mTitleBg = userObj.optString("tag_color");
                // When the host tag is empty, "lecturer" gives the live_lecturer text and keeps
                // the host's tag_color. "official" gives the live_official text with the fixed
                // colour #FF3A19. Any other type leaves the title empty.
                if(TextUtils.isEmpty(source.mTitle)){

                    String type = null;
                    if(accountObj!=null){
                        type = accountObj.optString("type");
                    }
                    if("lecturer".equals(type)){
                        source.mTitle = DHSApp.getAppContext().getString(R.string.live_lecturer);
                    }
                    else if("official".equals(type)){
                        source.mTitle = DHSApp.getAppContext().getString(R.string.live_official);
                        source.mTitleBg = "#FF3A19";

                    }

                }

                source.mNumberInt = subObj.optInt("play_num");
                // Both forms of the play count are kept: a play_num of 42 is stored as 42 in
                // mNumberInt and "42" in mNumber.
                source.mNumber = source.mNumberInt + "";

                source.mAddress = subObj.optString("city");
                source.mRealTime = subObj.optLong("begin_at");
                source.mTime = TimeUtils.convertMinute(source.mRealTime * 1000);
                source.mType = subObj.optInt("status");
                // mTag and mTagBg come from the session object, whereas mTitle and mTitleBg above
                // come from the host account.
                source.mTag = subObj.optString("tag_title");
                source.mTagBg = subObj.optString("tag_color");
                source.mDesc = subObj.optString("title");
                source.mPic = subObj.optString("big_image");
                source.mSmallPic = subObj.optString("small_image");
                source.mLiveId = subObj.optLong("id");
                resLists.add(source);
            }
        } catch (Exception e) {
            resLists = null;
        }

        return resLists;

    }

}
