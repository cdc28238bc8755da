/*
 * Returns a fixed count of one, so the row appears whatever data the page has. The holder keeps no
 * view references: each bind looks the search box up again and replaces its click listener, and a
 * tap starts the activity from the adapter's own context.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.adapter.AbsDelegateAdapter;

/**
 * The search box row on top of the video home; a tap opens the video search screen.
 */
public class VideoSearchAdapter extends AbsDelegateAdapter {

    public VideoSearchAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the inflated layout.
        return new RecyclerView.ViewHolder(getInflater().inflate(R.layout.video_search_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Setting the listener on every bind replaces any earlier one, so a recycled holder never
        // carries two listeners.
        holder.itemView.findViewById(R.id.search_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(VideoSearchActivity.getIntent(getContext()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
