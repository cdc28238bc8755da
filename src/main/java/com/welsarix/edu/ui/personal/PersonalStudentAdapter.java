/*
 * Feeds one points tab's list with either the scored rows from PersonalSdt models or, when
 * mStatusText holds a string id, a single status row. The three notify methods set that mode and
 * refresh the list. getItemViewType, getItemCount and onCreateViewHolder all branch on
 * mStatusText, so that one field decides the whole layout. Both holder types come from
 * PersonalGainAdapter.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalSdt;
import com.welsarix.edu.data.models.PersonalSdtH;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.misc.OnViewChangeListener;
import com.welsarix.edu.ui.personal.PersonalGainAdapter.ScoreItemHolder;
import com.welsarix.edu.ui.personal.PersonalGainAdapter.StatusHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the student's points: a row per scored live or video, or one status row. The total
 * is shown by PersonalStudentFragment's own header, so the header model is only kept.
 */
public class PersonalStudentAdapter extends AbsRecyclerAdapter {

    private OnViewChangeListener mOnViewChangeListener;
    private PersonalSdtH mHeader;
    private List<PersonalSdt> mModels = new ArrayList<>();
    /**
     * Zero means the models are shown; any other value is a string resource id for the status row,
     * which is also passed to its holder.
     */
    private int mStatusText;

    public PersonalStudentAdapter(Context context) {
        super(context);
    }

    public void setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        mOnViewChangeListener = onViewChangeListener;
    }

    public void notifyDataSetChanged(PersonalSdtH header, List<PersonalSdt> models) {
        mHeader = header;
        mModels = models;
        // Reset so that a successful load replaces an earlier empty or error row.
        mStatusText = 0;
        notifyDataSetChanged();
    }

    public void notifyEmptyDataSetChanged(PersonalSdtH header) {
        mHeader = header;
        // mModels is left as it was; while mStatusText is non-zero it is never read.
        mStatusText = R.string.personal_status_empty;
        notifyDataSetChanged();
    }

    public void notifyErrorDataSetChanged(PersonalSdtH header) {
        mHeader = header;
        mStatusText = R.string.personal_status_error;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 is the status layout and type 2 the score row; every position shares the one
        // type.
        return mStatusText != 0 ? 3 : 2;
    }

    @Override
    public int getItemCount() {
        // The list given to notifyDataSetChanged must not be null, since its size is read here; an
        // empty list shows no rows, not the empty status.
        return mStatusText != 0 ? 1 : mModels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new StatusHolder(getInflater().inflate(R.layout.fragment_personal_status, parent, false));
        }
        return new ScoreItemHolder(getInflater().inflate(R.layout.fragment_personal_score_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tests the holder class, which follows from the view type chosen above.
        if (holder instanceof StatusHolder) {
            ((StatusHolder) holder).bind(mStatusText, mOnViewChangeListener);
        } else {
            PersonalSdt model = mModels.get(position);
            ((ScoreItemHolder) holder).bind(model.mIcon, model.mTitle, model.mInfo, model.mTime, model.mScore);
        }
    }
}
