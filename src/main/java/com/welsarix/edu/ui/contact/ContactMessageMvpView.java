/*
 * Callbacks that ContactMessagePresenter uses to drive the fragment's spinner, first page,
 * appended pages and empty state.
 */
package com.welsarix.edu.ui.contact;

import com.welsarix.edu.data.models.ContactModel;
import com.welsarix.edu.ui.base.view.AbsMvpView;

import java.util.List;

public interface ContactMessageMvpView extends AbsMvpView {

    void showLoading();

    void hideLoading();

    void onLoadInitUI();

    void onLoadMoreUI(List<ContactModel> moreModels);

    void showEmptyUI();
}
