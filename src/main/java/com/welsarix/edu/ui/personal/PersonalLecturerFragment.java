/*
 * Shows the lecturer list in a swipe-menu recycler with pull-to-refresh and a load-more footer,
 * driven by PersonalLecturerPresenter. initData builds the adapter and its listeners, and
 * initActions puts the adapter, footer and listeners on the views and starts the first load. The
 * presenter reports each result through one of the notify methods, which copy the presenter's
 * header and rows into the adapter and tell the recycler whether more pages exist. Pull-to-refresh
 * maps to loadData, while scrolling to the end and the footer's retry both map to loadMore.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalLtrH;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewChangeListener;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.base.widget.CustomDividerItemDecoration;
import com.welsarix.edu.ui.live.LiveActivity;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.UIUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PersonalLecturerFragment extends AbsMvpFragment<PersonalLecturerPresenter> implements PersonalLecturerMvpView,
        SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, LoadMoreView.OnRetryListener {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;

    private PersonalLecturerAdapter mAdapter;
    private CustomDividerItemDecoration mDivider;


    public static PersonalLecturerFragment newInstance(Intent intent) {
        PersonalLecturerFragment f = new PersonalLecturerFragment();
        // The arguments are the extras of the intent passed in.
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_refresh_list;
    }

    @Override
    protected void initData() {
        mAdapter = new PersonalLecturerAdapter(getApplicationContext());
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                // Every row click starts LiveActivity with the same argument 2; the clicked row
                // does not change the intent.
                PersonalLtrH h = (PersonalLtrH) parameters[0];
                Intent intent = LiveActivity.getIntent(getApplicationContext(), 2);
                startActivity(intent);
            }
        });
        // Gives the adapter a height: the recycler's own height once the view is bound, otherwise
        // the content-view height from UIUtils.
        mAdapter.setOnViewChangeListener(new OnViewChangeListener() {
            @Override
            public int getHeight() {
                if (mRecyclerView == null)
                    return calculateHeight();
                return mRecyclerView.getHeight();
            }

            private int calculateHeight() {
                return UIUtils.getContentViewHeight();
            }

            // Clicks reported through this listener do nothing.
            @Override
            public void onClick(View v, Object... parameters) {

            }
        });
    }

    private void addDivider() {
        // The divider is built and added only once, so repeated full reloads don't stack
        // decorations on the recycler.
        if (mDivider == null) {
            mDivider = new CustomDividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
            mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.divider)));
            mDivider.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
            mDivider.setDividerTop(0);
            mDivider.setDividerBottom(0);
            mDivider.setIgnoreItems(0);
            mRecyclerView.addItemDecoration(mDivider);
        }
    }

    @Override
    protected void initActions() {
        // With no item animator, full dataset refreshes redraw rows without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setBackgroundResource(R.color.white);
        mRecyclerView.setItemAnimator(null);
        // One footer view is both the load-more indicator and the retry button; its retry goes to
        // onRetryLoad.
        LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
        loadMoreView.setOnRetryListener(this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        // The first page is requested as soon as the views are wired.
        getPresenter().loadData();
    }

    @NonNull
    @Override
    protected PersonalLecturerPresenter createPresenter(Context context) {
        return new PersonalLecturerPresenter(context);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged(getPresenter().getModel(), getPresenter().getModels());
        // The adapter is set again after a full reload so the recycler rebinds every row from the
        // refreshed data.
        mRecyclerView.setAdapter(mAdapter);
        addDivider();
        // The first argument says the data is not empty, and isHasNext decides whether the footer
        // keeps asking for more pages.
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreDataSetChanged() {
        mAdapter.notifyDataSetChanged(getPresenter().getModel(), getPresenter().getModels());
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreFail() {
        // Puts the footer into its error state with the load_more_error text, from which the user
        // can retry.
        mRecyclerView.loadMoreError(0, getString(R.string.load_more_error));
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        mAdapter.notifyEmptyDataSetChanged(getPresenter().getModel());
        mRecyclerView.setAdapter(mAdapter);
        // After an empty first page, pull-to-refresh is switched off, and nothing in this class
        // turns it back on.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void notifyErrorDataSetChanged() {
        // The error state is drawn with whatever header the presenter holds, which is the empty
        // initial one if no response has parsed yet.
        mAdapter.notifyErrorDataSetChanged(getPresenter().getModel());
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
        // A retry asks again for the same page, since the presenter advances its page number only
        // after a successful reply.
        onLoadMore();
    }
}
