// Stand-in for ActiveAndroid's Model: a row of the @Table of its subclass; @Column fields are stored by reflection.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {

    private Long mRowId;

    public final Long getId() {
        return mRowId;
    }

    final void setId(long id) {
        mRowId = id;
    }

    /**
     * Inserts a new row (or replaces one per the columns' unique rules) when the model has no id yet,
     * otherwise updates its row; returns the row id.
     */
    public final Long save() {
        SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
        TableInfo info = TableInfo.get(getClass());
        if (mRowId == null) {
            mRowId = db.insert(info.name, null, info.toValues(this));
        } else {
            db.update(info.name, info.toValues(this), "Id = ?", new String[]{String.valueOf(mRowId)});
        }
        return mRowId;
    }

    public final void delete() {
        ActiveAndroid.getDatabase(getClass()).delete(TableInfo.get(getClass()).name, "Id = ?",
                new String[]{String.valueOf(mRowId)});
    }
}
