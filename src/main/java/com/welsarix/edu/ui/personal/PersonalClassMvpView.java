/*
 * Callbacks through which PersonalClassPresenter reports loading state and list, empty or error
 * results.
 */
package com.welsarix.edu.ui.personal;

import com.welsarix.edu.ui.base.view.AbsMvpView;

/**
 * PersonalClass
 *
 */

public interface PersonalClassMvpView extends AbsMvpView {

    void notifyDataSetChanged();

    void notifyEmptyDataSetChanged();

    void notifyErrorDataSetChanged();

    void showLoading();

    void hideLoading();

}
