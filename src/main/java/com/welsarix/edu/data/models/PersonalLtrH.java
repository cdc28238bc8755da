/*
 * Wraps a point total and a rank read from a JSON object, along with a fixed help page URL.
 */
package com.welsarix.edu.data.models;

import org.json.JSONObject;

public class PersonalLtrH extends AbsModel {
    public String mUrl = "http://portal.example/wx/index.php?s=/addon/CadetCenter/About/lecturerIntegral.html";
    public int mScore;
    public int mIndex;

    public static PersonalLtrH parse(JSONObject jsonObject) {
        PersonalLtrH model = new PersonalLtrH();
        try {
            // optInt yields 0 for a missing key and does not throw, so the catch is reached only
            // if jsonObject is null; the model then keeps its field defaults.
            model.mScore = jsonObject.optInt("point");
            model.mIndex = jsonObject.optInt("rank");
            model.mUrl = "http://portal.example/wx/index.php?s=/addon/CadetCenter/About/lecturerIntegral.html";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}
