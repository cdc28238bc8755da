/*
 * Listens for the download completion broadcast while the service runs. On each broadcast it scans
 * every download known to the DownloadManager built in onCreate, shows a toast for the download
 * whose id the broadcast carries, and stops the service when no row has status 1 or 2. The
 * receiver is registered in onCreate and unregistered in onDestroy, so it lives exactly as long as
 * the service.
 */
package com.welsarix.edu.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.IBinder;

import com.welsarix.edu.R;
import com.sdk.download.providers.DownloadManager;
import com.sdk.download.utils.ToastUtil;

/**
 * Runs while video downloads are in progress: tells the user when one finishes or fails, and stops
 * itself once none is pending or running.
 */
public class DownloadListenService extends Service {
    private DownloadManager mDownloadManager;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            boolean active = false;
            Cursor cursor = mDownloadManager.query(new DownloadManager.Query());
            try {
                while (cursor.moveToNext()) {
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    if (cursor.getLong(cursor.getColumnIndex("_id")) == id) {
                        String title = cursor.getString(cursor.getColumnIndex("title"));
                        // Status 8 picks the done message and any other status the failed one; the
                        // download's title fills the string's placeholder.
                        ToastUtil.showToast(context, getString(status == 8
                                ? R.string.video_download_done : R.string.video_download_failed, title));
                    }
                    // Every row counts here, not just the finished one, so the service keeps
                    // running while any other download still has status 1 or 2.
                    active |= status == 1 || status == 2;
                }
            } finally {
                cursor.close();
            }
            if (!active) {
                stopSelf();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mDownloadManager = new DownloadManager(this, getContentResolver(), getPackageName());
        registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the process is killed, the system does not restart the service on its
        // own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
