// Stand-in for ActiveAndroid's From clause: where/orderBy, then execute/executeSingle as parameterised SQL.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private String mWhere;
    private String[] mArgs;
    private String mOrderBy;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        // A second where call replaces the earlier clause and arguments here, whereas
        // ActiveAndroid's From joins successive clauses with AND.
        mWhere = clause;
        mArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            mArgs[i] = a instanceof Boolean ? ((Boolean) a ? "1" : "0") : String.valueOf(a);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    /**
     * The matching rows for a Select; for a Delete the rows are removed and an empty list returned.
     */
    public <T extends Model> List<T> execute() {
        return query(null);
    }

    public <T extends Model> T executeSingle() {
        List<T> list = query("1");
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> query(String limit) {
        SQLiteDatabase db = ActiveAndroid.getDatabase(mType);
        TableInfo info = TableInfo.get(mType);
        List<T> result = new ArrayList<>();
        if (mDelete) {
            db.delete(info.name, mWhere, mArgs);
            // For a Delete this returns an empty list, where ActiveAndroid's execute returns null.
            return result;
        }
        Cursor cursor = db.query(info.name, null, mWhere, mArgs, null, null, mOrderBy, limit);
        try {
            Constructor<? extends Model> ctor = mType.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cursor.moveToNext()) {
                Model model = ctor.newInstance();
                info.load(model, cursor);
                result.add((T) model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }
}
