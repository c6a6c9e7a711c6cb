package app.migration.defaults;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationDefaults {
    /**
     * Default post-migration hook that does nothing; a spec needing extra SQL after migration
     * overrides it.
     */
    public static void $default$onPostMigrate(AutoMigrationSpec _this, SupportSQLiteDatabase db) {
    }
}
