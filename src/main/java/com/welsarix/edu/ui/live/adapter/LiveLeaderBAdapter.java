/*
 * Renders a leaderboard as a RecyclerView list. The top three rows show rank badge images and
 * later rows show a rank number. Each row also has a circular avatar, a name, a formatted stats
 * line and a follow button. The list is supplied through notifyDataSetChanged(List). Row taps and
 * follow taps both reach one OnViewClickListener and are told apart by the view argument.
 */
package com.welsarix.edu.ui.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.live.LiveLeaderBModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.List;

public class LiveLeaderBAdapter extends AbsRecyclerAdapter {

    /**
     * Stays null until notifyDataSetChanged(List) is called; getItemCount reports zero meanwhile,
     * so no row is bound against a null list.
     */
    private List<LiveLeaderBModel> mModels;

    private OnViewClickListener mOnViewClickListener;

    public LiveLeaderBAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.fragment_live_leader_b_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Every branch sets both visibilities because holders are recycled between ranks;
        // positions from 3 up show the one-based rank, so position 3 shows 4.
        if (position == 0) {
            viewHolder.mLImage.setVisibility(View.VISIBLE);
            viewHolder.mLText.setVisibility(View.GONE);
            viewHolder.mLImage.setImageResource(R.drawable.zb_1ming);
        } else if (position == 1) {
            viewHolder.mLImage.setVisibility(View.VISIBLE);
            viewHolder.mLText.setVisibility(View.GONE);
            viewHolder.mLImage.setImageResource(R.drawable.zb_2ming);
        } else if (position == 2) {
            viewHolder.mLImage.setVisibility(View.VISIBLE);
            viewHolder.mLText.setVisibility(View.GONE);
            viewHolder.mLImage.setImageResource(R.drawable.zb_3ming);
        } else {
            viewHolder.mLImage.setVisibility(View.GONE);
            viewHolder.mLText.setVisibility(View.VISIBLE);
            viewHolder.mLText.setText(String.valueOf(position + 1));
        }

        // Declared final so the listeners created below capture this row's model; each rebind
        // replaces them with listeners for the new model.
        final LiveLeaderBModel model = mModels.get(position);
        // Loaded as a bitmap at immediate priority, with default_photo2 shown until the image
        // arrives.
        Glide.with(getContext())
                .load(model.mIcon)
                .asBitmap()
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.default_photo2)
                .into(new BitmapImageViewTarget(viewHolder.mIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource wraps the loaded bitmap in a circular drawable
                        // instead of setting it as is.
                        RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                        roundImage.setCircular(true);
                        viewHolder.mIcon.setImageDrawable(roundImage);
                    }
                });
        viewHolder.mName.setText(model.mName);
        // The format string receives score, time, star and follow values in that order, so its
        // placeholders must follow that order.
        String text = String.format(getString(R.string.live_leader_b_desc), model.mScore, model.mTime, model.mStar, model.mFollow);
        viewHolder.mScore.setText(text);
        viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    // A row tap reports the tapped view together with the model.
                    mOnViewClickListener.onClick(v, model);
                }
            }
        });
        // The follow button is hidden on the current user's own row; otherwise its text and
        // selected state mirror hasFollow.
        boolean isCurrentUser = UIConfigManager.getInstance().isCurrentUser(model.mUserId);
        if (isCurrentUser) {
            viewHolder.mFollowBtn.setVisibility(View.GONE);
        } else {
            viewHolder.mFollowBtn.setVisibility(View.VISIBLE);
            if (model.hasFollow) {
                viewHolder.mFollowBtn.setText(getString(R.string.followed));
                viewHolder.mFollowBtn.setSelected(true);
            } else {
                viewHolder.mFollowBtn.setText(getString(R.string.follow));
                viewHolder.mFollowBtn.setSelected(false);
            }
        }
        viewHolder.mFollowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    // A follow tap passes null as the view, which is what tells it apart from a
                    // row tap for the listener.
                    mOnViewClickListener.onClick(null, model);
                }
            }
        });
    }

    public void notifyDataSetChanged(List<LiveLeaderBModel> models) {
        // Keeps the caller's list rather than copying it, and redraws all rows.
        this.mModels = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mModels == null ? 0 : mModels.size();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    /**
     * The fields are filled by LiveLeaderBAdapter$ItemViewHolder_ViewBinding using the ids on each
     * annotation.
     */
    class ItemViewHolder extends AbsRecyclerViewHolder {

        @BindView(R.id.leader_image)
        ImageView mLImage;

        @BindView(R.id.leader_text)
        TextView mLText;

        @BindView(R.id.user_icon)
        ImageView mIcon;

        @BindView(R.id.name)
        TextView mName;

        @BindView(R.id.score)
        TextView mScore;

        @BindView(R.id.container)
        View mContainer;

        @BindView(R.id.follow_btn)
        TextView mFollowBtn;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
