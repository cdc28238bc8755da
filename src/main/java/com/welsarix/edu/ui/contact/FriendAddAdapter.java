/*
 * Binds FriendModel rows to item_friend views and forwards taps to listeners that the screen sets.
 * The list is held by reference and each row's position is captured when the row is bound, so
 * changes to the list must be followed by a rebind; removeItem redraws all rows for that reason.
 * Row taps report the row view and model, and long presses report the row view, model and
 * position.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.GlideManager;
import com.welsarix.edu.data.models.contact.FriendModel;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.base.misc.OnViewLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend request rows: avatar, name, request message and a status button ("add" → add,
 * "check" → accept, anything else → waiting label). The status button reports a null view.
 */
public class FriendAddAdapter extends RecyclerView.Adapter<FriendAddAdapter.ViewHolder> {

    private final Context mContext;
    private List<FriendModel> mModels = new ArrayList<>();
    private OnViewClickListener mOnViewClickListener;
    private OnViewLongClickListener mOnViewLongClickListener;

    public FriendAddAdapter(Context context) {
        mContext = context;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    public void setOnViewLongClickListener(OnViewLongClickListener onViewLongClickListener) {
        mOnViewLongClickListener = onViewLongClickListener;
    }

    /**
     * Keeps the given list, which the presenter changes itself.
     */
    public void notifyDataSetChanged(List<FriendModel> models) {
        mModels = models;
        notifyDataSetChanged();
    }

    /**
     * The row is already gone from the shared list.
     */
    public void removeItem() {
        // A full rebind refreshes the positions captured by every row's listeners, which a
        // single-row removal notice would leave stale for rows after the removed one.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FriendModel model = mModels.get(position);
        GlideManager.load(holder.mAvatar, model.mAvatarUrl);
        holder.mName.setText(model.mUsername);
        holder.mDesc.setText(model.mMsg);
        // Visibility, text, background, colour and click state are set on every bind because
        // recycled rows carry the last row's values.
        holder.mStatus.setVisibility(View.VISIBLE);
        if ("add".equals(model.mStatus) || "check".equals(model.mStatus)) {
            // Only "add" and "check" get the highlighted, clickable button, with the add or accept
            // text respectively.
            holder.mStatus.setText("add".equals(model.mStatus) ? R.string.personal_contact_add : R.string.friend_add_accept);
            holder.mStatus.setBackgroundResource(R.drawable.personal_contact_bg);
            holder.mStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white_90_alpha));
            holder.mStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.onClick(null, model, position);
                    }
                }
            });
        } else {
            holder.mStatus.setText(R.string.friend_add_check);
            // Zero removes the background.
            holder.mStatus.setBackgroundResource(0);
            holder.mStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black_50_alpha));
            holder.mStatus.setOnClickListener(null);
            // setOnClickListener marks a view clickable even when given null, so clickability is
            // turned off afterwards to make the waiting label inert.
            holder.mStatus.setClickable(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    // The two-argument form separates a row tap from a status tap, which uses the
                    // three-argument form.
                    mOnViewClickListener.onClick(v, model);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnViewLongClickListener != null) {
                    mOnViewLongClickListener.onLongClick(v, model, position);
                }
                // Returning true consumes the long press, so no tap follows it even when no
                // listener is set.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mAvatar;
        TextView mName;
        TextView mDesc;
        TextView mStatus;

        ViewHolder(View itemView) {
            super(itemView);
            mAvatar = (ImageView) itemView.findViewById(R.id.friend_avatar);
            mName = (TextView) itemView.findViewById(R.id.friend_name);
            mDesc = (TextView) itemView.findViewById(R.id.friend_desc);
            mStatus = (TextView) itemView.findViewById(R.id.friend_status);
        }
    }
}
