/*
 * The list passed to notifyDataSetChanged(List) is kept by reference, not copied, and sets the row
 * count. Each bind reads one model, formats its follow count and points into a string resource,
 * and loads the avatar as a bitmap that a custom target makes circular before showing it. The
 * click listener may be set at any time and is read only when a row is tapped, so with no listener
 * taps do nothing.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalFallow;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Followed lecturers: avatar, name, brief and counts; a tap passes the row's model to the listener.
 */
public class FallowAdapter extends AbsRecyclerAdapter {

    private OnViewClickListener mOnViewClickListener;
    /**
     * Starts empty so the count is 0 before data arrives; the list handed to notifyDataSetChanged
     * must not be null, or getItemCount throws.
     */
    private List<PersonalFallow> mModels = new ArrayList<>();

    public FallowAdapter(Context context) {
        super(context);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    public void notifyDataSetChanged(List<PersonalFallow> models) {
        mModels = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.fragment_personal_follow_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final PersonalFallow model = mModels.get(position);
        viewHolder.mName.setText(model.mName);
        viewHolder.mBrief.setText(model.mBrief);
        // personal_follow_info takes two format arguments: follow count first, points second.
        viewHolder.mInfo.setText(getContext().getString(R.string.personal_follow_info, model.mFollowNum, model.mPoint));
        // asBitmap delivers a Bitmap that can be wrapped in a RoundedBitmapDrawable, and the
        // placeholder shows until the load finishes.
        Glide.with(getContext()).load(model.mAvatarUrl).asBitmap().placeholder(R.drawable.default_photo2)
                .into(new BitmapImageViewTarget(viewHolder.mIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource replaces the default direct display;
                        // setCircular(true) clips the image to a circle whose diameter is the
                        // shorter side.
                        RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                        round.setCircular(true);
                        viewHolder.mIcon.setImageDrawable(round);
                    }
                });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, so a listener set after binding still receives taps.
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onClick(v, model);
                }
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mIcon;
        TextView mName, mBrief, mInfo;

        ItemViewHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.user_icon);
            mName = (TextView) itemView.findViewById(R.id.name);
            mBrief = (TextView) itemView.findViewById(R.id.brief);
            mInfo = (TextView) itemView.findViewById(R.id.info_text);
        }
    }
}
