/*
 * Incoming gift messages enter a FIFO queue. Whenever a slot is free, next takes the head of the
 * queue. When a banner's animation ends, it frees its slot and calls next again, so the queue
 * drains one banner per freed slot. The two busy flags and the queue are shared by
 * showGiftAnimation and the end callbacks.
 */
package com.android.live.nim.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.live.constant.GiftConstant;
import com.android.live.session.extension.GiftAttachment;
import com.netease.live.library.R;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.LinkedList;

/**
 * Shows received gifts as banners sliding in from the left in two slots (lower first); more
 * gifts wait in a queue until a slot is free.
 */
public class GiftAnimation {
    /**
     * How long a banner stays fully shown between sliding in and fading out. With the two 300 ms
     * animations, a banner holds its slot for 2600 ms.
     */
    private static final int SHOW_MS = 2000;

    private final ViewGroup mDownView;
    private final ViewGroup mUpView;
    private final LinkedList<ChatRoomMessage> mQueue = new LinkedList<>();
    /**
     * True from the moment a message is taken for the slot until its animation ends.
     */
    private boolean mDownBusy;
    private boolean mUpBusy;

    public GiftAnimation(ViewGroup downView, ViewGroup upView) {
        mDownView = downView;
        mUpView = upView;
    }

    public void showGiftAnimation(ChatRoomMessage msg) {
        mQueue.add(msg);
        next();
    }

    private void next() {
        if (mQueue.isEmpty()) {
            return;
        }
        // The lower slot is always tried first. With both slots busy, the message stays queued
        // until an end callback calls next.
        if (!mDownBusy) {
            mDownBusy = true;
            show(mDownView, mQueue.poll(), true);
        } else if (!mUpBusy) {
            mUpBusy = true;
            show(mUpView, mQueue.poll(), false);
        }
    }

    private void show(final ViewGroup slot, ChatRoomMessage msg, final boolean down) {
        // The cast requires that only messages with a GiftAttachment are passed to
        // showGiftAnimation.
        GiftAttachment attachment = (GiftAttachment) msg.getAttachment();
        View view = LayoutInflater.from(slot.getContext()).inflate(R.layout.live_gift_animation_item, slot, false);
        // Falls back to the sender's account when the message has no chat-room extension.
        String nick = msg.getChatRoomMessageExtension() != null
                ? msg.getChatRoomMessageExtension().getSenderNick() : msg.getFromAccount();
        // The same GiftType value indexes both titles and images, so the two arrays must stay in
        // the same order.
        int index = attachment.getGiftType().getValue();
        ((TextView) view.findViewById(R.id.gift_name)).setText(nick);
        ((TextView) view.findViewById(R.id.gift_desc)).setText(slot.getContext().getString(R.string.live_chat_gift,
                GiftConstant.titles[index], attachment.getGiftCount()));
        ((ImageView) view.findViewById(R.id.gift_image)).setImageResource(GiftConstant.images[index]);
        slot.removeAllViews();
        slot.addView(view);
        slot.setVisibility(View.VISIBLE);

        // Starts one slot-width to the left. A slot not yet laid out has width 0, and its banner
        // appears without sliding.
        ObjectAnimator in = ObjectAnimator.ofFloat(view, "translationX", -slot.getWidth(), 0);
        in.setDuration(300);
        ObjectAnimator out = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        out.setDuration(300);
        out.setStartDelay(SHOW_MS);
        AnimatorSet set = new AnimatorSet();
        // The fade begins only after the slide-in ends, and its start delay then adds the showing
        // time.
        set.playSequentially(in, out);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                slot.removeAllViews();
                if (down) {
                    mDownBusy = false;
                } else {
                    mUpBusy = false;
                }
                // The slot is freed before next runs, so the next message can use it.
                next();
            }
        });
        set.start();
    }
}
