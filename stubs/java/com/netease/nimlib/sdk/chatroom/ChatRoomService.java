// Stand-in for NetEase IM: NIM SDK chat room (plain, in-process)
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rooms live in this process: entering one makes the logged-in account a member, and a message
 * sent to it reaches the incoming-message observers (ChatRoomServiceObserver).
 */
public class ChatRoomService {

    private final Map<String, EnterChatRoomData> mRooms = new HashMap<>();

    public InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        mRooms.put(data.getRoomId(), data);
        ChatRoomMember member = new ChatRoomMember(data.getRoomId(), account(), data.getNick(), MemberType.NORMAL);
        return new InvocationFuture<>(new EnterChatRoomResultData(new ChatRoomInfo(data.getRoomId()), member));
    }

    public void exitChatRoom(String roomId) {
        mRooms.remove(roomId);
    }

    /**
     * Lists only the logged-in account, and only for a room it has entered. The NIM SDK's version
     * also takes a query type, a time and a limit.
     */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId) {
        List<ChatRoomMember> members = new ArrayList<>();
        EnterChatRoomData data = mRooms.get(roomId);
        if (data != null) {
            members.add(new ChatRoomMember(roomId, account(), data.getNick(), MemberType.NORMAL));
        }
        return new InvocationFuture<>(members);
    }

    /**
     * Never fails and never leaves the process: the message gets the logged-in account and a nick,
     * and is handed to this process's receive observers, whereas the NIM SDK sends it to the
     * server.
     */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        EnterChatRoomData data = mRooms.get(message.getSessionId());
        String account = account();
        message.setFromAccount(account);
        message.setSenderNick(data != null && data.getNick() != null ? data.getNick() : account);
        NIMClient.getService(ChatRoomServiceObserver.class).deliver(Collections.singletonList(message));
        return new InvocationFuture<>(null);
    }

    private static String account() {
        return NIMClient.getService(AuthService.class).getAccount();
    }
}
