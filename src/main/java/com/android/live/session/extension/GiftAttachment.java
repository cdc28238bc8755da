/*
 * Converts between GiftType and the server's gift numbering in parseData and packData. The
 * no-argument constructor, used by the parser, starts from one rose.
 */
package com.android.live.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.android.live.constant.GiftType;
import com.android.live.nim.viewholder.MessageModel;

/**
 * A gift sent in a chat room: {"type":10,"data":{"type":2,"gift":1..4,"count":n}}; gift is the
 * server's number, GiftType value + 1.
 */
public class GiftAttachment extends CustomAttachment {
    private GiftType giftType = GiftType.ROSE;
    private int giftCount = 1;

    GiftAttachment() {
        super(CustomAttachmentType.gift);
    }

    public GiftAttachment(GiftType giftType, int giftCount) {
        this();
        this.giftType = giftType;
        this.giftCount = giftCount;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Example: gift 3 gives value 2, which is CAR. An unknown number falls back to ROSE
        // through typeOfValue.
        giftType = GiftType.typeOfValue(data.getIntValue("gift") - 1);
        // A missing count means one gift.
        giftCount = data.containsKey("count") ? data.getIntValue("count") : 1;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("type", MessageModel.GIFT);
        // Example: CAR has value 2 and is sent as gift 3.
        data.put("gift", giftType.getValue() + 1);
        data.put("count", giftCount);
        return data;
    }

    public GiftType getGiftType() {
        return giftType;
    }

    public int getGiftCount() {
        return giftCount;
    }
}
