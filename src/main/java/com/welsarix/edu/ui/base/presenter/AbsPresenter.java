/*
 * Base presenter that receives the host's lifecycle callbacks and holds the attached view from
 * onAttachView until onDetachView. It combines two visibility flags and reports only their changes
 * through onFragmentVisible. Icepick saves annotated fields in onSaveInstanceState and restores
 * them in onCreate. Each presenter owns a MessageHandler built around itself, and onDestroy drops
 * its queued work.
 */
package com.welsarix.edu.ui.base.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;

import com.welsarix.edu.ui.base.view.IMvpView;
import com.welsarix.edu.ui.handler.IMessageHandler;
import com.welsarix.edu.ui.handler.MessageHandler;

import icepick.Icepick;

public abstract class AbsPresenter<V extends IMvpView> implements IPresenter<V>, IMessageHandler {

    private V mView;
    private Context mContext;
    /**
     * Combined flag: visible only when the pager hint and the activity are both visible.
     */
    protected boolean isFragmentVisible = false;
    private boolean isFragmentVisibleInViewPager = false;
    /**
     * Starts true, so setUserVisibleHint(true) alone makes the fragment visible even before the
     * first onResume.
     */
    private boolean isActivityVisible = true;

    private MessageHandler mMessageHandler;

    public AbsPresenter(Context context) {
        mContext = context.getApplicationContext();
        // The handler receives this presenter as its IMessageHandler, whose handleMessage does
        // nothing by default.
        mMessageHandler = new MessageHandler(this);
    }

    @Override
    public void onAttachView(V v) {
        mView = v;
    }

    @Override
    public void onPreCreate(Bundle intent, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle intent, @Nullable Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        isActivityVisible = true;
        onFragmentVisibleChange();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isFragmentVisibleInViewPager = isVisibleToUser;
        onFragmentVisibleChange();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
        isActivityVisible = false;
        onFragmentVisibleChange();
    }

    private void onFragmentVisibleChange() {
        boolean isOldVisible = isFragmentVisible;
        // Example: with the pager hint true and the activity paused this is false; onResume then
        // makes it true and fires onFragmentVisible(true) once, while a second onResume with no
        // change fires nothing.
        isFragmentVisible = isFragmentVisibleInViewPager && isActivityVisible;
        if (isOldVisible != isFragmentVisible) {
            onFragmentVisible(isFragmentVisible);
        }
    }

    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // The null token removes every pending callback and message, so none is delivered after
        // destroy.
        mMessageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onInterceptBackPressed() {
        return false;
    }

    @Override
    public void onDetachView() {
        mView = null;
    }

    final public Context getContext() {
        return mContext;
    }

    /**
     * Returns null before onAttachView and after onDetachView.
     */
    public V getView() {
        return mView;
    }

    protected String getString(int resId) {
        return mContext.getString(resId);
    }


    @Override
    public void handleMessage(Message msg) {

    }

    public MessageHandler getMessageHandler() {
        return mMessageHandler;
    }
}
