/*
 * Callbacks FallowPresenter uses to drive the follow list's spinner, its contents, and its empty,
 * error and load-more states.
 */
package com.welsarix.edu.ui.personal;

import com.welsarix.edu.ui.base.view.AbsMvpView;

/**
 * 关注
 */
public interface FallowMvpView extends AbsMvpView {

	void showLoading();

	void hideLoading();

	void notifyDataSetChanged();

	void notifyMoreDataSetChanged();

	void notifyMoreFail();

	void notifyEmptyDataSetChanged();

	void notifyErrorDataSetChanged();
}
