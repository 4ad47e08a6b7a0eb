/*
 * Stand-in for LitePal (not served by any registry here): a small ORM over android.database.sqlite.
 * Each model class gets a table of its own name, with an integer primary key "id" and one column
 * per instance field of the class and its model superclasses (int, long, boolean, float, double,
 * String). Rows come back in id order.
 * Column names are quoted, so a field may be named after an SQL keyword (select).
 * Conditions are a where clause followed by its values, which are passed as SQL parameters.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps each model class to an SQLite table that it creates on first use, and reads and writes
 * fields by reflection.
 */
public class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    public static void initialize(Context context) {
        // The database name and version are fixed here, while LitePal itself takes them from
        // litepal.xml, and onUpgrade does nothing, so a model that gains a field keeps its old
        // table.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        created.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0]);
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> rows = select(modelClass, new String[0], "id desc limit 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), whereClause(conditions), whereArgs(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        return select(modelClass, conditions, "id");
    }

    /** Used by LitePalSupport.save(). */
    public static boolean insert(Object model) {
        ContentValues values = values(model, false);
        Field idField = field(model.getClass(), "id");
        try {
            long id = db(model.getClass()).insert(table(model.getClass()), null, values);
            if (id == -1) {
                return false;
            }
            if (idField != null) {
                idField.set(model, idField.getType() == int.class ? (Object) (int) id : (Object) id);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Used by LitePalSupport.updateAll(). */
    public static int update(Object model, String[] conditions) {
        ContentValues values = values(model, true);
        if (values.size() == 0) {
            return 0;
        }
        return db(model.getClass()).update(table(model.getClass()), values, whereClause(conditions), whereArgs(conditions));
    }

    private static <T> List<T> select(Class<T> modelClass, String[] conditions, String orderBy) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db(modelClass).query(table(modelClass), null, whereClause(conditions), whereArgs(conditions),
                null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : fields(modelClass)) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> type = f.getType();
                    if (type == String.class) {
                        f.set(row, cursor.getString(i));
                    } else if (type == int.class) {
                        f.setInt(row, cursor.getInt(i));
                    } else if (type == long.class) {
                        f.setLong(row, cursor.getLong(i));
                    } else if (type == boolean.class) {
                        f.setBoolean(row, cursor.getInt(i) != 0);
                    } else if (type == float.class) {
                        f.setFloat(row, cursor.getFloat(i));
                    } else if (type == double.class) {
                        f.setDouble(row, cursor.getDouble(i));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static ContentValues values(Object model, boolean onlyGiven) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                if (f.getName().equals("id")) {
                    continue;
                }
                Object v = f.get(model);
                boolean atDefault = v == null || v.equals(0) || v.equals(0L) || v.equals(false)
                        || v.equals(0f) || v.equals(0d);
                if (onlyGiven && atDefault) {
                    continue;
                }
                String column = "\"" + f.getName() + "\"";
                if (v == null) {
                    values.putNull(column);
                } else if (v instanceof Boolean) {
                    values.put(column, (Boolean) v ? 1 : 0);
                } else {
                    values.put(column, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static String whereClause(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && (t.isPrimitive() || t == String.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Field field(Class<?> modelClass, String name) {
        for (Field f : fields(modelClass)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Each class's table is made on that class's first use, with "if not exists", so an
        // existing table is never changed. LitePal instead builds its tables from the mapping
        // listed in litepal.xml.
        if (created.add(modelClass)) {
            StringBuilder sql = new StringBuilder("create table if not exists \"")
                    .append(table(modelClass)).append("\" (id integer primary key autoincrement");
            for (Field f : fields(modelClass)) {
                if (f.getName().equals("id")) {
                    continue;
                }
                Class<?> t = f.getType();
                sql.append(", \"").append(f.getName()).append("\" ")
                        .append(t == String.class ? "text" : t == float.class || t == double.class ? "real" : "integer");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }
}
