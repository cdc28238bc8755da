// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.List;

/** Rows are function items (drawn by the func holder) and contact items (drawn by the contact holder). */
public class ContactDataAdapter extends BaseAdapter {

    private final Context mContext;
    private final Class<?> mFuncHolderClass;
    private final Class<?> mContactHolderClass;
    private final List<AbsContactItem> mItems = new ArrayList<>();

    public ContactDataAdapter(Context context, Class<?> funcHolderClass, Class<?> contactHolderClass) {
        mContext = context;
        mFuncHolderClass = funcHolderClass;
        mContactHolderClass = contactHolderClass;
    }

    public void setItems(List<AbsContactItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public AbsContactItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This adapter has only two row kinds, function and contact. The real one registers holder
        // classes for each item type and also draws group label rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof ContactItem ? 1 : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactViewHolder holder;
        if (convertView == null) {
            Class<?> holderClass = getItemViewType(position) == 1 ? mContactHolderClass : mFuncHolderClass;
            try {
                holder = (AbsContactViewHolder) holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(String.valueOf(holderClass), e);
            }
            convertView = holder.create(mContext);
            convertView.setTag(holder);
        } else {
            holder = (AbsContactViewHolder) convertView.getTag();
        }
        holder.refresh(this, position, getItem(position));
        return convertView;
    }
}
