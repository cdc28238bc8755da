/*
 * Shows at most one row: the empty or the error message, chosen by the status that
 * notifyEmptyDataSetChanged or notifyErrorDataSetChanged sets. Until one of them is called the
 * adapter reports no items; after that it has one row.
 */
package com.welsarix.edu.ui.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsarix.edu.R;

/**
 * Shows one full-size row: the empty state or the load error.
 */
public class CommonStatusAdapter extends AbsRecyclerAdapter {

    private static final int STATUS_NONE = 0;
    private static final int STATUS_EMPTY = 1;
    private static final int STATUS_ERROR = 2;

    private int mStatus = STATUS_NONE;

    public CommonStatusAdapter(Context context) {
        super(context);
    }

    public void notifyEmptyDataSetChanged() {
        mStatus = STATUS_EMPTY;
        notifyDataSetChanged();
    }

    public void notifyErrorDataSetChanged() {
        mStatus = STATUS_ERROR;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.list_item_status, parent, false);
        // The row fills the list's visible height.
        if (parent.getHeight() > 0) {
            view.setMinimumHeight(parent.getHeight());
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView.findViewById(R.id.status_text);
        // Only STATUS_EMPTY and STATUS_ERROR reach binding, because STATUS_NONE means no items, so
        // the else branch shows the error.
        if (mStatus == STATUS_EMPTY) {
            text.setText(getString(R.string.common_status_empty));
            text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_status_empty, 0, 0);
        } else {
            text.setText(getString(R.string.common_status_error));
            text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_status_error, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return mStatus == STATUS_NONE ? 0 : 1;
    }
}
