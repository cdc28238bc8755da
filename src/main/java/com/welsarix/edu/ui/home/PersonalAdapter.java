/*
 * Shows a personal page as one list. Row 0 is a header with the user's icon, name, account and QR
 * image, and each later row shows one PersonalModel entry. Callers supply the user and the entries
 * through the setters and then notify the adapter; until both are non-null the list is empty.
 * Header taps go to the OnViewClickListener with the user model and a type flag. Tapping an item's
 * title starts that entry's stored Intent directly.
 */
package com.welsarix.edu.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalModel;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.List;

public class PersonalAdapter extends AbsRecyclerAdapter {
  /**
   * Read on every header bind, so it must be set before rows are shown; getItemCount holds the
   * list at zero rows until it is.
   */
  private UserModel mUserModel;
  private List<PersonalModel> mPersonalModels;
  private OnViewClickListener mOnViewClickListener;

  public PersonalAdapter(Context context) {
    super(context);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    AbsRecyclerViewHolder holder;
    if (viewType == 1) {
      View view = getInflater().inflate(R.layout.fragment_personal_header, parent, false);
      holder = new HeaderViewHolder(view);
    } else {
      View view = getInflater().inflate(R.layout.fragment_personal_item, parent, false);
      holder = new ItemViewHolder(view);

    }

    return holder;
  }

  @Override public int getItemViewType(int position) {
    // Position 0 gets the header type and every other position gets the item type;
    // onCreateViewHolder tests only for 1.
    return position == 0 ? 1 : 2;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder,
      int position) {
    if (holder instanceof HeaderViewHolder) {
      final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
      // The icon loads as a bitmap and is wrapped in a circular RoundedBitmapDrawable before
      // display. The placeholder shows until the load finishes.
      Glide.with(getContext()).load(mUserModel.mIcon)
          .asBitmap().priority(Priority.IMMEDIATE)
          .placeholder(R.drawable.default_photo2)
          .into(new BitmapImageViewTarget(viewHolder.mUserIcon) {
            @Override protected void setResource(Bitmap resource) {
              RoundedBitmapDrawable roundImage =
                  RoundedBitmapDrawableFactory.create(
                      getContext().getResources(), resource);
              roundImage.setCircular(true);
              viewHolder.mUserIcon.setImageDrawable(roundImage);
            }
          });
      viewHolder.mNickText.setText(mUserModel.mUserName);
      viewHolder.mAccountText.setText(String.format(getString(R.string.personal_account),
          mUserModel.mUserAccount));
      // The icon and the info box both report type 0 with the user model, and the QR image reports
      // type 1. The view argument is passed as null.
      viewHolder.mUserIcon.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick(null, mUserModel,0);
          }
        }
      });
      viewHolder.mUserInfoBox.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick(null, mUserModel,0);
          }
        }
      });
      viewHolder.mQrImage.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick(null, mUserModel,1);
          }
        }
      });
    } else if (holder instanceof ItemViewHolder) {
      ItemViewHolder viewHolder = (ItemViewHolder) holder;
      // Item rows are offset by the header. Example: with five entries getItemCount is 6, and
      // position 3 shows entry index 2.
      final PersonalModel model = mPersonalModels.get(position - 1);
      viewHolder.mTitleText.setText(model.mTitle);
      String arrow = model.mArrow;
      // Holders are reused, so an empty or null arrow must clear text left over from the entry the
      // holder showed before.
      if (TextUtils.isEmpty(arrow)) {
        viewHolder.mRightText.setText("");
      } else {
        viewHolder.mRightText.setText(arrow);
      }
      // Each visibility is set in both branches for the same reuse reason. mDividerTop and
      // mDividerBottom show only when the entry's top or bottom margin value is positive; zero or
      // a negative value hides them.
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
      // Only the title text reacts to taps, and an entry with a null Intent ignores them.
      viewHolder.mTitleText.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (model.mIntent != null) {
            getContext().startActivity(model.mIntent);
          }
        }
      });
    }
  }

  public void setUserModel(UserModel userModel) {
    mUserModel = userModel;
  }

  /**
   * The list is kept by reference, so later changes to it appear after the next notify.
   */
  public void setPersonalModels(List<PersonalModel> personalModels) {
    this.mPersonalModels = personalModels;
  }

  @Override public int getItemCount() {
    // Example: a user plus 7 entries gives 8 rows. A null user or a null list gives 0 rows.
    return mUserModel == null || mPersonalModels == null ? 0 : (mPersonalModels.size() + 1);
  }

  public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
    mOnViewClickListener = onViewClickListener;
  }

  /**
   * Holder for the header row; PersonalAdapter$HeaderViewHolder_ViewBinding fills its fields.
   */
  class HeaderViewHolder extends AbsRecyclerViewHolder {
    @BindView(R.id.content_view) ViewGroup mContent;
    @BindView(R.id.user_icon) ImageView mUserIcon;
    @BindView(R.id.user_info_box) RelativeLayout mUserInfoBox;
    @BindView(R.id.nick_text) TextView mNickText;
    @BindView(R.id.account_text) TextView mAccountText;
    @BindView(R.id.qr_image) ImageView mQrImage;

    public HeaderViewHolder(View itemView) {
      super(itemView);
    }
  }

  class ItemViewHolder extends AbsRecyclerViewHolder {
    @BindView(R.id.title_text) TextView mTitleText;
    @BindView(R.id.right_warning) TextView mRightText;
    @BindView(R.id.divider_top) View mDividerTop;
    @BindView(R.id.divider_bottom) View mDividerBottom;
    @BindView(R.id.bottom_divider) View mBottomDivider;

    public ItemViewHolder(View itemView) {
      super(itemView);
    }
  }
}
