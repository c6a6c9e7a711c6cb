package app.sqlite.defaults;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqliteDatabaseDefaults {
    /**
     * Reports per-connection SQL as unsupported, so callers should check this before calling
     * execPerConnectionSQL.
     */
    public static boolean $default$isExecPerConnectionSQLSupported(SupportSQLiteDatabase _this) {
        return false;
    }

    /**
     * Always throws, matching the false flag above.
     */
    public static void $default$execPerConnectionSQL(SupportSQLiteDatabase _this, String sql, Object[] bindArgs) {
        throw new UnsupportedOperationException();
    }
}
