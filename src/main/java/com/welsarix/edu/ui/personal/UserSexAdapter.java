/*
 * Shows a list of UserSexModel choices as rows, each with a title and three optional dividers.
 * Taps on a row's title go to one registered listener. setModels replaces the backing list and
 * redraws. notifyDataSetChanged(model) marks every row equal to the given model as selected,
 * clears the rest, and redraws. The list is kept by reference, so those selection flags are
 * written straight into the caller's model objects.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserSexModel;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.List;

public class UserSexAdapter extends AbsRecyclerAdapter {
    /**
     * Null until setModels runs. getItemCount treats null as empty, but
     * notifyDataSetChanged(UserSexModel) iterates the list directly, so setModels must be called
     * first.
     */
    private List<UserSexModel> mModels;
    private OnViewClickListener mOnViewClickListener;

    public UserSexAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach=false gives the row the parent's layout params while leaving
        // the attaching to RecyclerView.
        View view = getInflater().inflate(R.layout.fragment_user_sex_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, 2, so all rows share one recycled pool.
        // onCreateViewHolder ignores viewType.
        return 2;
    }

    @Override
    public int getItemCount() {
        return mModels == null ? 0 : mModels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The model is captured here so the click listener below reports the row it was bound
            // with.
            final UserSexModel model = mModels.get(position);
            viewHolder.mTitleText.setText(model.mTitle);
            // Both branches are needed because holders are recycled: a reused row that once showed
            // a selected title would otherwise keep that state.
            if (model.mIsSelected) {
                viewHolder.mTitleText.setSelected(true);
            } else {
                viewHolder.mTitleText.setSelected(false);
            }

            if (model.mNeedDivider) {
                viewHolder.mBottomDivider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mBottomDivider.setVisibility(View.GONE);
            }
            // Only the sign of mMarginTop matters here. Any positive value shows the top divider,
            // and zero or a negative value hides it.
            if (model.mMarginTop > 0) {
                viewHolder.mDividerTop.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDividerTop.setVisibility(View.GONE);
            }
            if (model.mMarginBottom > 0) {
                viewHolder.mDividerBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDividerBottom.setVisibility(View.GONE);
            }
            // A fresh listener is set on each bind. It replaces the one from the holder's previous
            // row and always passes a null view, with this row's model as the only parameter.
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

    public void setModels(List<UserSexModel> models) {
        mModels = models;
        super.notifyDataSetChanged();
    }

    /**
     * Matching uses UserSexModel.equals. Calling this with a model not in the list clears every
     * selection.
     */
    public void notifyDataSetChanged(UserSexModel model) {
        for (UserSexModel m : mModels) {
            if (model.equals(m)) {
                m.mIsSelected = true;
            } else {
                m.mIsSelected = false;
            }
        }
        super.notifyDataSetChanged();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    /**
     * Row holder whose four view fields are filled by UserSexAdapter$ItemViewHolder_ViewBinding.
     */
    class ItemViewHolder extends AbsRecyclerViewHolder {
        @BindView(R.id.title_text)
        TextView mTitleText;
        @BindView(R.id.divider_top)
        View mDividerTop;
        @BindView(R.id.divider_bottom)
        View mDividerBottom;
        @BindView(R.id.bottom_divider)
        View mBottomDivider;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
