package com.welsarix.edu.data.models.video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of a video list: a single video ("video") or a topic of videos ("topic").
 */
public class VideoListModel implements Serializable {
    /**
     * 0 when the JSON has no "id", the optLong default.
     */
    public long mId;
    public String mType;
    public String mTitle;
    public String mCoverImage;
    public String mSmallImage;
    public boolean mIsVip;

    public static VideoListModel parse(JSONObject obj) {
        VideoListModel model = new VideoListModel();
        model.mId = obj.optLong("id");
        model.mType = obj.optString("type", "video");
        model.mTitle = obj.optString("title");
        model.mCoverImage = obj.optString("cover_image");
        // Falls back to the cover image when "small_image" is absent; a missing cover gives an
        // empty string, not null.
        model.mSmallImage = obj.optString("small_image", model.mCoverImage);
        model.mIsVip = obj.optBoolean("is_vip");
        return model;
    }

    /**
     * Always returns a list; a missing array gives an empty one.
     */
    public static ArrayList<VideoListModel> parseList(JSONArray array) {
        ArrayList<VideoListModel> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    list.add(parse(obj));
                }
            }
        }
        return list;
    }
}
