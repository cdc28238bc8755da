/*
 * Contract a presenter gets from its host screen: view attach and detach, activity and fragment
 * lifecycle steps, pager visibility, activity results and back presses.
 */
package com.welsarix.edu.ui.base.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welsarix.edu.ui.base.view.IMvpView;

public interface IPresenter<V extends IMvpView> {

    void onAttachView(V v);

    void onPreCreate(Bundle intent, @Nullable Bundle savedInstanceState);

    /**
     * savedInstanceState is null on a first creation.
     */
    void onCreate(Bundle intent, @Nullable Bundle savedInstanceState);

    void onResume();

    void setUserVisibleHint(boolean isVisibleToUser);

    void onStart();

    void onPause();

    void onFragmentVisible(boolean isFragmentVisible);

    void onSaveInstanceState(Bundle outState);

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onInterceptBackPressed();

    void onDetachView();
}
