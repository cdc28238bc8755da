/*
 * Model holding a help link and a coin balance; parse never returns null, and a missing coin field
 * leaves 0.
 */
package com.welsarix.edu.data.models;

import org.json.JSONObject;

public class PersonalGainH extends AbsModel {

    public String mUrl = "http://www.portal.example/wx/index.php?s=/addon/CadetCenter/About/profitHelp.html";
    public int mScore;

    public PersonalGainH() {

    }

    public static PersonalGainH parse(JSONObject jsonObject) {
        PersonalGainH result = new PersonalGainH();
        try {
            result.mScore = jsonObject.optInt("coin");
            // Resets the link to its default; parse reads nothing from the JSON except coin.
            result.mUrl = "http://www.portal.example/wx/index.php?s=/addon/CadetCenter/About/profitHelp.html";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
