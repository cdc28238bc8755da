/*
 * Drives one room per activity. onHandleIntent reads the room id and enterRoom asks
 * ChatRoomService to enter. On success, the client's own member is cached, the screen is told, and
 * fetchMembers loads the rest. Every callback checks mDestroyed before touching the screen, which
 * covers answers that arrive after the activity ends. logoutChatRoom exits the room and drops its
 * cache entry.
 */
package com.android.live.nim;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.live.nim.chatroom.helper.ChatRoomMemberCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.List;

/**
 * Enters the chat room named by the intent's "ROOM_ID", keeps its members in the member cache and
 * leaves it on logout. Nothing is reported to the screen after onDestroy.
 */
public class NimController {
    private final Activity mActivity;
    private final NimContract.Ui mUi;
    private String mRoomId;
    /**
     * Set once by onDestroy and never cleared; pending callbacks read it when they arrive.
     */
    private boolean mDestroyed;

    public NimController(Activity activity, NimContract.Ui ui) {
        mActivity = activity;
        mUi = ui;
    }

    public void onHandleIntent(Intent intent) {
        mRoomId = intent.getStringExtra("ROOM_ID");
        // A null or empty id ends the screen with isEnterRoom true, and no request is sent.
        if (TextUtils.isEmpty(mRoomId)) {
            mUi.onChatRoomFinished(true, "聊天室不存在");
            return;
        }
        enterRoom();
    }

    private void enterRoom() {
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(mRoomId))
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData result) {
                        if (mDestroyed) {
                            return;
                        }
                        // The client's own member goes into the cache before the list fetch, so it
                        // can be looked up as soon as the screen is told.
                        ChatRoomMemberCache.getInstance().saveMember(result.getMember());
                        mUi.onEnterChatRoomSuc(mRoomId);
                        mUi.refreshRoomInfo(result.getRoomInfo());
                        // Chained after entering, so the fetch runs only once the room has been
                        // joined.
                        fetchMembers();
                    }

                    @Override
                    public void onFailed(int code) {
                        if (!mDestroyed) {
                            mUi.onChatRoomFinished(true, "进入聊天室失败：code:" + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (!mDestroyed) {
                            mUi.onChatRoomFinished(true, "进入聊天室失败");
                        }
                    }
                });
    }

    private void fetchMembers() {
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(mRoomId)
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> members) {
                        // Members are cached even after onDestroy; only the screen update is
                        // skipped.
                        for (ChatRoomMember member : members) {
                            ChatRoomMemberCache.getInstance().saveMember(member);
                        }
                        if (!mDestroyed) {
                            mUi.refreshRoomMember(members);
                        }
                    }

                    // Fetch failures are ignored, and the screen then gets no member list.
                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    public void onDestroy() {
        mDestroyed = true;
    }

    public void logoutChatRoom() {
        // Null until onHandleIntent runs; in that case there is no room to leave or clear.
        if (mRoomId != null) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(mRoomId);
            ChatRoomMemberCache.getInstance().clearRoomCache(mRoomId);
        }
    }
}
