/*
 * Integer type codes for custom chat attachments. LikeAttachment passes like to its parent
 * constructor, and SnapChatAttachment packs its JSON under SnapChat.
 */
package com.android.live.session.extension;

/**
 * 自定义消息类型
 */

public interface CustomAttachmentType {
    /**
     * 竞猜消息
     */
    int Guess = 1;

    /**
     * 阅后即焚
     */
    int SnapChat = 2;

    /**
     * 贴图
     */
    int Sticker = 3;

    int RTS = 4;


    /**
     * 礼物
     */
    int gift = 10;

    /***
     * 点赞
     */
    int like=10;

    int DHS_TYPE = 10;

}
