/*
 * Turns a JSON points response into display rows, each with an icon, title, progress text, date
 * and score. parse walks the points array, reads each item's nested live object, and formats the
 * values through TimeManager, TimeUtils and app string resources.
 */
package com.welsarix.edu.data.models;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.TimeManager;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalLtr extends AbsModel {
    public int mIcon;
    public String mTitle;
    public String mInfo;
    public String mTime;
    public String mScore;

    public static List<PersonalLtr> parse(JSONObject jsonObject) {
        List<PersonalLtr> list = null;
        try {
            list = new ArrayList<>();
            // A missing points array, or an item without a live object, throws inside the loop,
            // and the catch then returns null rather than the rows built so far, so callers must
            // check for null.
            JSONArray array = jsonObject.optJSONArray("points");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                JSONObject live = item.optJSONObject("live");
                PersonalLtr model = new PersonalLtr();
                // A point of 5 gives +5; a missing point reads as 0 and gives +0.
                model.mScore = "+" + item.optInt("point");
                model.mTitle = live.optString("title");
                model.mIcon = R.drawable.zhibo;
                int read = item.optInt("play_duration");
                int duration = live.optInt("duration");
                // The played time and the total duration both go to TimeManager.getPercent, and
                // its text fills the placeholder in personal_lecturer_read.
                String percent = TimeManager.getPercent(read, duration);
                model.mInfo = String.format(DHSApp.getAppContext().getString(R.string.personal_lecturer_read), percent);
                // updated_at is scaled by a long 1000 to get milliseconds for convertDay, for
                // example 60 becomes 60000, and the long arithmetic avoids int overflow.
                model.mTime = TimeUtils.convertDay(item.optLong("updated_at") * 1000l);
                list.add(model);
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }
}
