/*
 * Shows a card for one UserModel, taken from the "model" argument or else from
 * UserModel.getUserModel(). The name and account appear as text, Glide loads the avatar and draws
 * it as a circle, and BitmapManager builds a QR image from mQR. initData must choose the model
 * before initActions reads it.
 */
package com.welsarix.edu.ui.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.BitmapManager;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.ui.base.fragment.AbsFragment;

/**
 * My QR card: avatar, name, account and the QR of "user_id:<id>" that the scanner reads.
 */
public class UserQrFragment extends AbsFragment {
    @BindView(R.id.user_icon)
    ImageView mUserIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.account)
    TextView mAccount;
    @BindView(R.id.qr_image)
    ImageView mQRImage;

    private UserModel mUserModel;

    public static UserQrFragment newInstance(Intent intent) {
        UserQrFragment fragment = new UserQrFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_qr;
    }

    @Override
    protected void initData() {
        // Uses the same model choice as UserInfoFragment, which puts its current model in the
        // "model" extra of the QR row's intent.
        if (getArguments() != null && getArguments().getSerializable("model") != null) {
            mUserModel = (UserModel) getArguments().getSerializable("model");
        } else {
            mUserModel = UserModel.getUserModel();
        }
    }

    @Override
    protected void initActions() {
        mName.setText(mUserModel.mUserName);
        mAccount.setText(mUserModel.mUserAccount);
        // asBitmap lets the custom target receive a Bitmap, and the placeholder shows until the
        // image loads.
        Glide.with(getApplicationContext()).load(mUserModel.mIcon).asBitmap()
                .placeholder(R.drawable.default_photo2).into(new BitmapImageViewTarget(mUserIcon) {
            @Override
            protected void setResource(Bitmap resource) {
                // Wrapping the bitmap in a circular RoundedBitmapDrawable crops it to a circle
                // instead of drawing it square.
                RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(getResources(), resource);
                round.setCircular(true);
                mUserIcon.setImageDrawable(round);
            }
        });
        // The QR is sized to the card width dimension, which getDimensionPixelOffset converts to
        // whole pixels.
        BitmapManager.getInstance().loadQR(mQRImage, mUserModel.mQR,
                getResources().getDimensionPixelOffset(R.dimen.personal_qr_card_width));
    }
}
