/*
 * Draws a single row holding two tab labels, "bright" and "hot", and remembers which one is
 * selected in mTab. Binding marks the selected label and shows only its divider. Tapping the other
 * label switches mTab, redraws the row, and then reports the new tab constant to the optional
 * listener. Tapping the label that is already selected does nothing.
 */
package com.welsarix.edu.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.adapter.AbsDelegateAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

public class LiveLecHuiGroupAdapter extends AbsDelegateAdapter {

  public static final int TAB_BRIGHT = 1;
  public static final int TAB_HOT = 2;

  private OnViewClickListener mOnViewClickListener;
  /**
   * The only state that decides how the row is drawn; it lives on the adapter, so the selection
   * survives rebinding and recycling.
   */
  private int mTab = TAB_BRIGHT;

  public LiveLecHuiGroupAdapter(Context context, LayoutHelper helper) {
    super(context, helper);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        getInflater().inflate(R.layout.fragment_live_lect_hui_group, parent, false);
    return new ItemViewHolder(view);
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final ItemViewHolder h = (ItemViewHolder) holder;

    // Any value other than TAB_BRIGHT is drawn as the hot tab, and both labels and both dividers
    // are set in each branch so a recycled row keeps no stale state.
    if (mTab == TAB_BRIGHT) {
      h.mBrightText.setSelected(true);
      h.mHotText.setSelected(false);
      h.mBrightDivider.setVisibility(View.VISIBLE);
      h.mHotDivider.setVisibility(View.GONE);
    } else {
      h.mBrightText.setSelected(false);
      h.mHotText.setSelected(true);
      h.mBrightDivider.setVisibility(View.GONE);
      h.mHotDivider.setVisibility(View.VISIBLE);
    }

    h.mBrightText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mTab != TAB_BRIGHT) {
          mTab = TAB_BRIGHT;
          // The row is redrawn with the new selection before the listener hears of the change.
          notifyDataSetChanged();

          if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick(v, TAB_BRIGHT);
          }
        }
      }
    });

    h.mHotText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mTab != TAB_HOT) {
          mTab = TAB_HOT;
          notifyDataSetChanged();

          if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick(v, TAB_HOT);
          }
        }
      }
    });
  }

  @Override public int getItemCount() {
    // Always exactly one row, whatever the data.
    return 1;
  }

  public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
    mOnViewClickListener = onViewClickListener;
  }

  class ItemViewHolder extends AbsRecyclerViewHolder {
    @BindView(R.id.bright_text) TextView mBrightText;
    @BindView(R.id.bright_divider) View mBrightDivider;
    @BindView(R.id.hot_text) TextView mHotText;
    @BindView(R.id.hot_divider) View mHotDivider;

    public ItemViewHolder(View itemView) {
      super(itemView);
    }
  }
}
