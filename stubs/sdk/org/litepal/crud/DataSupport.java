/*
 * Stand-in for LitePal (org.litepal): base of the stored models. Each model class listed in
 * assets/litepal.xml is a table of Android's SQLite database named after the class, with an id column
 * and one column per field of a basic type; values always go to SQLite as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DataSupport {
    /** Row id of this object once saved or loaded, 0 before. */
    private transient long baseObjId;

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = Store.database();
        return db.delete(Store.table(modelClass), Store.whereClause(conditions), Store.whereArgs(conditions));
    }

    /** Inserts this object, or updates its row when it is already saved; false when SQLite refuses. */
    public synchronized boolean save() {
        SQLiteDatabase db = Store.database();
        ContentValues values = Store.values(this);
        if (baseObjId > 0) {
            return db.update(Store.table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(Store.table(getClass()), null, values);
        if (id == -1) {
            return false;
        }
        setRowId(id);
        return true;
    }

    /** Updates every row that matches the conditions with this object's values, or saves it when none does. */
    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        SQLiteDatabase db = Store.database();
        String table = Store.table(getClass());
        List<Long> ids = new ArrayList<>();
        Cursor cursor = db.query(table, new String[]{"id"}, Store.whereClause(conditions), Store.whereArgs(conditions),
                null, null, "id");
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        if (ids.isEmpty()) {
            return save();
        }
        db.update(table, Store.values(this), Store.whereClause(conditions), Store.whereArgs(conditions));
        setRowId(ids.get(0));
        return true;
    }

    /** Deletes this object's row; the number of rows deleted. */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int count = Store.database().delete(Store.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return count;
    }

    void setRowId(long id) {
        baseObjId = id;
        Store.setIdField(this, id);
    }
}
