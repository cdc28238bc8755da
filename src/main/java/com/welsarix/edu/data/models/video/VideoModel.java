/*
 * Turns the video API's JSON bodies into page models. Every array goes through
 * VideoListModel.parseList, so each list filled here is non-null even when its array is missing.
 * parse pairs with isEmpty for the home page and parseCategory with isEmptyForCategory for a
 * category page, and each check looks only at the lists its parser fills.
 */
package com.welsarix.edu.data.models.video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsed video pages: recommends and categories of the home, recommends and videos of a category,
 * plain video lists of topics, search and favourites.
 */
public class VideoModel {
    public List<VideoListModel> mRecommends = new ArrayList<>();
    public List<VideoCategory> mCategories = new ArrayList<>();
    /**
     * Filled only by parseCategory; parse leaves it empty, and isEmpty does not look at it.
     */
    public List<VideoListModel> mVideos = new ArrayList<>();

    /**
     * Home page: {"recommends":[...],"categories":[{"id","title","videos":[...]}]}; null body gives
     * null.
     */
    public static VideoModel parse(JSONObject data) {
        if (data == null) {
            return null;
        }
        VideoModel model = new VideoModel();
        model.mRecommends = VideoListModel.parseList(data.optJSONArray("recommends"));
        JSONArray categories = data.optJSONArray("categories");
        if (categories != null) {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject obj = categories.optJSONObject(i);
                // Entries that are not objects are skipped rather than turned into empty
                // categories.
                if (obj == null) {
                    continue;
                }
                VideoCategory category = new VideoCategory();
                category.mId = obj.optLong("id");
                category.mTitle = obj.optString("title");
                // A category without a "videos" array is still added, with an empty list, so
                // {"categories":[{"id":3,"title":"A"}]} makes isEmpty return false.
                category.mModels = VideoListModel.parseList(obj.optJSONArray("videos"));
                model.mCategories.add(category);
            }
        }
        return model;
    }

    public static boolean isEmpty(VideoModel model) {
        // Accepts parse's null result; the lists need no null check because parse only assigns
        // parseList results to them.
        return model == null || (model.mRecommends.isEmpty() && model.mCategories.isEmpty());
    }

    /**
     * Category page: {"recommends":[...],"videos":[...]}; never null, lists never null.
     */
    public static VideoModel parseCategory(JSONObject data) {
        VideoModel model = new VideoModel();
        if (data != null) {
            model.mRecommends = VideoListModel.parseList(data.optJSONArray("recommends"));
            model.mVideos = VideoListModel.parseList(data.optJSONArray("videos"));
        }
        return model;
    }

    public static boolean isEmptyForCategory(VideoModel model) {
        return model == null || (model.mRecommends.isEmpty() && model.mVideos.isEmpty());
    }

    /**
     * Topic, search and favourite pages: {"videos":[...]}.
     */
    public static List<VideoListModel> parseTopic(JSONObject data) {
        // A null body gives null, while a body without "videos" gives an empty list, so callers
        // can tell the two apart.
        return data == null ? null : VideoListModel.parseList(data.optJSONArray("videos"));
    }
}
