/*
 * Shows one contact's profile. On start it asks FriendDetailPresenter to load the user whose id
 * came in the launch extras. When the presenter calls notifyData, it fills the text fields, picks
 * the action button's label and click handler from the contact's login and friendship status, and
 * loads a circular avatar. Accepting a pending request goes back through the presenter, which then
 * drives showAddLoading, hideAddLoading and the add success or failure callbacks. Each notifyData
 * reads the model the presenter holds at that moment.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.models.contact.FriendDetail;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.CityUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.library.session.SessionHelper;
import com.netease.nim.uikit.business.contact.core.util.TelPhoneUtils;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 联系人详情
 */

public class FriendDetailFragment
        extends AbsMvpFragment<FriendDetailPresenter>
        implements FriendDetailMvpView {
    /**
     * Copies every launch extra into the fragment arguments. Callers such as FriendSearchActivity
     * put the user id under "Long", the same key FriendDetailPresenter.onCreate reads from its
     * args.
     */
    public static FriendDetailFragment newInstance(Intent intent) {
        FriendDetailFragment f = new FriendDetailFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.user_icon)
    ImageView mUserIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.phone_value)
    TextView mPhone;
    @BindView(R.id.cn_no_value)
    TextView mCNNo;
    @BindView(R.id.sex_value)
    TextView mSex;
    @BindView(R.id.address_value)
    TextView mAddress;
    @BindView(R.id.btn)
    TextView mBtn;
    /**
     * Video call entry. Only the plain-friend branch of notifyData makes it visible or gives it a
     * click handler.
     */
    @BindView(R.id.group5)
    View mVideo;
    /**
     * Spinner for the accept-request call, kept apart from the refresh layout used for the profile
     * load.
     */
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    /**
     * Nothing to prepare here: all content arrives through notifyData after the load.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
        // The only trigger of the profile request in this screen; it uses the id the presenter
        // took from its args.
        getPresenter().loadData(getPresenter().getUserId());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_friend_detail;
    }

    @NonNull
    @Override
    protected FriendDetailPresenter createPresenter(Context context) {
        return new FriendDetailPresenter(context);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
        // Disabling the layout after the load stops the pull gesture from showing the spinner
        // again, since nothing shown here reloads on refresh.
        mRefreshLayout.setEnabled(false);
    }

    /**
     * Builds the address line from mProvince, mCity and mCountry, choosing a two-part or
     * three-part format string depending on which parts are present and what CityUtils.isZhiXiaShi
     * accepts.
     */
    private String getAddress(FriendDetail model) {
        // Falls back to the unknown text only when all three parts are empty; one non-empty part
        // is enough to reach the formatted branches.
        if (TextUtils.isEmpty(model.mProvince)
                && TextUtils.isEmpty(model.mCity)
                && TextUtils.isEmpty(model.mCountry)) {
            return getString(R.string.unknown);
        } else {
            // isZhiXiaShi on the province is checked first: the two-part format gets province and
            // city, and mCountry is dropped. If it accepts mCity instead, mCity and mCountry are
            // used and mProvince is dropped.
            if (CityUtils.isZhiXiaShi(model.mProvince)) {
                return String.format(getString(R.string.personal_info_address_all),
                                     model.mProvince,
                                     model.mCity);
            } else if (CityUtils.isZhiXiaShi(model.mCity)) {
                return String.format(getString(R.string.personal_info_address_all),
                                     model.mCity,
                                     model.mCountry);
            } else if (TextUtils.isEmpty(model.mCountry)) {
                // Example: province "A", city "B", empty mCountry, neither accepted by
                // isZhiXiaShi, gives the two-part format with "A" and "B". With city empty and
                // mCountry "C", the next branch gives "A" and "C".
                return String.format(getString(R.string.personal_info_address_all),
                                     model.mProvince,
                                     model.mCity);
            } else if (TextUtils.isEmpty(model.mCity)) {
                return String.format(getString(R.string.personal_info_address_all),
                                     model.mProvince,
                                     model.mCountry);
            }
            // Reached only when none of the cases above applies, for example with all three parts
            // set and neither province nor city accepted by isZhiXiaShi.
            return String.format(getString(R.string.personal_info_address_all2),
                                 model.mProvince,
                                 model.mCity,
                                 model.mCountry);
        }
    }

    @Override
    public void notifyData() {
        final FriendDetail model = getPresenter().getModel();
        mTitle.setText(model.mUsername);
        mDesc.setText(model.brief);
        mPhone.setText(model.mPhone);
        mCNNo.setText(model.mCNNo);
        // mGender 1 and 2 map to the two sexes; any other value, such as 0, shows the none text.
        if (model.mGender == 1) {
            mSex.setText(getString(R.string.personal_sex_man));
        } else if (model.mGender == 2) {
            mSex.setText(getString(R.string.personal_sex_woman));
        } else {
            mSex.setText(getString(R.string.personal_sex_none));
        }
        mAddress.setText(getAddress(model));
        // The button's role is chosen in order. A contact who is not logged in gets an invite;
        // otherwise mStatus decides between add, accept and message.
        if (!model.mIsLogin) {
            mBtn.setText(getString(R.string.yao_qing));
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The invite goes out through TelPhoneUtils.tel only when the number passes
                    // isMobile. Its text fills the logged-in user's name into sms_desc.
                    if (TelPhoneUtils.isMobile(model.mPhone)) {
                        String message = String.format(getString(R.string.sms_desc),
                                                       UserModel.getLoginedName());
                        TelPhoneUtils.tel(getApplicationContext(),
                                          model.mPhone,
                                          message);
                    } else {
                        ToastUtils.makeText(R.string.tel_phone_error);
                    }
                }
            });
        } else if (TextUtils.isEmpty(model.mStatus)) {
            mBtn.setText(getString(R.string.friend_detail_add_btn));
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ContactActivity.getIntent(
                            getApplicationContext(),
                            6);
                    intent.putExtra("Long", model.mId);
                    intent.putExtra("String",
                                    String.format(getString(R.string.friend_check_warning),
                                                  model.mUsername));
                    getApplicationContext().startActivity(intent);
                }
            });
        } else if ("add".equals(model.mStatus) || "added".equals(model.mStatus)) {
            mBtn.setText(getString(R.string.friend_detail_add_btn));
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ContactActivity.getIntent(
                            getApplicationContext(),
                            6);
                    intent.putExtra("Long", model.mId);
                    intent.putExtra("String",
                                    String.format(getString(R.string.friend_check_warning),
                                                  model.mUsername));
                    getApplicationContext().startActivity(intent);
                }
            });
        } else if ("check".equals(model.mStatus)) {
            // A "check" status offers to accept. The request runs in the presenter, and its
            // outcome comes back through the add loading and notifyAdd callbacks.
            mBtn.setText(getString(R.string.friend_add_check));
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().acceptFriend(model.mId);
                }
            });
        } else {
            // Any other status is treated as an existing friend. The button opens a one-to-one
            // chat, and the video entry starts an outgoing video call to mAccId, labelled with
            // that account's display name.
            mBtn.setText(getString(R.string.friend_detail_send_message));
            mVideo.setVisibility(View.VISIBLE);
            mVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String account = model.mAccId;
                    AVChatKit.outgoingCall(getActivity(), account,
                                           UserInfoHelper.getUserDisplayName(account),
                                           AVChatType.VIDEO.getValue(), 1);
                }
            });
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionHelper.startP2PSession(getActivity(), model.mAccId);
                }
            });
        }

        // Glide loads the avatar as a bitmap at immediate priority and shows the placeholder while
        // the load is pending.
        Glide.with(getContext())
             .load(model.mAvatarUrl)
             .asBitmap()
             .priority(Priority.IMMEDIATE)
             .placeholder(R.drawable.default_photo2)
             .into(new BitmapImageViewTarget(mUserIcon) {
                 @Override
                 protected void setResource(Bitmap resource) {
                     // Overriding setResource replaces the plain bitmap set with a circular
                     // RoundedBitmapDrawable, so the avatar is clipped to a circle.
                     RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory.create(
                             getContext().getResources(), resource);
                     roundImage.setCircular(true);
                     mUserIcon.setImageDrawable(roundImage);
                 }
             });
    }

    /**
     * No action. The presenter has already hidden the spinner and shown the failure toast before
     * calling this.
     */
    @Override
    public void notifyAddFail() {

    }

    @Override
    public void showAddLoading() {
        mSWLoadingView.setRefreshing(true);
    }

    @Override
    public void hideAddLoading() {
        mSWLoadingView.setRefreshing(false);
    }

    @Override
    public void notifyAddSuccess() {
        // Only a toast: the button keeps its accept role, since the profile is not reloaded.
        ToastUtils.makeText(R.string.friend_add_success);
    }
}
