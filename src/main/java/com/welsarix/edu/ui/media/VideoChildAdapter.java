/*
 * Keeps its own list of VideoListModel. The list is filled at construction or replaced by
 * notifyVideoDataSetChanged, and each change redraws the grid. Each bind fills one cell with
 * cover, title and tag, and sends a tap to MediaActivity.dispatchIntent with that cell's model.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.video.VideoListModel;
import com.welsarix.edu.ui.base.adapter.AbsDelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of videos and topics (cover, title, vip/topic tag); a tap opens the video or topic.
 * Works in a vlayout list with a helper and as a plain adapter without one.
 */
public class VideoChildAdapter extends AbsDelegateAdapter {
    /**
     * Never null; a null input list just leaves it empty.
     */
    private List<VideoListModel> mModels = new ArrayList<>();

    public VideoChildAdapter(Context context, LayoutHelper helper, List<VideoListModel> models) {
        super(context, helper);
        if (models != null) {
            mModels.addAll(models);
        }
    }

    /**
     * The list is cleared before adding, so passing null empties the grid.
     */
    public void notifyVideoDataSetChanged(List<VideoListModel> models) {
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.video_child_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoListModel model = mModels.get(position);
        ItemViewHolder h = (ItemViewHolder) holder;
        h.mTitle.setText(model.mTitle);
        // Uses the small image and falls back to the cover image when the small one is null or
        // empty. The placeholder shows while loading and on error.
        Glide.with(getContext()).load(TextUtils.isEmpty(model.mSmallImage) ? model.mCoverImage : model.mSmallImage)
                .placeholder(R.drawable.zm_video_small)
                .error(R.drawable.zm_video_small)
                .into(h.mCover);
        // VIP takes priority over topic, so a VIP topic shows the vip tag. The GONE branch hides a
        // tag left over in a recycled holder.
        if (model.mIsVip) {
            h.mTag.setVisibility(View.VISIBLE);
            h.mTag.setText(getString(R.string.vip));
            h.mTag.setBackgroundResource(R.drawable.video_vip_selector);
        } else if ("topic".equals(model.mType)) {
            h.mTag.setVisibility(View.VISIBLE);
            h.mTag.setText(getString(R.string.subject));
            h.mTag.setBackgroundResource(R.drawable.video_subject_selector);
        } else {
            h.mTag.setVisibility(View.GONE);
        }
        // A new listener on each bind makes a recycled cell open the model it shows now.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaActivity.dispatchIntent(getContext(), model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mCover;
        TextView mTitle;
        TextView mTag;

        ItemViewHolder(View itemView) {
            super(itemView);
            mCover = (ImageView) itemView.findViewById(R.id.video_cover);
            mTitle = (TextView) itemView.findViewById(R.id.video_title);
            mTag = (TextView) itemView.findViewById(R.id.video_tag);
        }
    }
}
