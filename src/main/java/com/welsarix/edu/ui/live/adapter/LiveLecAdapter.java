/*
 * Renders a list of LiveLecModel cards as one section of a vlayout-based RecyclerView. The list
 * arrives through notifyDataSetChanged(List) or updateDataSetChanged(List), and getItemCount
 * reports zero until one of them is called. Binding pads alternate positions on opposite sides and
 * picks a badge and a status text by model type. It also loads a circular avatar and a thumbnail
 * with Glide, and forwards taps on the card, together with its model, to an optional listener.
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

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.live.LiveLecModel;
import com.welsarix.edu.ui.base.adapter.AbsDelegateAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.utils.DimenUtils;

import java.util.List;

public class LiveLecAdapter extends AbsDelegateAdapter {
  private List<LiveLecModel> mModels;
  /**
   * Computed once per adapter: 15dp converted to pixels, used for the side and bottom gaps of
   * every card.
   */
  private int mPadding15 = DimenUtils.dp2px(15);
  private OnViewClickListener mOnViewClickListener;

  public LiveLecAdapter(Context context, LayoutHelper helper) {
    super(context, helper);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        getInflater().inflate(R.layout.fragment_live_lect_item, parent, false);
    return new ItemViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ItemViewHolder h = (ItemViewHolder) holder;
    // Odd positions get the gap on the right and even positions on the left, with every card
    // padded at the bottom; for example, position 3 gets right and bottom, and position 4 gets
    // left and bottom.
    if (position % 2 != 0) {
      h.mContainer.setPadding(0, 0, mPadding15, mPadding15);
    } else {
      h.mContainer.setPadding(mPadding15, 0, 0, mPadding15);
    }

    final LiveLecModel model = mModels.get(position);
    // Type 2 shows mTime; type 1 and every other value show mNumber, and any type other than 1 or
    // 2 falls through to the third badge.
    if (model.mType == 1) {
      h.mType.setImageResource(R.drawable.zb_jiaobiao);
      h.mWarning.setText(model.mNumber);
    } else if (model.mType == 2) {
      h.mType.setImageResource(R.drawable.zb_yugao);
      h.mWarning.setText(model.mTime);
    } else {
      h.mType.setImageResource(R.drawable.zb_huifang);
      h.mWarning.setText(model.mNumber);
    }

    h.mName.setText(model.mName);

    // The custom target overrides setResource, so the decoded bitmap is shown as a circular
    // drawable instead of the raw square image; the placeholder stays until the load finishes.
    Glide.with(getContext()).load(model.mIcon)
        .asBitmap()
        .priority(Priority.IMMEDIATE)
        .placeholder(R.drawable.default_photo2)
        .into(new BitmapImageViewTarget(h.mUserIcon) {
          @Override
          protected void setResource(Bitmap resource) {
            RoundedBitmapDrawable roundImage =
                RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
            roundImage.setCircular(true);
            h.mUserIcon.setImageDrawable(roundImage);
          }
        });
    // The same fallback image serves as placeholder and as error image, so a failed or missing
    // thumbnail still leaves the card filled.
    Glide.with(getContext())
        .load(model.mPic)
        .placeholder(R.drawable.zm_video_small)
        .error(R.drawable.zm_video_small)
        .into(h.mPic);
    h.mDesc.setText(model.mDesc);

    // The listener is replaced on every bind, so a recycled holder reports the model of its
    // current position; mOnViewClickListener is read at click time, so a listener set after
    // binding still receives clicks.
    h.mContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mOnViewClickListener != null) {
          mOnViewClickListener.onClick(v, model);
        }
      }
    });
  }

  /**
   * Every position reports the same view type, which is why onCreateViewHolder ignores viewType
   * and always inflates one layout.
   */
  @Override public int getItemViewType(int position) {
    return 2;
  }

  /**
   * Keeps the caller's list reference and redraws the whole section.
   */
  public void notifyDataSetChanged(List<LiveLecModel> models) {
    mModels = models;
    super.notifyDataSetChanged();
  }

  /**
   * Has the same effect as notifyDataSetChanged(List).
   */
  public void updateDataSetChanged(List<LiveLecModel> models) {
    mModels = models;
    super.notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    // A null list counts as empty, so onBindViewHolder is never asked for a position before a list
    // is set.
    return mModels == null ? 0 : mModels.size();
  }

  public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
    mOnViewClickListener = onViewClickListener;
  }

  /**
   * Its fields are filled from the matching ids by LiveLecAdapter$ItemViewHolder_ViewBinding.
   */
  class ItemViewHolder extends AbsRecyclerViewHolder {
    @BindView(R.id.item_container) View mContainer;
    @BindView(R.id.pic) ImageView mPic;
    @BindView(R.id.type) ImageView mType;
    @BindView(R.id.user_icon) ImageView mUserIcon;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.warning) TextView mWarning;
    @BindView(R.id.desc) TextView mDesc;

    public ItemViewHolder(View itemView) {
      super(itemView);
    }
  }
}
