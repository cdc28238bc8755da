/*
 * Couples each activity to one presenter made by createPresenter and forwards lifecycle, results,
 * saved state and back presses to it. The presenter is created, attached and given onPreCreate in
 * onPreCreate, before the content view exists. Its onCreate comes from onCreateView, after the
 * view is bound but before initData and initActions.
 */
package com.welsarix.edu.ui.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welsarix.edu.ui.base.presenter.IPresenter;
import com.welsarix.edu.ui.base.view.IMvpView;

/**
 * Activity with a presenter that mirrors its lifecycle; the presenter's onCreate runs before
 * initData/initActions.
 */
public abstract class AbsMvpActivity<P extends IPresenter> extends AbsActivity implements IMvpView {

    private P mPresenter;
    /**
     * Kept from onPreCreate so that the presenter's onCreate receives the same bundle as its
     * onPreCreate.
     */
    private Bundle mSavedInstanceState;

    @SuppressWarnings("unchecked")
    @Override
    protected void onPreCreate(@Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        mPresenter = createPresenter(this);
        mPresenter.onAttachView(this);
        // Extras are passed as returned, so the presenter receives null when the intent has none.
        mPresenter.onPreCreate(getIntent().getExtras(), savedInstanceState);
    }

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState) {
        mPresenter.onCreate(getIntent().getExtras(), mSavedInstanceState);
    }

    @NonNull
    protected abstract P createPresenter(Context context);

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
        // The visible hint is set true on every resume and is not changed on pause.
        mPresenter.setUserVisibleHint(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The presenter is asked before AbsActivity offers the press to visible fragments.
        if (mPresenter.onInterceptBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter object is kept; only its view is detached.
        mPresenter.onDestroy();
        // onDestroy runs before the view is detached, so the presenter can still reach the view
        // while it cleans up.
        mPresenter.onDetachView();
    }
}
