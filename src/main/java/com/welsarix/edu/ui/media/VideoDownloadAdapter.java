/*
 * Keeps a list of VideoDownloadModel keyed by mDownloadId. addModel replaces or appends a row,
 * removeVideoModel drops one, and both redraw the whole list. Each bind shows cover, title,
 * progress and a status text chosen from mStatus. Taps go to the two optional listeners with the
 * card's model, and setNeedShowDelete switches the delete mark on every card.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.VideoDownloadModel;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerAdapter;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of downloaded and downloading videos: cover, title, progress and status. The status area
 * goes to the download listener (pause/resume), the rest of the card to the view listener; in
 * edit mode each card shows a delete mark.
 */
public class VideoDownloadAdapter extends AbsRecyclerAdapter {
    private List<VideoDownloadModel> mModels = new ArrayList<>();
    private OnViewClickListener mOnDownloadClickListener;
    private OnViewClickListener mOnViewClickListener;
    /**
     * Edit mode; read by every bind to show or hide the delete mark.
     */
    private boolean mNeedShowDelete;

    public VideoDownloadAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the row with the same download id, or appends a new one.
     */
    public void addModel(VideoDownloadModel model) {
        // Linear search by id. For example, with ids [5, 9], adding id 9 replaces row 1 in place,
        // while adding id 12 appends it as a third row.
        for (int i = 0; i < mModels.size(); i++) {
            if (mModels.get(i).mDownloadId == model.mDownloadId) {
                mModels.set(i, model);
                notifyDataSetChanged();
                return;
            }
        }
        mModels.add(model);
        notifyDataSetChanged();
    }

    public void removeVideoModel(VideoDownloadModel model) {
        // Removes only the first row with a matching id, and notifies even when nothing matched.
        for (int i = 0; i < mModels.size(); i++) {
            if (mModels.get(i).mDownloadId == model.mDownloadId) {
                mModels.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mModels.isEmpty();
    }

    public boolean isNeedShowDelete() {
        return mNeedShowDelete;
    }

    /**
     * Redraws all rows so every card picks up the new delete-mark visibility.
     */
    public void setNeedShowDelete(boolean needShowDelete) {
        mNeedShowDelete = needShowDelete;
        notifyDataSetChanged();
    }

    public void setOnDownloadClickListener(OnViewClickListener listener) {
        mOnDownloadClickListener = listener;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mOnViewClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.video_download_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoDownloadModel model = mModels.get(position);
        ItemViewHolder h = (ItemViewHolder) holder;
        h.mTitle.setText(model.mTitle);
        Glide.with(getContext()).load(model.mImage)
                .placeholder(R.drawable.zm_video_small)
                .error(R.drawable.zm_video_small)
                .into(h.mCover);
        h.mProgress.setProgress(model.mProgress);
        // The bar is hidden only when the status is 8. Any other value keeps it visible, even the
        // values that show the done text.
        h.mProgress.setVisibility(model.mStatus == 8 ? View.GONE : View.VISIBLE);
        // Statuses 1, 2 and 4 have their own texts; 2 formats mProgressTips into the running
        // string. Any other value, 8 included, shows the done text.
        switch (model.mStatus) {
            case 1:
                h.mStatus.setText(getString(R.string.download_status_wait));
                break;
            case 2:
                h.mStatus.setText(getContext().getString(R.string.download_status_running, model.mProgressTips));
                break;
            case 4:
                h.mStatus.setText(getString(R.string.download_status_paused));
                break;
            default:
                h.mStatus.setText(getString(R.string.download_status_done));
                break;
        }
        h.mDelete.setVisibility(mNeedShowDelete ? View.VISIBLE : View.GONE);
        // Both listeners get the model captured at this bind. A null listener is skipped, so taps
        // do nothing until one is set.
        h.mStatusBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDownloadClickListener != null) {
                    mOnDownloadClickListener.onClick(v, model);
                }
            }
        });
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Views are looked up once per holder, and every bind sets all of them so recycled cards show
     * no stale state.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mCover;
        TextView mTitle;
        View mStatusBox;
        ProgressBar mProgress;
        TextView mStatus;
        View mDelete;

        ItemViewHolder(View itemView) {
            super(itemView);
            mCover = (ImageView) itemView.findViewById(R.id.download_cover);
            mTitle = (TextView) itemView.findViewById(R.id.download_title);
            mStatusBox = itemView.findViewById(R.id.download_status_box);
            mProgress = (ProgressBar) itemView.findViewById(R.id.download_progress);
            mStatus = (TextView) itemView.findViewById(R.id.download_status);
            mDelete = itemView.findViewById(R.id.download_delete);
        }
    }
}
