/*
 * Implemented by the chat-room screen. NimController calls onChatRoomFinished with true when the
 * room id is missing or entering fails, and calls nothing here after its onDestroy.
 */
package com.android.live.nim;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

/**
 * What the chat-room controller reports to its screen.
 */
public interface NimContract {
    interface Ui {
        void finish();

        void onEnterChatRoomSuc(String roomId);

        void refreshRoomInfo(ChatRoomInfo roomInfo);

        void refreshRoomMember(List<ChatRoomMember> result);

        void dismissMemberOperateLayout();

        void onChatRoomFinished(boolean isEnterRoom, String reason);

        void showTextToast(String text);
    }
}
