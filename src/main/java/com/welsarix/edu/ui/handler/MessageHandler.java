/*
 * Handler that forwards messages to an IMessageHandler it holds only through a weak reference, so
 * pending messages do not keep that receiver reachable. dispatchMessage drops a message once the
 * receiver is gone. Otherwise the normal dispatch reaches handleMessage, which passes the message
 * on.
 */
package com.welsarix.edu.ui.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 发送消息的Handler
 */

public class MessageHandler extends Handler {

    private WeakReference<IMessageHandler> mMessageWeakReference;

    public MessageHandler(IMessageHandler messageHandler) {
        // Without a looper argument, messages are handled on the main thread.
        this(Looper.getMainLooper(), messageHandler);
    }


    public MessageHandler(Looper looper, IMessageHandler messageHandler) {
        super(looper);
        mMessageWeakReference = new WeakReference<>(messageHandler);

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (mMessageWeakReference != null) {
            IMessageHandler messageHandler = mMessageWeakReference.get();
            if (messageHandler != null) {
                messageHandler.handleMessage(msg);
            }
        }

    }

    @Override
    public void dispatchMessage(Message msg) {
        // The check also covers posted Runnables, because they too run only through
        // super.dispatchMessage.
        if (mMessageWeakReference != null) {
            IMessageHandler messageHandler = mMessageWeakReference.get();
            if (messageHandler != null) {
                super.dispatchMessage(msg);
            }
        }

    }
}
