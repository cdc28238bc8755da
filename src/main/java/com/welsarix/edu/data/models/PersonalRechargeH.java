/*
 * Holds the user's coin balance read from JSON, together with a fixed recharge help page URL.
 */
package com.welsarix.edu.data.models;

import org.json.JSONObject;

public class PersonalRechargeH {
    public String mUrl;
    public int mScore;

    public static PersonalRechargeH parse(JSONObject jsonObject) {
        PersonalRechargeH model = new PersonalRechargeH();
        try {
            // A missing coin key gives 0. Only a null jsonObject reaches the catch, and in that
            // case mUrl stays null.
            model.mScore = jsonObject.optInt("coin");
            model.mUrl = "http://portal.example/wx/index.php?s=/addon/CadetCenter/About/rechargeHelp.html";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}
