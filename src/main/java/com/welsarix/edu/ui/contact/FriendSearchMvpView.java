/*
 * Callbacks for the search screen: spinner shown and hidden, and the result list updated for empty
 * or filled results.
 */
package com.welsarix.edu.ui.contact;

import com.welsarix.edu.ui.base.view.AbsMvpView;

/**
 * 联系人搜索视图接口
 */

public interface FriendSearchMvpView extends AbsMvpView {
    void showLoading();

    void hideLoading();

    void notifyEmptyDataSetChanged();

    void notifyDataSetChanged();
}
