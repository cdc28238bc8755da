/*
 * Callbacks for a paged category screen: loading on and off, a full data load, an appended page or
 * a failed page, and the empty and error states.
 */
package com.welsarix.edu.ui.media;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface VideoCategoryMvpView extends AbsMvpView {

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
     * 更多数据
     */
    void notifyMoreDataSetChanged();

    /**
     * 加载更多失败
     */
    void notifyMoreFail();

    /**
     * 空数据
     */
    void notifyEmptyDataSetChanged();

    /**
     * 异常数据
     */
    void notifyErrorDataSetChanged();
}
