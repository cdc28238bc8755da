/*
 * Callbacks that drive the contact detail screen: profile spinner, accept spinner, accept results
 * and profile refresh.
 */
package com.welsarix.edu.ui.contact;

import com.welsarix.edu.ui.base.view.AbsMvpView;

/**
 * 联系人详情视图接口
 */

public interface FriendDetailMvpView extends AbsMvpView {
    void showLoading();

    void hideLoading();

    void showAddLoading();

    void hideAddLoading();

    void notifyAddFail();

    void notifyAddSuccess();

    void notifyData();
}
