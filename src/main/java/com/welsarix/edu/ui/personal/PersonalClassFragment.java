/*
 * Shows the user's classes as a pull-to-refresh list for type 1 of PersonalActivity. initData
 * builds the adapter, and initActions attaches it to the recycler view and asks the presenter to
 * load. The presenter reports back through the PersonalClassMvpView callbacks, and each of them
 * ends the refresh spinner. Swipe-to-refresh is switched off once data or an empty result arrives
 * and is switched back on only after an error, so pulling to retry works only after a failure.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewChangeListener;
import com.welsarix.edu.ui.widget.support.CustomRecyclerView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.UIUtils;

/**
 * 个人中心 课程
 */
public class PersonalClassFragment extends AbsMvpFragment<PersonalClassPresenter> implements PersonalClassMvpView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    CustomRecyclerView mRecyclerView;

    private PersonalClassAdapter mAdapter;

    public static PersonalClassFragment newInstance(Intent intent) {
        PersonalClassFragment f = new PersonalClassFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_refresh_list;
    }

    @Override
    protected void initData() {
        mAdapter = new PersonalClassAdapter(getActivity());
        mAdapter.setOnViewChangeListener(new OnViewChangeListener() {

            private int calculateHeight() {
                return UIUtils.getContentViewHeight();
            }

            @Override
            public int getHeight() {
                // Falls back to the computed content height while mRecyclerView is null.
                return mRecyclerView == null ? calculateHeight() : mRecyclerView.getHeight();
            }

            @Override
            public void onClick(View v, Object... parameters) {
            }
        });
    }

    @Override
    protected void initActions() {
        // With no item animator, rebinding the whole list runs no change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // The first load starts here, and later loads come from onRefresh when the user pulls
        // down.
        getPresenter().loadData();
    }


    @Override
    @NonNull
    protected PersonalClassPresenter createPresenter(Context context) {
        return new PersonalClassPresenter(context);
    }

    @Override
    public void notifyDataSetChanged() {
        // The adapter receives the presenter's own list, including the group header records the
        // presenter inserted.
        mAdapter.notifyDataSetChanged(getPresenter().getModels());
        hideLoading();
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        mAdapter.notifyEmptyDataSetChanged();
        hideLoading();
    }

    @Override
    public void notifyErrorDataSetChanged() {
        mAdapter.notifyErrorDataSetChanged();
        hideLoading();
        // Order matters here: hideLoading disables the layout, then this line enables it again so
        // the user can pull to retry.
        mRefreshLayout.setEnabled(true);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(false);
    }


    @Override
    public void onRefresh() {
        getPresenter().loadData();
    }

}
