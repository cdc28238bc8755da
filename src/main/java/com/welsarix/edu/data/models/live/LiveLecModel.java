/*
 * Parses lists of live sessions for several screens. Each public entry point only picks which
 * array key to read ("living", "initial" or "lives") and hands it to the shared private parse.
 * parse flattens each element and its nested "account" host object into one model, formatting the
 * play count and start time for display.
 */
package com.welsarix.edu.data.models.live;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.AbsModel;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 正在直播model

 */
public class LiveLecModel extends AbsModel {

    public String mIcon;
    public long mUserId;
    public String mName;
    public int mType;
    public String mNumber;
    public long mLiveId;
    public String mTitle;

    public long mRealTime;
    public long mDuration;
    public String mDesc;
    public String mTime;
    public String mPic;

    public String mSmallPic;

    public static List<LiveLecModel> parseSearch(JSONObject obj) {
        JSONArray jsonArray = obj.optJSONArray("lives");
        return parse(jsonArray);
    }

    /**
     * A null array returns null. Otherwise any exception, such as a non-object element or an entry
     * without "account", discards the list and returns null; an empty array gives an empty list.
     */
    private static List<LiveLecModel> parse(JSONArray jsonArray) {
        List<LiveLecModel> resList = new ArrayList<>();

        if (jsonArray == null) {
            resList = null;
        } else {
            try {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject subObj = jsonArray.optJSONObject(i);
                    JSONObject userObj = subObj.optJSONObject("account");
                    LiveLecModel source = new LiveLecModel();
                    source.mIcon = userObj.optString("avatar_url");
                    source.mUserId = userObj.optLong("id");
                    source.mName = userObj.optString("name");
                    // play_num is turned into a String before formatting, so the
                    // personal_live_visit pattern receives text; for example, 37 is passed as
                    // "37".
                    source.mNumber = String.format(DHSApp.getAppContext().getString(R.string.personal_live_visit), subObj.optInt("play_num") + "");
                    source.mRealTime = subObj.optLong("begin_at");
                    // mRealTime keeps the raw begin_at value, while the value passed to
                    // TimeUtils.convertMinute is multiplied by 1000; for example, 1500 becomes
                    // 1500000.
                    source.mTime = TimeUtils.convertMinute(source.mRealTime * 1000);
                    source.mType = subObj.optInt("status");
                    source.mDuration = subObj.optInt("duration");
                    source.mDesc = subObj.optString("title");
                    source.mPic = subObj.optString("big_image");
                    source.mSmallPic = subObj.optString("small_image");
                    source.mLiveId = subObj.optLong("id");
                    resList.add(source);
                }
            } catch (Exception e) {
                resList = null;
            }
        }
        return resList;
    }

    public static List<LiveLecModel> parseIng(JSONObject obj) {
        JSONArray jsonArray = obj.optJSONArray("living");
        return parse(jsonArray);
    }

    public static List<LiveLecModel> parseYu(JSONObject obj) {
        JSONArray jsonArray = obj.optJSONArray("initial");
        return parse(jsonArray);
    }

    /**
     * parseSearch, parseBright and parseHot all read the same "lives" key and differ only by name.
     */
    public static List<LiveLecModel> parseBright(JSONObject obj) {
        JSONArray jsonArray = obj.optJSONArray("lives");
        return parse(jsonArray);
    }

    public static List<LiveLecModel> parseHot(JSONObject obj) {
        JSONArray jsonArray = obj.optJSONArray("lives");
        return parse(jsonArray);
    }
}
