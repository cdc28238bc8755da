// Stand-in for ActiveAndroid's entry point: opens one SQLiteDatabase (name from AA_DB_NAME meta-data) and runs transactions on it.
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ActiveAndroid {

    private static volatile SQLiteDatabase sDatabase;
    private static final Set<Class<?>> sCreated = Collections.newSetFromMap(new ConcurrentHashMap<Class<?>, Boolean>());

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (sDatabase != null) {
            return;
        }
        String name = "Application.db";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("AA_DB_NAME") != null) {
                name = info.metaData.getString("AA_DB_NAME");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        sDatabase = context.getApplicationContext().openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    public static synchronized void dispose() {
        if (sDatabase != null) {
            sDatabase.close();
        }
        sDatabase = null;
        sCreated.clear();
    }

    /**
     * The database with the table of the given model class created on first use. No lock is held
     * while SQL runs: another thread's open transaction would otherwise deadlock with it.
     */
    public static SQLiteDatabase getDatabase(Class<? extends Model> type) {
        SQLiteDatabase db = sDatabase;
        if (db == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        if (!sCreated.contains(type)) {
            // Tables are created lazily, one model class at a time, on first access here, whereas
            // ActiveAndroid creates the tables of all its model classes when it first opens the
            // database.
            db.execSQL(TableInfo.get(type).createSql());
            sCreated.add(type);
        }
        return db;
    }

    public static void beginTransaction() {
        database().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        database().setTransactionSuccessful();
    }

    public static void endTransaction() {
        database().endTransaction();
    }

    private static SQLiteDatabase database() {
        if (sDatabase == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        return sDatabase;
    }
}
