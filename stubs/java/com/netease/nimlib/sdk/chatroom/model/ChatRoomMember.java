// Stand-in for NetEase IM: NIM SDK chat room (plain, in-process)
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import java.io.Serializable;

public class ChatRoomMember implements Serializable {

    private String roomId;
    private String account;
    private String nick;
    private MemberType memberType;

    public ChatRoomMember() {
    }

    public ChatRoomMember(String roomId, String account, String nick, MemberType memberType) {
        this.roomId = roomId;
        this.account = account;
        this.nick = nick;
        this.memberType = memberType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public void setMemberType(MemberType memberType) {
        this.memberType = memberType;
    }
}
