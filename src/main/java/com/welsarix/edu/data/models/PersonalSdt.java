/*
 * Turns a JSON points response into display rows, each with an icon, title, watch-time text, date
 * and score. parseLive and parseVideo follow the same steps. They differ only in the nested object
 * the title comes from, live or video, and in the drawable they set. Watch time passes through
 * TimeManager.getTimeWarning into personal_student_warning, and updated_at passes through
 * TimeUtils.convertDay.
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

public class PersonalSdt extends AbsModel {
    public int mIcon;
    public String mTitle;
    public String mInfo;
    public String mTime;
    public String mScore;

    public static List<PersonalSdt> parseLive(JSONObject jsonObject) {
        List<PersonalSdt> list = null;
        try {
            list = new ArrayList<>();
            // If points is missing, or any item lacks its live object, a NullPointerException ends
            // the loop. The catch logs it and returns null, not the rows built so far.
            JSONArray array = jsonObject.optJSONArray("points");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                JSONObject live = item.optJSONObject("live");
                PersonalSdt model = new PersonalSdt();
                model.mIcon = R.drawable.zhibo;
                int read = item.optInt("play_duration");
                // play_duration is 0 when absent. The text from getTimeWarning fills the
                // placeholder of personal_student_warning.
                model.mInfo = String.format(DHSApp.getAppContext().getString(R.string.personal_student_warning), TimeManager.getTimeWarning(read));
                model.mTitle = live.optString("title");
                // updated_at is multiplied by a long 1000 to get milliseconds for convertDay, for
                // example 90 becomes 90000.
                model.mTime = TimeUtils.convertDay(item.optLong("updated_at") * 1000l);
                model.mScore = "+" + item.optInt("point");
                list.add(model);
            }
        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    public static List<PersonalSdt> parseVideo(JSONObject jsonObject) {
        List<PersonalSdt> list = null;
        try {
            list = new ArrayList<>();
            // Fails the same way as parseLive: a missing points array or a missing video object
            // makes the whole result null.
            JSONArray array = jsonObject.optJSONArray("points");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                JSONObject video = item.optJSONObject("video");
                PersonalSdt model = new PersonalSdt();
                model.mIcon = R.drawable.ship;
                int read = item.optInt("play_duration");
                model.mInfo = String.format(DHSApp.getAppContext().getString(R.string.personal_student_warning), TimeManager.getTimeWarning(read));
                model.mTitle = video.optString("title");
                model.mTime = TimeUtils.convertDay(item.optLong("updated_at") * 1000l);
                // The score always carries a leading +, so a point of 3 shows as +3 and a missing
                // one as +0.
                model.mScore = "+" + item.optInt("point");
                list.add(model);
            }
        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        }
        return list;
    }
}
