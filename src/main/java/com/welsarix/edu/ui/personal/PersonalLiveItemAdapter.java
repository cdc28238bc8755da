/*
 * Shows PersonalLive records as rows in a vlayout delegate adapter, one
 * fragment_personal_live_item row per record. The records arrive through setModels or
 * notifyDataSetChanged(List). Both keep the given list itself rather than a copy, and only the
 * second redraws. onBindViewHolder copies one record's text into the row's views, picks the flag
 * background from the record's state and passes the picture to GlideManager.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.GlideManager;
import com.welsarix.edu.data.models.PersonalLive;
import com.welsarix.edu.ui.base.adapter.AbsDelegateAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewChangeListener;

import java.util.List;

public class PersonalLiveItemAdapter extends AbsDelegateAdapter {

    /**
     * Stays null until a list is given; getItemCount then reports zero rows, so onBindViewHolder
     * is never reached with a null list.
     */
    private List<PersonalLive> mModels;

    private OnViewChangeListener mOnViewChangeListener;

    public PersonalLiveItemAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    public void setModels(List<PersonalLive> models) {
        mModels = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = getInflater().inflate(R.layout.fragment_personal_live_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so it always indexes the current list.
        PersonalLive model = mModels.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.mAuthor.setText(model.mAuthor);
        viewHolder.mDetail.setText(model.mDetail);
        viewHolder.mInfo.setText(model.mInfo);

        viewHolder.mFlag.setText(model.mFlag);
        // Only state 1 gets the personal_live_yu background; any other value, such as 0 or 2, gets
        // personal_live_hui.
        if (model.mState == 1) {
            viewHolder.mFlag.setBackgroundResource(R.drawable.personal_live_yu);
        } else {
            viewHolder.mFlag.setBackgroundResource(R.drawable.personal_live_hui);
        }

        viewHolder.mRecord.setText(model.mRecord);
        // Every row gets the same record background, set again on each bind.
        viewHolder.mRecord.setBackgroundResource(R.drawable.personal_live_record);
        GlideManager.load(viewHolder.mPic, model.mPic);
    }

    /**
     * Swaps in the new list and redraws every row, unlike setModels, which only stores it.
     */
    public void notifyDataSetChanged(List<PersonalLive> models) {
        mModels = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2, so all rows share one view type and one holder pool.
        return 2;
    }

    @Override
    public int getItemCount() {
        return mModels == null ? 0 : mModels.size();
    }

    public void setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }

    class ItemViewHolder extends AbsRecyclerViewHolder {
        @BindView(R.id.pic)
        ImageView mPic;
        @BindView(R.id.flag)
        TextView mFlag;
        @BindView(R.id.author)
        TextView mAuthor;
        @BindView(R.id.info)
        TextView mInfo;
        @BindView(R.id.detail)
        TextView mDetail;
        @BindView(R.id.record)
        TextView mRecord;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

    }

}
