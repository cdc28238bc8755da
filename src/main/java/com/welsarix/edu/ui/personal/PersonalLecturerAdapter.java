/*
 * Uses the same row layout, state handling and shared holders as the earnings adapter, but labels
 * the header as points, shows the rank line and gives each score row its model's icon. A header
 * must arrive through one of the three notify methods before any row appears. The empty and error
 * notifies keep the previous list, which goes unused while status mode is on. Both listeners are
 * optional and are read when their event happens; the change listener sets the status row's
 * height.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalLtr;
import com.welsarix.edu.data.models.PersonalLtrH;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.misc.OnViewChangeListener;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.personal.PersonalGainAdapter.ScoreHeaderHolder;
import com.welsarix.edu.ui.personal.PersonalGainAdapter.ScoreItemHolder;
import com.welsarix.edu.ui.personal.PersonalGainAdapter.StatusHolder;
import com.welsarix.edu.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lecturer points: row 0 is the header (total points and rank; tapping it passes the header to the
 * click listener), then one row per scored live, or one status row.
 */
public class PersonalLecturerAdapter extends AbsRecyclerAdapter {

    private OnViewChangeListener mOnViewChangeListener;
    private OnViewClickListener mOnViewClickListener;
    private PersonalLtrH mHeader;
    private List<PersonalLtr> mModels = new ArrayList<>();
    /**
     * Non-zero replaces the rows after the header with a single status row holding this string
     * resource.
     */
    private int mStatusText;

    public PersonalLecturerAdapter(Context context) {
        super(context);
    }

    public void setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    public void notifyDataSetChanged(PersonalLtrH header, List<PersonalLtr> models) {
        mHeader = header;
        mModels = models;
        mStatusText = 0;
        notifyDataSetChanged();
    }

    public void notifyEmptyDataSetChanged(PersonalLtrH header) {
        mHeader = header;
        mStatusText = R.string.personal_status_empty;
        notifyDataSetChanged();
    }

    public void notifyErrorDataSetChanged(PersonalLtrH header) {
        mHeader = header;
        mStatusText = R.string.personal_status_error;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header even in status mode; for example, with the status set the types
        // are 1 and 3.
        return position == 0 ? 1 : mStatusText != 0 ? 3 : 2;
    }

    @Override
    public int getItemCount() {
        // No header means no rows, which keeps the header bind from reading a null header.
        if (mHeader == null) return 0;
        return 1 + (mStatusText != 0 ? 1 : mModels.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ScoreHeaderHolder(getInflater().inflate(R.layout.fragment_personal_score_header, parent, false));
        } else if (viewType == 3) {
            return new StatusHolder(getInflater().inflate(R.layout.fragment_personal_status, parent, false));
        }
        return new ScoreItemHolder(getInflater().inflate(R.layout.fragment_personal_score_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScoreHeaderHolder) {
            ScoreHeaderHolder h = (ScoreHeaderHolder) holder;
            h.mLabel.setText(R.string.personal_lecturer_score);
            h.mValue.setText(String.valueOf(mHeader.mScore));
            // Made visible explicitly because the same holder class hides this line in the
            // earnings list.
            h.mInfo.setVisibility(View.VISIBLE);
            // personal_lecturer_rank is formatted with mIndex as its only argument.
            h.mInfo.setText(getContext().getString(R.string.personal_lecturer_rank, mHeader.mIndex));
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no click listener, a header tap is ignored.
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.onClick(v, mHeader);
                    }
                }
            });
            // The rule link has its own listener, separate from the tap on the whole header row.
            h.mRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(WebViewActivity.getIntent(getContext(),
                            getContext().getString(R.string.score_rule), mHeader.mUrl));
                }
            });
        } else if (holder instanceof StatusHolder) {
            ((StatusHolder) holder).bind(mStatusText, mOnViewChangeListener);
        } else {
            // Offset by one for the header; the model's icon id, where 0 means none, is passed
            // through to the shared row holder.
            PersonalLtr model = mModels.get(position - 1);
            ((ScoreItemHolder) holder).bind(model.mIcon, model.mTitle, model.mInfo, model.mTime, model.mScore);
        }
    }
}
