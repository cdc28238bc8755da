/*
 * Callbacks the friend list presenter drives: load spinner, list refresh, and the accept spinner
 * and outcome.
 */
package com.welsarix.edu.ui.contact;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface FriendAddMvpView extends AbsMvpView {

    void showLoading();

    void hideLoading();

    void notifyData();


    void showAddLoading();

    void hideAddLoading();

    void notifyAddSuccess(int position);

    void notifyAddFail();
}
