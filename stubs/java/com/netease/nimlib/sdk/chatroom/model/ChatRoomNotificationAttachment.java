// Stand-in for NetEase IM: NIM SDK chat room (plain, in-process)
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.List;

public class ChatRoomNotificationAttachment implements MsgAttachment {

    private final List<String> targets;

    public ChatRoomNotificationAttachment(List<String> targets) {
        this.targets = targets;
    }

    public List<String> getTargets() {
        return targets;
    }

    @Override
    public String toJson(boolean send) {
        return null;
    }
}
