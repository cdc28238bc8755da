/*
 * Binds FriendSearch results to the item_friend layout shared with the friend request list,
 * filling only the avatar, the name and the description line. The list comes in by reference
 * through notifyDataSetChanged, and a tap goes to the listener set by the screen.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.GlideManager;
import com.welsarix.edu.data.models.contact.FriendSearch;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Search result rows: avatar, name and phone; a tap reports (row view, FriendSearch).
 */
public class FriendSearchAdapter extends RecyclerView.Adapter<FriendSearchAdapter.ViewHolder> {

    private final Context mContext;
    private List<FriendSearch> mModels = new ArrayList<>();
    private OnViewClickListener mOnViewClickListener;

    public FriendSearchAdapter(Context context) {
        mContext = context;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    public void notifyDataSetChanged(List<FriendSearch> models) {
        // Keeps the caller's list itself, so later edits to that list show on the next rebind.
        mModels = models;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as the friend requests; its status view is never touched here and
        // stays as inflated.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FriendSearch model = mModels.get(position);
        GlideManager.load(holder.mAvatar, model.mAvatarUrl);
        holder.mName.setText(model.mUsername);
        // The description line holds the phone number here instead of a request message.
        holder.mDesc.setText(model.mPhone);
        // Set on every bind so that a recycled row reports its current model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onClick(v, model);
                }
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

        ViewHolder(View itemView) {
            super(itemView);
            mAvatar = (ImageView) itemView.findViewById(R.id.friend_avatar);
            mName = (TextView) itemView.findViewById(R.id.friend_name);
            mDesc = (TextView) itemView.findViewById(R.id.friend_desc);
        }
    }
}
