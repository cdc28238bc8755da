/*
 * Adds at most one row to a vlayout list. notifyDataSetChanged(fm, models) stores the fragment
 * manager and a copy of the models, and the row appears only once both are present. Binding the
 * row puts a new FragmentStatePagerAdapter over that copy and starts the rotation. pause and
 * resume forward to the pager taken from the latest bind, so the host can follow its own
 * lifecycle.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.video.VideoListModel;
import com.welsarix.edu.ui.base.adapter.AbsDelegateAdapter;
import com.welsarix.edu.ui.media.widget.VideoRotationPager;

import java.util.ArrayList;
import java.util.List;

/**
 * One carousel row of recommended items, each page a MediaVideoHeaderFragment; turns every 3 s
 * while resumed. No row when there is nothing to recommend.
 */
public class MediaVideoHeaderAdapter extends AbsDelegateAdapter {
    private FragmentManager mFragmentManager;
    private List<VideoListModel> mModels = new ArrayList<>();
    /**
     * Pager from the row bound most recently; null until the first bind.
     */
    private VideoRotationPager mPager;

    public MediaVideoHeaderAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    public void notifyDataSetChanged(FragmentManager fm, List<VideoListModel> models) {
        mFragmentManager = fm;
        // Copying keeps later edits to the caller's list out of the pager's data.
        mModels = new ArrayList<>(models);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(getInflater().inflate(R.layout.media_video_header, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mPager = (VideoRotationPager) holder.itemView.findViewById(R.id.header_pager);
        // Captured so the pager's adapter keeps reading the list from bind time, even after
        // mModels is replaced.
        final List<VideoListModel> models = mModels;
        mPager.setAdapter(new FragmentStatePagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return MediaVideoHeaderFragment.newInstance(models.get(position));
            }

            @Override
            public int getCount() {
                return models.size();
            }
        });
        mPager.resume();
    }

    @Override
    public int getItemCount() {
        // For example, three models with no fragment manager yet still give 0 rows.
        return mModels.isEmpty() || mFragmentManager == null ? 0 : 1;
    }

    public void pause() {
        if (mPager != null) {
            mPager.pause();
        }
    }

    public void resume() {
        // A pager that has not been given an adapter is not resumed.
        if (mPager != null && mPager.getAdapter() != null) {
            mPager.resume();
        }
    }
}
