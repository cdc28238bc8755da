/*
 * Lazily creates one Handler bound to the main looper and exposes it statically, so code on any
 * thread can post work to run on the main thread.
 */
package com.welsarix.edu.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    private static Handler mHandler;

    /**
     * The private constructor writes the static handler field. The holder creates the single
     * instance the first time getInstance loads it.
     */
    private MainHandler() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        return MainHandlerHolder.mInstance;
    }

    private static class MainHandlerHolder {
        private static MainHandler mInstance = new MainHandler();
    }

    public static Handler getHandler() {
        // Creating the singleton is what initializes mHandler
        MainHandler.getInstance();
        return mHandler;
    }

    public static void post(Runnable runnable) {
        MainHandler.getHandler().post(runnable);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MainHandler.getHandler().postDelayed(r, delayMillis);
    }
}
