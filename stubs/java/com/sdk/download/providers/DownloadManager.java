/*
 * Stand-in for the com.sdk.download library's DownloadManager (no registry serves that library):
 * keeps its rows in an SQLite table (Downloads), downloads each one with HttpURLConnection on its
 * own thread, supports pause/resume (HTTP Range) and remove, notifies Downloads.getContentURI on
 * every change and sends android.intent.action.DOWNLOAD_COMPLETE when a download ends.
 */
package com.sdk.download.providers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.sdk.download.providers.downloads.Downloads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    public static final String ACTION_DOWNLOAD_COMPLETE = "android.intent.action.DOWNLOAD_COMPLETE";
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";

    /** The thread currently allowed to work on each download id. */
    private static final Map<Long, Thread> sWorkers = new ConcurrentHashMap<>();

    private final Context mContext;
    private final ContentResolver mResolver;
    private final String mPackageName;

    public DownloadManager(Context context, ContentResolver resolver, String packageName) {
        mContext = context.getApplicationContext();
        mResolver = resolver;
        mPackageName = packageName;
    }

    /**
     * Queues the request and starts it; -1 when the row cannot be stored.
     */
    public long enqueue(Request request) {
        if (request.mDestination != null) {
            // A new download never continues an old file of the same name.
            new File(request.mDestination.getPath()).delete();
        }
        ContentValues values = new ContentValues();
        values.put("download_url", request.mUri.toString());
        values.put("local_uri", request.mDestination == null ? null : request.mDestination.toString());
        values.put("title", request.mTitle == null ? null : request.mTitle.toString());
        values.put("description", request.mDescription == null ? null : request.mDescription.toString());
        values.put("status", Downloads.STATUS_PENDING);
        values.put("network_types", request.mNetworkTypes);
        values.put("visible", request.mVisible ? 1 : 0);
        long id = db().insert(Downloads.TABLE, null, values);
        if (id >= 0) {
            notifyChange();
            start(id);
        }
        return id;
    }

    public Cursor query(Query query) {
        return db().query(Downloads.TABLE, null, null, null, null, null, "_id");
    }

    /**
     * Stops and deletes the rows; the downloaded files are left to the caller.
     */
    public int remove(long... ids) {
        int count = 0;
        for (long id : ids) {
            sWorkers.remove(id);
            count += db().delete(Downloads.TABLE, "_id = ?", new String[]{String.valueOf(id)});
        }
        notifyChange();
        return count;
    }

    public void pauseDownload(long id) {
        sWorkers.remove(id);
        update(id, Downloads.STATUS_PAUSED, "status IN (1, 2)");
    }

    public void resumeDownload(long id) {
        if (update(id, Downloads.STATUS_PENDING, "status IN (4, 16)") > 0) {
            start(id);
        }
    }

    private int update(long id, int status, String condition) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        int count = db().update(Downloads.TABLE, values, "_id = ? AND " + condition,
                new String[]{String.valueOf(id)});
        notifyChange();
        return count;
    }

    private SQLiteDatabase db() {
        return Downloads.getDatabase(mContext);
    }

    private void notifyChange() {
        mResolver.notifyChange(Downloads.getContentURI(mContext), null);
    }

    private void start(final long id) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download(id);
            }
        }, "sdk-download-" + id);
        sWorkers.put(id, worker);
        worker.start();
    }

    private boolean isCurrent(long id) {
        return sWorkers.get(id) == Thread.currentThread();
    }

    private void download(long id) {
        String url;
        String local;
        Cursor c = db().query(Downloads.TABLE, new String[]{"download_url", "local_uri"},
                "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return;
            }
            url = c.getString(0);
            local = c.getString(1);
        } finally {
            c.close();
        }
        File file = new File(Uri.parse(local).getPath());
        // A resumed download continues from what is already on disk.
        long sofar = file.exists() ? file.length() : 0;
        HttpURLConnection conn = null;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (sofar > 0) {
                conn.setRequestProperty("Range", "bytes=" + sofar + "-");
            }
            int code = conn.getResponseCode();
            if (code != 200 && code != 206) {
                throw new java.io.IOException("HTTP " + code);
            }
            if (code == 200) {
                sofar = 0;
            }
            long length = conn.getContentLength();
            long total = length < 0 ? -1 : sofar + length;
            if (!isCurrent(id)) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("status", Downloads.STATUS_RUNNING);
            values.put("total_size", total);
            values.put("bytes_so_far", sofar);
            db().update(Downloads.TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
            notifyChange();

            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, sofar > 0);
            try {
                byte[] buffer = new byte[8192];
                long reported = sofar;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (!isCurrent(id)) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    sofar += n;
                    if (sofar - reported >= 256 * 1024) {
                        reported = sofar;
                        progress(id, sofar);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (isCurrent(id)) {
                finish(id, Downloads.STATUS_SUCCESSFUL, sofar);
            }
        } catch (Exception e) {
            if (isCurrent(id)) {
                finish(id, Downloads.STATUS_FAILED, sofar);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void progress(long id, long sofar) {
        ContentValues values = new ContentValues();
        values.put("bytes_so_far", sofar);
        db().update(Downloads.TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
        notifyChange();
    }

    private void finish(long id, int status, long sofar) {
        sWorkers.remove(id);
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("bytes_so_far", sofar);
        if (status == Downloads.STATUS_SUCCESSFUL) {
            values.put("total_size", sofar);
        }
        db().update(Downloads.TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
        notifyChange();
        Intent intent = new Intent(ACTION_DOWNLOAD_COMPLETE);
        intent.setPackage(mPackageName);
        intent.putExtra(EXTRA_DOWNLOAD_ID, id);
        mContext.sendBroadcast(intent);
    }

    /**
     * A download to queue: source uri, destination file uri, title and description.
     */
    public static class Request {
        final Uri mUri;
        Uri mDestination;
        CharSequence mTitle;
        CharSequence mDescription;
        int mNetworkTypes = ~0;
        boolean mVisible = true;

        public Request(Uri uri) {
            mUri = uri;
        }

        public Request setVisibleInDownloadsUi(boolean visible) {
            mVisible = visible;
            return this;
        }

        public Request setAllowedNetworkTypes(int flags) {
            mNetworkTypes = flags;
            return this;
        }

        public Request setDestinationUri(Uri uri) {
            mDestination = uri;
            return this;
        }

        public Request setDescription(CharSequence description) {
            mDescription = description;
            return this;
        }

        public Request setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }
    }

    /**
     * Selects every row, oldest first.
     */
    public static class Query {
    }
}
