/*
 * Fills a RecyclerView with live entries from a list handed in through notifyDataSetChanged, one
 * inflated row per model. onBindViewHolder picks the badge and info text from mType and shows the
 * tag only when a title is present. It loads the cover and avatar with Glide and routes both row
 * taps and edit taps to one OnViewClickListener. The editable flag is fixed at construction and
 * only toggles the edit action's visibility.
 */
package com.welsarix.edu.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.live.LiveOffModel;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.List;

/**
 * Rows of lives: cover with status badge, title, lecturer and time or play count. In edit mode
 * each row also has an edit action, reported as onClick(null, model).
 */
public class LiveAdapter extends AbsRecyclerAdapter {
    /**
     * Null until the first notifyDataSetChanged, which getItemCount treats as no rows.
     */
    private List<LiveOffModel> mModels;
    private boolean mEditable;
    private OnViewClickListener mOnViewClickListener;

    public LiveAdapter(Context context) {
        this(context, false);
    }

    public LiveAdapter(Context context, boolean editable) {
        super(context);
        // Only this constructor can turn on the edit action; the one-argument form passes false.
        mEditable = editable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.fragment_live_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder h = (ItemViewHolder) holder;
        final LiveOffModel model = mModels.get(position);

        // 1 live and 3/4 replay show the play count, 2 upcoming its start time.
        if (model.mType == 1) {
            h.mType.setImageResource(R.drawable.zb_jiaobiao);
            h.mInfo.setText(getContext().getString(R.string.personal_live_visit, model.mNumber));
        } else if (model.mType == 2) {
            h.mType.setImageResource(R.drawable.zb_yugao);
            h.mInfo.setText(model.mTime);
        } else {
            // Every mType other than 1 and 2 takes this replay branch, not only 3 and 4.
            h.mType.setImageResource(R.drawable.zb_huifang);
            h.mInfo.setText(getContext().getString(R.string.personal_live_visit, model.mNumber));
        }
        h.mAddress.setText(model.mAddress);
        h.mDesc.setText(model.mDesc);
        h.mName.setText(model.mName);

        // Visibility is set on both paths so a recycled row never keeps the previous model's tag.
        if (TextUtils.isEmpty(model.mTitle)) {
            h.mTag.setVisibility(View.GONE);
        } else {
            h.mTag.setVisibility(View.VISIBLE);
            h.mTag.setText(model.mTitle);
            h.mTag.setBackgroundColor(parseColor(model.mTitleBg));
        }

        // The cover uses the same video image as placeholder and on load error; the avatar has
        // only a placeholder.
        Glide.with(getContext()).load(model.mPic)
                .placeholder(R.drawable.zm_video_small)
                .error(R.drawable.zm_video_small)
                .into(h.mPic);
        Glide.with(getContext()).load(model.mIcon)
                .placeholder(R.drawable.default_photo2)
                .into(h.mUserIcon);

        // Listeners are replaced on every bind so each captures the current model; with no
        // listener set, taps do nothing.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onClick(v, model);
                }
            }
        });
        h.mEdit.setVisibility(mEditable ? View.VISIBLE : View.GONE);
        // A null view lets the listener tell an edit tap from a row tap; the listener is attached
        // even while the action is hidden.
        h.mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onClick(null, model);
                }
            }
        });
    }

    /**
     * Color.parseColor throws for null or an unknown value such as "redd"; any such failure falls
     * back to the lecturer tag color.
     */
    private int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return getContext().getResources().getColor(R.color.color_live_tag_lecturer);
        }
    }

    @Override
    public int getItemCount() {
        return mModels == null ? 0 : mModels.size();
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void notifyDataSetChanged(List<LiveOffModel> models) {
        mModels = models;
        super.notifyDataSetChanged();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    /**
     * Looks up the row's nine views once per inflated row so binds reuse them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mPic;
        ImageView mType;
        ImageView mUserIcon;
        TextView mName;
        TextView mTag;
        TextView mDesc;
        TextView mInfo;
        TextView mAddress;
        TextView mEdit;

        ItemViewHolder(View itemView) {
            super(itemView);
            mPic = (ImageView) itemView.findViewById(R.id.pic);
            mType = (ImageView) itemView.findViewById(R.id.type);
            mUserIcon = (ImageView) itemView.findViewById(R.id.user_icon);
            mName = (TextView) itemView.findViewById(R.id.name);
            mTag = (TextView) itemView.findViewById(R.id.tag);
            mDesc = (TextView) itemView.findViewById(R.id.desc);
            mInfo = (TextView) itemView.findViewById(R.id.info);
            mAddress = (TextView) itemView.findViewById(R.id.address);
            mEdit = (TextView) itemView.findViewById(R.id.edit);
        }
    }
}
