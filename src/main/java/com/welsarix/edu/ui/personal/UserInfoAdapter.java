/*
 * Adapter for the profile screen. Position 0 is a header that shows the user's icon as a circle.
 * Each later row shows one UserInfoModel: a title, then either a right-hand text or a QR image
 * built from mInfo. The caller provides the UserModel and the row list through setters. Header
 * taps report the icon view itself. A row tap reports the row model plus the user model, and only
 * rows that have an intent react.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.BitmapManager;
import com.welsarix.edu.data.models.UserInfoModel;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.List;

public class UserInfoAdapter extends AbsRecyclerAdapter {

    private OnViewClickListener mOnViewClickListener;
    /**
     * Row data. The adapter keeps this list as given and does not copy it.
     */
    private List<UserInfoModel> mModels;
    /**
     * Needed for the header icon and handed along on row taps.
     */
    private UserModel mUserModel;

    public UserInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsRecyclerViewHolder absRecyclerViewHolder;
        if (viewType == 1) {
            View headerView = getInflater().inflate(
                    R.layout.fragment_user_info_header, parent, false);
            absRecyclerViewHolder = new HeaderViewHolder(headerView);
        } else {
            View itemView = getInflater().inflate(R.layout.fragment_user_info_item, parent, false);
            absRecyclerViewHolder = new ItemViewHolder(itemView);
        }
        return absRecyclerViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // Both the user model and the list must be set. With 5 row models, this gives 6 rows
        // including the header; if either is null, it gives 0.
        return mUserModel == null || mModels == null ? 0 : mModels.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // Loads mIcon as a bitmap at immediate priority. The placeholder shows until the load
            // finishes.
            Glide.with(getContext())
                    .load(mUserModel.mIcon)
                    .asBitmap()
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.drawable.default_photo2).into(new BitmapImageViewTarget(
                    viewHolder.mUserIcon) {
                @Override
                protected void setResource(Bitmap resource) {
                    // Replaces the default bitmap set with a circular drawable, so the icon
                    // appears round.
                    RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory
                            .create(getContext().getResources(), resource);
                    roundImage.setCircular(true);
                    viewHolder.mUserIcon.setImageDrawable(roundImage);
                }
            });

            viewHolder.mUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnViewClickListener != null) {
                        // Passes the tapped icon view and no extra arguments.
                        mOnViewClickListener.onClick(view);
                    }
                }
            });

        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Position 1 maps to model 0, because the header takes position 0.
            final UserInfoModel model = mModels.get(position - 1);
            viewHolder.mTitleText.setText(model.mTitle);

            // Three independent flags: mNeedDivider controls bottom_divider, and a positive
            // mMarginTop or mMarginBottom shows divider_top or divider_bottom. Each one is set
            // either way, so recycled rows do not carry over stale visibility.
            if (model.mNeedDivider) {
                viewHolder.mBottomDivider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mBottomDivider.setVisibility(View.GONE);
            }

            if (model.mMarginTop > 0) {
                viewHolder.mDividerTop.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDividerTop.setVisibility(View.GONE);
            }

            if (model.mMarginBottom > 0) {
                viewHolder.mDividerBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDividerBottom.setVisibility(View.GONE);
            }

            viewHolder.mTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row without an intent ignores taps. Otherwise the listener gets a null
                    // view, then the row model and the user model as extras.
                    if (model.mIntent != null && mOnViewClickListener != null) {
                        mOnViewClickListener.onClick(null, model, mUserModel);
                    }
                }
            });

            // The right arrow appears only on rows that have an intent, which matches the rows the
            // tap handler responds to.
            if (model.mIntent == null) {
                viewHolder.mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                viewHolder.mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                                .arrow, 0);
            }

            // QR rows hide the text and draw mInfo as a QR image, sized to the qr_width dimension
            // in pixels.
            if (model.mIsQR) {
                viewHolder.mQRImage.setVisibility(View.VISIBLE);
                viewHolder.mRightText.setVisibility(View.GONE);
                int dimension = getContext().getResources().getDimensionPixelOffset(R.dimen
                        .qr_width);
                String info = model.mInfo;

                BitmapManager.getInstance().loadQR(viewHolder.mQRImage, info, dimension);

            } else {
                viewHolder.mQRImage.setVisibility(View.GONE);
                viewHolder.mRightText.setVisibility(View.VISIBLE);

                // Null or empty info is shown as an empty string, which overwrites whatever a
                // recycled row displayed before.
                if (TextUtils.isEmpty(model.mInfo)) {
                    viewHolder.mRightText.setText("");
                } else {
                    viewHolder.mRightText.setText(model.mInfo);
                }
            }
        }
    }

    /**
     * The setters do not refresh the list, so the caller must notify the adapter after changing
     * data.
     */
    public void setUserModel(UserModel userModel) {
        mUserModel = userModel;
    }

    public void setModels(List<UserInfoModel> models) {
        mModels = models;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    class HeaderViewHolder extends AbsRecyclerViewHolder {

        @BindView(R.id.user_icon)
        ImageView mUserIcon;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * All seven fields are filled by the matching ViewBinding when the holder is created.
     */
    class ItemViewHolder extends AbsRecyclerViewHolder {

        @BindView(R.id.title_text)
        TextView mTitleText;
        @BindView(R.id.right_warning)
        TextView mRightText;
        @BindView(R.id.divider_top)
        View mDividerTop;
        @BindView(R.id.divider_bottom)
        View mDividerBottom;
        @BindView(R.id.bottom_divider)
        View mBottomDivider;
        @BindView(R.id.qr_image)
        ImageView mQRImage;
        @BindView(R.id.click_view)
        ViewGroup mClickView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
