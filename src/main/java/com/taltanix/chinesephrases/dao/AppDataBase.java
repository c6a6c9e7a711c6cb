/*
 * Defines the Room database for the app: a version-6 schema over four entity classes, direct
 * upgrade steps from versions 2, 3, 4 and 5, and one shared instance. getInstance builds the
 * database once, seeding a new on-device file from a bundled asset, and the two DAOs are then
 * handed out from that instance. The migrations are all registered on the same builder, so Room
 * runs the one that starts at the version found on disk. Room then checks the resulting tables
 * against the entity definitions.
 */
package com.taltanix.chinesephrases.dao;

import android.content.Context;
import android.util.Log;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.dao.ClockInDao;
import app.data.dao.PinyinDao;
import app.clockin.model.CharacterEntry;
import app.clockin.model.ClockInModel;
import app.clockin.model.FullPinyinModel;
import app.clockin.model.SentenceEntry;

/**
 * Version 6 is the end version of every migration below, so raising it means each migration must
 * be revisited or extended. exportSchema false stops Room from writing schema files at build time.
 */
@Database(entities = {
    SentenceEntry.class, FullPinyinModel.class, CharacterEntry.class, ClockInModel.class},
    version = 6
    , exportSchema = false
)
public abstract class AppDataBase extends RoomDatabase {
    // Volatile so a thread that sees a non-null value in getInstance's unlocked check also sees
    // the fully built database.
    public static volatile AppDataBase INSTANCE;
    // Upgrades a version-2 file in one step. Order matters: Sheet9 is dropped first and recreated
    // last, so its old rows are discarded and it comes back empty with only id, WKS and BCK. The
    // DROP has no IF EXISTS, so the old file must contain Sheet9. EN and ClockInModel use IF NOT
    // EXISTS, so a table already present keeps its old shape and rows.
    public static final Migration migrationFrom2To6 = new Migration(2, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE Sheet9");
            database.execSQL("CREATE TABLE if not exists EN (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,pinyinOriginalCombination TEXT,pinyinOriginalInitialAndFinal TEXT,pinyinExample TEXT,pinyinExampleName TEXT,pinyinExampleTranslate TEXT,pinyinExampleTransliterate TEXT,pinyinExampleVoice TEXT,pinyinExamplePronunciationName TEXT,pinyinPronunciationSkill TEXT,pinyinTone1Voice TEXT,pinyinTone2Voice TEXT,pinyinTone3Voice TEXT,pinyinTone4Voice TEXT,pinyinTone1 TEXT,pinyinTone1Example TEXT,pinyinTone1ExampleName TEXT,pinyinTone1ExampleTranslate TEXT,pinyinTone1ExampleTransliterate TEXT,pinyinTone1ExampleVoice TEXT,pinyinTone2 TEXT,pinyinTone2Example TEXT,pinyinTone2ExampleName TEXT,pinyinTone2ExampleTranslate TEXT,pinyinTone2ExampleTransliterate TEXT,pinyinTone2ExampleVoice TEXT,pinyinTone3 TEXT,pinyinTone3Example TEXT,pinyinTone3ExampleName TEXT,pinyinTone3ExampleTranslate TEXT,pinyinTone3ExampleTransliterate TEXT,pinyinTone3ExampleVoice TEXT,pinyinTone4 TEXT,pinyinTone4Example TEXT,pinyinTone4ExampleName TEXT,pinyinTone4ExampleTranslate TEXT,pinyinTone4ExampleTransliterate TEXT,pinyinTone4ExampleVoice TEXT,pinyin1Final TEXT,pinyinFinal1Voice TEXT,pinyin2Final TEXT,pinyinFinal2Voice TEXT,pinyin3Final TEXT,pinyinFinal3Voice TEXT,pinyin4Final TEXT,pinyinFinal4Voice TEXT)");
            database.execSQL("CREATE TABLE if not exists ClockInModel (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,duration TEXT,reserve1 TEXT,reserve2 TEXT,reserve3 TEXT,reserve4 TEXT,reserve5 TEXT,reserve6 TEXT,reserve7 TEXT,reserve8 TEXT,reserve9 TEXT,reserve10 TEXT,reserve11 TEXT,reserve12 TEXT,reserve13 TEXT,reserve14 TEXT,reserve15 TEXT,reserve16 TEXT,reserve17 TEXT)");
            database.execSQL("CREATE TABLE if not exists Sheet9 (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,WKS TEXT,BCK TEXT)");
        }
    };

    // Runs the same statements as the version-2 step, so a version-3 file also gets EN and
    // ClockInModel created when missing.
    public static final Migration migrationFrom3To6 = new Migration(3, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE Sheet9");
            database.execSQL("CREATE TABLE if not exists EN (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,pinyinOriginalCombination TEXT,pinyinOriginalInitialAndFinal TEXT,pinyinExample TEXT,pinyinExampleName TEXT,pinyinExampleTranslate TEXT,pinyinExampleTransliterate TEXT,pinyinExampleVoice TEXT,pinyinExamplePronunciationName TEXT,pinyinPronunciationSkill TEXT,pinyinTone1Voice TEXT,pinyinTone2Voice TEXT,pinyinTone3Voice TEXT,pinyinTone4Voice TEXT,pinyinTone1 TEXT,pinyinTone1Example TEXT,pinyinTone1ExampleName TEXT,pinyinTone1ExampleTranslate TEXT,pinyinTone1ExampleTransliterate TEXT,pinyinTone1ExampleVoice TEXT,pinyinTone2 TEXT,pinyinTone2Example TEXT,pinyinTone2ExampleName TEXT,pinyinTone2ExampleTranslate TEXT,pinyinTone2ExampleTransliterate TEXT,pinyinTone2ExampleVoice TEXT,pinyinTone3 TEXT,pinyinTone3Example TEXT,pinyinTone3ExampleName TEXT,pinyinTone3ExampleTranslate TEXT,pinyinTone3ExampleTransliterate TEXT,pinyinTone3ExampleVoice TEXT,pinyinTone4 TEXT,pinyinTone4Example TEXT,pinyinTone4ExampleName TEXT,pinyinTone4ExampleTranslate TEXT,pinyinTone4ExampleTransliterate TEXT,pinyinTone4ExampleVoice TEXT,pinyin1Final TEXT,pinyinFinal1Voice TEXT,pinyin2Final TEXT,pinyinFinal2Voice TEXT,pinyin3Final TEXT,pinyinFinal3Voice TEXT,pinyin4Final TEXT,pinyinFinal4Voice TEXT)");
            database.execSQL("CREATE TABLE if not exists ClockInModel (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,duration TEXT,reserve1 TEXT,reserve2 TEXT,reserve3 TEXT,reserve4 TEXT,reserve5 TEXT,reserve6 TEXT,reserve7 TEXT,reserve8 TEXT,reserve9 TEXT,reserve10 TEXT,reserve11 TEXT,reserve12 TEXT,reserve13 TEXT,reserve14 TEXT,reserve15 TEXT,reserve16 TEXT,reserve17 TEXT)");
            database.execSQL("CREATE TABLE if not exists Sheet9 (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,WKS TEXT,BCK TEXT)");
        }
    };

    // Versions 4 and 5 skip the EN statement, so their files must already hold EN in the shape
    // Room checks for. The drop-and-recreate of Sheet9 and the creation of ClockInModel are the
    // same as in the earlier steps.
    public static final Migration migrationFrom4To6 = new Migration(4, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE Sheet9");
            database.execSQL("CREATE TABLE if not exists ClockInModel (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,duration TEXT,reserve1 TEXT,reserve2 TEXT,reserve3 TEXT,reserve4 TEXT,reserve5 TEXT,reserve6 TEXT,reserve7 TEXT,reserve8 TEXT,reserve9 TEXT,reserve10 TEXT,reserve11 TEXT,reserve12 TEXT,reserve13 TEXT,reserve14 TEXT,reserve15 TEXT,reserve16 TEXT,reserve17 TEXT)");
            database.execSQL("CREATE TABLE if not exists Sheet9 (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,WKS TEXT,BCK TEXT)");
        }
    };

    // Same statements as the version-4 step.
    public static final Migration migrationFrom5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE Sheet9");
            database.execSQL("CREATE TABLE if not exists ClockInModel (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,duration TEXT,reserve1 TEXT,reserve2 TEXT,reserve3 TEXT,reserve4 TEXT,reserve5 TEXT,reserve6 TEXT,reserve7 TEXT,reserve8 TEXT,reserve9 TEXT,reserve10 TEXT,reserve11 TEXT,reserve12 TEXT,reserve13 TEXT,reserve14 TEXT,reserve15 TEXT,reserve16 TEXT,reserve17 TEXT)");
            database.execSQL("CREATE TABLE if not exists Sheet9 (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,WKS TEXT,BCK TEXT)");
        }
    };
    public abstract ClockInDao getClockInDao();
    public abstract PinyinDao getPinyinDao();



    // Double-checked locking: the outer null test skips the lock once the database exists, and the
    // inner test stops two threads that both passed the outer test from each building one. The
    // application context is used instead of the caller's, so the shared instance does not keep an
    // activity alive. The asset is copied into sample.db only when that file does not yet exist;
    // an existing file goes through the migrations instead.
    public static AppDataBase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                        AppDataBase.class, "sample.db")
                        .createFromAsset("chinaese.db")
                        .addMigrations(migrationFrom2To6)
                        .addMigrations(migrationFrom3To6)
                        .addMigrations(migrationFrom4To6)
                        .addMigrations(migrationFrom5To6)
                        .build();
                    Log.i("AppDataBase", "instance create" + INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

}
