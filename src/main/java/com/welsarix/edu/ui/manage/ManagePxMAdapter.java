/*
 * Shows title/value pairs in a RecyclerView, reusing the same row layout and view ids as the other
 * manage adapters. Rows come straight from the list passed to setModels.
 */
package com.welsarix.edu.ui.manage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.manage.PxMModel;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;

import java.util.List;

public class ManagePxMAdapter extends AbsRecyclerAdapter {
    private List<PxMModel> mModels;

    public ManagePxMAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the jx row layout, whose ids match the bindings of this holder.
        View view = getInflater().inflate(R.layout.fragment_manager_jx_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        PxMModel model = mModels.get(position);
        itemViewHolder.mKey.setText(model.mTitle);
        itemViewHolder.mValue.setText(model.mValue);
    }

    public void setModels(List<PxMModel> models) {
        mModels = models;
        notifyDataSetChanged();
    }

    /**
     * Only redraws all rows. Changes show up only when they were made to the model objects inside
     * the list last given to setModels.
     */
    public void updateModels() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setModels is called.
        return mModels == null ? 0 : mModels.size();
    }

    class ItemViewHolder extends AbsRecyclerViewHolder {
        @BindView(R.id.jx_item_key)
        TextView mKey;
        @BindView(R.id.jx_item_value)
        TextView mValue;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
