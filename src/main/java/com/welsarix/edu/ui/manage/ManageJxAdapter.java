/*
 * Shows a list of title/count pairs in a RecyclerView, one fragment_manager_jx_item row per model.
 * setModels replaces the whole list. updateModels changes only the counts of rows already shown,
 * matching rows by title.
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
import com.welsarix.edu.data.models.manage.JxModel;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;

import java.util.List;

public class ManageJxAdapter extends AbsRecyclerAdapter {
    private List<JxModel> mModels;

    public ManageJxAdapter(Context context) {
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
        // No null check is needed here, because getItemCount reports 0 while mModels is null, so
        // no rows are bound before setModels.
        JxModel model = mModels.get(position);
        itemViewHolder.mKey.setText(model.mTitle);
        itemViewHolder.mValue.setText(model.mCount);
    }

    public void setModels(List<JxModel> models) {
        mModels = models;
        notifyDataSetChanged();
    }

    /**
     * Returns the count of the first model whose title equals key, or "" when no title matches.
     */
    private String find(String key, List<JxModel> newModels) {
        for (JxModel model : newModels) {
            if (key.equals(model.mTitle)) {
                return model.mCount;
            }
        }
        return "";
    }

    /**
     * mModels must already be set, since it is iterated directly. Titles only in the new list are
     * not added, and an empty count keeps the old value. Example: shown [A:1, B:2] with new [B:5,
     * C:9] gives [A:1, B:5].
     */
    public void updateModels(List<JxModel> models) {
        for (JxModel jxModel : mModels) {
            String value = find(jxModel.mTitle, models);
            if (!TextUtils.isEmpty(value)) {
                jxModel.mCount = value;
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
