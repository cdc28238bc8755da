/*
 * Callbacks that MediaVideoPresenter uses to drive its screen: a loading spinner on and off,
 * followed by a data, empty or error state.
 */
package com.welsarix.edu.ui.media;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface MediaVideoMvpView extends AbsMvpView {

    /**
     * 显示进度
     */
    void showLoading();

    /**
     * 隐藏进度
     */
    void hideLoading();


    /**
     * 更新数据
     */
    void notifyDataSetChanged();

    /**
     * 空数据
     */
    void notifyEmptyDataSetChanged();

    /**
     * 异常数据
     */
    void notifyErrorDataSetChanged();
}
