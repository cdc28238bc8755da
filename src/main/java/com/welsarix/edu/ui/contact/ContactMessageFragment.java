/*
 * Shows a swipeable, paged list of contact messages with a search header on top and a load-more
 * footer at the bottom. ContactMessagePresenter supplies the data. initActions wires up the
 * RecyclerView, then asks the presenter for the first page, and the presenter answers through the
 * ContactMessageMvpView callbacks it posts to its message handler. A right-side delete menu
 * removes rows one at a time. When the data is empty, the list adapter is swapped for a status
 * adapter, and swipe menus and load-more are switched off through mMenuCreatorDisabled and the
 * load-more view.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.ContactModel;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.adapter.AbsViewHolder;
import com.welsarix.edu.ui.base.adapter.CommonStatusAdapter;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.widget.DividerItemDecoration;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.PhoneUtils;
import com.netease.nim.library.main.activity.GlobalSearchActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class ContactMessageFragment extends AbsMvpFragment<ContactMessagePresenter>
        implements ContactMessageMvpView, SwipeMenuRecyclerView.LoadMoreListener, SwipeItemClickListener, SwipeMenuItemClickListener {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;

    private DividerItemDecoration mDivider;
    private ContactMessageAdapter mAdapter;
    private HeaderViewHolder mHeaderViewHolder;
    private LoadMoreView mLoadMoreView;
    /**
     * Set by showEmptyUI so the swipe menu creator adds no delete item to the status row, and
     * cleared again by onLoadInitUI.
     */
    private boolean mMenuCreatorDisabled;

    public static ContactMessageFragment newInstance() {
        return new ContactMessageFragment();
    }

    @Override
    protected void initData() {
        // initActions hands this adapter to the RecyclerView, so it has to exist before that call.
        mAdapter = new ContactMessageAdapter(getApplicationContext());
    }

    @Override
    protected void initActions() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        mDivider = new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
        mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.divider)));
        mDivider.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
        // Positions 0 and 1 get no divider until onLoadInitUI narrows the ignored set to position
        // 0 alone.
        mDivider.setIgnoreItems(0, 1);
        mRecyclerView.addItemDecoration(mDivider);

        // The holder inflates the header with the RecyclerView as layout parent but does not
        // attach it; addHeaderView below inserts its root view.
        mHeaderViewHolder = new HeaderViewHolder(mRecyclerView);
        mHeaderViewHolder.mSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalSearchActivity.start(getContext());
            }
        });
        mRecyclerView.addHeaderView(mHeaderViewHolder.getConvertView());

        mLoadMoreView = new LoadMoreView(getApplicationContext());
        mRecyclerView.addFooterView(mLoadMoreView);
        // The same footer view is both added to the list and registered as the load-more view, so
        // reaching the end of the list calls onLoadMore on this fragment.
        mRecyclerView.setLoadMoreView(mLoadMoreView);
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setSwipeItemClickListener(this);
        mRecyclerView.setSwipeMenuItemClickListener(this);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setAdapter(mAdapter);

        int start = getResources().getDimensionPixelOffset(R.dimen.refresh_layout_start);
        int length = getResources().getDimensionPixelOffset(R.dimen.refresh_layout_length);
        // The refresh spinner travels from start to start plus length pixels, so a start of 20 and
        // a length of 64 give an end offset of 84.
        mRefreshLayout.setProgressViewOffset(false, start, start + length);

        // The presenter calls showLoading right away and then loads on a worker thread.
        getPresenter().onLoadInit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_message;
    }

    @Override
    @NonNull
    protected ContactMessagePresenter createPresenter(Context context) {
        return new ContactMessagePresenter(context);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
        // The refresh layout is also disabled, so pull-to-refresh cannot start again; nothing in
        // this class turns it back on.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void onLoadInitUI() {
        // Clears the menu and load-more switches that showEmptyUI sets, and leaves only the header
        // position without a divider.
        mDivider.setIgnoreItems(0);
        mMenuCreatorDisabled = false;
        mLoadMoreView.setDisableLoadMore(false);
        // The adapter is given the presenter's own list, which is the same instance the presenter
        // keeps appending to.
        mAdapter.notifyDataSetChanged(getPresenter().getModels());
        hideLoading();
        // Marks the data as not empty with more to come, so paging never reports an end and each
        // scroll to the bottom asks for another page.
        mRecyclerView.loadMoreFinish(false, true);
    }

    @Override
    public void onLoadMoreUI(List<ContactModel> moreList) {
        // By the time this runs, the presenter has already appended moreList to getModels() on its
        // handler, so the adapter gets both the full list and the new slice.
        mAdapter.notifyItemRangeInserted(getPresenter().getModels(), moreList);
        mRecyclerView.loadMoreFinish(false, true);
    }

    @Override
    public void showEmptyUI() {
        hideLoading();
        CommonStatusAdapter statusAdapter = new CommonStatusAdapter(getApplicationContext());
        statusAdapter.notifyEmptyDataSetChanged();
        // The status adapter replaces mAdapter entirely, so later swipe menus and load-more
        // requests must be blocked by these two switches.
        mMenuCreatorDisabled = true;
        mLoadMoreView.setDisableLoadMore(true);
        mRecyclerView.setAdapter(statusAdapter);
    }

    @Override
    public void onLoadMore() {
        // Waits one second before asking the presenter, and the presenter then sleeps another 600
        // ms on its worker before posting the page.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().onLoadMore();
            }
        }, 1000);
    }

    @Override
    public void onItemClick(View itemView, int position) {
    }


    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        int menuPosition = menuBridge.getAdapterPosition();
        // -1 is the right-side menu
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            // menuPosition is the adapter position reported by the bridge. isEmpty then checks the
            // presenter's list and posts showEmptyUI when it is empty; its return value is not
            // used here.
            mAdapter.notifyCustomItemRemoved(menuPosition);
            getPresenter().isEmpty();
        }
        // The menu is closed for both directions, not only after a delete.
        menuBridge.closeMenu();
    }

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Returning before adding an item leaves both menus empty, so no row can be swiped
            // open while the status adapter is shown.
            if (mMenuCreatorDisabled) return;
            // A fixed 90 dp width, converted to pixels for the current screen density.
            int width = PhoneUtils.dip2px(getApplicationContext(), 90);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackgroundColorResource(R.color.gray_D7)
                    .setText(getString(R.string.delete))
                    .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_80_alpha))
                    .setTextSize(16)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
        }
    };

    /**
     * mSearchText is filled in by ContactMessageFragment$HeaderViewHolder_ViewBinding and cleared
     * again when that binding is unbound.
     */
    static class HeaderViewHolder extends AbsViewHolder {

        @BindView(R.id.search_text)
        TextView mSearchText;

        public HeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(DHSApp.getAppContext()).inflate(R.layout.header_search, parent, false));
        }
    }
}
