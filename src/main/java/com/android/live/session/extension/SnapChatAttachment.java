/*
 * Burn-after-reading file attachment built on the nimlib FileAttachment. The JSON constructor
 * copies path, md5, url and size into the inherited fields. toJson writes those fields back and
 * wraps the object with CustomAttachParser under the SnapChat type code.
 */
package com.android.live.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class SnapChatAttachment extends FileAttachment {

    private static final String KEY_PATH = "path";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";

    public SnapChatAttachment() {
        super();
    }

    public SnapChatAttachment(JSONObject json) {
        this();
        load(json);
    }

    @Override
    public String toJson(boolean sendToRemote) {
        JSONObject json = new JSONObject();
        try {
            // The local file path is written only when the JSON is not being sent to the remote
            // side.
            if (!sendToRemote && !TextUtils.isEmpty(path)) {
                json.put(KEY_PATH, path);
            }
            if (!TextUtils.isEmpty(md5)) {
                json.put(KEY_MD5, md5);
            }
            json.put(KEY_URL, url);
            json.put(KEY_SIZE, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CustomAttachParser.packData(CustomAttachmentType.SnapChat, json);
    }

    private void load(JSONObject json) {
        path = json.getString(KEY_PATH);
        md5 = json.getString(KEY_MD5);
        url = json.getString(KEY_URL);
        // When the size key is absent, size is set to 0 instead of being read.
        size = json.containsKey(KEY_SIZE) ? json.getLong(KEY_SIZE) : 0;
    }


}
