/*
 * Shows a paged, pull-to-refresh list of student video records whose data lives in
 * PersonalStuVideoPresenter. initData builds the adapter. initActions wires the recycler view, the
 * footer LoadMoreView and the refresh layout to this fragment, then asks the presenter for the
 * first page. The presenter answers through the notify methods, which pass the adapter the
 * presenter's header model and list. updateModel forwards the header model to the IPersonalStudent
 * set by the host; if none is set, that update is dropped.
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

public class PersonalStuVideoFragment extends AbsMvpFragment<PersonalStuVideoPresenter> implements PersonalStuVideoMvpView, SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, LoadMoreView.OnRetryListener {

    /**
     * Takes no arguments; the host connects itself afterwards with setIPersonalStudent.
     */
    public static PersonalStuVideoFragment newInstance() {
        return new PersonalStuVideoFragment();
    }

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private PersonalStudentAdapter mAdapter;
    private CustomDividerItemDecoration mDivider;
    /**
     * Receiver of header-model updates; it may stay null, and then updateModel does nothing.
     */
    private IPersonalStudent mIPersonalStudent;

    @Override
    protected void initData() {
        // Built in initData so that it already exists when initActions attaches it to the recycler
        // view.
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
                // Falls back to the content view height while the recycler view is not bound yet,
                // so the adapter still gets a usable height.
                return mRecyclerView == null ? calculateHeight() : mRecyclerView.getHeight();
            }
        });
    }

    @Override
    protected void initActions() {
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setBackgroundResource(R.color.white);
        mRecyclerView.setItemAnimator(null);
        // Serves as both the list footer and the load-more indicator; its retry action comes back
        // to onRetryLoad.
        LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
        loadMoreView.setOnRetryListener(this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // The first page is requested only after every listener is attached, so any callback finds
        // the views wired.
        getPresenter().loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_refresh_list;
    }

    @NonNull
    @Override
    protected PersonalStuVideoPresenter createPresenter(Context context) {
        return new PersonalStuVideoPresenter(context);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Adds the divider at most once; the non-null mDivider is the guard, so repeated refreshes
     * don't stack decorations.
     */
    private void addDivider() {
        if (mDivider == null) {
            mDivider = new CustomDividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
            mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.divider)));
            mDivider.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
            mDivider.setDividerBottom(0);
            mRecyclerView.addItemDecoration(mDivider);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Refresh path: the adapter gets the header and the full list, and setting the adapter
        // again replaces any empty or error content shown before. loadMoreFinish(false, hasNext)
        // reports a non-empty result and whether another page exists, which decides whether
        // reaching the end triggers onLoadMore.
        mAdapter.notifyDataSetChanged(getPresenter().getModel(), getPresenter().getModels());
        mRecyclerView.setAdapter(mAdapter);
        addDivider();
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreDataSetChanged() {
        // Append path: only the data and the load-more state are refreshed; the adapter is not set
        // again here.
        mAdapter.notifyDataSetChanged(getPresenter().getModel(), getPresenter().getModels());
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreFail() {
        // Puts the footer into its error state with the load_more_error text; retrying from there
        // calls onRetryLoad.
        mRecyclerView.loadMoreError(0, getString(R.string.load_more_error));
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        mAdapter.notifyEmptyDataSetChanged(getPresenter().getModel());
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off once the first page comes back empty; nothing in this
        // class turns it back on.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void notifyErrorDataSetChanged() {
        mAdapter.notifyErrorDataSetChanged(getPresenter().getModel());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // Reuses loadData; if a request is already pending, the presenter only hides the spinner.
        getPresenter().loadData();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRetryLoad() {
        // Repeats the same next-page request, because the presenter advances its page counter only
        // after a non-null response.
        onLoadMore();
    }

    public void setIPersonalStudent(IPersonalStudent IPersonalStudent) {
        mIPersonalStudent = IPersonalStudent;
    }

    @Override
    public void updateModel() {
        if (mIPersonalStudent != null) {
            mIPersonalStudent.updateModel(getPresenter().getModel());
        }
    }
}
