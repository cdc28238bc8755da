/*
 * Callbacks the video presenter uses to drive its view: spinner, full, appended, empty and error
 * list states, and a header refresh.
 */
package com.welsarix.edu.ui.personal;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface PersonalStuVideoMvpView extends AbsMvpView {

    void showLoading();

    void hideLoading();

    void notifyDataSetChanged();

    void notifyMoreDataSetChanged();

    void notifyMoreFail();

    void notifyEmptyDataSetChanged();

    void notifyErrorDataSetChanged();

    void updateModel();
}
