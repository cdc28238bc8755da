/*
 * Callbacks the address presenter uses to drive its screen: loading dialog, list refresh, and
 * finishing on selection.
 */
package com.welsarix.edu.ui.personal;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface UserAddressMvpView extends AbsMvpView {
    void showLoading();
    void hideLoading();

    void notifyDataSetChanged();

    void onSelected();
}
