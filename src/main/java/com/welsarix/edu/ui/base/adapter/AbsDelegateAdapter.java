/*
 * Base for vlayout child adapters. It keeps the context, an inflater built once from it, and the
 * LayoutHelper given at construction, which vlayout asks for through onCreateLayoutHelper.
 */
package com.welsarix.edu.ui.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * vlayout child adapter with its layout helper; with a null helper it also works as a plain
 * RecyclerView adapter.
 */
public abstract class AbsDelegateAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private LayoutHelper mLayoutHelper;

    public AbsDelegateAdapter(Context context, LayoutHelper helper) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the constructor's helper unchanged, null included, so one instance always
        // reports the same helper.
        return mLayoutHelper;
    }

    protected Context getContext() {
        return mContext;
    }

    protected LayoutInflater getInflater() {
        return mInflater;
    }

    protected String getString(int resId) {
        return mContext.getString(resId);
    }
}
