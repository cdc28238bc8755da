/*
 * Keeps the room's messages in items, which the adapter reads directly. Incoming batches are
 * filtered by session id and by a set of uuids already listed, then routed: custom attachments and
 * notifications go to the extra delegate, and text and gifts are appended. A gift takes both
 * routes. Sent messages are appended directly, and their uuids then block the room's copy of the
 * same message. The paused flag only holds back the automatic scroll for incoming messages.
 */
package com.android.live.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.live.nim.viewholder.ChatRoomViewHolderHelper;
import com.android.live.session.extension.CustomAttachment;
import com.android.live.session.extension.GiftAttachment;
import com.android.live.constant.GiftConstant;
import com.netease.live.library.R;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The chat-room message list: text messages and gifts are listed, custom attachments (likes,
 * gifts) and notifications go to the extra delegate. A message shown once is not shown again
 * when it comes back from the room.
 */
public class ChatRoomMsgListPanel {
    /**
     * Cap on items; once it is passed, the oldest message is dropped at each add.
     */
    private static final int MAX_MESSAGES = 500;

    public interface ExtraDelegate {
        void onReceivedCustomAttachment(ChatRoomMessage msg);

        void onMessageClick(IMMessage msg);
    }

    private final Container container;
    private final RecyclerView messageListView;
    private final List<ChatRoomMessage> items = new ArrayList<>();
    /**
     * Holds the uuid of every message ever added. A uuid stays after the cap drops its message, so
     * a trimmed message is not listed again. The set is cleared only in onDestroy.
     */
    private final Set<String> uuids = new HashSet<>();
    private final MsgAdapter adapter = new MsgAdapter();
    private ExtraDelegate extraDelegate;
    private boolean paused;

    public ChatRoomMsgListPanel(Container container, View rootView, boolean recordOnly) {
        this.container = container;
        messageListView = (RecyclerView) rootView.findViewById(R.id.chat_room_message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.activity);
        // Lays items out from the bottom, so a short list sits against the lower edge as in a
        // chat.
        layoutManager.setStackFromEnd(true);
        messageListView.setLayoutManager(layoutManager);
        messageListView.setAdapter(adapter);
    }

    public void setExtraDelegate(ExtraDelegate extraDelegate) {
        this.extraDelegate = extraDelegate;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        items.clear();
        uuids.clear();
    }

    /**
     * Returns the live list the adapter reads, not a copy. Changing it without notifying the
     * adapter leaves the view stale.
     */
    public List<ChatRoomMessage> getItems() {
        return items;
    }

    public void onIncomingMessage(List<ChatRoomMessage> messages) {
        boolean added = false;
        for (ChatRoomMessage message : messages) {
            // Skips messages of another session and any uuid already listed, including messages
            // this client sent through onMsgSend.
            if (!container.account.equals(message.getSessionId()) || uuids.contains(message.getUuid())) {
                continue;
            }
            // Attachments that arrive while no delegate is set are not kept, so a delegate set
            // later never receives them.
            if (message.getAttachment() instanceof CustomAttachment
                    || message.getAttachment() instanceof ChatRoomNotificationAttachment) {
                if (extraDelegate != null) {
                    extraDelegate.onReceivedCustomAttachment(message);
                }
            }
            // Example: a text message is only listed, while a gift reaches the delegate above and
            // is also listed here.
            if (message.getMsgType() == MsgTypeEnum.text || message.getAttachment() instanceof GiftAttachment) {
                add(message);
                added = true;
            }
        }
        // Scrolls at most once per batch and not at all while paused. A list that grew while
        // paused is not scrolled on resume.
        if (added && !paused) {
            scrollToBottom();
        }
    }

    /**
     * Scrolls even while paused and does not check uuids. The cast requires a chat-room message.
     */
    public void onMsgSend(IMMessage message) {
        add((ChatRoomMessage) message);
        scrollToBottom();
    }

    private void add(ChatRoomMessage message) {
        // The uuid is recorded here so the room's copy of this message is skipped when it comes
        // back.
        uuids.add(message.getUuid());
        items.add(message);
        // Example: the 501st add raises the size to 501 and drops index 0, leaving 500.
        if (items.size() > MAX_MESSAGES) {
            items.remove(0);
        }
        // Redraws the whole list, which covers both the append and a removed head.
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    private class MsgAdapter extends RecyclerView.Adapter<MsgViewHolder> {
        @Override
        public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_chat_room_msg_item, parent, false);
            return new MsgViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MsgViewHolder holder, int position) {
            // The click listener captures this message, so a recycled holder reports the message
            // it currently shows.
            final ChatRoomMessage message = items.get(position);
            ChatRoomViewHolderHelper.setNameTextView(message, holder.name, holder.nameIcon, holder.itemView.getContext());
            if (message.getAttachment() instanceof GiftAttachment) {
                GiftAttachment gift = (GiftAttachment) message.getAttachment();
                // The gift's GiftType value indexes GiftConstant.titles, so CAR (2) gives the
                // third title. The string format takes that title and the count.
                holder.content.setText(holder.itemView.getContext().getString(R.string.live_chat_gift,
                        GiftConstant.titles[gift.getGiftType().getValue()], gift.getGiftCount()));
            } else {
                holder.content.setText(message.getContent());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (extraDelegate != null) {
                        extraDelegate.onMessageClick(message);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class MsgViewHolder extends RecyclerView.ViewHolder {
        final ImageView nameIcon;
        final TextView name;
        final TextView content;

        MsgViewHolder(View itemView) {
            super(itemView);
            nameIcon = (ImageView) itemView.findViewById(R.id.name_icon);
            name = (TextView) itemView.findViewById(R.id.name);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
