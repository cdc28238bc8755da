// Stand-in for NetEase IM: NIM SDK (plain, in-process)
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class MsgService {

    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    private String mChattingAccount;
    private SessionTypeEnum mChattingType = SessionTypeEnum.None;
    private MsgAttachmentParser mParser;

    /**
     * Only stores the pair, and nothing here reads mChattingType; in the NIM SDK this setting
     * controls notifications for the chat that is open.
     */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        mChattingAccount = account;
        mChattingType = sessionType;
    }

    public String getChattingAccount() {
        return mChattingAccount;
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        mParser = parser;
    }

    public MsgAttachmentParser getCustomAttachmentParser() {
        return mParser;
    }
}
