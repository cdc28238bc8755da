/*
 * Parse reads the "gifts" array into a list in server order, skipping entries that are not
 * objects; an empty array gives an empty list and a missing one gives null.
 */
package com.welsarix.edu.data.models.live;

import com.welsarix.edu.data.models.AbsModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏排行: one giver of a live with the coins given.
 */
public class LiveRewardModel extends AbsModel {
    public String mName;
    public String mIcon;
    public int mNumber;

    /**
     * Returns null when "gifts" is missing.
     */
    public static List<LiveRewardModel> parse(JSONObject obj) {
        // A null obj is handled the same as a missing array.
        JSONArray array = obj == null ? null : obj.optJSONArray("gifts");
        if (array == null) {
            return null;
        }
        List<LiveRewardModel> models = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject subObj = array.optJSONObject(i);
            // Non-object entries are skipped, so the list can be shorter than the array.
            if (subObj == null) {
                continue;
            }
            LiveRewardModel model = new LiveRewardModel();
            model.mName = subObj.optString("name");
            model.mIcon = subObj.optString("avatar_url");
            // A missing or non-numeric "coin" gives 0.
            model.mNumber = subObj.optInt("coin");
            models.add(model);
        }
        return models;
    }
}
