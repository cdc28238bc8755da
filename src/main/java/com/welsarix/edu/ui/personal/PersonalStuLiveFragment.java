/*
 * Pull-to-refresh list of student live records driven by PersonalStuLivePresenter. initActions
 * wires a SwipeMenuRecyclerView with a LoadMoreView footer and then starts the first load. Swipe
 * refresh calls loadData, while reaching the list's end or tapping the footer's retry calls
 * loadMore. The presenter answers through the notify methods, which give the adapter both the
 * header model and the rows and set the footer from has_next. updateModel passes the header model
 * to an optional IPersonalStudent set by the host.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewChangeListener;
import com.welsarix.edu.ui.base.widget.CustomDividerItemDecoration;
import com.welsarix.edu.ui.personal.misc.IPersonalStudent;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.UIUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PersonalStuLiveFragment
        extends AbsMvpFragment<PersonalStuLivePresenter>
        implements
        PersonalStuLiveMvpView,
        SwipeRefreshLayout.OnRefreshListener,
        SwipeMenuRecyclerView.LoadMoreListener,
        LoadMoreView.OnRetryListener {

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    /**
     * Built in initData. initActions sets it on the list, so it relies on initData having run
     * first.
     */
    private PersonalStudentAdapter mAdapter;
    /**
     * Created once by addDivider, so repeated full loads do not stack extra dividers.
     */
    private CustomDividerItemDecoration mDivider;
    private IPersonalStudent mIPersonalStudent;

    public static PersonalStuLiveFragment newInstance() {
        return new PersonalStuLiveFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_refresh_list;
    }

    @Override
    protected void initData() {
        mAdapter = new PersonalStudentAdapter(getApplicationContext());
        mAdapter.setOnViewChangeListener(new OnViewChangeListener() {
            @Override
            public void onClick(View v, Object... parameters) {
            }

            private int calculateHeight() {
                return UIUtils.getContentViewHeight();
            }

            @Override
            public int getHeight() {
                // Before the list view is bound, the height comes from
                // UIUtils.getContentViewHeight instead.
                return mRecyclerView == null ? calculateHeight() : mRecyclerView.getHeight();
            }

        });
    }

    @Override
    protected void initActions() {
        // With no item animator, rows change in place without animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setBackgroundResource(R.color.white);
        mRecyclerView.setItemAnimator(null);
        LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
        loadMoreView.setOnRetryListener(this);
        // The same LoadMoreView is both the footer and the view that shows the loading, finished
        // and error states.
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // The first load starts only after the refresh and load-more listeners are attached.
        getPresenter().loadData();
    }

    @NonNull
    @Override
    protected PersonalStuLivePresenter createPresenter(Context context) {
        return new PersonalStuLivePresenter(context);
    }

    @Override
    public void updateModel() {
        // Without a listener, header updates stop here.
        if( mIPersonalStudent != null) mIPersonalStudent.updateModel(getPresenter().getModel());
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    private void addDivider() {
        if (mDivider == null) {
            // The divider height comes from the divider_height dimension, and setDividerBottom(0)
            // is applied before the decoration is added.
            mDivider = new CustomDividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
            mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.divider)));
            mDivider.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
            mDivider.setDividerBottom(0);
            mRecyclerView.addItemDecoration(mDivider);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged(getPresenter().getModel(), getPresenter().getModels());
        mRecyclerView.setAdapter(mAdapter);
        addDivider();
        // false means the list is not empty; has_next decides whether the footer still offers
        // more.
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreDataSetChanged() {
        mAdapter.notifyDataSetChanged(getPresenter().getModel(), getPresenter().getModels());
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreFail() {
        // The footer shows the load_more_error text, and tapping it leads back to onRetryLoad.
        mRecyclerView.loadMoreError(0, getString(R.string.load_more_error));
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        mAdapter.notifyEmptyDataSetChanged(getPresenter().getModel());
        mRecyclerView.setAdapter(mAdapter);
        // Nothing here turns refresh back on, so after an empty result pull-to-refresh stays off
        // for this fragment's life.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void notifyErrorDataSetChanged() {
        mAdapter.notifyErrorDataSetChanged(getPresenter().getModel());
        // Refresh stays enabled in the error state, so a pull starts loadData again.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        getPresenter().loadData();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRetryLoad() {
        // A retry behaves like reaching the end of the list and requests the page after the last
        // one loaded.
        onLoadMore();
    }

    public void setIPersonalStudent(IPersonalStudent IPersonalStudent) {
        mIPersonalStudent = IPersonalStudent;
    }

}
