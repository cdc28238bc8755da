/*
 * Lists title/value pairs in a RecyclerView using the shared jx row layout. setModels swaps in a
 * new list. updateModels merges fresh values into the rows already shown by matching titles,
 * without adding or removing rows.
 */
package com.welsarix.edu.ui.manage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.manage.PxTModel;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;

import java.util.List;

public class ManagePxTAdapter extends AbsRecyclerAdapter {
    private List<PxTModel> mModels;

    public ManagePxTAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.fragment_manager_jx_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        // mModels is non-null here, because getItemCount returns 0 until setModels supplies a
        // list.
        PxTModel model = mModels.get(position);
        itemViewHolder.mKey.setText(model.mTitle);
        itemViewHolder.mValue.setText(model.mValue);
    }


    public void setModels(List<PxTModel> models) {
        mModels = models;
        notifyDataSetChanged();
    }

    /**
     * Linear search that returns the value of the first model with a matching title, or "" if none
     * matches.
     */
    private String find(String key, List<PxTModel> newModels) {
        for (PxTModel model : newModels) {
            if (key.equals(model.mTitle)) {
                return model.mValue;
            }
        }
        return "";
    }

    /**
     * Requires setModels to have run first. Each shown row takes the value from the first new
     * model with the same title. Empty values and unknown titles are ignored. Example: [X:"a",
     * Y:"b"] merged with [Y:"c", Z:"d"] becomes [X:"a", Y:"c"].
     */
    public void updateModels(List<PxTModel> models) {
        for (PxTModel timeModel : mModels) {
            String value = find(timeModel.mTitle, models);
            if (!TextUtils.isEmpty(value)) {
                timeModel.mValue = value;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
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
