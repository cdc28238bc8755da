/*
 * Shows message-setting rows from a list of MessageModel. Each row has a title, an optional info
 * line, either a switch or an arrow, and dividers chosen by the model's flags. A switch click goes
 * to the registered OnViewClickListener with the model and the switch's new state. MessageFragment
 * saves that state and calls updateModels to refresh the list.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.MessageModel;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.List;

/**
 * Message setting.
 */
public class MessageAdapter extends AbsRecyclerAdapter {
    /**
     * Stays null until setModels is called. getItemCount reports 0 until then, and updateModels
     * needs the list to be set first.
     */
    private List<MessageModel> mModels;
    private OnViewClickListener mOnViewClickListener;

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.fragment_message_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageAdapter.ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            MessageModel model = mModels.get(position);
            viewHolder.mTitleText.setText(model.mTitle);
            String info = model.mInfo;
            // Both null and "" hide the info line. Each branch sets the visibility explicitly
            // because recycled holders keep the state of the row they showed before.
            if (TextUtils.isEmpty(info)) {
                viewHolder.mWarningText.setVisibility(View.GONE);
            } else {
                viewHolder.mWarningText.setVisibility(View.VISIBLE);
                viewHolder.mWarningText.setText(info);
            }
            // Switch rows drop any compound drawable. Other rows get R.drawable.arrow on the right
            // and hide the switch, so a row never shows both.
            if (model.mSwitch) {
                viewHolder.mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                viewHolder.mSwitchCompat.setVisibility(View.VISIBLE);
                if (model.mOpened) {
                    viewHolder.mSwitchCompat.setChecked(true);
                } else {
                    viewHolder.mSwitchCompat.setChecked(false);
                }
            } else {
                viewHolder.mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                viewHolder.mSwitchCompat.setVisibility(View.GONE);
            }

            if (model.mNeedDivider) {
                viewHolder.mBottomDivider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mBottomDivider.setVisibility(View.GONE);
            }
            // mMarginTop and mMarginBottom are only checked for being above zero, to show or hide
            // the top and bottom divider views. Their size is not applied here.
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

            // The listener is set again on every bind so it uses the current row's model.
            // isChecked is read after the click has toggled the switch, and the view argument is
            // null. The parameter order (model, then boolean) is what MessageFragment casts.
            viewHolder.mSwitchCompat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.onClick(null, model, viewHolder.mSwitchCompat.isChecked());
                    }
                }
            });
        }
    }

    public void setModels(List<MessageModel> models) {
        mModels = models;
        notifyDataSetChanged();
    }

    /**
     * Copies only mOpened into the first list entry that equals the given model, then redraws
     * every row. If nothing matches, the list is unchanged but is still redrawn.
     */
    public void updateModels(MessageModel model) {
        for (MessageModel m : mModels) {
            if (m.equals(model)) {
                m.mOpened = model.mOpened;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mModels == null ? 0 : mModels.size();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    /**
     * These fields are filled by MessageAdapter$ItemViewHolder_ViewBinding.
     */
    class ItemViewHolder extends AbsRecyclerViewHolder {
        @BindView(R.id.title_text)
        TextView mTitleText;
        @BindView(R.id.warning_text)
        TextView mWarningText;

        @BindView(R.id.divider_top)
        View mDividerTop;
        @BindView(R.id.divider_bottom)
        View mDividerBottom;
        @BindView(R.id.bottom_divider)
        View mBottomDivider;

        @BindView(R.id.settings_switch)
        SwitchCompat mSwitchCompat;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
