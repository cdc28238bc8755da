/*
 * Runs the live search screen, where the user searches either official sessions or lecturers and
 * opens a result in LivePlayerActivity. The activity is the view for LiveSearchPresenter. At start
 * it asks the presenter to load data for the "official" type, and the presenter answers through
 * the update and dismiss methods, which read keywords, histories and results back from it by the
 * current search type. A popup on the tab label switches that type. A search starts from the
 * keyboard's search key or from a tapped keyword or history entry, and every path ends in
 * search(), which hands the text to the presenter.
 */
package com.welsarix.edu.ui.live;

import android.app.ActionBar;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.LSKeywordManager;
import com.welsarix.edu.data.models.live.LiveLecModel;
import com.welsarix.edu.data.models.live.LiveOffModel;
import com.welsarix.edu.ui.base.activity.AbsMvpActivity;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.base.widget.DividerItemDecoration;
import com.welsarix.edu.ui.base.widget.GridSpacingItemDecoration;
import com.welsarix.edu.ui.live.adapter.LiveAdapter;
import com.welsarix.edu.ui.live.adapter.LiveLecAdapter;
import com.welsarix.edu.ui.media.VSHistoryAdapter;
import com.welsarix.edu.ui.media.VSKeywordsAdapter;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRecyclerView;
import com.welsarix.edu.utils.DimenUtils;
import com.welsarix.edu.utils.PhoneUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

public class LiveSearchActivity extends AbsMvpActivity<LiveSearchPresenter> implements LiveSearchMvpView {
    @BindView(R.id.cancel_text)
    TextView mCancelText;

    @BindView(R.id.search_text)
    EditText mEditText;

    @BindView(R.id.recycler_view)
    CustomRecyclerView mContentRecycler;

    @BindView(R.id.history_box)
    View mHistoryBox;

    @BindView(R.id.history_recycler)
    CustomRecyclerView mHistoryRecycler;

    @BindView(R.id.live_tab)
    TextView mTab;

    @BindView(R.id.divider)
    View mDividerView;

    @BindView(R.id.all)
    View mAll;

    @BindView(R.id.all_recycler)
    CustomRecyclerView mAllRecycler;

    @BindView(R.id.search_help)
    View mSearchHelpBox;


    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    private LiveAdapter mOffAdapter;
    private LiveLecAdapter mLecAdapter;

    private VSHistoryAdapter mHistoryAdapter;
    private VSKeywordsAdapter mKeywordsAdapter;

    private PopupWindow mPopupWindow;

