/*
 * Stand-in for LitePal (org.litepal): the database behind DataSupport. On first use it reads
 * assets/litepal.xml (dbname, version, the mapped classes), opens the SQLite database and makes sure
 * each mapped class has its table with a column for each stored field (fields of basic types; a field
 * named id stands for the row id).
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Store {
    private static final String TAG = "LitePal";
    private static SQLiteDatabase sDatabase;
    private static Context sDatabaseContext;

    private Store() {
    }

    static synchronized SQLiteDatabase database() {
        // a new application (a new process) opens the database in its own data directory
        if (sDatabase == null || sDatabaseContext != LitePal.getContext()) {
            Context context = LitePal.getContext();
            sDatabaseContext = context;
            String dbName = null;
            int version = 1;
            final List<String> mapped = new ArrayList<>();
            try {
                InputStream in = context.getAssets().open("litepal.xml");
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in, "UTF-8");
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        if (event != XmlPullParser.START_TAG) {
                            continue;
                        }
                        if ("dbname".equals(parser.getName())) {
                            dbName = parser.getAttributeValue(null, "value");
                        } else if ("version".equals(parser.getName())) {
                            version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                        } else if ("mapping".equals(parser.getName())) {
                            mapped.add(parser.getAttributeValue(null, "class").trim());
                        }
                    }
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read assets/litepal.xml", e);
            }
            if (dbName == null || dbName.trim().isEmpty()) {
                throw new IllegalStateException("assets/litepal.xml names no dbname");
            }
            dbName = dbName.trim();
            if (!dbName.endsWith(".db")) {
                dbName += ".db";
            }
            // onCreate and onUpgrade do nothing here. LitePal builds tables in onCreate and
            // reworks them in onUpgrade when the version rises. This stub instead adds missing
            // tables and columns in onOpen on every open, whatever the version.
            sDatabase = new SQLiteOpenHelper(context, dbName, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    for (String className : mapped) {
                        try {
                            ensureTable(db, Class.forName(className));
                        } catch (ClassNotFoundException e) {
                            Log.e(TAG, "litepal.xml maps a missing class " + className);
                        }
                    }
                }
            }.getWritableDatabase();
        }
        return sDatabase;
    }

    static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = database().query(table(modelClass), null, whereClause(conditions), whereArgs(conditions),
                null, null, "id", limit);
        try {
            List<Field> fields = columns(modelClass);
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(row, read(cursor, index, field.getType()));
                    }
                }
                ((DataSupport) row).setRowId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    static ContentValues values(DataSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Sets a field named id (any case) of an int or long type to the row id. */
    static void setIdField(DataSupport model, long id) {
        for (Class<?> c = model.getClass(); c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (isIdField(field) && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        if (field.getType() == long.class || field.getType() == Long.class) {
                            field.set(model, id);
                        } else if (field.getType() == int.class || field.getType() == Integer.class) {
                            field.set(model, (int) id);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = table(modelClass);
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        List<Field> fields = columns(modelClass);
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE \"" + table + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields) {
                sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(")").toString());
            return;
        }
        for (Field field : fields) {
            if (!existing.contains(field.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + field.getName() + "\" " + sqlType(field.getType()));
            }
        }
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || isIdField(field) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isIdField(Field field) {
        return field.getName().equalsIgnoreCase("id") || field.getName().equalsIgnoreCase("_id");
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == Date.class) return new Date(cursor.getLong(index));
        String text = cursor.getString(index);
        return text.isEmpty() ? '\0' : text.charAt(0);
    }
}
