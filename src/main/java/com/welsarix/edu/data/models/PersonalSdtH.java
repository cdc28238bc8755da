/*
 * Holds a point total read from JSON and a help page URL. parse sets that URL to a different page
 * than the field's initial value.
 */
package com.welsarix.edu.data.models;

import org.json.JSONObject;

public class PersonalSdtH extends AbsModel {
    public String mUrl = "http://portal.example/wx/index.php?s=/addon/CadetCenter/About/lecturerIntegral.html";
    public int mScore;

    public static PersonalSdtH parse(JSONObject jsonObject) {
        PersonalSdtH model = new PersonalSdtH();
        try {
            // A missing point key yields 0. If jsonObject is null, the catch logs the error and
            // the model keeps the field's initial URL.
            model.mScore = jsonObject.optInt("point");
            model.mUrl = "http://portal.example/wx/index.php?s=/addon/CadetCenter/About/profitHelp.html";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}
