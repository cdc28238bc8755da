/*
 * Contract the host activity implements to hear whether entering the chat room succeeded or
 * failed.
 */
package com.welsarix.edu.ui.live.misc;

/**
 * 聊天室进入结果的事件监听接口
 */

public interface OnContactCtrlListener {

    public void onEnterRoomSuccess();

    public void onEnterRoomFail();

}
