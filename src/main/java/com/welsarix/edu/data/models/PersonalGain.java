/*
 * Builds display rows for received gifts from a gifts JSON array. Each row combines a live title,
 * a day string, a formatted message naming the sender and the coins earned. A missing array, or a
 * missing live or user object, aborts the whole parse and returns null.
 */
package com.welsarix.edu.data.models;

import com.welsarix.edu.R;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalGain extends AbsModel {

    public String mTitle;
    public String mTime;
    public String mInfo;
    public String mScore;

    public PersonalGain() {

    }

    public static List<PersonalGain> parse(JSONObject jsonObject) {
        List<PersonalGain> result = null;
        try {
            result = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("gifts");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject gObj = jsonArray.optJSONObject(i);
                JSONObject lObj = gObj.optJSONObject("live");
                JSONObject uObj = gObj.optJSONObject("user");

                PersonalGain gain = new PersonalGain();

                gain.mTitle = lObj.optString("title");
                // updated_at is in seconds and is multiplied by 1000 to milliseconds before being
                // passed to TimeUtils.convertDay.
                gain.mTime = TimeUtils.convertDay(gObj.optLong("updated_at") * 1000);
                String u = uObj.optString("username");

                int gift = gObj.optInt("gift");
                // The gift code chooses which resource text fills the second slot of the shared
                // template, and the username fills the first. Codes other than 1 to 3, including 0
                // from a missing field, use the last text.
                if (gift == 1) {
                    gain.mInfo = String.format(DHSApp.getAppContext().getString(R.string.live_lecturer_content), u, DHSApp.getAppContext().getString(R.string.live_lecturer_content_follow));
                } else if (gift == 2) {
                    gain.mInfo = String.format(DHSApp.getAppContext().getString(R.string.live_lecturer_content), u, DHSApp.getAppContext().getString(R.string.live_lecturer_content_zs));
                } else if (gift == 3) {
                    gain.mInfo = String.format(DHSApp.getAppContext().getString(R.string.live_lecturer_content), u, DHSApp.getAppContext().getString(R.string.live_lecturer_content_car));
                } else {
                    gain.mInfo = String.format(DHSApp.getAppContext().getString(R.string.live_lecturer_content), u, DHSApp.getAppContext().getString(R.string.live_lecturer_content_yt));
                }

                // Coins get an explicit plus sign, so 5 becomes +5 and a missing coin field shows
                // +0.
                gain.mScore = "+" + gObj.optInt("coin");

                result.add(gain);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
