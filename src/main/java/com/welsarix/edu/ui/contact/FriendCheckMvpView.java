/*
 * Callbacks for the friend request screen: loading overlay and request outcome.
 */
package com.welsarix.edu.ui.contact;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface FriendCheckMvpView extends AbsMvpView {

    void showLoading();

    void hideLoading();

    void notifySuccess();

    void notifyFail();
}
