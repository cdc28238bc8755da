/*
 * Footer for a SwipeMenuRecyclerView that shows the load-more state as a progress bar and a
 * message line, centred in a full-width row. Each state callback sets the visibility of the
 * footer, the bar and the message, and sets the message text. A tap on the footer normally calls
 * the load-more listener saved by onWaitToLoadMore. After onLoadError, a tap instead calls the
 * retry listener and then shows the loading state, until onWaitToLoadMore puts this view back as
 * its own click listener. The disable flag is only stored and read back here.
 */
package com.welsarix.edu.ui.widget.recycler;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsarix.edu.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 简单的加载更多视图。
 */
public class LoadMoreView extends RelativeLayout implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {
  private ProgressBar mLoadingView;

  private TextView mTvMessage;

  /**
   * Written and read only through setDisableLoadMore and disableLoadMore; no state callback in
   * this class checks it.
   */
  private boolean mDisableLoadMore;
  /**
   * Null until onWaitToLoadMore runs, so a tap before then calls nothing.
   */
  private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener;

  /**
   * Read only by the click listener that onLoadError installs; while null, taps on the error
   * footer do nothing and the footer stays in the error state.
   */
  private OnRetryListener mOnRetryListener;

  public LoadMoreView(@NonNull Context context) {
    super(context);
    init();
  }

  public LoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public LoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    // The footer row spans the full width and is as tall as its content.
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    // Inflated with attachToRoot false so the centring params built next apply before addView adds
    // it.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.footer_load_more, this, false);
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.addRule(CENTER_IN_PARENT);
    view.setLayoutParams(lp);
    addView(view);

    // findViewById searches this view's children, so it must run after addView or it finds
    // nothing.
    mLoadingView = (ProgressBar) findViewById(R.id.progress_bar);
    mLoadingView.setVisibility(View.GONE);

    mTvMessage = (TextView) findViewById(R.id.tv_message);
    mTvMessage.setVisibility(View.GONE);

    // onLoadError replaces this listener with the retry listener; onWaitToLoadMore sets it back.
    setOnClickListener(this);
  }

  @Override
  public void onLoading() {
    setVisibility(View.VISIBLE);
    mLoadingView.setVisibility(View.VISIBLE);

    mTvMessage.setVisibility(View.VISIBLE);
    mTvMessage.setText(getResources().getString(R.string.load_more_loading));
  }

  @Override
  public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
    // Three outcomes: hasMore true hides the footer; hasMore false with dataEmpty true shows the
    // no-data text; hasMore false with dataEmpty false shows the no-more text.
    if (!hasMore) {
      setVisibility(View.VISIBLE);
      if (dataEmpty) {
        mLoadingView.setVisibility(View.GONE);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(getResources().getString(R.string.load_more_no_data));
      } else {
        mLoadingView.setVisibility(View.GONE);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(getResources().getString(R.string.load_more_no_more));
      }
    } else {
      // INVISIBLE rather than GONE, so the footer keeps its height in the list.
      setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
    this.mLoadMoreListener = loadMoreListener;
    setOnClickListener(this);

    setVisibility(View.VISIBLE);
    mLoadingView.setVisibility(View.GONE);
    mTvMessage.setVisibility(View.VISIBLE);
    mTvMessage.setText(getResources().getString(R.string.load_more_click_more));
  }

  @Override
  public void onLoadError(int errorCode, String errorMessage) {
    setVisibility(View.VISIBLE);
    mLoadingView.setVisibility(View.GONE);
    mTvMessage.setVisibility(View.VISIBLE);
    mTvMessage.setText(errorMessage);

    // Replaces this view as the click listener, so taps in the error state no longer reach
    // mLoadMoreListener.
    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnRetryListener != null) {
          mOnRetryListener.onRetryLoad();

          // Shows the loading state right after the retry request, before any result comes back.
          onLoading();
        }
      }
    });
  }

  public void setDisableLoadMore(boolean disableLoadMore) {
    this.mDisableLoadMore = disableLoadMore;
  }

  public boolean disableLoadMore() {
    return mDisableLoadMore;
  }

  /**
   * Used until an error replaces the click listener, and again once the footer waits for a tap.
   */
  @Override
  public void onClick(View v) {
    if (mLoadMoreListener != null) {
      mLoadMoreListener.onLoadMore();
    }
  }

  public void setOnRetryListener(OnRetryListener onRetryListener) {
    this.mOnRetryListener = onRetryListener;
  }

  public interface OnRetryListener {
    void onRetryLoad();
  }
}