    /**
     * Holds the decoration now on the content list. notifyDataSetChanged removes it before adding
     * a new one, so repeated refreshes do not stack spacing or divider lines.
     */
    private RecyclerView.ItemDecoration mDivider;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, LiveSearchActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only when the caller passes the Application.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_search;
    }

    @NonNull
    @Override
    protected LiveSearchPresenter createPresenter(Context context) {
        return new LiveSearchPresenter(context);
    }

    @Override
    protected void initData() {
        mOffAdapter = new LiveAdapter(getApplicationContext());
        mOffAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                // The adapter is expected to pass the clicked model as the first parameter; the
                // cast fails if it sends anything else.
                LiveOffModel model = (LiveOffModel) parameters[0];
                startActivity(LivePlayerActivity.getIntent(getApplicationContext(), model.mLiveId));
            }
        });

        mLecAdapter = new LiveLecAdapter(getApplicationContext(), null);
        mLecAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                LiveLecModel model = (LiveLecModel) parameters[0];
                startActivity(LivePlayerActivity.getIntent(getApplicationContext(), model.mLiveId));
            }
        });


        // Keyword and history taps both call search() directly, which does not write to the saved
        // history; only the keyboard search path saves the query.
        mKeywordsAdapter = new VSKeywordsAdapter(getApplicationContext());
        mKeywordsAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                String text = (String) parameters[0];
                search(text);
            }
        });

        mHistoryAdapter = new VSHistoryAdapter(getApplicationContext());
        mHistoryAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                String text = (String) parameters[0];
                search(text);
            }
        });

        mTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayTabSwitch();
            }
        });
    }

    private void displayTabSwitch() {
        // A new popup is built on every tap of the tab. The last constructor argument makes it
        // focusable, so it receives key events such as the menu key handled below.
        View popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.search_settings, null);
        mPopupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(R.style.MenuStyle);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field lets the key handler and dismissPopWindow see that no popup
                // is open.
                mPopupWindow = null;
            }
        });
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first, non-repeated press of the menu key closes the popup, and that
                // key is consumed even when no popup is showing; other keys pass through.
                if ((keyCode == KeyEvent.KEYCODE_MENU) && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        dismissPopWindow();
                    }

                    return true;
                }
                return false;
            }
        });

        popupView.findViewById(R.id.tab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the type and the tab label change here. The view methods compare the type
                // against "official", so any other value counts as lecturer.
                getPresenter().setSearchType("official");
                mTab.setText(getString(R.string.live_search_off));
                dismissPopWindow();
            }
        });

        popupView.findViewById(R.id.tab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().setSearchType("lecturer");
                mTab.setText(getString(R.string.live_search_lec));
                dismissPopWindow();
            }
        });


        try {
            int[] location = new int[2];
            // showAtLocation needs the anchor's window token, so the popup is shown only while the
            // activity is not finishing and mTab is attached to a window.
            if (!isFinishing() && isViewTokenValid(mTab)) {
                mTab.getLocationOnScreen(location);
                // The popup sits 3dp from the left edge of the screen and 36dp below the top of
                // the tab, measured in screen coordinates.
                mPopupWindow.showAtLocation(mTab, Gravity.TOP | Gravity.LEFT, DimenUtils.dp2px(3.0F), location[1] + DimenUtils.dp2px(36.0F));
            }
            // The width stays wrap-content and the height is fixed at 102dp. This runs even when
            // the popup was not shown, and any exception from this block is only printed.
            mPopupWindow.update(LayoutParams.WRAP_CONTENT, DimenUtils.dp2px(102.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isViewTokenValid(View v) {
        return v != null && v.getWindowToken() != null;
    }

    private void dismissPopWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void initActions() {
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        int mDividerHeight = PhoneUtils.dip2px(getApplicationContext(), 12.0F);
        // One 12dp transparent spacing decoration is shared by the keyword and history grids. It
        // is separate from the mDivider field, which belongs to the content list.
        GridSpacingItemDecoration mDivider = new GridSpacingItemDecoration(mDividerHeight);
        mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent)));
        mAllRecycler.addItemDecoration(mDivider);
        mAllRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mAllRecycler.setAdapter(mKeywordsAdapter);

        mHistoryRecycler.addItemDecoration(mDivider);
        mHistoryRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mHistoryRecycler.setAdapter(mHistoryAdapter);


        // With no item animator, swapping adapters and data in notifyDataSetChanged shows the new
        // rows at once instead of animating the changes.
        mContentRecycler.setItemAnimator(null);

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is reported as handled, so other editor actions keep
                // their default behaviour. An empty query is consumed but starts nothing.
                boolean handled = actionId == EditorInfo.IME_ACTION_SEARCH;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String text = mEditText.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        // Saving the query runs off the main thread. The search type is read when
                        // the task runs, so it follows whatever type is current at that moment.
                        WorkerRunningPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                LSKeywordManager.setLSHistory(getPresenter().getSearchType(), text);
                            }
                        });
                        search(text);
                    }
                }

                return handled;
            }
        });

        // load data
        getPresenter().loadData("official");
    }

    private void search(String text) {
        // The tapped or typed text goes into the box and the cursor moves to its end, so a keyword
        // or history tap leaves the box showing what was searched.
        mEditText.setText(text);

        mEditText.setSelection(mEditText.getText().length());
        PhoneUtils.hideKeyboard(mEditText);

        getPresenter().queryKeyword(text);
    }

    @Override
    public void dismissKeywordsUI() {
        // The divider between the history and keyword sections is hidden here too, but only
        // updateHistoryUI shows it again.
        mDividerView.setVisibility(View.GONE);
        mAll.setVisibility(View.GONE);
        mAllRecycler.setVisibility(View.GONE);
    }

    @Override
    public void updateKeywordsUI() {
        mAll.setVisibility(View.VISIBLE);
        mAllRecycler.setVisibility(View.VISIBLE);

        // Any type other than official reads the lecturer lists.
        if ("official".equals(getPresenter().getSearchType())) {
            mKeywordsAdapter.notifyDataSetChanged(getPresenter().getOffKeywords());
        } else {
            mKeywordsAdapter.notifyDataSetChanged(getPresenter().getLecKeywords());
        }
    }

    @Override
    public void dismissHistoryUI() {
        mHistoryBox.setVisibility(View.GONE);
        mHistoryRecycler.setVisibility(View.GONE);
        mDividerView.setVisibility(View.GONE);
    }

    @Override
    public void updateHistoryUI() {
        mHistoryBox.setVisibility(View.VISIBLE);
        mHistoryRecycler.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);


        if ("official".equals(getPresenter().getSearchType())) {
            mHistoryAdapter.notifyDataSetChanged(getPresenter().getOffHistories());
        } else {
            mHistoryAdapter.notifyDataSetChanged(getPresenter().getLecHistories());
        }

    }

    @Override
    public void showLoading() {
        mSWLoadingView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSWLoadingView.setRefreshing(false);
    }

    @Override
    public void notifyDataSetChanged() {
        // Results take the place of the search help area: the list is shown and the help box is
        // hidden.
        mContentRecycler.setVisibility(View.VISIBLE);
        mSearchHelpBox.setVisibility(View.GONE);
        if ("official".equals(getPresenter().getSearchType())) {

            // Official results use a single-column list with a thin divider line. A fresh layout
            // manager is set on every call because the other type uses a grid.
            mContentRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            mOffAdapter.notifyDataSetChanged(getPresenter().getOffModels());
            mContentRecycler.setAdapter(mOffAdapter);

            if (mDivider != null) {
                mContentRecycler.removeItemDecoration(mDivider);
            }
            DividerItemDecoration divider = new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
            divider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.divider)));
            divider.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
            divider.setDividerBottom(0);
            mContentRecycler.addItemDecoration(divider);
            mDivider = divider;

        } else {
            // Lecturer results use a two-column grid with 15dp transparent spacing instead of
            // divider lines.
            mContentRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));

            mLecAdapter.updateDataSetChanged(getPresenter().getLecModels());
            mContentRecycler.setAdapter(mLecAdapter);

            if (mDivider != null) {
                mContentRecycler.removeItemDecoration(mDivider);
            }
            int mDividerHeight = PhoneUtils.dip2px(getApplicationContext(), 15.0F);
            GridSpacingItemDecoration divider = new GridSpacingItemDecoration(mDividerHeight, 0);
            divider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent)));
            mDivider = divider;
            mContentRecycler.addItemDecoration(divider);
        }
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        // An empty result only shows a toast; the content list and help box keep whatever they
        // showed before.
        ToastUtils.makeText(R.string.live_no_data);
    }
}
