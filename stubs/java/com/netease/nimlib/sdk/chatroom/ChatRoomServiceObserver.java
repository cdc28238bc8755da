// Stand-in for NetEase IM: NIM SDK chat room (plain, in-process)
package com.netease.nimlib.sdk.chatroom;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomServiceObserver {

    private final List<Observer<List<ChatRoomMessage>>> mObservers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        mObservers.remove(observer);
        if (register) {
            mObservers.add(observer);
        }
    }

    /** Hands the messages to the observers on the main thread, as they come in. */
    void deliver(final List<ChatRoomMessage> messages) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Observer<List<ChatRoomMessage>> observer : new ArrayList<>(mObservers)) {
                    observer.onEvent(messages);
                }
            }
        });
    }
}
