/*
 * Shows the user's live sessions in a swipe-menu recycler with pull-to-refresh and a load-more
 * footer, driven by PersonalLivePresenter. Rows go into a LiveAdapter, while the empty and error
 * states swap in a fresh CommonStatusAdapter. notifyDataSetChanged therefore puts the LiveAdapter
 * back only when the recycler is showing some other adapter, directly or inside a
 * SwipeAdapterWrapper. Row clicks open a live screen for a result, and coming back with
 * REQUEST_CODE_CREATE reloads the list from page 1.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.live.LiveOffModel;
import com.welsarix.edu.ui.base.adapter.CommonStatusAdapter;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.base.widget.CustomDividerItemDecoration;
import com.welsarix.edu.ui.live.LiveActivity;
import com.welsarix.edu.ui.live.LivePlayerActivity;
import com.welsarix.edu.ui.live.adapter.LiveAdapter;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PersonalLiveFragment extends AbsMvpFragment<PersonalLivePresenter> implements PersonalLiveMvpView,
        SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, LoadMoreView.OnRetryListener {

    /**
     * Request code used for both screens a row click can open; onActivityResult reloads on it
     * whatever the result code.
     */
    public static final int REQUEST_CODE_CREATE = 113;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;

    private LiveAdapter mAdapter;
    private CustomDividerItemDecoration mDivider;

    public static PersonalLiveFragment newInstance(Intent intent) {
        PersonalLiveFragment f = new PersonalLiveFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_refresh_list;
    }

    @Override
    protected void initData() {
        mAdapter = new LiveAdapter(getApplicationContext(), true);
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                LiveOffModel model = (LiveOffModel) parameters[0];
                // The adapter's click arguments pick the target: with no view it opens
                // LiveActivity with argument 3 and the live id under the "Long" extra, and
                // otherwise LivePlayerActivity for that id.
                if (v ==  null) {
                    Intent intent = LiveActivity.getIntent(getActivity(), 3);
                    intent.putExtra("Long", model.mLiveId);
                    startActivityForResult(intent, REQUEST_CODE_CREATE);
                } else {
                    Intent intent = LivePlayerActivity.getIntent(getActivity(), model.mLiveId);
                    startActivityForResult(intent, REQUEST_CODE_CREATE);
                }
            }
        });
    }

    private void addDivider() {
        // Built and added once, so repeated full reloads add only one divider decoration.
        if (mDivider == null) {
            mDivider = new CustomDividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
            mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.divider)));
            mDivider.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
            mDivider.setDividerTop(0);
            mDivider.setDividerBottom(0);
            mRecyclerView.addItemDecoration(mDivider);
        }
    }

    @Override
    protected void initActions() {
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setBackgroundResource(R.color.white);
        mRecyclerView.setItemAnimator(null);
        LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
        loadMoreView.setOnRetryListener(this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        // The first page is requested once the recycler and listeners are in place.
        getPresenter().loadData();
    }

    @NonNull
    @Override
    protected PersonalLivePresenter createPresenter(Context context) {
        return new PersonalLivePresenter(context);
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
        // Unlike the lecturer list, this adapter receives only the rows, with no header model.
        mAdapter.notifyDataSetChanged(getPresenter().getModels());
        // the recycler view may hold a status adapter or a wrapper around the list adapter
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // For example, after an empty state the recycler holds a CommonStatusAdapter, possibly
        // wrapped; its origin is not mAdapter, so the list adapter is set back, while a refresh of
        // rows already shown keeps the current adapter.
        if (adapter == null) {
            mRecyclerView.setAdapter(mAdapter);
        } else if (adapter instanceof SwipeAdapterWrapper) {
            SwipeAdapterWrapper wrapper = (SwipeAdapterWrapper) adapter;
            if (wrapper.getOriginAdapter() != mAdapter) {
                mRecyclerView.setAdapter(mAdapter);
            }
        } else if (adapter != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
        addDivider();
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreDataSetChanged() {
        mAdapter.notifyDataSetChanged(getPresenter().getModels());
        // Only the rows and the footer's has-more state change; the adapter on the recycler stays
        // as it is.
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreFail() {
        mRecyclerView.loadMoreError(0, getString(R.string.load_more_error));
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        // This local variable hides the LiveAdapter field, which stays untouched so
        // notifyDataSetChanged can put it back later; each call builds a new status adapter.
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyEmptyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void notifyErrorDataSetChanged() {
        // Same swap as the empty case: a fresh status adapter, with the LiveAdapter field kept for
        // later restoration.
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyErrorDataSetChanged();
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
        onLoadMore();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The arguments are not read; any handled result reloads from page 1.
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes go only to the superclass.
        if (requestCode == REQUEST_CODE_CREATE) {
            handleActivityResult(requestCode, resultCode, data);
        }
    }
}
