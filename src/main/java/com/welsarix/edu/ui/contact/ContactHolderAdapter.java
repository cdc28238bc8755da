/*
 * Shows contact items in a RecyclerView by wrapping each row in a CustomContactHolder.
 * onCreateViewHolder builds the holder's view and keeps the holder beside it, and onBindViewHolder
 * asks that holder to refresh with the item at the position.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welsarix.edu.ui.contact.holder.CustomContactHolder;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact rows drawn by CustomContactHolder (avatar, name, phone-book name, invite/add label).
 */
class ContactHolderAdapter extends RecyclerView.Adapter<ContactHolderAdapter.ViewHolder> {

    private List<AbsContactItem> mItems = new ArrayList<>();

    void setItems(List<AbsContactItem> items) {
        // Keeps the caller's list itself and redraws every row.
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        CustomContactHolder holder = new CustomContactHolder();
        View view = holder.create(context);
        // Full width so each row fills the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view, holder);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every item must be a ContactItem or this cast throws; the first argument is passed as
        // null.
        holder.mHolder.refresh(null, position, (ContactItem) mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CustomContactHolder mHolder;

        ViewHolder(View itemView, CustomContactHolder holder) {
            super(itemView);
            mHolder = holder;
        }
    }
}
