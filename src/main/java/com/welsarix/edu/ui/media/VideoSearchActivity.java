/*
 * Video search screen. On start it asks VideoSearchPresenter to fill two chip grids, suggested
 * keywords and past searches, and hides whichever is empty. A search starts either from the
 * keyboard's search action or from a tapped chip, and both paths go through search(), which hands
 * the term to the presenter. The presenter then drives the spinner and calls notifyDataSetChanged
 * or notifyEmptyDataSetChanged. This class reads the lists back through the presenter's getters
 * rather than receiving them as arguments.
 */
package com.welsarix.edu.ui.media;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.VSKeywordManager;
import com.welsarix.edu.ui.base.activity.AbsMvpActivity;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.base.widget.GridSpacingItemDecoration;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRecyclerView;
import com.welsarix.edu.utils.PhoneUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

public class VideoSearchActivity extends AbsMvpActivity<VideoSearchPresenter> implements VideoSearchMvpView {
    /**
     * An Application context has no task of its own, and Android requires FLAG_ACTIVITY_NEW_TASK
     * to start an activity from such a context, so the flag is added only in that case.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, VideoSearchActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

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
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.all)
    View mAll;
    @BindView(R.id.all_recycler)
    CustomRecyclerView mAllRecycler;
    @BindView(R.id.search_help)
    View mSearchHelpBox;
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    private VideoChildAdapter mAdapter;
    /**
     * Keyword and history chip adapters; both send a tapped chip's text back into search().
     */
    private VSKeywordsAdapter mKeywordsAdapter;
    private VSHistoryAdapter mHistoryAdapter;

    @Override
    protected void initData() {
        mAdapter = new VideoChildAdapter(getApplicationContext(), null, null);

        mKeywordsAdapter = new VSKeywordsAdapter(getApplicationContext());
        // The listener's first extra is cast to String and used as the search term, so a tap runs
        // the same path as typing the term.
        mKeywordsAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... obj) {
                search((String) obj[0]);
            }
        });

        mHistoryAdapter = new VSHistoryAdapter(getApplicationContext());
        mHistoryAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... obj) {
                search((String) obj[0]);
            }
        });
    }

    @Override
    protected void initActions() {
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 12dp gaps between keyword chips. The divider is drawn transparent, so only the spacing
        // shows. The same decoration instance is then added to both the keyword grid and the
        // history grid.
        int keywordLineWidth = PhoneUtils.dip2px(getApplicationContext(), 12);
        GridSpacingItemDecoration keywordDivider = new GridSpacingItemDecoration(keywordLineWidth);
        keywordDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent)));
        mAllRecycler.addItemDecoration(keywordDivider);
        mAllRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mAllRecycler.setAdapter(mKeywordsAdapter);

        mHistoryRecycler.addItemDecoration(keywordDivider);
        mHistoryRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mHistoryRecycler.setAdapter(mHistoryAdapter);

        int resultLineWidth = PhoneUtils.dip2px(getApplicationContext(), 2);
        GridSpacingItemDecoration resultDivider = new GridSpacingItemDecoration(resultLineWidth);
        resultDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent)));
        mContentRecycler.addItemDecoration(resultDivider);
        mContentRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mContentRecycler.setAdapter(mAdapter);

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. It returns true even for empty
                // input, so the action is consumed and nothing happens. Other actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //start search
                    final String text = mEditText.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        // The typed term is saved to history on a worker thread, off the UI
                        // thread. Chip taps call search() directly, so this code does not record
                        // them.
                        WorkerRunningPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                VSKeywordManager.setVSHistory(text);
                            }
                        });

                        search(text);
                    }
                    return true;
                }
                return false;
            }
        });

        // Fills the keyword and history panels. It runs after the recyclers have their adapters,
        // because the presenter's callbacks notify those adapters.
        getPresenter().loadData();
    }

    /**
     * Shared by typing and chip taps: it shows the term in the box with the caret at the end,
     * hides the keyboard, and then starts the remote query.
     */
    private void search(String keywords) {
        mEditText.setText(keywords);
        mEditText.setSelection(mEditText.getText().length());

        PhoneUtils.hideKeyboard(mEditText);

        getPresenter().queryKeyword(keywords);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_search;
    }

    @NonNull
    @Override
    protected VideoSearchPresenter createPresenter(Context context) {
        return new VideoSearchPresenter(context);
    }

    /**
     * mDivider is shared with the history panel. loadData handles keywords before history, so the
     * divider's final visibility follows the history state: hidden when there is no history, shown
     * otherwise.
     */
    @Override
    public void dismissKeywordsUI() {
        mDivider.setVisibility(View.GONE);
        mAll.setVisibility(View.GONE);
        mAllRecycler.setVisibility(View.GONE);
    }

    @Override
    public void updateKeywordsUI() {
        mAll.setVisibility(View.VISIBLE);
        mAllRecycler.setVisibility(View.VISIBLE);
        mKeywordsAdapter.notifyDataSetChanged(getPresenter().getKeywords());
    }

    @Override
    public void dismissHistoryUI() {
        mHistoryBox.setVisibility(View.GONE);
        mHistoryRecycler.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
    }

    @Override
    public void updateHistoryUI() {
        mHistoryBox.setVisibility(View.VISIBLE);
        mHistoryRecycler.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
        mHistoryAdapter.notifyDataSetChanged(getPresenter().getHistories());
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
        // The first results replace the help box with the result grid. Later searches only swap
        // the adapter's data.
        mContentRecycler.setVisibility(View.VISIBLE);
        mSearchHelpBox.setVisibility(View.GONE);
        mAdapter.notifyVideoDataSetChanged(getPresenter().getModels());
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        // An empty result only shows a toast. The grid keeps its previous results, because the
        // presenter does not clear its list in that case.
        ToastUtils.makeText(R.string.video_no_data);
    }
}
