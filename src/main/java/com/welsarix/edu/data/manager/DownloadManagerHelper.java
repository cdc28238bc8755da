package com.welsarix.edu.data.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.welsarix.edu.R;
import com.sdk.download.providers.DownloadManager;
import com.sdk.download.utils.ToastUtil;

import java.io.File;

/**
 * Video downloads in the download manager: the video id and type travel in the download url
 * ("vid" and "vtype" query parameters), so rows can be matched back to their videos.
 */
public class DownloadManagerHelper {

    public static String getVideoDownloadURL(String url, long videoId, int downloadType) {
        return url + (url.contains("?") ? "&" : "?") + "vid=" + videoId + "&vtype=" + downloadType;
    }

    public static long getVideoIdByUrl(String url) {
        String vid = Uri.parse(url).getQueryParameter("vid");
        // -1 when there is no "vid"; a non-numeric value throws NumberFormatException.
        return vid == null ? -1 : Long.parseLong(vid);
    }

    public static int getVideoTypeByUrl(String url) {
        String type = Uri.parse(url).getQueryParameter("vtype");
        // A missing "vtype" reads as type 0.
        return type == null ? 0 : Integer.parseInt(type);
    }

    /**
     * "file:///a/b.mp4" gives "/a/b.mp4"; anything else is returned as it is.
     */
    public static String getFilePath(String localUri) {
        if (localUri != null && localUri.startsWith("file://")) {
            return localUri.substring("file://".length());
        }
        return localUri;
    }

    /**
     * Status of the video's download row (1 pending, 2 running, 4 paused, 8 done, 16 failed), -1
     * when it has none.
     */
    public static int queryDownloadStatus(Context context, long videoId, int downloadType) {
        long[] row = findRow(context, videoId, downloadType);
        return row == null ? -1 : (int) row[1];
    }

    /**
     * Runs on a worker thread. False (with a toast) when the video is already queued, running,
     * paused or downloaded with its file present; a failed row or one whose file is gone is
     * removed so it can be downloaded again.
     */
    public static boolean continueDownloadVideo(Context context, long videoId, String title, int downloadType) {
        // No row for this video and type, so a new download may start.
        long[] row = findRow(context, videoId, downloadType);
        if (row == null) {
            return true;
        }
        int status = (int) row[1];
        // The path comes from the id and type and must match where the download was saved.
        boolean fileThere = new File(StorageHelper.getNativeVideoPath(context, String.valueOf(videoId), downloadType)).exists();
        if (status == 1 || status == 2 || status == 4 || (status == 8 && fileThere)) {
            ToastUtil.showToast(context, context.getString(R.string.video_download_exist, title));
            return false;
        }
        // Failed rows, rows whose file is gone and any other status are removed before downloading
        // again.
        new DownloadManager(context, context.getContentResolver(), context.getPackageName()).remove(row[0]);
        return true;
    }

    /**
     * {download id, status} of the video's last row, or null.
     */
    private static long[] findRow(Context context, long videoId, int downloadType) {
        // Scans every row and parses each url, so the cost grows with the number of downloads.
        DownloadManager manager = new DownloadManager(context, context.getContentResolver(), context.getPackageName());
        Cursor cursor = manager.query(new DownloadManager.Query());
        long[] result = null;
        try {
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex("download_url"));
                if (getVideoIdByUrl(url) == videoId && getVideoTypeByUrl(url) == downloadType) {
                    // A later matching row overwrites an earlier one, so the last in cursor order
                    // wins.
                    result = new long[]{cursor.getLong(cursor.getColumnIndex("_id")),
                            cursor.getInt(cursor.getColumnIndex("status"))};
                }
            }
        } finally {
            // Closed even when a url fails to parse.
            cursor.close();
        }
        return result;
    }
}
