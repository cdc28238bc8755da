/*
 * Shows a list of settings rows followed by one footer button in a RecyclerView. The owner
 * supplies rows through setModels and registers a single OnViewClickListener. Rows and footer
 * report clicks to it with different arguments: the footer passes only a plain Object, a switch
 * row passes its model and the switch state, and any other row passes its model. updateModels and
 * clearCache change a matching row in place and redraw the whole list.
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
import com.welsarix.edu.data.models.SettingsModel;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.List;

public class SettingsAdapter extends AbsRecyclerAdapter {
    
    /**
     * Null until set; every click handler checks it, so clicks before setOnViewClickListener are
     * dropped.
     */
    private OnViewClickListener mOnViewClickListener;
    private List<SettingsModel> mModels;
    
    public SettingsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsRecyclerViewHolder holder;
        // 3: footer, anything else: item
        if (viewType == 3) {
            View view = getInflater().inflate(R.layout.fragment_settings_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = getInflater().inflate(R.layout.fragment_settings_item, parent, false);
            holder = new ItemViewHolder(view);
        }
        
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the slot just past the last model: with six models, positions 0 to 5
        // return 2 and position 6 returns 3.
        return position == mModels.size() ? 3 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Listeners are reassigned on every bind because holders are recycled across positions; a
        // listener left from an earlier row would otherwise report that row's model.
        if (holder instanceof FooterViewHolder) {
            final FooterViewHolder viewHolder = (FooterViewHolder) holder;
            viewHolder.mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickListener != null) {
                        // Passing a plain Object rather than a SettingsModel is what lets the
                        // listener tell the footer apart from a row.
                        mOnViewClickListener.onClick(null, new Object());
                    }
                }
            });
        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Positions reaching this branch are below mModels.size(), since the last position
            // maps to the footer type.
            final SettingsModel model = mModels.get(position);
            viewHolder.mTitleText.setText(model.mTitle);
            String info = model.mInfo;
            // Text is set in both branches so a recycled holder never keeps the info of a previous
            // row.
            if (TextUtils.isEmpty(info)) {
                viewHolder.mRightText.setText("");
            } else {
                viewHolder.mRightText.setText(info);
            }
            
            if (model.mSwitch) {
                // Switch rows drop the arrow drawable and make the title inert; the no-op title
                // listener replaces any navigation listener left by a recycled non-switch row.
                viewHolder.mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                viewHolder.mSwitchCompat.setVisibility(View.VISIBLE);
                viewHolder.mTitleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                    }
                });
                viewHolder.mSwitchCompat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnViewClickListener != null) {
                            // The checked state is read while the click is handled, after the
                            // switch has already toggled, so it is the new value.
                            mOnViewClickListener.onClick(null, model, viewHolder.mSwitchCompat.isChecked());
                        }
                    }
                });
                if (model.mOpened) {
                    viewHolder.mSwitchCompat.setChecked(true);
                } else {
                    viewHolder.mSwitchCompat.setChecked(false);
                }
            } else {
                // Navigation rows show a trailing arrow and hide the switch; tapping the title
                // passes only the model.
                viewHolder.mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                viewHolder.mSwitchCompat.setVisibility(View.GONE);
                viewHolder.mTitleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnViewClickListener != null) {
                            mOnViewClickListener.onClick(null, model);
                        }
                    }
                });
                viewHolder.mSwitchCompat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                    }
                });
            }
            
            if (model.mNeedDivider) {
                viewHolder.mBottomDivider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mBottomDivider.setVisibility(View.GONE);
            }
            
            // The margin values only decide visibility here: any positive value shows the top or
            // bottom spacer, zero or less hides it.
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
        }
    }
    
    /**
     * Matches by equals, changes only the first match to read 0KB, and refreshes the list even
     * when nothing matched.
     */
    public void clearCache(SettingsModel model) {
        for (SettingsModel m : mModels) {
            if (m.equals(model)) {
                m.mInfo = "0KB";
                break;
            }
        }
        
        notifyDataSetChanged();
    }
    
    /**
     * Copies only the switch state from the given model to the first equal entry; the fragment
     * passes the same instance the list already holds, so here this mainly triggers the redraw.
     */
    public void updateModels(SettingsModel model) {
        for (SettingsModel m : mModels) {
            if (m.equals(model)) {
                m.mOpened = model.mOpened;
                break;
            }
        }
        
        notifyDataSetChanged();
    }
    
    /**
     * The list is kept by reference and replaced wholesale; passing null empties the view, since
     * getItemCount then returns 0.
     */
    public void setModels(List<SettingsModel> models) {
        mModels = models;
        
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        // One extra slot for the footer: four models give five items. A null list shows no footer
        // either.
        return mModels == null ? 0 : mModels.size() + 1;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    class ItemViewHolder extends AbsRecyclerViewHolder {
        @BindView(R.id.title_text)
        TextView mTitleText;
        @BindView(R.id.right_warning)
        TextView mRightText;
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
    
    class FooterViewHolder extends AbsRecyclerViewHolder {
        @BindView(R.id.btn)
        TextView mBtn;
        
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
