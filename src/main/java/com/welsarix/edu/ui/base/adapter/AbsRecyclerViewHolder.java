/*
 * Holder that binds its annotated views to the row as it is constructed.
 */
package com.welsarix.edu.ui.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder whose views are bound by ButterKnife in the constructor.
 */
public class AbsRecyclerViewHolder extends RecyclerView.ViewHolder {

    public AbsRecyclerViewHolder(View itemView) {
        super(itemView);
        // Subclass field initializers run after this constructor returns, so a bound field that
        // has its own initializer would overwrite the bound view.
        ButterKnife.bind(this, itemView);
    }

    public View getItemView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
