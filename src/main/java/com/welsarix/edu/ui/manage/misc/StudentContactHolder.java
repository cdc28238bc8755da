/*
 * Binds a contact row. It picks the avatar source by contact type, shows the name and hides the
 * description. For a friend entry that has not logged in, it also shows an invite label; clicking
 * the label hands the entry's phone number to the registered contact event listener, or shows an
 * error toast. inflate must run before refresh, because refresh uses the views that inflate looks
 * up.
 */
package com.welsarix.edu.ui.manage.misc;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welsarix.edu.R;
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

public class StudentContactHolder extends AbsContactViewHolder<ContactItem> {
    protected RelativeLayout headLayout;
    protected HeadImageView head;
    protected TextView name;
    protected TextView desc;
    private TextView mYQText;

    @Override
    public void refresh(ContactDataAdapter adapter, int position, final ContactItem item) {
        final IContact contact = item.getContact();
        // contact type 1: friend
        if (contact.getContactType() == 1) {
            String contactId = contact.getContactId();
            // With an empty contact id, the avatar is loaded from the attached FriendContact's
            // mAvatarUrl. With no FriendContact the url is empty, and Glide shows the default
            // avatar as its error image.
            if (TextUtils.isEmpty(contactId)) {
                FriendContact friendContact = item.mContact;
                String url = friendContact != null ? friendContact.mAvatarUrl : "";
                // Glide is given the application context, so the load is not tied to the
                // activity's lifecycle.
                Glide.with(head.getContext().getApplicationContext())
                        .load(url)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(HeadImageView.DEFAULT_AVATAR_RES_ID)
                        .error(HeadImageView.DEFAULT_AVATAR_RES_ID)
                        .into(head);
            } else {
                head.loadBuddyAvatar(contact.getContactId());
            }
        } else {
            // Any contact type other than 1 is treated as a team and is looked up by its id.
            Team team = NimUIKit.getTeamProvider().getTeamById(contact.getContactId());
            head.loadTeamIconByTeam(team);
        }

        // Holders are reused across rows, so the label is hidden first and shown again only for a
        // qualifying entry. Otherwise a previous row's label would carry over.
        mYQText.setVisibility(View.GONE);
        if (item.mContact != null && !item.mContact.mLogin) {
            mYQText.setVisibility(View.VISIBLE);
            // mInvited changes only the wording and the color; the click handler below is attached
            // in both cases.
            if (item.mContact.mInvited) {
                mYQText.setText(context.getString(R.string.yao_qing_already));
                mYQText.setTextColor(ContextCompat.getColor(context, R.color.black_30_alpha));
            } else {
                mYQText.setText(context.getString(R.string.yao_qing));
                mYQText.setTextColor(ContextCompat.getColor(context, R.color.black_60_alpha));
            }

            mYQText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone number must pass TelPhoneUtils.isMobile before it is forwarded. If
                    // no listener is registered, a valid number leads to no action.
                    FriendContact friendContact = item.mContact;
                    if (friendContact != null) {
                        if (TelPhoneUtils.isMobile(friendContact.mPhone)){
                            if (NimUIKitImpl.getContactEventListener() != null) {
                                NimUIKitImpl.getContactEventListener().onBtnClick(context, friendContact.mPhone);
                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.tel_phone_error), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
            });
        }
        name.setText(contact.getDisplayName());

        // The description is hidden for every row.
        desc.setVisibility(View.GONE);
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.nim_contacts_item, null);
        headLayout = (RelativeLayout)view.findViewById(R.id.head_layout);
        head = (HeadImageView)view.findViewById(R.id.contacts_item_head);
        name = (TextView)view.findViewById(R.id.contacts_item_name);
        desc = (TextView)view.findViewById(R.id.contacts_item_desc);
        mYQText = (TextView)view.findViewById(R.id.yao_qing);

        return view;
    }
}
