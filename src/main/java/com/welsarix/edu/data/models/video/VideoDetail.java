package com.welsarix.edu.data.models.video;

import org.json.JSONObject;

/**
 * One video's detail: description, images, play and download urls, play count and favourite flag.
 */
public class VideoDetail {
    public long mId;
    public String mTitle;
    public String mDesc;
    public String mSmallImage;
    public String mShdUrl;
    public String mShdDownloadUrl;
    public long mPlayCount;
    public boolean mFavor;

    /**
     * Null when there is no body or it carries no video id.
     */
    public static VideoDetail parse(JSONObject data) {
        // The key only has to be present, so an id of 0 is still accepted.
        if (data == null || !data.has("id")) {
            return null;
        }
        VideoDetail detail = new VideoDetail();
        detail.mId = data.optLong("id");
        detail.mTitle = data.optString("title");
        detail.mDesc = data.optString("desc");
        detail.mSmallImage = data.optString("small_image");
        detail.mShdUrl = data.optString("shd_url");
        // A missing download url falls back to the play url; an empty one that is present stays
        // empty.
        detail.mShdDownloadUrl = data.optString("shd_download_url", detail.mShdUrl);
        detail.mPlayCount = data.optLong("play_num");
        detail.mFavor = data.optBoolean("is_favor");
        return detail;
    }
}
