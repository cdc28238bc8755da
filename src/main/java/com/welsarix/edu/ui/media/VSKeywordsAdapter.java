package com.welsarix.edu.ui.media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welsarix.edu.R;

/**
 * Lists the suggested search keywords as chips; same behaviour as the history list, with its own
 * chip look.
 */
public class VSKeywordsAdapter extends VSHistoryAdapter {

    public VSKeywordsAdapter(Context context) {
        super(context);
    }

    /**
     * Only the layout differs. The parent's HeaderViewHolder and its binding are reused with the
     * keyword chip layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.video_search_keyword_item, parent, false);
        return new HeaderViewHolder(view);
    }
}
