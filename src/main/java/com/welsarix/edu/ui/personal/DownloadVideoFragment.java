/*
 * Shows downloaded and downloading videos in a two-column grid and lets the user pause, resume,
 * open or delete them. DownloadVideoPresenter loads the download rows and pushes each one through
 * addModel, or calls notifyDataSetChanged when there are none. An adapter data observer,
 * registered in initData and removed in onDestroy, swaps the list to an empty-state adapter in a
 * linear layout whenever the video adapter is empty, and back to the grid otherwise. onEditClick
 * toggles a delete mode in which any tap asks to delete the tapped video instead.
 */
package com.welsarix.edu.ui.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.VideoDownloadModel;
import com.welsarix.edu.ui.base.adapter.CommonStatusAdapter;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.base.widget.GridSpacingItemDecoration;
import com.welsarix.edu.ui.media.MediaActivity;
import com.welsarix.edu.ui.media.VideoDownloadAdapter;
import com.welsarix.edu.utils.PhoneUtils;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

import java.io.File;

public class DownloadVideoFragment extends AbsMvpFragment<DownloadVideoPresenter>
        implements DownloadVideoMvpView {

    @BindView(R.id.recycler_view)
    RecyclerView                     mRecyclerView;
    private VideoDownloadAdapter     mAdapter;
    private RecyclerView.AdapterDataObserver mObserver;
    /**
     * Created once and kept on the RecyclerView across adapter swaps.
     */
    private GridSpacingItemDecoration mDivider;

    public static DownloadVideoFragment newInstance() {
        return new DownloadVideoFragment();
    }

    private void addDivider() {
        // The null check stops a second spacing decoration from being added each time the grid is
        // restored. The 10 dp spacing is converted to pixels for the screen density.
        if (mDivider == null) {
            int dividerHeight = PhoneUtils.dip2px(getApplicationContext(), 10);
            mDivider = new GridSpacingItemDecoration(dividerHeight);
            mDivider.setDivider(
                    new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent)));
            mRecyclerView.addItemDecoration(mDivider);
        }
    }

    @Override
    protected void initData() {
        // The observer is registered as soon as the adapter is built, so every onChanged on it
        // reaches onCustomChanged.
        mAdapter = new VideoDownloadAdapter(getApplicationContext());
        registerAdapterObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the observer from the adapter created in initData.
        unregisterAdapterObserver();
    }

    @Override
    protected void initActions() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mRecyclerView.setAdapter(mAdapter);
        addDivider();
        mAdapter.setOnDownloadClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View view, Object... objs) {
                // The listener passes the tapped model as its first extra argument.
                final VideoDownloadModel model = (VideoDownloadModel) objs[0];
                if (model != null) {
                    if (mAdapter.isNeedShowDelete()) {
                        showDeleteAlert(model);
                    } else {
                        // Statuses 1 and 2 pause the download and 4 resumes it; a tap on any other
                        // status does nothing.
                        switch (model.mStatus) {
                            case 1:
                            case 2:
                                getPresenter().getDownloadManager().pauseDownload(model.mDownloadId);
                                break;
                            case 4:
                                getPresenter().getDownloadManager().resumeDownload(model.mDownloadId);
                                break;
                        }
                    }
                }
            }
        });
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View view, Object... objs) {
                final VideoDownloadModel model = (VideoDownloadModel) objs[0];
                if (model != null) {
                    if (mAdapter.isNeedShowDelete()) {
                        showDeleteAlert(model);
                    } else {
                        // Outside delete mode a tap opens MediaActivity for the video, passing its
                        // id and title as extras.
                        Intent intent = new Intent(getContext(), MediaActivity.class);
                        intent.putExtra("Integer", 3);
                        intent.putExtra("String", "");
                        intent.putExtra("Long", model.mVideoId);
                        intent.putExtra("String",model.mTitle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                }
            }
        });

        // The first load starts only after the adapter and both listeners are in place.
        getPresenter().loadData();
    }

    private void showDeleteAlert(final VideoDownloadModel downloadModel) {
        new AlertDialog.Builder(getActivity()).setMessage(R.string.video_delete_request).setTitle(R.string.tips)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The model leaves the list at once on the main thread, while the download record
                // and the file are removed on a worker thread so provider and disk work stay off
                // the UI thread. Cancel only closes the dialog.
                mAdapter.removeVideoModel(downloadModel);
                WorkerRunningPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().getDownloadManager().remove(downloadModel.mDownloadId);
                        File file = new File(downloadModel.mFilePath);
                        file.delete();
                    }
                });
            }
        }).create().show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_download_list;
    }

    @NonNull
    @Override
    protected DownloadVideoPresenter createPresenter(Context context) {
        return new DownloadVideoPresenter(context);
    }

    @Override
    public void notifyDataSetChanged() {
        // Called by the presenter when the query finds no rows; the notification fires the
        // observer, which shows the empty state if the adapter has no items.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addModel(VideoDownloadModel model) {
        mAdapter.addModel(model);
    }

    private void onCustomChanged() {
        // An empty adapter is replaced by a CommonStatusAdapter showing its empty state in a
        // single-column list; otherwise the grid layout, the video adapter and the divider are
        // restored.
        if (mAdapter.isEmpty()) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            CommonStatusAdapter adapter = new CommonStatusAdapter(getApplicationContext());
            adapter.notifyEmptyDataSetChanged();
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            mRecyclerView.setAdapter(mAdapter);
            addDivider();
        }
    }

    private void registerAdapterObserver() {
        if (mObserver == null) {
            // Reused if already built, so repeated calls register the same observer object.
            mObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    onCustomChanged();
                }
            };
        }
        mAdapter.registerAdapterDataObserver(mObserver);
    }

    private void unregisterAdapterObserver() {
        mAdapter.unregisterAdapterDataObserver(mObserver);
    }

    /**
     * 编辑按钮回调
     */
    public boolean onEditClick() {
        // Returns false on entering delete mode and true on leaving it.
        boolean isEnd = true;
        if (mAdapter.isNeedShowDelete()) {
            mAdapter.setNeedShowDelete(false);
        } else {
            mAdapter.setNeedShowDelete(true);
            isEnd = false;
        }
        return isEnd;
    }

}
