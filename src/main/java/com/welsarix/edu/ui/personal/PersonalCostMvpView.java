/*
 * Callbacks PersonalCostPresenter uses to drive the recharge screen's two spinners, balance
 * display and WeChat payment start.
 */
package com.welsarix.edu.ui.personal;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface PersonalCostMvpView extends AbsMvpView {

    void showLoading();

    void showPayLoading();

    void hideLoading();

    void hidePayLoading();

    void notifyDataSetChanged();

    void notifyErrorDataSetChanged();

    void payWechat();
}
