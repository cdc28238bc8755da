/*
 * Binds ContactModel rows to item_contact_message views. The three notify methods replace the list
 * wholesale, append to it, or shorten it by one. Each one swaps or edits mModels before sending
 * the matching RecyclerView change, so the item counts agree. Binding sets the text, the tag
 * colours and the unread badge, then rebuilds the avatar grid with images loaded through
 * GlideManager.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.GlideManager;
import com.welsarix.edu.data.models.ContactModel;
import com.welsarix.edu.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Message rows: group avatar (one icon, or a 3x3 grid), name with the identity tag, last message,
 * time and unread count. Shares the presenter's list, so a removal here empties the presenter too.
 */
public class ContactMessageAdapter extends RecyclerView.Adapter<ContactMessageAdapter.ViewHolder> {

    private final Context mContext;
    private List<ContactModel> mModels = new ArrayList<>();

    public ContactMessageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list by reference and rebinds all rows.
     */
    public void notifyDataSetChanged(List<ContactModel> models) {
        mModels = models;
        notifyDataSetChanged();
    }

    /**
     * all already holds added at its end.
     */
    public void notifyItemRangeInserted(List<ContactModel> all, List<ContactModel> added) {
        mModels = all;
        // The new rows start where the old list ended; with 12 items in all and 4 added, rows 8 to
        // 11 are inserted.
        notifyItemRangeInserted(all.size() - added.size(), added.size());
    }

    public void notifyCustomItemRemoved(int position) {
        // Edits mModels in place, so whichever list was last handed in loses that element too; the
        // position must lie within that list.
        mModels.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contact_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContactModel model = mModels.get(position);
        holder.mName.setText(model.mUserName);
        holder.mContent.setText(model.mMessage);
        holder.mTime.setText(model.mTime);
        holder.mNum.setText(String.valueOf(model.mMessageNum));
        // A count of zero or below hides the badge.
        holder.mNum.setVisibility(model.mMessageNum > 0 ? View.VISIBLE : View.GONE);
        holder.mTag.setText(model.mIdentity);
        // mTagTextColor is a colour resource id and mTagBgColor is a background resource id.
        holder.mTag.setTextColor(ContextCompat.getColor(mContext, model.mTagTextColor));
        holder.mTag.setBackgroundResource(model.mTagBgColor);

        // Recycled rows still hold the previous row's icons, so the grid is cleared first.
        holder.mIcons.removeAllViews();
        int count = Math.min(model.mGroupIcons.size(), 9);
        // At most nine icons are shown. A single icon is 48dp and two or more are 16dp each, so 5
        // icons give five 16dp cells and an empty list leaves the grid blank.
        int size = PhoneUtils.dip2px(mContext, count > 1 ? 16 : 48);
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(mContext);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.mIcons.addView(icon, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)));
            GlideManager.load(icon, model.mGroupIcons.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        GridLayout mIcons;
        TextView mName;
        TextView mTag;
        TextView mTime;
        TextView mContent;
        TextView mNum;

        ViewHolder(View itemView) {
            super(itemView);
            mIcons = (GridLayout) itemView.findViewById(R.id.message_icons);
            mName = (TextView) itemView.findViewById(R.id.message_name);
            mTag = (TextView) itemView.findViewById(R.id.message_tag);
            mTime = (TextView) itemView.findViewById(R.id.message_time);
            mContent = (TextView) itemView.findViewById(R.id.message_content);
            mNum = (TextView) itemView.findViewById(R.id.message_num);
        }
    }
}
