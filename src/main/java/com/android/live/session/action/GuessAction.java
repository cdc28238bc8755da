/*
 * A click picks a random value and sends it through the container's proxy as a custom chat-room
 * message. Its attachment is packed by CustomAttachParser.packData under the Guess type.
 */
package com.android.live.session.action;

import com.android.live.session.extension.CustomAttachParser;
import com.android.live.session.extension.CustomAttachmentType;
import com.alibaba.fastjson.JSONObject;
import com.netease.live.library.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.Random;

/**
 * 猜拳: sends a rock / scissors / paper pick as a custom message of the chat room.
 */
public class GuessAction extends BaseAction {

    public GuessAction() {
        super(R.drawable.live_action_guess, R.string.live_input_panel_guess);
    }

    @Override
    public void onClick() {
        // nextInt(3) gives 0 to 2, so value is 1, 2 or 3.
        final int value = new Random().nextInt(3) + 1;
        // The value is captured once, so every toJson call on this attachment packs the same pick,
        // for example type Guess with data {value: 2}.
        MsgAttachment attachment = new MsgAttachment() {
            @Override
            public String toJson(boolean send) {
                JSONObject data = new JSONObject();
                data.put("value", value);
                return CustomAttachParser.packData(CustomAttachmentType.Guess, data);
            }
        };
        getContainer().proxy.sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(getAccount(), attachment));
    }
}
