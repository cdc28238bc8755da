/*
 * Callback that MessageHandler forwards each handled Message to.
 */
package com.welsarix.edu.ui.handler;

import android.os.Message;

/**
 * 消息回调接口
 */

public interface IMessageHandler {
    public void handleMessage(Message msg);
}
