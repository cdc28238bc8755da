// Stand-in helper of ActiveAndroid: the table name and @Column fields of a Model class, read by reflection.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {

    private static final Map<Class<?>, TableInfo> sInfos = new HashMap<>();

    public final String name;
    private final List<Field> mFields = new ArrayList<>();

    private TableInfo(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    mFields.add(f);
                }
            }
        }
    }

    public static synchronized TableInfo get(Class<?> type) {
        TableInfo info = sInfos.get(type);
        if (info == null) {
            info = new TableInfo(type);
            sInfos.put(type, info);
        }
        return info;
    }

    String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : mFields) {
            Column col = f.getAnnotation(Column.class);
            sb.append(", ").append(col.name()).append(' ').append(sqlType(f.getType()));
            if (col.unique()) {
                sb.append(" UNIQUE ON CONFLICT ").append(col.onUniqueConflict().name());
            }
        }
        return sb.append(')').toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        return "INTEGER";
    }

    ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : mFields) {
                String col = f.getAnnotation(Column.class).name();
                Object v = f.get(model);
                // A field holding a referenced Model falls through to toString() here, where
                // ActiveAndroid stores that model's id.
                if (v == null) values.putNull(col);
                else if (v instanceof Boolean) values.put(col, (Boolean) v ? 1 : 0);
                else if (v instanceof Number && !(v instanceof Float || v instanceof Double)) values.put(col, ((Number) v).longValue());
                else if (v instanceof Number) values.put(col, ((Number) v).doubleValue());
                else values.put(col, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    public void load(Model model, Cursor cursor) {
        try {
            model.setId(cursor.getLong(cursor.getColumnIndex("Id")));
            for (Field f : mFields) {
                int i = cursor.getColumnIndex(f.getAnnotation(Column.class).name());
                if (i < 0) continue;
                Class<?> t = f.getType();
                boolean isNull = cursor.isNull(i);
                // Fields of types not handled below, such as enums or Model references, keep their
                // value here, whereas ActiveAndroid loads those types as well.
                if (t == String.class) f.set(model, cursor.getString(i));
                else if (t == int.class) f.setInt(model, cursor.getInt(i));
                else if (t == long.class) f.setLong(model, cursor.getLong(i));
                else if (t == short.class) f.setShort(model, cursor.getShort(i));
                else if (t == boolean.class) f.setBoolean(model, cursor.getInt(i) != 0);
                else if (t == float.class) f.setFloat(model, cursor.getFloat(i));
                else if (t == double.class) f.setDouble(model, cursor.getDouble(i));
                else if (isNull) f.set(model, null);
                else if (t == Integer.class) f.set(model, cursor.getInt(i));
                else if (t == Long.class) f.set(model, cursor.getLong(i));
                else if (t == Boolean.class) f.set(model, cursor.getInt(i) != 0);
                else if (t == Double.class) f.set(model, cursor.getDouble(i));
                else if (t == Float.class) f.set(model, cursor.getFloat(i));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
