/*
 * Builds the input bar from views found in a root view and turns its events into calls on a
 * Container: the send button and each action view call into it, and focusing the text box calls
 * proxy.onInputPanelExpand. The panel and every action share one container, which reload can swap,
 * after which the action row is rebuilt against the new one. A sent text is cleared from the box
 * only when the proxy reports success.
 */
package com.android.live.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.live.library.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

/**
 * The chat-room input bar: a text box with a send button and a row of actions. Text goes out
 * through the container's proxy as a chat-room text message; empty text is not sent.
 */
public class ChatRoomInputPanel {
    /**
     * Not final because reload replaces it. The listeners read this field when they fire, so they
     * always use the latest container.
     */
    private Container container;
    private final View inputLayout;
    private final EditText editText;
    private final ViewGroup actionsLayout;
    private final List<BaseAction> actions;

    public ChatRoomInputPanel(Container container, View rootView, List<BaseAction> actions, boolean isTextAudioSwitchShow) {
        this.container = container;
        this.actions = actions;
        inputLayout = rootView.findViewById(R.id.chat_room_input_layout);
        editText = (EditText) rootView.findViewById(R.id.chat_room_edit);
        actionsLayout = (ViewGroup) rootView.findViewById(R.id.chat_room_actions);
        rootView.findViewById(R.id.chat_room_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the box holds at the moment of the press; the empty check happens
                // in onTextMessageSendButtonPressed.
                onTextMessageSendButtonPressed(editText.getText().toString());
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ChatRoomInputPanel.this.container.proxy.onInputPanelExpand();
                }
            }
        });
        // Runs after the views are looked up, since it fills actionsLayout.
        initActions();
    }

    private void initActions() {
        // Clears the views from an earlier call, so reload does not show each action twice.
        actionsLayout.removeAllViews();
        for (final BaseAction action : actions) {
            // Each action gets the current container before its view is made, so its onClick goes
            // through that container.
            action.setContainer(container);
            TextView view = new TextView(container.activity);
            view.setText(action.getTitleId());
            view.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionsLayout.addView(view);
        }
    }

    /**
     * Points the panel and its actions at a new container and rebuilds the action row.
     */
    public void reload(Container container, Object customization) {
        this.container = container;
        initActions();
    }

    public void onPause() {
        hideKeyboard();
    }

    /**
     * Hides the actions and the keyboard; the text is kept unless clear is set.
     */
    public void collapse(boolean clear) {
        actionsLayout.setVisibility(View.GONE);
        hideKeyboard();
        if (clear) {
            editText.setText("");
        }
    }

    /**
     * Showing the bar also shows the action row that collapse hid. Hiding the bar leaves the row's
     * own visibility unchanged.
     */
    public void setVisible(boolean visible) {
        inputLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            actionsLayout.setVisibility(View.VISIBLE);
        }
    }

    public boolean isRecording() {
        return false;
    }

    public void onTextMessageSendButtonPressed(String text) {
        // Null or empty text is dropped. Text made only of spaces is not empty and is sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, text);
        // The box is cleared only on a true result, so text the proxy refuses stays in the box for
        // another try.
        if (container.proxy.sendMessage(message)) {
            editText.setText("");
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The text box's window token names the window whose keyboard is hidden; a null
            // manager is skipped.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
