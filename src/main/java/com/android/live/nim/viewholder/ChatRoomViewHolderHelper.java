/*
 * Fills in the sender label of a chat room message row: non-notification messages get the sender
 * nickname from the message extension, or from the user info cache when no extension exists,
 * followed by a full-width colon, in the chat name colour. The name icon is then hidden whatever
 * the remote extension holds.
 */
package com.android.live.nim.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.live.library.R;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.Map;

public class ChatRoomViewHolderHelper {
    public static void setNameTextView(ChatRoomMessage message, TextView nameTextView, ImageView nameIconView,
                                       Context context) {
        // Notification messages leave the name and icon views as they were.
        if (message.getMsgType() != MsgTypeEnum.notification) {
            if (message.getChatRoomMessageExtension() != null) {
                nameTextView.setText(message.getChatRoomMessageExtension().getSenderNick() + "：");
            } else {
                nameTextView.setText(NimUserInfoCache.getInstance().getUserInfo(message.getFromAccount()).getName() + "：");
            }
            nameTextView.setTextColor(context.getResources().getColor(R.color.color_chat_name));

            nameTextView.setVisibility(View.VISIBLE);
            setNameIconView(message, nameIconView);
        }
    }

    private static void setNameIconView(ChatRoomMessage message, ImageView nameIconView) {
        Map<String, Object> content = message.getRemoteExtension();

        if (content != null && content.containsKey("type")) {

            // The cast throws ClassCastException if the stored type value is not an Integer.
            Integer typeValue = (Integer) content.get("type");
            // the member type is resolved but no icon is shown for any type
            MemberType.typeOfValue(typeValue);

            nameIconView.setVisibility(View.GONE);

        } else {
            nameIconView.setVisibility(View.GONE);
        }
    }
}
