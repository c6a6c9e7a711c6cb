/*
 * Stores and reads clock-in rows through Room. Each row is an id, a duration and seventeen reserve
 * text columns; the operations are insert, batch update, delete and two queries. The insert and
 * update adapters share bindColumns, so both bind the same nineteen values in the same positions,
 * and readRow maps every query row back. Each write runs in its own transaction, and each
 * statement or query object is given back to Room in a finally block once it has been used.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.clockin.model.ClockInModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ClockInDao over the ClockInModel table, in the form Room generates: the SQL of the interface's
 * annotations, every value bound as a parameter.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public final class ClockInDaoImpl implements ClockInDao {
    // Shared with the adapters and statements below; every call goes through it for transactions
    // and queries.
    public final RoomDatabase database;

    public final EntityInsertionAdapter<ClockInModel> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<ClockInModel> updateAdapter;

    // One compiled DELETE that Room hands out through acquire and takes back through release, so
    // deleteAll must always pair the two.
    public final SharedSQLiteStatement deleteAllStatement;

    public ClockInDaoImpl(RoomDatabase database) {
        this.database = database;
        // @Insert keeps OnConflictStrategy.ABORT: inserting an id that exists throws.
        this.insertionAdapter = new EntityInsertionAdapter<ClockInModel>(database) {
            @Override
            public String createQuery() {
                // The column list must stay in the order bindColumns uses: id at position 1,
                // duration at 2, and reserve1 at 3 up to reserve17 at 19.
                return "INSERT OR ABORT INTO `ClockInModel` (`id`,`duration`,`reserve1`,`reserve2`,`reserve3`,`reserve4`,`reserve5`,`reserve6`,`reserve7`,`reserve8`,`reserve9`,`reserve10`,`reserve11`,`reserve12`,`reserve13`,`reserve14`,`reserve15`,`reserve16`,`reserve17`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ClockInModel value) {
                bindColumns(statement, value);
            }
        };
        // @Update matches rows by the primary key, bound after the 19 columns.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ClockInModel>(database) {
            @Override
            public String createQuery() {
                // Twenty placeholders: the 19 SET values, then the key for the WHERE clause.
                return "UPDATE OR ABORT `ClockInModel` SET `id` = ?,`duration` = ?,`reserve1` = ?,`reserve2` = ?,`reserve3` = ?,`reserve4` = ?,`reserve5` = ?,`reserve6` = ?,`reserve7` = ?,`reserve8` = ?,`reserve9` = ?,`reserve10` = ?,`reserve11` = ?,`reserve12` = ?,`reserve13` = ?,`reserve14` = ?,`reserve15` = ?,`reserve16` = ?,`reserve17` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ClockInModel value) {
                bindColumns(statement, value);
                // Position 20 is the WHERE id; because clockInId is also bound at position 1, the
                // update leaves the id unchanged.
                statement.bindLong(20, value.clockInId);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // NOT LIKE 0 compares the id as text with "0", so every row is deleted except one
                // whose id is 0.
                return "DELETE  FROM ClockInModel where id not like 0";
            }
        };
    }

    // No type converters are needed: every column is a long or a text that Room maps itself.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Binds id, duration and reserve1..reserve17 to positions 1..19; a null text binds NULL.
     */
    public static void bindColumns(SupportSQLiteStatement statement, ClockInModel value) {
        // The array order fixes the SQL positions: index i binds to i + 2, so duration (index 0)
        // goes to 2 and reserve17 (index 17) to 19.
        String[] texts = {value.duration, value.reserve1, value.reserve2, value.reserve3, value.reserve4,
                value.reserve5, value.reserve6, value.reserve7, value.reserve8, value.reserve9, value.reserve10,
                value.reserve11, value.reserve12, value.reserve13, value.reserve14, value.reserve15,
                value.reserve16, value.reserve17};
        statement.bindLong(1, value.clockInId);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) {
                statement.bindNull(i + 2);
            } else {
                statement.bindString(i + 2, texts[i]);
            }
        }
    }

    @Override
    public void insert(ClockInModel clockIn) {
        // Room throws here, before any work is done, when the call comes from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(clockIn);
            // Without this mark, endTransaction rolls back; an ABORT conflict throws past it, so a
            // duplicate id leaves the table as it was.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(ClockInModel... clockIns) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All rows go through one statement in the same transaction, so a failure on any of
            // them rolls back the whole batch; a row whose id matches nothing changes nothing.
            this.updateAdapter.handleMultiple(clockIns);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released after it ends, even
        // when the delete throws.
        final SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public List<ClockInModel> getAll() {
        // Highest id first; the query takes no arguments, hence a size of 0.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ClockInModel order by id desc", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // The cursor's count sizes the list; an empty table gives an empty list, never null.
            ArrayList<ClockInModel> result = new ArrayList<ClockInModel>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readRow(cursor));
            }
            return result;
        } finally {
            // Both the cursor and the pooled query are given back even when mapping a row throws.
            cursor.close();
            statement.release();
        }
    }

    /**
     * The id is bound as a number; LIKE then compares it as text, as the annotation says. No match
     * gives null.
     */
    @Override
    public ClockInModel findById(long id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ClockInModel WHERE id LIKE?", 1);
        statement.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Only the first matching row is read; an empty cursor gives null.
            return cursor.moveToFirst() ? readRow(cursor) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Maps the cursor's current row by column name; SQL NULL stays null.
     */
    public static ClockInModel readRow(Cursor cursor) {
        ClockInModel model = new ClockInModel();
        // Columns are looked up by name on every row, so the column order of SELECT * does not
        // matter; a missing column throws IllegalArgumentException.
        model.clockInId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
        model.duration = readText(cursor, "duration");
        model.reserve1 = readText(cursor, "reserve1");
        model.reserve2 = readText(cursor, "reserve2");
        model.reserve3 = readText(cursor, "reserve3");
        model.reserve4 = readText(cursor, "reserve4");
        model.reserve5 = readText(cursor, "reserve5");
        model.reserve6 = readText(cursor, "reserve6");
        model.reserve7 = readText(cursor, "reserve7");
        model.reserve8 = readText(cursor, "reserve8");
        model.reserve9 = readText(cursor, "reserve9");
        model.reserve10 = readText(cursor, "reserve10");
        model.reserve11 = readText(cursor, "reserve11");
        model.reserve12 = readText(cursor, "reserve12");
        model.reserve13 = readText(cursor, "reserve13");
        model.reserve14 = readText(cursor, "reserve14");
        model.reserve15 = readText(cursor, "reserve15");
        model.reserve16 = readText(cursor, "reserve16");
        model.reserve17 = readText(cursor, "reserve17");
        return model;
    }

    public static String readText(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        // The isNull check keeps SQL NULL as null instead of relying on what getString returns for
        // it.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
