package com.welsarix.edu.ui.home;

import com.welsarix.edu.ui.base.view.AbsMvpView;

/**
 * View callback run after PersonalPresenter finishes loading.
 */
public interface PersonalMvpView extends AbsMvpView {
  void onLoadData();
}
