/*
 * Binds one contact row: avatar, display name, an optional description and one action label whose
 * text, style and click depend on the contact's state. inflate must run first, since it looks up
 * every view that refresh writes to. refresh picks the avatar source from the contact type and
 * account id. It then resets the action label and puts it in one of three states: invite by SMS
 * for a contact that has not logged in, add or awaiting check for a contact with a status, or
 * hidden. A tap on the head area opens the contact through the UI kit's contact event listener,
 * and in the status case the action label forwards to that same tap.
 */
package com.welsarix.edu.ui.contact.holder;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.FriendContact;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.util.TelPhoneUtils;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 通讯录联系人
 */

public class CustomContactHolder extends AbsContactViewHolder<ContactItem> {

    protected TextView name;
    protected HeadImageView head;
    protected TextView desc;
    /**
     * 邀请
     */
    private TextView mYQText;
    /**
     * Pixel sizes for 5dp and 15dp, worked out from the display density on the first refresh and
     * reused after that; zero means not yet computed. At density 2.0 they come to 10 and 30.
     */
    private int mPadding5;
    private int mPadding15;

    /**
     * The tappable area around the avatar. Its listener opens the contact, and the add-friend
     * label reuses it through performClick.
     */
    protected RelativeLayout headLayout;

    @Override
    public void refresh(ContactDataAdapter contactAdapter, final int position, final ContactItem item) {
        // The kit contact supplies type, id and display name. item.mContact is the app's extra
        // FriendContact data and may be null, so every use of it is checked.
        final IContact contact = item.getContact();

        if (contact.getContactType() == IContact.Type.Friend) {
            String accid = contact.getContactId();
            // A friend with no account id cannot use the kit's avatar lookup, so the URL stored on
            // the FriendContact is loaded directly. With no FriendContact the URL stays empty, and
            // the default avatar shows, because it is set as both placeholder and error image.
            if (TextUtils.isEmpty(accid)) {
                String avatarUrl = "";
                if (item.mContact != null) {
                    avatarUrl = item.mContact.mAvatarUrl;
                }
                // Using the application context ties the image request to the app rather than to
                // an activity's lifecycle.
                Glide.with(head.getContext().getApplicationContext())
                        .load(avatarUrl)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(HeadImageView.DEFAULT_AVATAR_RES_ID)
                        .error(HeadImageView.DEFAULT_AVATAR_RES_ID)
                        .into(head);
            } else {
                head.loadBuddyAvatar(contact.getContactId());
            }
        } else {
            // Any contact that is not a friend is handled as a team and shows the team's icon.
            Team team = NimUIKit.getTeamProvider().getTeamById(contact.getContactId());
            head.loadTeamIconByTeam(team);
        }

        // Rows are recycled and keep their last state, so the label is hidden first; only the
        // branches below make it visible again.
        mYQText.setVisibility(View.GONE);
        // 非手机联系人描述
        if (item.mContact != null && null != item.mContact.mName) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(item.mContact.mName);
        } else {
            desc.setVisibility(View.GONE);
        }

        if (mPadding5 <= 0) {
            mPadding5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        }
        if (mPadding15 <= 0) {
            mPadding15 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        }

        // Padding is reset on every bind because the awaiting-check branch drops the right padding
        // to zero, and a recycled row would otherwise keep that.
        mYQText.setPadding(mPadding15, mPadding5, mPadding15, mPadding5);

        // A contact that has not logged in gets an invite label, dimmed when an invite has already
        // been sent.
        if (item.mContact != null && !item.mContact.mLogin) {
            mYQText.setVisibility(View.VISIBLE);
            mYQText.setBackgroundResource(R.drawable.personal_contact_bg);

            // 是否已邀请
            if (item.mContact.mInvited) {
                mYQText.setText(context.getString(R.string.yao_qing_already));
                mYQText.setTextColor(ContextCompat.getColor(context, R.color.white_70_alpha));
            } else {
                mYQText.setText(context.getString(R.string.yao_qing));
                mYQText.setTextColor(ContextCompat.getColor(context, R.color.white_90_alpha));
            }

            mYQText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item bound at the time the label was set up, so the SMS goes to
                    // that row's phone number.
                    FriendContact friendContact = item.mContact;
                    if (friendContact != null) {
                        if (TelPhoneUtils.isMobile(friendContact.mPhone)) {
                            // The logged-in user's name is filled into the sms_desc format to
                            // build the message text. A number that fails the mobile check shows
                            // an error toast instead.
                            String message = String.format(context.getString(R.string.sms_desc), UserModel.getLoginedName());
                            TelPhoneUtils.tel(context, friendContact.mPhone, message);
                        } else {
                            Toast.makeText(context, context.getString(R.string.tel_phone_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            // 非手机联系人，展示加好友
        } else if (item.mContact != null && item.mContact.mStatus != null) {
            // Reached only for a contact that has logged in and has a non-null status. An empty
            // status or "add" shows the add label, while "added" or "check" shows plain awaiting
            // text. Any other value leaves the label hidden.
            String status = item.mContact.mStatus;

            // 未添加
            if (TextUtils.isEmpty(status) || "add".equals(status)) {
                mYQText.setVisibility(View.VISIBLE);
                mYQText.setText(context.getString(R.string.personal_contact_add));
                mYQText.setBackgroundResource(R.drawable.personal_contact_bg);
                mYQText.setTextColor(ContextCompat.getColor(context, R.color.white_90_alpha));
                // 等待验证
            } else if ("added".equals(status)
                    || "check".equals(status)) {
                mYQText.setVisibility(View.VISIBLE);
                // The right padding is set to zero and the background removed, so this state shows
                // as plain grey text instead of a button.
                mYQText.setPadding(mPadding15, mPadding5, 0, mPadding5);
                mYQText.setText(context.getString(R.string.friend_add_check));
                mYQText.setBackgroundResource(0);
                mYQText.setTextColor(ContextCompat.getColor(context, R.color.black_50_alpha));
            }

            mYQText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes tapping the label do the same as tapping the avatar area.
                    headLayout.performClick();
                }
            });
        }

        name.setText(contact.getDisplayName());
        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only friend rows react, and only while a contact event listener is registered;
                // team rows ignore the tap.
                if (contact.getContactType() == IContact.Type.Friend && NimUIKitImpl.getContactEventListener() != null) {
                    String account = item.getContact().getContactId();
                    // DHS好友，使用自定义id
                    if (null != item.mContact) {
                        // When FriendContact data exists, its numeric id replaces the kit account
                        // id. For example, mId 1024 opens account "1024", while mId 0 becomes "0"
                        // and the check below drops the tap.
                        account = String.valueOf(item.mContact.mId);
                    }

                    if (!TextUtils.isEmpty(account) && !"0".equals(account)) {
                        NimUIKitImpl.getContactEventListener().onAvatarClick(context, account);
                    }
                }
            }
        });
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        // With a null root, the layout params on the XML root are ignored and the list sizes the
        // row itself.
        View view = inflater.inflate(R.layout.custom_nim_contacts_item, null);

        headLayout = (RelativeLayout) view.findViewById(R.id.head_layout);
        head = (HeadImageView) view.findViewById(R.id.contacts_item_head);
        name = (TextView) view.findViewById(R.id.contacts_item_name);
        desc = (TextView) view.findViewById(R.id.contacts_item_desc);
        mYQText = (TextView) view.findViewById(R.id.yao_qing);


        return view;
    }


}
