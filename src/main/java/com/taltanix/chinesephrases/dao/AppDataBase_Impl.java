/*
 * Defines the concrete Room database for AppDataBase: a schema at version 6 with four data tables,
 * plus lazily created DAO instances. createOpenHelper hands RoomOpenHelper a delegate that creates
 * the tables on a new file, drops them on destructive migration, and checks the live schema
 * against expected column lists on open. Four places name the same four tables and must be kept in
 * step: the DDL in createAllTables, the TableInfo maps in onValidateSchema, the list in
 * createInvalidationTracker and the DELETE statements in clearAllTables. Both DAO getters lock on
 * this object and cache their results in volatile fields.
 */
package com.taltanix.chinesephrases.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.ClockInDao;
import app.data.dao.PinyinDao;
import app.data.dao.PinyinDaoImpl;
import app.data.dao.ClockInDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Stays null until the first getPinyinDao call. The field is volatile so that a thread on the
  // getter's unlocked fast path sees a fully constructed instance, not a half-built one.
  public volatile PinyinDao pinyinDao;

  // Cached ClockInDao, filled on the first getClockInDao call under the same volatile and locking
  // rules as pinyinDao.
  public volatile ClockInDao clockInDao;

  // Builds the open helper from Room's configuration. The returned helper opens the database
  // lazily and runs the delegate's hooks when it does.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 6 passed to the delegate is the schema version. The first of the two strings passed to
    // RoomOpenHelper after the delegate is the identity hash. RoomOpenHelper compares it with the
    // row that createAllTables writes into room_master_table, so the two literals must stay
    // identical.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Runs only when a new database file is created, or after dropAllTables on a destructive
      // migration. IF NOT EXISTS keeps a repeated call from failing on tables that are already
      // there.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Holds 42 columns: the INTEGER NOT NULL primary key id, DetailVoice, a text and
        // transcription pair for each of 19 language suffixes, Catalogue and CatalogueOrder. Every
        // column except id is nullable TEXT, and onValidateSchema expects exactly this layout.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sentences` (`id` INTEGER NOT NULL, `DetailVoice` TEXT, `DetailTextCN` TEXT, `DetailTranscriptionTextCN` TEXT, `DetailTextTR` TEXT, `DetailTranscriptionTextTR` TEXT, `DetailTextEN` TEXT, `DetailTranscriptionTextEN` TEXT, `DetailTextPT` TEXT, `DetailTranscriptionTextPT` TEXT, `DetailTextMY` TEXT, `DetailTranscriptionTextMY` TEXT, `DetailTextDE` TEXT, `DetailTranscriptionTextDE` TEXT, `DetailTextES` TEXT, `DetailTranscriptionTextES` TEXT, `DetailTextHI` TEXT, `DetailTranscriptionTextHI` TEXT, `DetailTextKO` TEXT, `DetailTranscriptionTextKO` TEXT, `DetailTextTH` TEXT, `DetailTranscriptionTextTH` TEXT, `DetailTextAR` TEXT, `DetailTranscriptionTextAR` TEXT, `DetailTextRU` TEXT, `DetailTranscriptionTextRU` TEXT, `DetailTextIN` TEXT, `DetailTranscriptionTextIN` TEXT, `DetailTextVI` TEXT, `DetailTranscriptionTextVI` TEXT, `DetailTextJP` TEXT, `DetailTranscriptionTextJP` TEXT, `DetailTextHK` TEXT, `DetailTranscriptionTextHK` TEXT, `DetailTextFR` TEXT, `DetailTranscriptionTextFR` TEXT, `DetailTextIT` TEXT, `DetailTranscriptionTextIT` TEXT, `DetailTextMS` TEXT, `DetailTranscriptionTextMS` TEXT, `Catalogue` TEXT, `CatalogueOrder` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EN` (`id` INTEGER NOT NULL, `pinyinOriginalCombination` TEXT, `pinyinOriginalInitialAndFinal` TEXT, `pinyinExample` TEXT, `pinyinExampleName` TEXT, `pinyinExampleTranslate` TEXT, `pinyinExampleTransliterate` TEXT, `pinyinExampleVoice` TEXT, `pinyinExamplePronunciationName` TEXT, `pinyinPronunciationSkill` TEXT, `pinyinTone1` TEXT, `pinyinTone1Voice` TEXT, `pinyinTone2Voice` TEXT, `pinyinTone3Voice` TEXT, `pinyinTone4Voice` TEXT, `pinyinTone1Example` TEXT, `pinyinTone1ExampleName` TEXT, `pinyinTone1ExampleTranslate` TEXT, `pinyinTone1ExampleTransliterate` TEXT, `pinyinTone1ExampleVoice` TEXT, `pinyinTone2` TEXT, `pinyinTone2Example` TEXT, `pinyinTone2ExampleName` TEXT, `pinyinTone2ExampleTranslate` TEXT, `pinyinTone2ExampleTransliterate` TEXT, `pinyinTone2ExampleVoice` TEXT, `pinyinTone3` TEXT, `pinyinTone3Example` TEXT, `pinyinTone3ExampleName` TEXT, `pinyinTone3ExampleTranslate` TEXT, `pinyinTone3ExampleTransliterate` TEXT, `pinyinTone3ExampleVoice` TEXT, `pinyinTone4` TEXT, `pinyinTone4Example` TEXT, `pinyinTone4ExampleName` TEXT, `pinyinTone4ExampleTranslate` TEXT, `pinyinTone4ExampleTransliterate` TEXT, `pinyinTone4ExampleVoice` TEXT, `pinyin1Final` TEXT, `pinyinFinal1Voice` TEXT, `pinyin2Final` TEXT, `pinyinFinal2Voice` TEXT, `pinyin3Final` TEXT, `pinyinFinal3Voice` TEXT, `pinyin4Final` TEXT, `pinyinFinal4Voice` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Sheet9` (`id` INTEGER NOT NULL, `WKS` TEXT, `BCK` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ClockInModel` (`id` INTEGER NOT NULL, `duration` TEXT, `reserve1` TEXT, `reserve2` TEXT, `reserve3` TEXT, `reserve4` TEXT, `reserve5` TEXT, `reserve6` TEXT, `reserve7` TEXT, `reserve8` TEXT, `reserve9` TEXT, `reserve10` TEXT, `reserve11` TEXT, `reserve12` TEXT, `reserve13` TEXT, `reserve14` TEXT, `reserve15` TEXT, `reserve16` TEXT, `reserve17` TEXT, PRIMARY KEY(`id`))");
        // This bookkeeping table is not among the four data tables that dropAllTables,
        // clearAllTables and the invalidation tracker handle.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single hash row when the tables are recreated after a
        // destructive migration. A plain INSERT would hit the existing primary key instead.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '050bfa5bbde1c338f4e5ab8b6dd179e0')");
      }

      // Drops only the four data tables; room_master_table survives and its row is replaced on the
      // next createAllTables. Registered callbacks are told after the drops, so they see the
      // database without its data tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `sentences`");
        db.execSQL("DROP TABLE IF EXISTS `EN`");
        db.execSQL("DROP TABLE IF EXISTS `Sheet9`");
        db.execSQL("DROP TABLE IF EXISTS `ClockInModel`");
        // mCallbacks is null when no callback was registered, so each notifying loop is guarded.
        // Indexing with a cached size walks the list in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Reached once the tables exist on a new database. It only forwards to registered callbacks,
      // in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is stored and the invalidation tracker is set up before any callback runs. A
        // callback that queries the database or registers observers in onOpen therefore finds both
        // ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes the triggers that sync full-text-search tables before any migration runs. None of
      // the four tables here is an FTS table, so this has no effect on them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table's expected shape with what is actually in the file and stops at the
      // first difference. The check order is sentences, EN, Sheet9, ClockInModel. A false result
      // carries a message with both the expected and the found TableInfo, and RoomOpenHelper
      // raises it as an error, so the app cannot open a mismatched file.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity equals the number of columns put below: id, DetailVoice, 19
        // languages times 2 columns = 38, Catalogue and CatalogueOrder gives 1 + 1 + 38 + 2 = 42.
        final HashMap<String, TableInfo.Column> _columnsSentences = new HashMap<String, TableInfo.Column>(42);
        // The arguments are column name, SQL type, not-null flag, position in the primary key (1 =
        // first and only key column), default value and origin. Only id is marked not null and
        // part of the key.
        _columnsSentences.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // A primary-key position of 0 means the column is not part of the key. Together with false
        // it matches the nullable TEXT columns in the CREATE statement.
        _columnsSentences.put("DetailVoice", new TableInfo.Column("DetailVoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextCN", new TableInfo.Column("DetailTextCN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextCN", new TableInfo.Column("DetailTranscriptionTextCN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextTR", new TableInfo.Column("DetailTextTR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextTR", new TableInfo.Column("DetailTranscriptionTextTR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextEN", new TableInfo.Column("DetailTextEN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextEN", new TableInfo.Column("DetailTranscriptionTextEN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextPT", new TableInfo.Column("DetailTextPT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextPT", new TableInfo.Column("DetailTranscriptionTextPT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextMY", new TableInfo.Column("DetailTextMY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextMY", new TableInfo.Column("DetailTranscriptionTextMY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextDE", new TableInfo.Column("DetailTextDE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextDE", new TableInfo.Column("DetailTranscriptionTextDE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextES", new TableInfo.Column("DetailTextES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextES", new TableInfo.Column("DetailTranscriptionTextES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextHI", new TableInfo.Column("DetailTextHI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextHI", new TableInfo.Column("DetailTranscriptionTextHI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextKO", new TableInfo.Column("DetailTextKO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextKO", new TableInfo.Column("DetailTranscriptionTextKO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextTH", new TableInfo.Column("DetailTextTH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextTH", new TableInfo.Column("DetailTranscriptionTextTH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextAR", new TableInfo.Column("DetailTextAR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextAR", new TableInfo.Column("DetailTranscriptionTextAR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextRU", new TableInfo.Column("DetailTextRU", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextRU", new TableInfo.Column("DetailTranscriptionTextRU", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextIN", new TableInfo.Column("DetailTextIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextIN", new TableInfo.Column("DetailTranscriptionTextIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextVI", new TableInfo.Column("DetailTextVI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextVI", new TableInfo.Column("DetailTranscriptionTextVI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextJP", new TableInfo.Column("DetailTextJP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextJP", new TableInfo.Column("DetailTranscriptionTextJP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextHK", new TableInfo.Column("DetailTextHK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextHK", new TableInfo.Column("DetailTranscriptionTextHK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextFR", new TableInfo.Column("DetailTextFR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextFR", new TableInfo.Column("DetailTranscriptionTextFR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextIT", new TableInfo.Column("DetailTextIT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextIT", new TableInfo.Column("DetailTranscriptionTextIT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTextMS", new TableInfo.Column("DetailTextMS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("DetailTranscriptionTextMS", new TableInfo.Column("DetailTranscriptionTextMS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("Catalogue", new TableInfo.Column("Catalogue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentences.put("CatalogueOrder", new TableInfo.Column("CatalogueOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the live table must also have no foreign keys and no indices. An
        // index added by hand to the file would make this table fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSentences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSentences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSentences = new TableInfo("sentences", _columnsSentences, _foreignKeysSentences, _indicesSentences);
        // Reads the columns, foreign keys and indices that SQLite reports for the named table. A
        // missing table yields an empty description, which also fails the equality check below.
        final TableInfo _existingSentences = TableInfo.read(db, "sentences");
        // On a mismatch the other tables are not checked; the message names the table and its
        // entity class.
        if (!_infoSentences.equals(_existingSentences)) {
          return new RoomOpenHelper.ValidationResult(false, "sentences(com.taltanix.chinesephrases.model.SentecesModel).\n"
                  + " Expected:\n" + _infoSentences + "\n"
                  + " Found:\n" + _existingSentences);
        }
        // The capacity of 46 matches the 46 columns put below: id plus 45 nullable TEXT pinyin
        // columns, the same set and order as the EN CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsEN = new HashMap<String, TableInfo.Column>(46);
        _columnsEN.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinOriginalCombination", new TableInfo.Column("pinyinOriginalCombination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinOriginalInitialAndFinal", new TableInfo.Column("pinyinOriginalInitialAndFinal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinExample", new TableInfo.Column("pinyinExample", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinExampleName", new TableInfo.Column("pinyinExampleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinExampleTranslate", new TableInfo.Column("pinyinExampleTranslate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinExampleTransliterate", new TableInfo.Column("pinyinExampleTransliterate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinExampleVoice", new TableInfo.Column("pinyinExampleVoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinExamplePronunciationName", new TableInfo.Column("pinyinExamplePronunciationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinPronunciationSkill", new TableInfo.Column("pinyinPronunciationSkill", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone1", new TableInfo.Column("pinyinTone1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone1Voice", new TableInfo.Column("pinyinTone1Voice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone2Voice", new TableInfo.Column("pinyinTone2Voice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone3Voice", new TableInfo.Column("pinyinTone3Voice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone4Voice", new TableInfo.Column("pinyinTone4Voice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone1Example", new TableInfo.Column("pinyinTone1Example", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone1ExampleName", new TableInfo.Column("pinyinTone1ExampleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone1ExampleTranslate", new TableInfo.Column("pinyinTone1ExampleTranslate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone1ExampleTransliterate", new TableInfo.Column("pinyinTone1ExampleTransliterate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone1ExampleVoice", new TableInfo.Column("pinyinTone1ExampleVoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone2", new TableInfo.Column("pinyinTone2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone2Example", new TableInfo.Column("pinyinTone2Example", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone2ExampleName", new TableInfo.Column("pinyinTone2ExampleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone2ExampleTranslate", new TableInfo.Column("pinyinTone2ExampleTranslate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone2ExampleTransliterate", new TableInfo.Column("pinyinTone2ExampleTransliterate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone2ExampleVoice", new TableInfo.Column("pinyinTone2ExampleVoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone3", new TableInfo.Column("pinyinTone3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone3Example", new TableInfo.Column("pinyinTone3Example", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone3ExampleName", new TableInfo.Column("pinyinTone3ExampleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone3ExampleTranslate", new TableInfo.Column("pinyinTone3ExampleTranslate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone3ExampleTransliterate", new TableInfo.Column("pinyinTone3ExampleTransliterate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone3ExampleVoice", new TableInfo.Column("pinyinTone3ExampleVoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone4", new TableInfo.Column("pinyinTone4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone4Example", new TableInfo.Column("pinyinTone4Example", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone4ExampleName", new TableInfo.Column("pinyinTone4ExampleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone4ExampleTranslate", new TableInfo.Column("pinyinTone4ExampleTranslate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone4ExampleTransliterate", new TableInfo.Column("pinyinTone4ExampleTransliterate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinTone4ExampleVoice", new TableInfo.Column("pinyinTone4ExampleVoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyin1Final", new TableInfo.Column("pinyin1Final", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinFinal1Voice", new TableInfo.Column("pinyinFinal1Voice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyin2Final", new TableInfo.Column("pinyin2Final", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinFinal2Voice", new TableInfo.Column("pinyinFinal2Voice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyin3Final", new TableInfo.Column("pinyin3Final", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinFinal3Voice", new TableInfo.Column("pinyinFinal3Voice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyin4Final", new TableInfo.Column("pinyin4Final", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEN.put("pinyinFinal4Voice", new TableInfo.Column("pinyinFinal4Voice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEN = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEN = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEN = new TableInfo("EN", _columnsEN, _foreignKeysEN, _indicesEN);
        final TableInfo _existingEN = TableInfo.read(db, "EN");
        if (!_infoEN.equals(_existingEN)) {
          return new RoomOpenHelper.ValidationResult(false, "EN(com.taltanix.chinesephrases.model.FullPinYinModel).\n"
                  + " Expected:\n" + _infoEN + "\n"
                  + " Found:\n" + _existingEN);
        }
        // The capacity of 3 matches id plus the two TEXT columns of the Sheet9 CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSheet9 = new HashMap<String, TableInfo.Column>(3);
        _columnsSheet9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheet9.put("WKS", new TableInfo.Column("WKS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSheet9.put("BCK", new TableInfo.Column("BCK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSheet9 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSheet9 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSheet9 = new TableInfo("Sheet9", _columnsSheet9, _foreignKeysSheet9, _indicesSheet9);
        final TableInfo _existingSheet9 = TableInfo.read(db, "Sheet9");
        if (!_infoSheet9.equals(_existingSheet9)) {
          return new RoomOpenHelper.ValidationResult(false, "Sheet9(com.taltanix.chinesephrases.model.SvgsModel).\n"
                  + " Expected:\n" + _infoSheet9 + "\n"
                  + " Found:\n" + _existingSheet9);
        }
        // The capacity of 19 is id, duration and reserve1 through reserve17, which is 1 + 1 + 17 =
        // 19. Renaming any reserve column here also requires the same change in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsClockInModel = new HashMap<String, TableInfo.Column>(19);
        _columnsClockInModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve1", new TableInfo.Column("reserve1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve2", new TableInfo.Column("reserve2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve3", new TableInfo.Column("reserve3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve4", new TableInfo.Column("reserve4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve5", new TableInfo.Column("reserve5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve6", new TableInfo.Column("reserve6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve7", new TableInfo.Column("reserve7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve8", new TableInfo.Column("reserve8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve9", new TableInfo.Column("reserve9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve10", new TableInfo.Column("reserve10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve11", new TableInfo.Column("reserve11", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve12", new TableInfo.Column("reserve12", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve13", new TableInfo.Column("reserve13", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve14", new TableInfo.Column("reserve14", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve15", new TableInfo.Column("reserve15", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve16", new TableInfo.Column("reserve16", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClockInModel.put("reserve17", new TableInfo.Column("reserve17", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClockInModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClockInModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClockInModel = new TableInfo("ClockInModel", _columnsClockInModel, _foreignKeysClockInModel, _indicesClockInModel);
        final TableInfo _existingClockInModel = TableInfo.read(db, "ClockInModel");
        if (!_infoClockInModel.equals(_existingClockInModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ClockInModel(com.taltanix.chinesephrases.model.ClockInModel).\n"
                  + " Expected:\n" + _infoClockInModel + "\n"
                  + " Found:\n" + _existingClockInModel);
        }
        // Reached only when all four tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs to run after a migration, so this hook does nothing.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
    }, "050bfa5bbde1c338f4e5ab8b6dd179e0", "12747f8463a5de41695bbf2d0c178865");
    // Passes on the context and file name from Room's configuration and attaches the
    // RoomOpenHelper built above. RoomOpenHelper receives every create, upgrade and open event on
    // the underlying database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the underlying SQLite implementation is chosen
    // by the caller building the database, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers which tables changed. The shadow-table and view maps
  // are empty because the schema has no FTS tables and no views.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables listed here can be observed. A table added to createAllTables without being
    // added here would not report changes to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sentences","EN","Sheet9","ClockInModel");
  }

  // Empties all four data tables but keeps the schema and the identity row. The database file
  // stays usable for the next open.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below run
    // synchronously and can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four DELETEs run in one transaction, so either all tables are emptied or, if a
      // statement throws, the transaction ends without being marked successful and every delete is
      // rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sentences`");
      _db.execSQL("DELETE FROM `EN`");
      _db.execSQL("DELETE FROM `Sheet9`");
      _db.execSQL("DELETE FROM `ClockInModel`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even when a DELETE throws. The checkpoint and
      // VACUUM therefore run on both the success and the failure paths.
      super.endTransaction();
      // A FULL write-ahead-log checkpoint copies pending pages back into the main file. The
      // one-row result is not needed, so the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller had opened an outer
      // transaction it is still active here, so the file is not compacted in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the single PinyinDaoImpl for this database, creating it on the first call. Later calls
  // return the same instance.
  @Override
  public PinyinDao getPinyinDao() {
    // The fast path reads the volatile field without locking, which is the usual case once the DAO
    // exists.
    if (pinyinDao != null) {
      return pinyinDao;
    } else {
      // Locks on this database object. Two threads that both saw null are serialized here.
      synchronized(this) {
        // The second check stops a thread that waited on the lock from replacing an instance that
        // the first thread already created.
        if(pinyinDao == null) {
          pinyinDao = new PinyinDaoImpl(this);
        }
        return pinyinDao;
      }
    }
  }

  // Uses the same monitor as getPinyinDao, so the first creation of one DAO briefly blocks the
  // other getter's slow path. The fast paths are not affected.
  @Override
  public ClockInDao getClockInDao() {
    // Same double-checked pattern as the getter above, keyed on clockInDao.
    if (clockInDao != null) {
      return clockInDao;
    } else {
      synchronized(this) {
        if(clockInDao == null) {
          clockInDao = new ClockInDaoImpl(this);
        }
        return clockInDao;
      }
    }
  }

  // Returns an empty list, so no version step of this schema is covered by an auto-migration. The
  // supplied spec map is not read.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  // Returns a new empty set, which is consistent with there being no auto-migrations, so no spec
  // classes have to be supplied.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to whatever converter classes its implementation reports. Room uses
  // this map to check that the converters each DAO needs were provided when the database was
  // built.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PinyinDao.class, PinyinDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClockInDao.class, ClockInDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
