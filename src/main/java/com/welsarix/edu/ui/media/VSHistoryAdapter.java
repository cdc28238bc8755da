/*
 * Lists search history keywords as one text row per entry and reports taps through an optional
 * listener. notifyDataSetChanged(List) stores the given list and refreshes the whole adapter.
 * getItemCount reports zero until a list is set, so onBindViewHolder runs only after a list has
 * been provided.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.List;

public class VSHistoryAdapter extends AbsRecyclerAdapter {

    /**
     * The caller's list reference is held as given; it is read again on each bind and count.
     */
    private List<String> mKeywords;
    private OnViewClickListener mOnViewClickListener;

    public VSHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, so viewType is ignored.
        View view = getInflater().inflate(R.layout.video_search_history_item, parent, false);

        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The keyword is captured in a final local, so the click reports this row's text rather
        // than re-reading by position.
        final String keyword = mKeywords.get(position);
        final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.mKeyword.setText(keyword);
        headerViewHolder.mKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnViewClickListener) {
                    // The View argument is passed as null, so listeners get only the keyword.
                    mOnViewClickListener.onClick(null, keyword);
                }
            }
        });
    }


    /**
     * The parameter shadows the field, hence the assignment through this.
     */
    public void notifyDataSetChanged(List<String> mKeywords) {
        this.mKeywords = mKeywords;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before the first call to
        // notifyDataSetChanged.
        return null == mKeywords ? 0 : mKeywords.size();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;
    }

    static class HeaderViewHolder extends AbsRecyclerViewHolder {
        @BindView(R.id.keyword)
        TextView mKeyword;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
