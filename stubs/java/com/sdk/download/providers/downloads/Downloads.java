/*
 * Stand-in for the com.sdk.download library's Downloads contract (no registry serves that
 * library): the content URI that is notified whenever a download row changes, and the table.
 */
package com.sdk.download.providers.downloads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public final class Downloads {
    public static final String TABLE = "downloads";

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    private static DbHelper sHelper;

    public static Uri getContentURI(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".downloads/my_downloads");
    }

    public static synchronized SQLiteDatabase getDatabase(Context context) {
        if (sHelper == null) {
            sHelper = new DbHelper(context.getApplicationContext());
        }
        return sHelper.getWritableDatabase();
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "sdk_downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " download_url TEXT, local_uri TEXT, title TEXT, description TEXT,"
                    + " status INTEGER, bytes_so_far INTEGER DEFAULT 0, total_size INTEGER DEFAULT -1,"
                    + " network_types INTEGER, visible INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
