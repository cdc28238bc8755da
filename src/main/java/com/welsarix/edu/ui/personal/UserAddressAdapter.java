/*
 * RecyclerView adapter for one level of an address picker. Row 0 is a header with no bound data,
 * and every later row shows one CityModel name. The list arrives through
 * notifyDataSetChanged(List), which swaps the data and redraws. Tapping a name hands that model to
 * the registered OnViewClickListener, which decides what the tap means.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.CityModel;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.List;

public class UserAddressAdapter extends AbsRecyclerAdapter {

    /**
     * Receives name taps; it may be null, and then taps are ignored.
     */
    private OnViewClickListener mOnViewClickListener;
    /**
     * Stays null until the first notifyDataSetChanged(List), and the row count is 0 until then.
     */
    private List<CityModel> mModels;

    public UserAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsRecyclerViewHolder absRecyclerViewHolder;
        // Type 1 comes only from position 0 (see getItemViewType). Every other type gets an item
        // row.
        if (viewType == 1) {
            View headerView = getInflater().inflate(
                    R.layout.fragment_user_address_header, parent, false);
            absRecyclerViewHolder = new HeaderViewHolder(headerView);
        } else {
            View itemView = getInflater()
                    .inflate(R.layout.fragment_user_address_item, parent, false);
            absRecyclerViewHolder = new ItemViewHolder(itemView);
        }
        return absRecyclerViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The header takes position 0, so model i is shown at position i + 1.
        return position == 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header. For example, 3 models give 4 rows, while a null list gives
        // 0 rows, so no header is shown either.
        return mModels == null ? 0 : mModels.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header holder falls through untouched because its layout has nothing to bind.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Subtracting 1 skips the header. Position 1 maps to model 0.
            final CityModel model = mModels.get(position - 1);
            viewHolder.mTitleText.setText(model.mName);
            // Both branches set both dividers, so a recycled row never keeps the divider state of
            // the item it showed before.
            if (model.mIsLast) {
                viewHolder.mDividerBottom.setVisibility(View.VISIBLE);
                viewHolder.mBottomDivider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDividerBottom.setVisibility(View.GONE);
                viewHolder.mBottomDivider.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind so that it captures this row's current model.
            // The view argument is null, and the model travels as the first extra argument.
            viewHolder.mTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.onClick(null, model);
                    }
                }
            });
        }
    }

    /**
     * Keeps the given list itself rather than a copy, then triggers a full redraw.
     */
    public void notifyDataSetChanged(List<CityModel> models) {
        mModels = models;
        super.notifyDataSetChanged();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    class HeaderViewHolder extends AbsRecyclerViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends AbsRecyclerViewHolder {

        @BindView(R.id.title_text)
        TextView mTitleText;
        @BindView(R.id.divider_top)
        View mDividerTop;
        @BindView(R.id.divider_bottom)
        View mDividerBottom;
        @BindView(R.id.bottom_divider)
        View mBottomDivider;
        @BindView(R.id.click_view)
        ViewGroup mClickView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
