/*
 * Builds a list whose first row is the header once a header has been given. The remaining rows are
 * either the gift models or a single status message, chosen by a non-zero mStatusText. All three
 * notify methods replace the header, but only the data one replaces the list and clears the
 * status; until a header arrives the list shows nothing. The three nested holders are also used by
 * other personal adapters: the header, the score row with an optional icon, and the status row
 * whose height follows the listener.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalGain;
import com.welsarix.edu.data.models.PersonalGainH;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.misc.OnViewChangeListener;
import com.welsarix.edu.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lecturer earnings: row 0 is the total-coins header, then one row per gift, or one full-size
 * status row when there is nothing to show.
 */
public class PersonalGainAdapter extends AbsRecyclerAdapter {

    private OnViewChangeListener mOnViewChangeListener;
    private PersonalGainH mHeader;
    private List<PersonalGain> mModels = new ArrayList<>();
    /**
     * Zero selects data rows; any other value is the string resource id for the status row.
     */
    private int mStatusText;

    public PersonalGainAdapter(Context context) {
        super(context);
    }

    public void setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }

    public void notifyDataSetChanged(PersonalGainH header, List<PersonalGain> models) {
        mHeader = header;
        // Kept by reference, not copied.
        mModels = models;
        mStatusText = 0;
        notifyDataSetChanged();
    }

    public void notifyEmptyDataSetChanged(PersonalGainH header) {
        mHeader = header;
        mStatusText = R.string.personal_status_empty;
        notifyDataSetChanged();
    }

    public void notifyErrorDataSetChanged(PersonalGainH header) {
        mHeader = header;
        mStatusText = R.string.personal_status_error;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three gifts, positions 0 to 3 give types 1, 2, 2, 2; in status mode,
        // position 1 gives 3.
        return position == 0 ? 1 : mStatusText != 0 ? 3 : 2;
    }

    @Override
    public int getItemCount() {
        // A null header yields no rows, so the header bind below never reads a null mHeader.
        if (mHeader == null) return 0;
        // The header plus one status row, or the header plus one row per gift: three gifts give 4.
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
            h.mLabel.setText(R.string.personal_gain_total);
            // The total is shown as the plain decimal text of mScore.
            h.mValue.setText(String.valueOf(mHeader.mScore));
            // The extra line has no use for earnings and is hidden.
            h.mInfo.setVisibility(View.GONE);
            h.mRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mHeader is read when the link is tapped, so it follows the latest header
                    // even for a holder bound earlier.
                    getContext().startActivity(WebViewActivity.getIntent(getContext(),
                            getContext().getString(R.string.score_rule), mHeader.mUrl));
                }
            });
        } else if (holder instanceof StatusHolder) {
            ((StatusHolder) holder).bind(mStatusText, mOnViewChangeListener);
        } else {
            // Minus one skips the header at position 0; icon 0 tells the row holder to show no
            // icon.
            PersonalGain model = mModels.get(position - 1);
            ((ScoreItemHolder) holder).bind(0, model.mTitle, model.mInfo, model.mTime, model.mScore);
        }
    }

    /**
     * Header of the score/earning lists: a label, the total, an optional line and the rule link.
     */
    static class ScoreHeaderHolder extends RecyclerView.ViewHolder {
        TextView mLabel, mValue, mInfo, mRule;

        ScoreHeaderHolder(View itemView) {
            super(itemView);
            mLabel = (TextView) itemView.findViewById(R.id.score_label);
            mValue = (TextView) itemView.findViewById(R.id.score_value);
            mInfo = (TextView) itemView.findViewById(R.id.score_info);
            mRule = (TextView) itemView.findViewById(R.id.score_rule);
        }
    }

    /**
     * A score row: optional icon, title, info, date and the "+n" value.
     */
    static class ScoreItemHolder extends RecyclerView.ViewHolder {
        android.widget.ImageView mIcon;
        TextView mTitle, mInfo, mTime, mScore;

        ScoreItemHolder(View itemView) {
            super(itemView);
            mIcon = (android.widget.ImageView) itemView.findViewById(R.id.icon);
            mTitle = (TextView) itemView.findViewById(R.id.title_text);
            mInfo = (TextView) itemView.findViewById(R.id.info_text);
            mTime = (TextView) itemView.findViewById(R.id.time_text);
            mScore = (TextView) itemView.findViewById(R.id.score_text);
        }

        void bind(int icon, String title, String info, String time, String score) {
            // Zero means no icon: the view is hidden and its old image is left alone; any other
            // value is a drawable resource that is shown.
            mIcon.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
            if (icon != 0) mIcon.setImageResource(icon);
            mTitle.setText(title);
            mInfo.setText(info);
            mTime.setText(time);
            mScore.setText(score);
        }
    }

    /**
     * The "no data" / "load failed" row, as tall as the list.
     */
    static class StatusHolder extends RecyclerView.ViewHolder {
        TextView mText;

        StatusHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.status_text);
        }

        void bind(int text, OnViewChangeListener listener) {
            mText.setText(text);
            if (listener != null && listener.getHeight() > 0) {
                // Changes the existing layout params in place; the height is stretched only when
                // the listener reports a positive height, otherwise the current height stays.
                itemView.getLayoutParams().height = listener.getHeight();
            }
        }
    }
}
