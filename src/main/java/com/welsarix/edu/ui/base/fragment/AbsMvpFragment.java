/*
 * Gives each fragment one presenter and forwards lifecycle, visible hint, saved state, results and
 * back presses to it. The presenter is made in onCreate, attached, and run through onPreCreate and
 * onCreate, so those calls happen before the fragment has a view.
 */
package com.welsarix.edu.ui.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.welsarix.edu.ui.base.presenter.IPresenter;
import com.welsarix.edu.ui.base.view.IMvpView;

/**
 * Fragment with a presenter; the presenter is created and its onCreate run in onCreate, before
 * the view and its initData/initActions.
 */
public abstract class AbsMvpFragment<P extends IPresenter> extends AbsFragment implements IMvpView {

    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter always gets a bundle; a fragment without arguments is handed an empty one.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        // The presenter is given the application context, not the activity.
        mPresenter = createPresenter(getActivity().getApplicationContext());
        mPresenter.onAttachView(this);
        // A hint given before onCreate (ViewPager) is passed on now.
        mPresenter.setUserVisibleHint(getUserVisibleHint());
        mPresenter.onPreCreate(arguments, savedInstanceState);
        mPresenter.onCreate(arguments, savedInstanceState);
    }

    @NonNull
    protected abstract P createPresenter(Context context);

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager may set the hint before onCreate; there is no presenter yet then, and the
        // stored value reaches it in onCreate instead.
        if (mPresenter != null) {
            mPresenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onInterceptBackPressed() {
        // AbsActivity calls this only for fragments that are visible.
        return mPresenter.onInterceptBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        // Same order as the activity: onDestroy first, then the view is detached.
        mPresenter.onDetachView();
    }
}
