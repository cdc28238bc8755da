/*
 * Keeps the video download list in step with the download provider. After onCreate builds the
 * DownloadManager, a download-complete broadcast receiver and a content observer on the downloads
 * URI each call loadData on every event. loadData queries the download rows on a five-thread pool,
 * builds a VideoDownloadModel for each row with status 1, 2, 4 or 8 and posts it to the view on
 * the main thread, and removes the record and local file of rows with status 16. onDestroy
 * unregisters both listeners and shuts the pool down, so loadData must not be called after it.
 */
package com.welsarix.edu.ui.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.Formatter;

import com.welsarix.edu.data.manager.DownloadManagerHelper;
import com.welsarix.edu.data.manager.VideoManager;
import com.welsarix.edu.data.models.VideoDownloadModel;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.concurrent.MainHandler;
import com.sdk.download.providers.DownloadManager;
import com.sdk.download.providers.downloads.Downloads;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadVideoPresenter extends AbsPresenter<DownloadVideoMvpView> {

    private ExecutorService          mExecutor;
    private DownloadManager mDownloadManager;
    private DownloadBroadcastReceiver mDownloadBroadcastReceiver;
    private DownloadChangeObserver downloadObserver;

    public DownloadVideoPresenter(Context context) {
        super(context);
        // Up to five loads can run at the same time, since each broadcast or provider change
        // queues its own task.
        mExecutor = Executors.newFixedThreadPool(5);
    }

    @Override
    public void onCreate(Bundle bundle, @Nullable Bundle savedInstance) {
        super.onCreate(bundle, savedInstance);
        Context context = getContext();
        // Built here rather than in the constructor, so getDownloadManager returns null until
        // onCreate has run.
        mDownloadManager = new DownloadManager(context, context.getContentResolver(), context.getPackageName());
        registerDownloadObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterDownloadObserver();
        // Lets queued reloads finish, then ends the pool's threads.
        mExecutor.shutdown();
    }

    private void registerDownloadObserver() {
        if (mDownloadBroadcastReceiver == null) {
            mDownloadBroadcastReceiver = new DownloadBroadcastReceiver();
        }
        getContext().registerReceiver(mDownloadBroadcastReceiver,
                new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

        if (downloadObserver == null) {
            // A null handler means onChange is delivered on an arbitrary thread, which is enough
            // here because loadData only queues work on the executor.
            downloadObserver = new DownloadChangeObserver(null);
        }
        // Descendant URIs are included, so a change to any single download row also triggers a
        // reload.
        getContext()
                .getContentResolver()
                .registerContentObserver(Downloads.getContentURI(getContext()),
                        true,
                        downloadObserver);

    }

    final class DownloadBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every download-complete broadcast this receiver gets triggers a full reload.
            loadData();
        }
    }


    final class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Reloads on every change notification; the selfChange flag is not checked.
            loadData();
        }
    }


    protected void unregisterDownloadObserver() {
        // The receiver is unregistered only if it was created, while the content observer is
        // unregistered in every case.
        if (mDownloadBroadcastReceiver != null) {
            getContext().unregisterReceiver(mDownloadBroadcastReceiver);
        }
        getContext().getContentResolver().unregisterContentObserver(downloadObserver);
    }


    void loadData() {
        mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        DownloadManager.Query query = new DownloadManager.Query();
                        Cursor cursor = null;
                        try {
                            cursor = mDownloadManager.query(query);
                            // With no rows the view is told to refresh, which lets it show its
                            // empty state; the loop below then adds nothing.
                            if (cursor.getCount() == 0) {
                                MainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The view may have detached while the query ran, so it is
                                        // checked on the main thread before use.
                                        if (getView() != null) {
                                            getView().notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                            while (cursor.moveToNext()) {
                                // a failing row is skipped, the remaining rows are still read
                                try {
                                long    downloadId   = cursor.getLong(cursor.getColumnIndex("_id"));
                                String downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
                                int    status = cursor.getInt(cursor.getColumnIndex("status"));
                                long videoId = DownloadManagerHelper.getVideoIdByUrl(downloadUrl);
                                int videoType = DownloadManagerHelper.getVideoTypeByUrl(downloadUrl);
                                String filePath = cursor.getString(cursor.getColumnIndex("local_uri"));
                                    // The stored local URI is URL-decoded, for example %20 back to
                                    // a space; if decoding fails, the undecoded value goes on to
                                    // getFilePath.
                                    try {
                                        filePath = URLDecoder.decode(filePath, "UTF-8");
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    filePath = DownloadManagerHelper.getFilePath(filePath);
                                long currentBytes = cursor.getLong(cursor.getColumnIndex("bytes_so_far"));
                                long totalBytes = cursor.getLong(cursor.getColumnIndex("total_size"));
                                switch (status) {
                                    case 1:
                                    case 2:
                                    case 4:
                                    case 8:
                                        // The queried video details are overwritten with the
                                        // download row's id, type, path, status and progress.
                                        final VideoDownloadModel downloadModel = VideoManager.queryVideo(videoId);
                                        downloadModel.mVideoId = videoId;
                                        downloadModel.mDownloadType = videoType;
                                        downloadModel.mDownloadId = downloadId;
                                        downloadModel.mFilePath = filePath;
                                        downloadModel.mStatus = status;
                                        final int progress = getProgressValue(totalBytes, currentBytes);
                                        downloadModel.mProgress = progress;
                                        // Shows bytes done over total, each formatted by Formatter
                                        // for the current locale, for example 12 MB/50 MB.
                                        String progressTips = Formatter.formatFileSize(getContext(), currentBytes) + "/"
                                                + Formatter.formatFileSize(getContext(), totalBytes);
                                        downloadModel.mProgressTips = progressTips;
                                        MainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (getView() != null) {
                                                    // Each row is posted separately, so the view
                                                    // receives models one at a time.
                                                    getView().addModel(downloadModel);
                                                }
                                            }
                                        });
                                        break;
                                    case 16:
                                        // Rows with status 16 are removed from the provider and
                                        // their file is deleted, with no model sent to the view;
                                        // any other status is ignored.
                                        mDownloadManager.remove(downloadId);
                                        File file = new File(filePath);
                                        file.delete();
                                        break;
                                }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Throwable e) {
                            // A failure outside a single row, such as in the query itself, ends
                            // this load and is only logged; the cursor is closed in every case.
                            e.printStackTrace();
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                });
    }

    private int getProgressValue(long totalBytes, long currentBytes) {
        // A zero or negative total gives 0 instead of dividing by zero. Otherwise integer division
        // truncates: 250 of 1000 bytes gives 25, and 999 of 1000 gives 99.
        if (totalBytes <= 0) {
            return 0;
        }
        return (int) (currentBytes * 100 / totalBytes);
    }

    public DownloadManager getDownloadManager() {
        // Used by the fragment to pause, resume and remove downloads; null before onCreate.
        return mDownloadManager;
    }

}
