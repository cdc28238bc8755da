/*
 * One process-wide instance maps each room id to a map of account to member. NimController fills
 * it and clears a room on logout. Every method is synchronized on the instance, so the nested maps
 * are only touched under that lock.
 */
package com.android.live.nim.chatroom.helper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.HashMap;
import java.util.Map;

/**
 * Chat-room members known to this client, by room and account (filled when a room is entered
 * and its members fetched).
 */
public class ChatRoomMemberCache {
    private static final ChatRoomMemberCache INSTANCE = new ChatRoomMemberCache();
    /**
     * An inner map is created on the first save for a room and removed whole by clearRoomCache.
     */
    private final Map<String, Map<String, ChatRoomMember>> mMembers = new HashMap<>();

    public static ChatRoomMemberCache getInstance() {
        return INSTANCE;
    }

    public synchronized ChatRoomMember getChatRoomMember(String roomId, String account) {
        Map<String, ChatRoomMember> room = mMembers.get(roomId);
        return room == null ? null : room.get(account);
    }

    public synchronized void saveMember(ChatRoomMember member) {
        // A member lacking a room id or an account has no key and is dropped silently.
        if (member == null || member.getRoomId() == null || member.getAccount() == null) {
            return;
        }
        Map<String, ChatRoomMember> room = mMembers.get(member.getRoomId());
        if (room == null) {
            room = new HashMap<>();
            mMembers.put(member.getRoomId(), room);
        }
        // A later save for the same account replaces the earlier member.
        room.put(member.getAccount(), member);
    }

    public synchronized void clearRoomCache(String roomId) {
        mMembers.remove(roomId);
    }
}
