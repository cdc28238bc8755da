/*
 * Callbacks the reward list screen implements to show loading and to render a full list, an
 * appended page, empty or error states, or a failed load-more.
 */
package com.welsarix.edu.ui.live;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface LivePlayerRewardMvpView extends AbsMvpView {
    void hideLoading();

    void notifyDataSetChanged();

    void showLoading();

    void notifyEmptyDataSetChanged();

    void notifyErrorDataSetChanged();

    void notifyMoreDataSetChanged();

    void notifyMoreFail();
}
