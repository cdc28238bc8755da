/*
 * Like message attachment that hands the like code to CustomAttachment. Its parse and pack hooks
 * read nothing and write nothing.
 */
package com.android.live.session.extension;

import com.alibaba.fastjson.JSONObject;

/***
 * 点赞消息
 */

public class LikeAttachment extends CustomAttachment {

    public LikeAttachment() {
        super(CustomAttachmentType.like);
    }

    @Override
    protected void parseData(JSONObject data) {

    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
