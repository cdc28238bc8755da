package com.welsarix.edu.ui.personal;

import com.welsarix.edu.ui.base.view.AbsMvpView;

/**
 * Callbacks PersonalStuLivePresenter drives. updateModel runs after each full load, before the
 * list state, with the freshly parsed header.
 */
public interface PersonalStuLiveMvpView extends AbsMvpView {

    void showLoading();

    void hideLoading();

    void updateModel();

    void notifyDataSetChanged();

    void notifyMoreDataSetChanged();

    void notifyMoreFail();

    void notifyEmptyDataSetChanged();

    void notifyErrorDataSetChanged();

}
