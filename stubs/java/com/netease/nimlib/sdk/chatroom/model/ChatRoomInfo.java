// Stand-in for NetEase IM: NIM SDK chat room (plain, in-process)
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomInfo implements Serializable {

    private final String roomId;

    public ChatRoomInfo(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Gives the room id here, not the room's own name.
     */
    public String getName() {
        return roomId;
    }
}
