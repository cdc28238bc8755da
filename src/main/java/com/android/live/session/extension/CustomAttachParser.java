/*
 * parse reads the outer type and data object, picks an attachment class for the type, and lets it
 * read data. packData builds the same outer shape, so CustomAttachment.toJson and parse mirror
 * each other.
 */
package com.android.live.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.live.nim.viewholder.MessageModel;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Turns {"type": t, "data": {...}} back into an attachment. Likes and gifts share type 10 and are
 * told apart by data.type (MessageModel.UP 1 like, MessageModel.GIFT 2 gift).
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        // Stays null for an unknown type, and parse then returns null.
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getIntValue(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.SnapChat:
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.DHS_TYPE:
                    // Missing data, or any data.type other than the gift value, yields a like.
                    if (data != null && data.getIntValue(KEY_TYPE) == MessageModel.GIFT) {
                        attachment = new GiftAttachment();
                    } else {
                        attachment = new LikeAttachment();
                    }
                    break;
                default:
                    break;
            }
            // fromJson skips a null data object, leaving the attachment's defaults.
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            // On malformed input the error is logged, and parse returns whatever attachment was
            // made before the failure, or null.
            e.printStackTrace();
        }
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // A null data object leaves the key out, giving just {type: t}.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
