/*
 * Fills a ranked list of LiveRewardModel rows in a plain RecyclerView adapter. The rank shown
 * comes from list position alone: the first three positions get badge images and later ones get a
 * printed number. Each row also shows a circular avatar loaded with Glide, a name and a count. A
 * tap on the row forwards its model to an optional listener. The list is set with
 * notifyVideoDataSetChanged, and until then the adapter reports no rows.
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
import com.welsarix.edu.data.models.live.LiveRewardModel;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.List;

public class LivePlayerRewardAdapter extends AbsRecyclerAdapter {
  private OnViewClickListener mOnViewClickListener;
  private List<LiveRewardModel> mModels;

  public LivePlayerRewardAdapter(Context context) {
    super(context);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        getInflater().inflate(R.layout.fragment_live_player_reward_item, parent, false);
    return new ItemViewHolder(view);
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final ItemViewHolder h = (ItemViewHolder) holder;
    // The top three ranks show a badge image, the rest a number
    if (position == 0) {
      // Each branch sets both visibilities because holders are recycled; without this, a badge row
      // reused lower down could show both the badge and the number.
      h.mLImage.setVisibility(View.VISIBLE);
      h.mLText.setVisibility(View.GONE);
      h.mLImage.setImageResource(R.drawable.zb_1ming);
    } else if (position == 1) {
      h.mLImage.setVisibility(View.VISIBLE);
      h.mLText.setVisibility(View.GONE);
      h.mLImage.setImageResource(R.drawable.zb_2ming);
    } else if (position == 2) {
      h.mLImage.setVisibility(View.VISIBLE);
      h.mLText.setVisibility(View.GONE);
      h.mLImage.setImageResource(R.drawable.zb_3ming);
    } else {
      h.mLImage.setVisibility(View.GONE);
      h.mLText.setVisibility(View.VISIBLE);
      // Positions are zero-based, so position 3 is printed as "4".
      h.mLText.setText(String.valueOf(position + 1));
    }

    // mModels is non-null here, because getItemCount returns 0 while it is null.
    final LiveRewardModel model = mModels.get(position);
    // The custom target replaces the default setResource, so the bitmap is drawn as a circular
    // drawable; the placeholder shows until it loads.
    Glide.with(getContext()).load(model.mIcon)
        .asBitmap()
        .priority(Priority.IMMEDIATE)
        .placeholder(R.drawable.default_photo2)
        .into(new BitmapImageViewTarget(h.mIcon) {
          @Override
          protected void setResource(Bitmap resource) {
            RoundedBitmapDrawable roundImage =
                RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
            roundImage.setCircular(true);
            h.mIcon.setImageDrawable(roundImage);
          }
        });

    h.mName.setText(model.mName);
    // String.valueOf turns the count into text; an int handed straight to setText would be treated
    // as a string resource id.
    h.mNumber.setText(String.valueOf(model.mNumber));

    // The click listener is rebound each time, so it carries the model of the current position;
    // the listener field is read when the click happens.
    h.mContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mOnViewClickListener != null) {
          mOnViewClickListener.onClick(v, model);
        }
      }
    });
  }

  /**
   * Stores the caller's list reference and redraws every row.
   */
  public void notifyVideoDataSetChanged(List<LiveRewardModel> models) {
    mModels = models;
    super.notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    // A null list counts as empty.
    return mModels == null ? 0 : mModels.size();
  }

  public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
    mOnViewClickListener = onViewClickListener;
  }

  /**
   * Its fields are filled from their ids by LivePlayerRewardAdapter$ItemViewHolder_ViewBinding.
   */
  class ItemViewHolder extends AbsRecyclerViewHolder {
    @BindView(R.id.leader_image) ImageView mLImage;
    @BindView(R.id.leader_text) TextView mLText;
    @BindView(R.id.user_icon) ImageView mIcon;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.number_text) TextView mNumber;
    @BindView(R.id.container) View mContainer;

    public ItemViewHolder(View itemView) {
      super(itemView);
    }
  }
}
