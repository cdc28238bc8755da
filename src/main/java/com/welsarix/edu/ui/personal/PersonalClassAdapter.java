/*
 * Renders either the class list or a single status message, never both. A non-zero mStatusText
 * string id switches the adapter into status mode, where the count is 1 and every row is type 3.
 * The data notify copies the list and clears the status. The empty and error notifies set the
 * status and leave the stored list as it was, so only a later data notify leaves status mode. Type
 * 1 rows show a group heading and type 2 rows a class with a link that opens a web page. The
 * status row is sized by the change listener's height.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalClass;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.misc.OnViewChangeListener;
import com.welsarix.edu.ui.personal.PersonalGainAdapter.StatusHolder;
import com.welsarix.edu.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * My classes: group title rows (mGroupInfo set) followed by their classes, or one status row.
 */
public class PersonalClassAdapter extends AbsRecyclerAdapter {

    private OnViewChangeListener mOnViewChangeListener;
    private List<PersonalClass> mModels = new ArrayList<>();
    /**
     * Zero means show data; any other value is the string resource shown in the status row.
     */
    private int mStatusText;

    public PersonalClassAdapter(Context context) {
        super(context);
    }

    public void setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }

    public void notifyDataSetChanged(List<PersonalClass> models) {
        // Copying means later changes to the caller's list do not reach the adapter until another
        // notify.
        mModels = new ArrayList<>(models);
        mStatusText = 0;
        notifyDataSetChanged();
    }

    public void notifyEmptyDataSetChanged() {
        mStatusText = R.string.personal_status_empty;
        notifyDataSetChanged();
    }

    public void notifyErrorDataSetChanged() {
        mStatusText = R.string.personal_status_error;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Status mode takes priority over the list contents, which keeps position 0 from indexing
        // an empty list.
        if (mStatusText != 0) return 3;
        // Example: models [group "Mon", class A, class B] give types 1, 2, 2.
        return mModels.get(position).mGroupInfo != null ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return mStatusText != 0 ? 1 : mModels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new StatusHolder(getInflater().inflate(R.layout.fragment_personal_status, parent, false));
        } else if (viewType == 1) {
            return new GroupViewHolder(getInflater().inflate(R.layout.fragment_personal_class_group, parent, false));
        }
        return new ItemViewHolder(getInflater().inflate(R.layout.fragment_personal_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which matches the class onCreateViewHolder chose for each
        // type.
        if (holder instanceof StatusHolder) {
            ((StatusHolder) holder).bind(mStatusText, mOnViewChangeListener);
        } else if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).mTitle.setText(mModels.get(position).mGroupInfo);
        } else {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final PersonalClass model = mModels.get(position);
            viewHolder.mTitle.setText(model.mTitle);
            viewHolder.mAddress.setText(model.mAddress);
            viewHolder.mTime.setText(model.mTime);
            viewHolder.mMoney.setText(model.mSMoney);
            viewHolder.mState.setText(model.mSInfo);
            viewHolder.mInfo.setText(model.mInfo);
            // Both visibilities are set explicitly because a recycled holder may still carry the
            // previous row's state.
            viewHolder.mDivider.setVisibility(model.removeDivider ? View.GONE : View.VISIBLE);
            viewHolder.mInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The class title becomes the web page title and mInfoLink its address.
                    getContext().startActivity(WebViewActivity.getIntent(getContext(), model.mTitle, model.mInfoLink));
                }
            });
        }
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        GroupViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title_text);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle, mAddress, mTime, mMoney, mState, mInfo;
        View mDivider;

        ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title_text);
            mAddress = (TextView) itemView.findViewById(R.id.address_text);
            mTime = (TextView) itemView.findViewById(R.id.time_text);
            mMoney = (TextView) itemView.findViewById(R.id.money_text);
            mState = (TextView) itemView.findViewById(R.id.state_text);
            mInfo = (TextView) itemView.findViewById(R.id.info_text);
            mDivider = itemView.findViewById(R.id.bottom_divider);
        }
    }
}
