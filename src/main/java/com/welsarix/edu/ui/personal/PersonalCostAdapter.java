/*
 * Shows recharge options from a list the caller supplies by reference, and keeps the selection in
 * the models' own mIsSelected flags. A tap only reports the model to the click listener and
 * changes nothing itself. Selection moves only when updateModels is called, which rewrites every
 * flag and redraws all rows, and getCurrentRecharge reads the flags back.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalRecharge;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge options grid; exactly one option is selected (mIsSelected) and shown checked.
 */
public class PersonalCostAdapter extends AbsRecyclerAdapter {

    private OnViewClickListener mOnViewClickListener;
    private List<PersonalRecharge> mModels = new ArrayList<>();

    public PersonalCostAdapter(Context context) {
        super(context);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    public void notifyDataSetChanged(List<PersonalRecharge> models) {
        // Stored by reference, so updateModels also changes the caller's models.
        mModels = models;
        notifyDataSetChanged();
    }

    /**
     * Makes the given option the only selected one.
     */
    public void updateModels(PersonalRecharge selected) {
        for (PersonalRecharge model : mModels) {
            // Uses equals, so every model equal to selected is flagged; a null or unmatched
            // selected clears every flag.
            model.mIsSelected = model.equals(selected);
        }
        notifyDataSetChanged();
    }

    public PersonalRecharge getCurrentRecharge() {
        for (PersonalRecharge model : mModels) {
            // Returns the first flagged model in list order, or null when none is flagged or the
            // list is empty.
            if (model.mIsSelected) return model;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.fragment_personal_cost_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final PersonalRecharge model = mModels.get(position);
        viewHolder.mCoin.setText(model.mSCoin);
        viewHolder.mMoney.setText(model.mSMoney);
        // The selected state goes to the row and both texts, and is reset to false for unflagged
        // rows, so a recycled view never keeps an old selection.
        viewHolder.itemView.setSelected(model.mIsSelected);
        viewHolder.mCoin.setSelected(model.mIsSelected);
        viewHolder.mMoney.setSelected(model.mIsSelected);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onClick(v, model);
                }
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mCoin, mMoney;

        ItemViewHolder(View itemView) {
            super(itemView);
            mCoin = (TextView) itemView.findViewById(R.id.coin_text);
            mMoney = (TextView) itemView.findViewById(R.id.money_text);
        }
    }
}
