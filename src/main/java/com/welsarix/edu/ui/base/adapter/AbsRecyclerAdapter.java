/*
 * Base RecyclerView adapter that builds one LayoutInflater from the constructor's context, so
 * subclasses can inflate rows and read strings without looking up a context each time.
 */
package com.welsarix.edu.ui.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * RecyclerView adapter keeping a context and an inflater built from it.
 */
public abstract class AbsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    public AbsRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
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
