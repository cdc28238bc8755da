/*
 * Subclasses supply packData and parseData. toJson wraps packData's object together with the type
 * through CustomAttachParser.packData, and the parser calls fromJson with the data object it read.
 */
package com.android.live.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A custom chat-room attachment sent as {"type": type, "data": {...}}.
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * Package-private so the parser can call it. A null data object leaves the subclass defaults
     * in place.
     */
    void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag does not change the output.
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
