/*
 * A single header row for one VideoCategory, showing its title and a more link. Tapping more
 * builds the MediaActivity intent with type 2 and the title, attaches the category under "model",
 * and starts it from the adapter's context.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.video.VideoCategory;
import com.welsarix.edu.ui.base.adapter.AbsDelegateAdapter;

/**
 * A category's title row; "more" opens the whole category (MediaActivity type 2).
 */
public class VideoGroupAdapter extends AbsDelegateAdapter {
    /**
     * Set at construction and never replaced, so every bind shows the same category.
     */
    private VideoCategory mCategory;

    public VideoGroupAdapter(Context context, LayoutHelper helper, VideoCategory category) {
        super(context, helper);
        mCategory = category;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(getInflater().inflate(R.layout.video_group_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.group_title)).setText(mCategory.mTitle);
        holder.itemView.findViewById(R.id.group_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = MediaActivity.getIntent(getContext(), 2, mCategory.mTitle);
                // The whole category object goes with the intent, not only its title.
                intent.putExtra("model", mCategory);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the category holds.
        return 1;
    }
}
