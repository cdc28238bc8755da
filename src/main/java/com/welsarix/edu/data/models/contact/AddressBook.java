package com.welsarix.edu.data.models.contact;

import android.text.TextUtils;

import com.netease.nim.uikit.api.model.contact.FriendContact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Phone-book matching: the upload is a JSON array of {"name","phone"}; the answer's "contacts"
 * give each uploaded contact with the user it matched (id 0 and is_login false when none).
 */
public class AddressBook {

    public static String toUpload(List<String[]> namePhones) {
        JSONArray array = new JSONArray();
        try {
            for (String[] namePhone : namePhones) {
                // Each array needs at least two elements. A null name or phone leaves that key
                // out. An exception ends the loop, and the contacts added so far are returned.
                array.put(new JSONObject().put("name", namePhone[0]).put("phone", namePhone[1]));
            }
        } catch (Exception e) {
            // put never fails for strings
        }
        return array.toString();
    }

    /**
     * Null for a missing "contacts" key or any non-object element.
     */
    public static List<FriendContact> parse(JSONObject obj) {
        List<FriendContact> list;
        try {
            list = new ArrayList<>();
            JSONArray array = obj.optJSONArray("contacts");
            // Any failure discards the whole list, not just the bad element.
            for (int i = 0; i < array.length(); ++i) {
                JSONObject subObj = array.optJSONObject(i);
                FriendContact contact = new FriendContact();
                contact.mName = subObj.optString("name");
                contact.mPhone = subObj.optString("phone");
                // The id is 0 for a contact that matched no user.
                contact.mId = subObj.optLong("id");
                String username = subObj.optString("username");
                // Falls back to the phone-book name when the server has no username.
                contact.mUsername = TextUtils.isEmpty(username) ? contact.mName : username;
                contact.mAvatarUrl = subObj.optString("avatar_url");
                contact.mAccId = subObj.optString("im_accid");
                contact.mLogin = subObj.optBoolean("is_login");
                contact.mInvited = subObj.optBoolean("is_invited");
                contact.mStatus = subObj.optString("status");
                list.add(contact);
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }
}
