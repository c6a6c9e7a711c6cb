/*
 * Reads rows from a local SQLite database through Room and turns them into model objects or plain
 * string lists. Every query method follows the same path. It acquires a pooled RoomSQLiteQuery
 * sized to its number of ? placeholders and binds the arguments in placeholder order, with null
 * bound as SQL NULL. It then checks that no suspending transaction is active, runs the query
 * against the shared database, resolves the needed columns by name and copies each row into a new
 * object. A finally block then closes the cursor and returns the query to the pool. The database
 * given to the constructor is the only shared state, and no method keeps anything between calls,
 * so the methods can be called in any order.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.clockin.model.CharacterEntry;
import app.clockin.model.FullPinyinModel;
import app.clockin.model.SentenceEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows are collected in a raw ArrayList and returned where a typed List is declared, which raises
 * unchecked-conversion warnings. This annotation silences those warnings and deprecation warnings
 * for the whole class, so new warnings of either kind added anywhere in this class will not be
 * reported either.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public final class PinyinDaoImpl implements PinyinDao {
    // The database every query runs against. It is set once by the constructor, and each method
    // uses it twice: for the suspending-transaction check and as the target of DBUtil.query.
    // Because it is final, all calls on one instance go to the same database.
    public final RoomDatabase database;

    // Only stores the database. Nothing is opened or read here, so the first real database access
    // happens when a query method is first called on this instance.
    public PinyinDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    // Reports which type-converter classes this DAO relies on. The list is empty because every
    // column is read directly as an int or a String, with no conversion step.
    // Collections.emptyList() is immutable, so a caller that tries to add to it gets an
    // UnsupportedOperationException.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Returns every sentences row whose Catalogue equals the argument, one SentenceEntry per row,
    // in whatever order SQLite yields them, since the query has no ORDER BY. No match gives an
    // empty list, never null. A null argument is bound as SQL NULL, and Catalogue = NULL is never
    // true in SQL, so that call also returns an empty list, even when some rows have a NULL
    // Catalogue.
    @Override
    public List<SentenceEntry> findSentencesByCatalogue(String catalogue) {
        // SELECT * brings back every column, and the code below finds each column by name. Adding
        // a column to the table therefore leaves this method working, while removing or renaming
        // any of the 42 columns it reads makes it throw.
        final String query = "SELECT * FROM sentences WHERE Catalogue =?";
        // acquire hands out a query object from Room's shared pool with room for one binding. The
        // object has to go back through release(), which the finally block does after the cursor
        // is closed.
        final RoomSQLiteQuery room = RoomSQLiteQuery.acquire(query, 1);
        // Bind positions start at 1 and follow the order of the ? marks in the SQL. The null
        // branch binds SQL NULL explicitly rather than passing a null string to bindString.
        if (catalogue == null) {
            room.bindNull(1);
        } else {
            room.bindString(1, catalogue);
        }
        // Throws if the calling thread is inside a suspending (coroutine) transaction, where a
        // blocking read like this one must not run. It comes before DBUtil.query, so no cursor is
        // opened when it fails.
        this.database.assertNotSuspendingTransaction();
        // maybeCopy is false, so the live cursor is returned instead of an in-memory copy. The
        // null cancellation signal means the read cannot be cancelled midway. The cursor starts
        // positioned before the first row.
        Cursor cursor = DBUtil.query(this.database, room, false, null);
        // All cursor work sits inside this try, so the finally block closes the cursor and
        // releases the pooled query even when a column lookup or a row read throws.
        try {
            // Each column position is resolved once, before the loop, rather than on every row.
            // getColumnIndexOrThrow throws IllegalArgumentException when the name is not in the
            // result set, so a renamed table column makes every call fail here, before any row is
            // read.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int detailVoice = CursorUtil.getColumnIndexOrThrow(cursor, "DetailVoice");
            // Text columns come in pairs that share a suffix: a DetailText column and a
            // DetailTranscriptionText column. Each pair needs two lookups here and two
            // null-checked reads in the loop, and every string must match the table's column name.
            int detailTextCN = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextCN");
            int detailTranscriptionTextCN = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextCN");
            int detailTextTR = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextTR");
            int detailTranscriptionTextTR = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextTR");
            int detailTextEN = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextEN");
            int detailTranscriptionTextEN = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextEN");
            int detailTextPT = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextPT");
            int detailTranscriptionTextPT = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextPT");
            int detailTextMY = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextMY");
            int detailTranscriptionTextMY = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextMY");
            int detailTextDE = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextDE");
            int detailTranscriptionTextDE = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextDE");
            int detailTextES = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextES");
            int detailTranscriptionTextES = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextES");
            int detailTextHI = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextHI");
            int detailTranscriptionTextHI = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextHI");
            int detailTextKO = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextKO");
            int detailTranscriptionTextKO = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextKO");
            int detailTextTH = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextTH");
            int detailTranscriptionTextTH = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextTH");
            int detailTextAR = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextAR");
            int detailTranscriptionTextAR = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextAR");
            int detailTextRU = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextRU");
            int detailTranscriptionTextRU = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextRU");
            int detailTextIN = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextIN");
            int detailTranscriptionTextIN = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextIN");
            int detailTextVI = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextVI");
            int detailTranscriptionTextVI = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextVI");
            int detailTextJP = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextJP");
            int detailTranscriptionTextJP = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextJP");
            int detailTextHK = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextHK");
            int detailTranscriptionTextHK = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextHK");
            int detailTextFR = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextFR");
            int detailTranscriptionTextFR = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextFR");
            int detailTextIT = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextIT");
            int detailTranscriptionTextIT = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextIT");
            int detailTextMS = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTextMS");
            int detailTranscriptionTextMS = CursorUtil.getColumnIndexOrThrow(cursor, "DetailTranscriptionTextMS");
            // Named catalogue2 because the name catalogue is already taken by the parameter. It
            // holds the position of the Catalogue column, not a value.
            int catalogue2 = CursorUtil.getColumnIndexOrThrow(cursor, "Catalogue");
            // CatalogueOrder is read later with getString, so whatever SQLite stores there reaches
            // SentenceEntry as text. For example, an integer 3 in that column arrives as the
            // string "3".
            int catalogueOrder = CursorUtil.getColumnIndexOrThrow(cursor, "CatalogueOrder");
            // The capacity is set to the number of matched rows, so the list does not need to grow
            // while it fills. With no matches the list stays empty and the loop below never runs.
            ArrayList result = new ArrayList(cursor.getCount());
            // moveToNext steps from before the first row through each following row and returns
            // false after the last, so every matched row is visited exactly once, in cursor order.
            while (cursor.moveToNext()) {
                // A fresh entry is created for each row. The list keeps the objects themselves, so
                // later iterations never overwrite an entry that was already added.
                SentenceEntry entry = new SentenceEntry();
                // id is read as an int and written to the public field directly, unlike the other
                // 41 columns, which go through setters.
                entry.id = cursor.getInt(id);
                String detailVoice2;
                // Testing isNull before getString keeps SQL NULL as Java null, so callers can tell
                // an empty string in the table from a value that is not there. The same
                // check-then-read step repeats for every text column that follows.
                if (!cursor.isNull(detailVoice)) {
                    detailVoice2 = cursor.getString(detailVoice);
                } else {
                    detailVoice2 = null;
                }
                entry.setDetailVoice(detailVoice2);
                String detailTextCN2;
                if (!cursor.isNull(detailTextCN)) {
                    detailTextCN2 = cursor.getString(detailTextCN);
                } else {
                    detailTextCN2 = null;
                }
                entry.setDetailTextCN(detailTextCN2);
                String detailTranscriptionTextCN2;
                if (!cursor.isNull(detailTranscriptionTextCN)) {
                    detailTranscriptionTextCN2 = cursor.getString(detailTranscriptionTextCN);
                } else {
                    detailTranscriptionTextCN2 = null;
                }
                entry.setDetailTranscriptionTextCN(detailTranscriptionTextCN2);
                // Each value uses its own local variable and setter, so a NULL in one column of a
                // pair leaves its partner untouched. For example, a row with DetailTextTR set and
                // DetailTranscriptionTextTR NULL yields the text and a null transcription.
                String detailTextTR2;
                if (!cursor.isNull(detailTextTR)) {
                    detailTextTR2 = cursor.getString(detailTextTR);
                } else {
                    detailTextTR2 = null;
                }
                entry.setDetailTextTR(detailTextTR2);
                String detailTranscriptionTextTR2;
                if (!cursor.isNull(detailTranscriptionTextTR)) {
                    detailTranscriptionTextTR2 = cursor.getString(detailTranscriptionTextTR);
                } else {
                    detailTranscriptionTextTR2 = null;
                }
                entry.setDetailTranscriptionTextTR(detailTranscriptionTextTR2);
                String detailTextEN2;
                if (!cursor.isNull(detailTextEN)) {
                    detailTextEN2 = cursor.getString(detailTextEN);
                } else {
                    detailTextEN2 = null;
                }
                entry.setDetailTextEN(detailTextEN2);
                String detailTranscriptionTextEN2;
                if (!cursor.isNull(detailTranscriptionTextEN)) {
                    detailTranscriptionTextEN2 = cursor.getString(detailTranscriptionTextEN);
                } else {
                    detailTranscriptionTextEN2 = null;
                }
                entry.setDetailTranscriptionTextEN(detailTranscriptionTextEN2);
                String detailTextPT2;
                if (!cursor.isNull(detailTextPT)) {
                    detailTextPT2 = cursor.getString(detailTextPT);
                } else {
                    detailTextPT2 = null;
                }
                entry.setDetailTextPT(detailTextPT2);
                String detailTranscriptionTextPT2;
                if (!cursor.isNull(detailTranscriptionTextPT)) {
                    detailTranscriptionTextPT2 = cursor.getString(detailTranscriptionTextPT);
                } else {
                    detailTranscriptionTextPT2 = null;
                }
                entry.setDetailTranscriptionTextPT(detailTranscriptionTextPT2);
                String detailTextMY2;
                if (!cursor.isNull(detailTextMY)) {
                    detailTextMY2 = cursor.getString(detailTextMY);
                } else {
                    detailTextMY2 = null;
                }
                entry.setDetailTextMY(detailTextMY2);
                String detailTranscriptionTextMY2;
                if (!cursor.isNull(detailTranscriptionTextMY)) {
                    detailTranscriptionTextMY2 = cursor.getString(detailTranscriptionTextMY);
                } else {
                    detailTranscriptionTextMY2 = null;
                }
                entry.setDetailTranscriptionTextMY(detailTranscriptionTextMY2);
                String detailTextDE2;
                if (!cursor.isNull(detailTextDE)) {
                    detailTextDE2 = cursor.getString(detailTextDE);
                } else {
                    detailTextDE2 = null;
                }
                entry.setDetailTextDE(detailTextDE2);
                String detailTranscriptionTextDE2;
                if (!cursor.isNull(detailTranscriptionTextDE)) {
                    detailTranscriptionTextDE2 = cursor.getString(detailTranscriptionTextDE);
                } else {
                    detailTranscriptionTextDE2 = null;
                }
                entry.setDetailTranscriptionTextDE(detailTranscriptionTextDE2);
                String detailTextES2;
                if (!cursor.isNull(detailTextES)) {
                    detailTextES2 = cursor.getString(detailTextES);
                } else {
                    detailTextES2 = null;
                }
                entry.setDetailTextES(detailTextES2);
                String detailTranscriptionTextES2;
                if (!cursor.isNull(detailTranscriptionTextES)) {
                    detailTranscriptionTextES2 = cursor.getString(detailTranscriptionTextES);
                } else {
                    detailTranscriptionTextES2 = null;
                }
                entry.setDetailTranscriptionTextES(detailTranscriptionTextES2);
                // The order of reads for each suffix follows the lookup order above, but nothing
                // depends on that order. Each read uses the index resolved for its own column
                // name.
                String detailTextHI2;
                if (!cursor.isNull(detailTextHI)) {
                    detailTextHI2 = cursor.getString(detailTextHI);
                } else {
                    detailTextHI2 = null;
                }
                entry.setDetailTextHI(detailTextHI2);
                String detailTranscriptionTextHI2;
                if (!cursor.isNull(detailTranscriptionTextHI)) {
                    detailTranscriptionTextHI2 = cursor.getString(detailTranscriptionTextHI);
                } else {
                    detailTranscriptionTextHI2 = null;
                }
                entry.setDetailTranscriptionTextHI(detailTranscriptionTextHI2);
                String detailTextKO2;
                if (!cursor.isNull(detailTextKO)) {
                    detailTextKO2 = cursor.getString(detailTextKO);
                } else {
                    detailTextKO2 = null;
                }
                entry.setDetailTextKO(detailTextKO2);
                String detailTranscriptionTextKO2;
                if (!cursor.isNull(detailTranscriptionTextKO)) {
                    detailTranscriptionTextKO2 = cursor.getString(detailTranscriptionTextKO);
                } else {
                    detailTranscriptionTextKO2 = null;
                }
                entry.setDetailTranscriptionTextKO(detailTranscriptionTextKO2);
                String detailTextTH2;
                if (!cursor.isNull(detailTextTH)) {
                    detailTextTH2 = cursor.getString(detailTextTH);
                } else {
                    detailTextTH2 = null;
                }
                entry.setDetailTextTH(detailTextTH2);
                String detailTranscriptionTextTH2;
                if (!cursor.isNull(detailTranscriptionTextTH)) {
                    detailTranscriptionTextTH2 = cursor.getString(detailTranscriptionTextTH);
                } else {
                    detailTranscriptionTextTH2 = null;
                }
                entry.setDetailTranscriptionTextTH(detailTranscriptionTextTH2);
                String detailTextAR2;
                if (!cursor.isNull(detailTextAR)) {
                    detailTextAR2 = cursor.getString(detailTextAR);
                } else {
                    detailTextAR2 = null;
                }
                entry.setDetailTextAR(detailTextAR2);
                String detailTranscriptionTextAR2;
                if (!cursor.isNull(detailTranscriptionTextAR)) {
                    detailTranscriptionTextAR2 = cursor.getString(detailTranscriptionTextAR);
                } else {
                    detailTranscriptionTextAR2 = null;
                }
                entry.setDetailTranscriptionTextAR(detailTranscriptionTextAR2);
                String detailTextRU2;
                if (!cursor.isNull(detailTextRU)) {
                    detailTextRU2 = cursor.getString(detailTextRU);
                } else {
                    detailTextRU2 = null;
                }
                entry.setDetailTextRU(detailTextRU2);
                String detailTranscriptionTextRU2;
                if (!cursor.isNull(detailTranscriptionTextRU)) {
                    detailTranscriptionTextRU2 = cursor.getString(detailTranscriptionTextRU);
                } else {
                    detailTranscriptionTextRU2 = null;
                }
                entry.setDetailTranscriptionTextRU(detailTranscriptionTextRU2);
                String detailTextIN2;
                if (!cursor.isNull(detailTextIN)) {
                    detailTextIN2 = cursor.getString(detailTextIN);
                } else {
                    detailTextIN2 = null;
                }
                entry.setDetailTextIN(detailTextIN2);
                String detailTranscriptionTextIN2;
                if (!cursor.isNull(detailTranscriptionTextIN)) {
                    detailTranscriptionTextIN2 = cursor.getString(detailTranscriptionTextIN);
                } else {
                    detailTranscriptionTextIN2 = null;
                }
                entry.setDetailTranscriptionTextIN(detailTranscriptionTextIN2);
                String detailTextVI2;
                if (!cursor.isNull(detailTextVI)) {
                    detailTextVI2 = cursor.getString(detailTextVI);
                } else {
                    detailTextVI2 = null;
                }
                entry.setDetailTextVI(detailTextVI2);
                String detailTranscriptionTextVI2;
                if (!cursor.isNull(detailTranscriptionTextVI)) {
                    detailTranscriptionTextVI2 = cursor.getString(detailTranscriptionTextVI);
                } else {
                    detailTranscriptionTextVI2 = null;
                }
                entry.setDetailTranscriptionTextVI(detailTranscriptionTextVI2);
                // Adding another suffix pair takes three matching edits: two lookups above, two
                // null-checked reads here, and the matching setters on SentenceEntry. A read whose
                // index local was never declared will not compile.
                String detailTextJP2;
                if (!cursor.isNull(detailTextJP)) {
                    detailTextJP2 = cursor.getString(detailTextJP);
                } else {
                    detailTextJP2 = null;
                }
                entry.setDetailTextJP(detailTextJP2);
                String detailTranscriptionTextJP2;
                if (!cursor.isNull(detailTranscriptionTextJP)) {
                    detailTranscriptionTextJP2 = cursor.getString(detailTranscriptionTextJP);
                } else {
                    detailTranscriptionTextJP2 = null;
                }
                entry.setDetailTranscriptionTextJP(detailTranscriptionTextJP2);
                String detailTextHK2;
                if (!cursor.isNull(detailTextHK)) {
                    detailTextHK2 = cursor.getString(detailTextHK);
                } else {
                    detailTextHK2 = null;
                }
                entry.setDetailTextHK(detailTextHK2);
                String detailTranscriptionTextHK2;
                if (!cursor.isNull(detailTranscriptionTextHK)) {
                    detailTranscriptionTextHK2 = cursor.getString(detailTranscriptionTextHK);
                } else {
                    detailTranscriptionTextHK2 = null;
                }
                entry.setDetailTranscriptionTextHK(detailTranscriptionTextHK2);
                String detailTextFR2;
                if (!cursor.isNull(detailTextFR)) {
                    detailTextFR2 = cursor.getString(detailTextFR);
                } else {
                    detailTextFR2 = null;
                }
                entry.setDetailTextFR(detailTextFR2);
                String detailTranscriptionTextFR2;
                if (!cursor.isNull(detailTranscriptionTextFR)) {
                    detailTranscriptionTextFR2 = cursor.getString(detailTranscriptionTextFR);
                } else {
                    detailTranscriptionTextFR2 = null;
                }
                entry.setDetailTranscriptionTextFR(detailTranscriptionTextFR2);
                String detailTextIT2;
                if (!cursor.isNull(detailTextIT)) {
                    detailTextIT2 = cursor.getString(detailTextIT);
                } else {
                    detailTextIT2 = null;
                }
                entry.setDetailTextIT(detailTextIT2);
                String detailTranscriptionTextIT2;
                if (!cursor.isNull(detailTranscriptionTextIT)) {
                    detailTranscriptionTextIT2 = cursor.getString(detailTranscriptionTextIT);
                } else {
                    detailTranscriptionTextIT2 = null;
                }
                entry.setDetailTranscriptionTextIT(detailTranscriptionTextIT2);
                String detailTextMS2;
                if (!cursor.isNull(detailTextMS)) {
                    detailTextMS2 = cursor.getString(detailTextMS);
                } else {
                    detailTextMS2 = null;
                }
                entry.setDetailTextMS(detailTextMS2);
                String detailTranscriptionTextMS2;
                if (!cursor.isNull(detailTranscriptionTextMS)) {
                    detailTranscriptionTextMS2 = cursor.getString(detailTranscriptionTextMS);
                } else {
                    detailTranscriptionTextMS2 = null;
                }
                entry.setDetailTranscriptionTextMS(detailTranscriptionTextMS2);
                // Every returned row satisfied Catalogue = argument, so the value copied here is
                // the one that matched. It is still read from the row rather than taken from the
                // parameter.
                String catalogue3;
                if (!cursor.isNull(catalogue2)) {
                    catalogue3 = cursor.getString(catalogue2);
                } else {
                    catalogue3 = null;
                }
                entry.setCatalogue(catalogue3);
                // The value is kept as text, and the query applies no order. Callers that sort by
                // it therefore compare strings, which puts "10" before "9".
                String catalogueOrder2;
                if (!cursor.isNull(catalogueOrder)) {
                    catalogueOrder2 = cursor.getString(catalogueOrder);
                } else {
                    catalogueOrder2 = null;
                }
                entry.setCatalogueOrder(catalogueOrder2);

                // The entry is added only after all 42 columns are set, so the list never holds a
                // half-filled entry.
                result.add(entry);
            }
            // Returning from inside the try still runs the finally block before the caller
            // receives the list. Once filled, the list no longer needs the cursor.
            return result;

        } finally {
            // Closing the cursor frees the resources it holds for this result set. This happens
            // whether the loop finished or threw.
            cursor.close();
            // Returns the query object to Room's pool so a later acquire can reuse it. This method
            // must not use room after this line.
            room.release();
        }
    }

    // Returns every Sheet9 row whose BCK text contains the argument anywhere, each as a
    // CharacterEntry holding id, WKS and BCK. The pattern is built in SQL as '%' || ? || '%', so
    // the argument "ab" becomes %ab%, which matches "xaby" and "ab" but not "a b". SQLite's LIKE
    // ignores ASCII letter case by default, and any % or _ inside the argument acts as a wildcard.
    // A null argument turns the whole pattern into NULL, so nothing matches and the list is empty.
    @Override
    public List<CharacterEntry> findBckByCharacter(String str) {
        // The wildcards are attached in SQL, so the value bound below is the raw argument. Rows
        // whose BCK is NULL never satisfy LIKE and are never returned.
        final String sql = "SELECT * FROM Sheet9 WHERE BCK LIKE '%' ||? || '%' ";
        // The query has one placeholder, so the pooled query is acquired with a binding count of
        // one.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null argument is bound as SQL NULL rather than as an empty string. With an empty
        // string the pattern would become %% and match every non-null BCK; with NULL it matches
        // none.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        // Refuses a blocking read while this thread is inside a suspending transaction, before any
        // cursor is opened.
        this.database.assertNotSuspendingTransaction();
        // Runs the substring search. Because the pattern starts with %, SQLite cannot use an index
        // on BCK, so each call scans the whole table.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        // The try covers only the cursor work, and the finally below runs on both a normal return
        // and an exception.
        try {
            // Only three columns are resolved, and any other columns that SELECT * returns from
            // Sheet9 are ignored. These three names must exist, or the lookup throws before a
            // single row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int wksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "WKS");
            int bckIndex = CursorUtil.getColumnIndexOrThrow(cursor, "BCK");
            // Sized to the match count, so the list does not grow while filling.
            ArrayList result = new ArrayList(cursor.getCount());

            // One CharacterEntry is built for each matched row, and each row is visited once, in
            // cursor order.
            while (cursor.moveToNext()) {
                CharacterEntry entry = new CharacterEntry();
                // The id goes into a field, while WKS and BCK go through setters.
                entry.id = cursor.getInt(idIndex);
                // One local variable serves both text columns. Both branches of each if assign it,
                // so the BCK step cannot inherit the WKS value from the step before.
                String value;
                if (cursor.isNull(wksIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(wksIndex);
                }

                // WKS may be null on a returned entry, because the filter constrains only BCK.
                entry.setWks(value);
                // Because LIKE never matches NULL, every returned entry ends up with a non-null
                // BCK that contains the argument.
                if (cursor.isNull(bckIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(bckIndex);
                }

                entry.setBck(value);
                // Added once both text fields are set.
                result.add(entry);
            }

            // The finally block still runs before the list reaches the caller.
            return result;
        } finally {
            cursor.close();
            // The statement goes back to the pool after the cursor has been closed.
            statement.release();
        }
    }

    // Returns every EN row whose pinyinOriginalInitialAndFinal equals the argument, each copied
    // into a FullPinyinModel with all 46 columns this method resolves. The same lookup and copy
    // steps appear in every EN reader that returns FullPinyinModel; only the WHERE clause and the
    // bound arguments differ. A null argument matches nothing, because = NULL is never true, so it
    // gives an empty list.
    @Override
    public List<FullPinyinModel> findByInitialAndFinal(String str) {
        // Equality compares the text exactly under the column's collation. With the default binary
        // collation, an argument that differs only in letter case or a trailing space finds no
        // row.
        final String sql = "SELECT * FROM EN WHERE pinyinOriginalInitialAndFinal =?";
        // A pooled query sized for the single placeholder.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        // A null argument is bound as SQL NULL, which is why a null argument produces an empty
        // list.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        // Checked before the cursor is opened, so a call from inside a suspending transaction
        // throws without touching the table.
        this.database.assertNotSuspendingTransaction();
        // Returns a live cursor: no in-memory copy is made and no cancellation signal is passed.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        // Everything after the query is inside the try, so the cursor and the query are always
        // handed back, including when one of the 46 lookups below throws.
        try {
            // Resolving columns by name means the physical column order of EN does not matter. If
            // EN lacks any name below, IllegalArgumentException is thrown and no rows are
            // returned.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // pinyinOriginalInitialAndFinal is the filtered column, so every returned model
            // carries the matched value in it.
            int originalCombinationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalCombination");
            int originalInitialAndFinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalInitialAndFinal");
            int exampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExample");
            int exampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleName");
            int exampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTranslate");
            int exampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTransliterate");
            int exampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleVoice");
            int examplePronunciationNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExamplePronunciationName");
            int pronunciationSkillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinPronunciationSkill");
            // Tone1 and the four tone voice columns are resolved together here, while Tone2, Tone3
            // and Tone4 come later with their example groups. Each index comes from its column
            // name, so this grouping has no effect on what is read.
            int tone1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1");
            int tone1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Voice");
            int tone2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Voice");
            int tone3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Voice");
            int tone4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Voice");
            // Each tone has the same five example columns: Example, ExampleName, ExampleTranslate,
            // ExampleTransliterate and ExampleVoice. These mirror the five pinyinExample columns
            // without a tone number above.
            int tone1ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Example");
            int tone1ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleName");
            int tone1ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTranslate");
            int tone1ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTransliterate");
            int tone1ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleVoice");
            int tone2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2");
            int tone2ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Example");
            int tone2ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleName");
            int tone2ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTranslate");
            int tone2ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTransliterate");
            int tone2ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleVoice");
            int tone3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3");
            int tone3ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Example");
            int tone3ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleName");
            int tone3ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTranslate");
            int tone3ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTransliterate");
            int tone3ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleVoice");
            int tone4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4");
            int tone4ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Example");
            int tone4ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleName");
            int tone4ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTranslate");
            int tone4ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTransliterate");
            int tone4ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleVoice");
            // The final columns put the digit before Final (pinyin1Final), while their voice
            // partners put it after (pinyinFinal1Voice). Both spellings must be kept exactly as
            // they appear in the table.
            int final1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin1Final");
            int final1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal1Voice");
            int final2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin2Final");
            int final2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal2Voice");
            int final3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin3Final");
            int final3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal3Voice");
            int final4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin4Final");
            int final4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal4Voice");
            // The capacity equals the match count. No matches gives an empty list and skips the
            // loop.
            ArrayList result = new ArrayList(cursor.getCount());

            // Each matched row becomes one model. Rows are visited once each, in cursor order,
            // which is unspecified without an ORDER BY.
            while (cursor.moveToNext()) {
                // A new model is created for each row, so each list element is independent of the
                // others.
                FullPinyinModel model = new FullPinyinModel();
                // id is the only column read as an int and assigned to a field. All 45 others are
                // text set through setters.
                model.id = cursor.getInt(idIndex);
                // One local variable is reused for all 45 text columns. Every if assigns it in
                // both branches, so no column can inherit the previous column's value.
                String value;
                // NULL stays null instead of becoming an empty string, so callers can tell an
                // empty cell from one with no value. The same step repeats for each column below.
                if (cursor.isNull(originalCombinationIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalCombinationIndex);
                }

                // Each value is passed to its setter before the next column is read, which frees
                // the reused local variable for the next column.
                model.setPinyinOriginalCombination(value);

                if (cursor.isNull(originalInitialAndFinalIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalInitialAndFinalIndex);
                }

                model.setPinyinOriginalInitialAndFinal(value);

                if (cursor.isNull(exampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleIndex);
                }

                model.setPinyinExample(value);

                if (cursor.isNull(exampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleNameIndex);
                }

                model.setPinyinExampleName(value);

                if (cursor.isNull(exampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTranslateIndex);
                }

                model.setPinyinExampleTranslate(value);

                if (cursor.isNull(exampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTransliterateIndex);
                }

                model.setPinyinExampleTransliterate(value);

                if (cursor.isNull(exampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleVoiceIndex);
                }

                model.setPinyinExampleVoice(value);

                if (cursor.isNull(examplePronunciationNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(examplePronunciationNameIndex);
                }

                model.setPinyinExamplePronunciationName(value);

                if (cursor.isNull(pronunciationSkillIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(pronunciationSkillIndex);
                }

                model.setPinyinPronunciationSkill(value);

                // The tone groups are copied in this order. First comes the Tone1 value, then the
                // voices of all four tones, then the five Tone1 example columns. Tone2 to Tone4
                // follow, each with its tone value and five example columns only, because their
                // voices were already copied here.
                if (cursor.isNull(tone1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1Index);
                }

                model.setPinyinTone1(value);

                // All four tone voice columns are read here, right after Tone1, rather than next
                // to their own tones further down.
                if (cursor.isNull(tone1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1VoiceIndex);
                }

                model.setPinyinTone1Voice(value);

                if (cursor.isNull(tone2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2VoiceIndex);
                }

                model.setPinyinTone2Voice(value);

                if (cursor.isNull(tone3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3VoiceIndex);
                }

                model.setPinyinTone3Voice(value);

                if (cursor.isNull(tone4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4VoiceIndex);
                }

                model.setPinyinTone4Voice(value);

                // The first of the five Tone1 example columns. The same five columns follow for
                // Tone2 to Tone4, with the number changed.
                if (cursor.isNull(tone1ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleIndex);
                }

                model.setPinyinTone1Example(value);

                if (cursor.isNull(tone1ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleNameIndex);
                }

                model.setPinyinTone1ExampleName(value);

                if (cursor.isNull(tone1ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTranslateIndex);
                }

                model.setPinyinTone1ExampleTranslate(value);

                if (cursor.isNull(tone1ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTransliterateIndex);
                }

                model.setPinyinTone1ExampleTransliterate(value);

                if (cursor.isNull(tone1ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleVoiceIndex);
                }

                model.setPinyinTone1ExampleVoice(value);

                if (cursor.isNull(tone2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2Index);
                }

                model.setPinyinTone2(value);

                if (cursor.isNull(tone2ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleIndex);
                }

                model.setPinyinTone2Example(value);

                if (cursor.isNull(tone2ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleNameIndex);
                }

                model.setPinyinTone2ExampleName(value);

                if (cursor.isNull(tone2ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTranslateIndex);
                }

                model.setPinyinTone2ExampleTranslate(value);

                if (cursor.isNull(tone2ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTransliterateIndex);
                }

                model.setPinyinTone2ExampleTransliterate(value);

                if (cursor.isNull(tone2ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleVoiceIndex);
                }

                model.setPinyinTone2ExampleVoice(value);

                if (cursor.isNull(tone3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3Index);
                }

                model.setPinyinTone3(value);

                if (cursor.isNull(tone3ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleIndex);
                }

                model.setPinyinTone3Example(value);

                if (cursor.isNull(tone3ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleNameIndex);
                }

                model.setPinyinTone3ExampleName(value);

                if (cursor.isNull(tone3ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTranslateIndex);
                }

                model.setPinyinTone3ExampleTranslate(value);

                if (cursor.isNull(tone3ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTransliterateIndex);
                }

                model.setPinyinTone3ExampleTransliterate(value);

                if (cursor.isNull(tone3ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleVoiceIndex);
                }

                model.setPinyinTone3ExampleVoice(value);

                if (cursor.isNull(tone4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4Index);
                }

                model.setPinyinTone4(value);

                if (cursor.isNull(tone4ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleIndex);
                }

                model.setPinyinTone4Example(value);

                if (cursor.isNull(tone4ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleNameIndex);
                }

                model.setPinyinTone4ExampleName(value);

                if (cursor.isNull(tone4ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTranslateIndex);
                }

                model.setPinyinTone4ExampleTranslate(value);

                if (cursor.isNull(tone4ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTransliterateIndex);
                }

                model.setPinyinTone4ExampleTransliterate(value);

                if (cursor.isNull(tone4ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleVoiceIndex);
                }

                model.setPinyinTone4ExampleVoice(value);

                // The eight final columns come last, alternating value and voice for 1 through 4.
                // The setter names follow the column spellings, as in setPinyin1Final and
                // setPinyinFinal1Voice.
                if (cursor.isNull(final1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final1Index);
                }

                model.setPinyin1Final(value);

                if (cursor.isNull(final1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final1VoiceIndex);
                }

                model.setPinyinFinal1Voice(value);

                if (cursor.isNull(final2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final2Index);
                }

                model.setPinyin2Final(value);

                if (cursor.isNull(final2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final2VoiceIndex);
                }

                model.setPinyinFinal2Voice(value);

                if (cursor.isNull(final3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final3Index);
                }

                model.setPinyin3Final(value);

                if (cursor.isNull(final3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final3VoiceIndex);
                }

                model.setPinyinFinal3Voice(value);

                if (cursor.isNull(final4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final4Index);
                }

                model.setPinyin4Final(value);

                if (cursor.isNull(final4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final4VoiceIndex);
                }

                model.setPinyinFinal4Voice(value);

                // Added only once all 46 columns are on the model.
                result.add(model);
            }
            // Returned from inside the try, and the finally block closes and releases first.
            return result;
        } finally {
            // The cursor is closed whether the loop finished or threw.
            cursor.close();
            // The pooled query is returned and must not be used after this line.
            statement.release();
        }
    }

    // Returns every EN row whose pinyinTone1 equals the argument, copied into FullPinyinModel
    // exactly as findByInitialAndFinal does; only the filtered column differs. A value that
    // appears only in pinyinTone2, pinyinTone3 or pinyinTone4 is not found here.
    // findOriginalCombinationsByTone searches all four tone columns but returns only the
    // combination. A null argument yields an empty list.
    @Override
    public List<FullPinyinModel> findByTone1(String str) {
        // Filters on the Tone1 column alone. To match a stored "mā", the argument must be the same
        // characters; a form written with a separate combining accent compares as different text
        // under binary collation.
        final String sql = "SELECT * FROM EN WHERE pinyinTone1 =?";
        // One binding, so the query is acquired with a count of one.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        // A null argument goes in as SQL NULL, under which pinyinTone1 = NULL is never true.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        // A blocking read is refused inside a suspending transaction, before the query runs.
        this.database.assertNotSuspendingTransaction();
        // Opens the cursor on the shared database. From here on, the cursor must reach close() in
        // the finally block.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // These are the same 46 names as in the other FullPinyinModel readers. Each of those
            // methods resolves its columns separately, so a change to the EN schema has to be made
            // in each of them.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int originalCombinationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalCombination");
            int originalInitialAndFinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalInitialAndFinal");
            int exampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExample");
            int exampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleName");
            int exampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTranslate");
            int exampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTransliterate");
            int exampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleVoice");
            int examplePronunciationNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExamplePronunciationName");
            int pronunciationSkillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinPronunciationSkill");
            // The column this method filters on. On each returned model, its value equals the
            // argument.
            int tone1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1");
            int tone1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Voice");
            int tone2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Voice");
            int tone3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Voice");
            int tone4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Voice");
            int tone1ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Example");
            int tone1ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleName");
            int tone1ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTranslate");
            int tone1ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTransliterate");
            int tone1ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleVoice");
            int tone2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2");
            int tone2ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Example");
            int tone2ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleName");
            int tone2ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTranslate");
            int tone2ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTransliterate");
            int tone2ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleVoice");
            int tone3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3");
            int tone3ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Example");
            int tone3ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleName");
            int tone3ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTranslate");
            int tone3ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTransliterate");
            int tone3ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleVoice");
            int tone4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4");
            int tone4ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Example");
            int tone4ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleName");
            int tone4ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTranslate");
            int tone4ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTransliterate");
            int tone4ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleVoice");
            int final1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin1Final");
            int final1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal1Voice");
            int final2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin2Final");
            int final2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal2Voice");
            int final3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin3Final");
            int final3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal3Voice");
            int final4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin4Final");
            int final4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal4Voice");
            // Sized to the number of matched rows.
            ArrayList result = new ArrayList(cursor.getCount());

            // One pass over the cursor, producing one model per row.
            while (cursor.moveToNext()) {
                FullPinyinModel model = new FullPinyinModel();
                // Every model gets its id from the row before its text columns are copied.
                model.id = cursor.getInt(idIndex);
                String value;
                if (cursor.isNull(originalCombinationIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalCombinationIndex);
                }

                model.setPinyinOriginalCombination(value);

                if (cursor.isNull(originalInitialAndFinalIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalInitialAndFinalIndex);
                }

                model.setPinyinOriginalInitialAndFinal(value);

                if (cursor.isNull(exampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleIndex);
                }

                model.setPinyinExample(value);

                if (cursor.isNull(exampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleNameIndex);
                }

                model.setPinyinExampleName(value);

                if (cursor.isNull(exampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTranslateIndex);
                }

                model.setPinyinExampleTranslate(value);

                if (cursor.isNull(exampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTransliterateIndex);
                }

                model.setPinyinExampleTransliterate(value);

                if (cursor.isNull(exampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleVoiceIndex);
                }

                model.setPinyinExampleVoice(value);

                if (cursor.isNull(examplePronunciationNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(examplePronunciationNameIndex);
                }

                model.setPinyinExamplePronunciationName(value);

                if (cursor.isNull(pronunciationSkillIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(pronunciationSkillIndex);
                }

                model.setPinyinPronunciationSkill(value);

                // This holds the matched value for every returned row, so the caller already knows
                // it.
                if (cursor.isNull(tone1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1Index);
                }

                model.setPinyinTone1(value);

                if (cursor.isNull(tone1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1VoiceIndex);
                }

                model.setPinyinTone1Voice(value);

                if (cursor.isNull(tone2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2VoiceIndex);
                }

                model.setPinyinTone2Voice(value);

                if (cursor.isNull(tone3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3VoiceIndex);
                }

                model.setPinyinTone3Voice(value);

                if (cursor.isNull(tone4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4VoiceIndex);
                }

                model.setPinyinTone4Voice(value);

                // All four tone groups are copied regardless of which tone column matched, so
                // callers get the complete row, not just the Tone1 part.
                if (cursor.isNull(tone1ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleIndex);
                }

                model.setPinyinTone1Example(value);

                if (cursor.isNull(tone1ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleNameIndex);
                }

                model.setPinyinTone1ExampleName(value);

                if (cursor.isNull(tone1ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTranslateIndex);
                }

                model.setPinyinTone1ExampleTranslate(value);

                if (cursor.isNull(tone1ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTransliterateIndex);
                }

                model.setPinyinTone1ExampleTransliterate(value);

                if (cursor.isNull(tone1ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleVoiceIndex);
                }

                model.setPinyinTone1ExampleVoice(value);

                if (cursor.isNull(tone2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2Index);
                }

                model.setPinyinTone2(value);

                if (cursor.isNull(tone2ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleIndex);
                }

                model.setPinyinTone2Example(value);

                if (cursor.isNull(tone2ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleNameIndex);
                }

                model.setPinyinTone2ExampleName(value);

                if (cursor.isNull(tone2ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTranslateIndex);
                }

                model.setPinyinTone2ExampleTranslate(value);

                if (cursor.isNull(tone2ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTransliterateIndex);
                }

                model.setPinyinTone2ExampleTransliterate(value);

                if (cursor.isNull(tone2ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleVoiceIndex);
                }

                model.setPinyinTone2ExampleVoice(value);

                if (cursor.isNull(tone3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3Index);
                }

                model.setPinyinTone3(value);

                if (cursor.isNull(tone3ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleIndex);
                }

                model.setPinyinTone3Example(value);

                if (cursor.isNull(tone3ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleNameIndex);
                }

                model.setPinyinTone3ExampleName(value);

                if (cursor.isNull(tone3ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTranslateIndex);
                }

                model.setPinyinTone3ExampleTranslate(value);

                if (cursor.isNull(tone3ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTransliterateIndex);
                }

                model.setPinyinTone3ExampleTransliterate(value);

                if (cursor.isNull(tone3ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleVoiceIndex);
                }

                model.setPinyinTone3ExampleVoice(value);

                if (cursor.isNull(tone4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4Index);
                }

                model.setPinyinTone4(value);

                if (cursor.isNull(tone4ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleIndex);
                }

                model.setPinyinTone4Example(value);

                if (cursor.isNull(tone4ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleNameIndex);
                }

                model.setPinyinTone4ExampleName(value);

                if (cursor.isNull(tone4ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTranslateIndex);
                }

                model.setPinyinTone4ExampleTranslate(value);

                if (cursor.isNull(tone4ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTransliterateIndex);
                }

                model.setPinyinTone4ExampleTransliterate(value);

                if (cursor.isNull(tone4ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleVoiceIndex);
                }

                model.setPinyinTone4ExampleVoice(value);

                if (cursor.isNull(final1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final1Index);
                }

                model.setPinyin1Final(value);

                if (cursor.isNull(final1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final1VoiceIndex);
                }

                model.setPinyinFinal1Voice(value);

                if (cursor.isNull(final2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final2Index);
                }

                model.setPinyin2Final(value);

                if (cursor.isNull(final2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final2VoiceIndex);
                }

                model.setPinyinFinal2Voice(value);

                if (cursor.isNull(final3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final3Index);
                }

                model.setPinyin3Final(value);

                if (cursor.isNull(final3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final3VoiceIndex);
                }

                model.setPinyinFinal3Voice(value);

                if (cursor.isNull(final4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final4Index);
                }

                model.setPinyin4Final(value);

                if (cursor.isNull(final4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final4VoiceIndex);
                }

                model.setPinyinFinal4Voice(value);

                // Appended once the last final voice is set.
                result.add(model);
            }
            // The list is handed back only after the finally block has run.
            return result;
        } finally {
            // Closes the cursor in every outcome.
            cursor.close();
            // Gives the query object back to the pool.
            statement.release();
        }
    }

    // Returns every EN row whose pinyinTone2 equals the argument, as FullPinyinModel objects built
    // with the same column mapping as findByTone1. A tone value stored only under pinyinTone3
    // returns an empty list here. A null argument also returns an empty list.
    @Override
    public List<FullPinyinModel> findByTone2(String str) {
        // The trailing space after the ? only pads the SQL text and has no effect on matching. The
        // comparison is on pinyinTone2 alone.
        final String sql = "SELECT * FROM EN WHERE pinyinTone2 =? ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        // A null argument becomes SQL NULL and matches no row.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        // Blocking reads are refused inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // A cursor over all columns of the matching rows.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        // From this point on, any exception still reaches the finally block, which closes and
        // releases.
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int originalCombinationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalCombination");
            int originalInitialAndFinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalInitialAndFinal");
            int exampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExample");
            int exampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleName");
            int exampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTranslate");
            int exampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTransliterate");
            int exampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleVoice");
            int examplePronunciationNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExamplePronunciationName");
            int pronunciationSkillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinPronunciationSkill");
            int tone1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1");
            int tone1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Voice");
            int tone2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Voice");
            int tone3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Voice");
            int tone4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Voice");
            int tone1ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Example");
            int tone1ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleName");
            int tone1ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTranslate");
            int tone1ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTransliterate");
            int tone1ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleVoice");
            // The filtered column for this method.
            int tone2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2");
            int tone2ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Example");
            int tone2ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleName");
            int tone2ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTranslate");
            int tone2ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTransliterate");
            int tone2ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleVoice");
            int tone3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3");
            int tone3ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Example");
            int tone3ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleName");
            int tone3ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTranslate");
            int tone3ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTransliterate");
            int tone3ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleVoice");
            int tone4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4");
            int tone4ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Example");
            int tone4ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleName");
            int tone4ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTranslate");
            int tone4ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTransliterate");
            int tone4ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleVoice");
            int final1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin1Final");
            int final1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal1Voice");
            int final2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin2Final");
            int final2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal2Voice");
            int final3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin3Final");
            int final3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal3Voice");
            int final4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin4Final");
            int final4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal4Voice");
            // The capacity comes from the row count.
            ArrayList result = new ArrayList(cursor.getCount());

            // Each row is visited once.
            while (cursor.moveToNext()) {
                FullPinyinModel model = new FullPinyinModel();
                model.id = cursor.getInt(idIndex);
                String value;
                if (cursor.isNull(originalCombinationIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalCombinationIndex);
                }

                model.setPinyinOriginalCombination(value);

                if (cursor.isNull(originalInitialAndFinalIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalInitialAndFinalIndex);
                }

                model.setPinyinOriginalInitialAndFinal(value);

                if (cursor.isNull(exampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleIndex);
                }

                model.setPinyinExample(value);

                if (cursor.isNull(exampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleNameIndex);
                }

                model.setPinyinExampleName(value);

                if (cursor.isNull(exampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTranslateIndex);
                }

                model.setPinyinExampleTranslate(value);

                if (cursor.isNull(exampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTransliterateIndex);
                }

                model.setPinyinExampleTransliterate(value);

                if (cursor.isNull(exampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleVoiceIndex);
                }

                model.setPinyinExampleVoice(value);

                if (cursor.isNull(examplePronunciationNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(examplePronunciationNameIndex);
                }

                model.setPinyinExamplePronunciationName(value);

                if (cursor.isNull(pronunciationSkillIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(pronunciationSkillIndex);
                }

                model.setPinyinPronunciationSkill(value);

                if (cursor.isNull(tone1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1Index);
                }

                model.setPinyinTone1(value);

                if (cursor.isNull(tone1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1VoiceIndex);
                }

                model.setPinyinTone1Voice(value);

                if (cursor.isNull(tone2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2VoiceIndex);
                }

                model.setPinyinTone2Voice(value);

                if (cursor.isNull(tone3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3VoiceIndex);
                }

                model.setPinyinTone3Voice(value);

                if (cursor.isNull(tone4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4VoiceIndex);
                }

                model.setPinyinTone4Voice(value);

                if (cursor.isNull(tone1ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleIndex);
                }

                model.setPinyinTone1Example(value);

                if (cursor.isNull(tone1ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleNameIndex);
                }

                model.setPinyinTone1ExampleName(value);

                if (cursor.isNull(tone1ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTranslateIndex);
                }

                model.setPinyinTone1ExampleTranslate(value);

                if (cursor.isNull(tone1ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTransliterateIndex);
                }

                model.setPinyinTone1ExampleTransliterate(value);

                if (cursor.isNull(tone1ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleVoiceIndex);
                }

                model.setPinyinTone1ExampleVoice(value);

                // On every returned model, this value equals the argument.
                if (cursor.isNull(tone2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2Index);
                }

                model.setPinyinTone2(value);

                if (cursor.isNull(tone2ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleIndex);
                }

                model.setPinyinTone2Example(value);

                if (cursor.isNull(tone2ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleNameIndex);
                }

                model.setPinyinTone2ExampleName(value);

                if (cursor.isNull(tone2ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTranslateIndex);
                }

                model.setPinyinTone2ExampleTranslate(value);

                if (cursor.isNull(tone2ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTransliterateIndex);
                }

                model.setPinyinTone2ExampleTransliterate(value);

                // Tone2's example voice. Values of this kind are what
                // findExampleVoicesByTransliteration returns when the matching Tone2
                // transliteration is found.
                if (cursor.isNull(tone2ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleVoiceIndex);
                }

                model.setPinyinTone2ExampleVoice(value);

                if (cursor.isNull(tone3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3Index);
                }

                model.setPinyinTone3(value);

                if (cursor.isNull(tone3ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleIndex);
                }

                model.setPinyinTone3Example(value);

                if (cursor.isNull(tone3ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleNameIndex);
                }

                model.setPinyinTone3ExampleName(value);

                if (cursor.isNull(tone3ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTranslateIndex);
                }

                model.setPinyinTone3ExampleTranslate(value);

                if (cursor.isNull(tone3ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTransliterateIndex);
                }

                model.setPinyinTone3ExampleTransliterate(value);

                if (cursor.isNull(tone3ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleVoiceIndex);
                }

                model.setPinyinTone3ExampleVoice(value);

                if (cursor.isNull(tone4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4Index);
                }

                model.setPinyinTone4(value);

                if (cursor.isNull(tone4ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleIndex);
                }

                model.setPinyinTone4Example(value);

                if (cursor.isNull(tone4ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleNameIndex);
                }

                model.setPinyinTone4ExampleName(value);

                if (cursor.isNull(tone4ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTranslateIndex);
                }

                model.setPinyinTone4ExampleTranslate(value);

                if (cursor.isNull(tone4ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTransliterateIndex);
                }

                model.setPinyinTone4ExampleTransliterate(value);

                if (cursor.isNull(tone4ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleVoiceIndex);
                }

                model.setPinyinTone4ExampleVoice(value);

                if (cursor.isNull(final1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final1Index);
                }

                model.setPinyin1Final(value);

                if (cursor.isNull(final1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final1VoiceIndex);
                }

                model.setPinyinFinal1Voice(value);

                if (cursor.isNull(final2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final2Index);
                }

                model.setPinyin2Final(value);

                if (cursor.isNull(final2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final2VoiceIndex);
                }

                model.setPinyinFinal2Voice(value);

                if (cursor.isNull(final3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final3Index);
                }

                model.setPinyin3Final(value);

                if (cursor.isNull(final3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final3VoiceIndex);
                }

                model.setPinyinFinal3Voice(value);

                if (cursor.isNull(final4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final4Index);
                }

                model.setPinyin4Final(value);

                if (cursor.isNull(final4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final4VoiceIndex);
                }

                model.setPinyinFinal4Voice(value);

                // The model is added after its last field is set.
                result.add(model);
            }
            // Returned after the finally block completes.
            return result;
        } finally {
            // The cursor is closed on every path.
            cursor.close();
            statement.release();
        }
    }

    // Returns every EN row whose pinyinTone3 equals the argument, copied into FullPinyinModel with
    // the same 46-column mapping as the other tone lookups. When several rows share that tone
    // value, each becomes its own model. No match, or a null argument, gives an empty list.
    @Override
    public List<FullPinyinModel> findByTone3(String str) {
        // An exact comparison against pinyinTone3 only.
        final String sql = "SELECT * FROM EN WHERE pinyinTone3 =?";
        // A pooled query with one binding slot.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        // Position 1 receives the argument, or SQL NULL when the argument is null.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        // Throws before querying if reached from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // The query runs here. This method owns the returned cursor until it is closed below.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        // Protects the close and release against failures in the lookups and reads that follow.
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int originalCombinationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalCombination");
            int originalInitialAndFinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalInitialAndFinal");
            int exampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExample");
            int exampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleName");
            int exampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTranslate");
            int exampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTransliterate");
            int exampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleVoice");
            int examplePronunciationNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExamplePronunciationName");
            int pronunciationSkillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinPronunciationSkill");
            int tone1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1");
            int tone1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Voice");
            int tone2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Voice");
            int tone3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Voice");
            int tone4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Voice");
            int tone1ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Example");
            int tone1ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleName");
            int tone1ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTranslate");
            int tone1ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTransliterate");
            int tone1ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleVoice");
            int tone2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2");
            int tone2ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Example");
            int tone2ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleName");
            int tone2ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTranslate");
            int tone2ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTransliterate");
            int tone2ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleVoice");
            // The index of the column this method matches on.
            int tone3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3");
            int tone3ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Example");
            int tone3ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleName");
            int tone3ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTranslate");
            int tone3ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTransliterate");
            int tone3ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleVoice");
            int tone4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4");
            int tone4ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Example");
            int tone4ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleName");
            int tone4ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTranslate");
            int tone4ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTransliterate");
            int tone4ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleVoice");
            int final1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin1Final");
            int final1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal1Voice");
            int final2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin2Final");
            int final2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal2Voice");
            int final3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin3Final");
            int final3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal3Voice");
            int final4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin4Final");
            int final4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal4Voice");
            // A pre-sized list, which stays empty when the match count is zero.
            ArrayList result = new ArrayList(cursor.getCount());

            // Walks the rows from first to last.
            while (cursor.moveToNext()) {
                FullPinyinModel model = new FullPinyinModel();
                // The integer id is set directly on the model.
                model.id = cursor.getInt(idIndex);
                String value;
                if (cursor.isNull(originalCombinationIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalCombinationIndex);
                }

                model.setPinyinOriginalCombination(value);

                if (cursor.isNull(originalInitialAndFinalIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalInitialAndFinalIndex);
                }

                model.setPinyinOriginalInitialAndFinal(value);

                if (cursor.isNull(exampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleIndex);
                }

                model.setPinyinExample(value);

                if (cursor.isNull(exampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleNameIndex);
                }

                model.setPinyinExampleName(value);

                if (cursor.isNull(exampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTranslateIndex);
                }

                model.setPinyinExampleTranslate(value);

                if (cursor.isNull(exampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTransliterateIndex);
                }

                model.setPinyinExampleTransliterate(value);

                if (cursor.isNull(exampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleVoiceIndex);
                }

                model.setPinyinExampleVoice(value);

                if (cursor.isNull(examplePronunciationNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(examplePronunciationNameIndex);
                }

                model.setPinyinExamplePronunciationName(value);

                if (cursor.isNull(pronunciationSkillIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(pronunciationSkillIndex);
                }

                model.setPinyinPronunciationSkill(value);

                if (cursor.isNull(tone1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1Index);
                }

                model.setPinyinTone1(value);

                if (cursor.isNull(tone1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1VoiceIndex);
                }

                model.setPinyinTone1Voice(value);

                if (cursor.isNull(tone2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2VoiceIndex);
                }

                model.setPinyinTone2Voice(value);

                if (cursor.isNull(tone3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3VoiceIndex);
                }

                model.setPinyinTone3Voice(value);

                if (cursor.isNull(tone4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4VoiceIndex);
                }

                model.setPinyinTone4Voice(value);

                if (cursor.isNull(tone1ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleIndex);
                }

                model.setPinyinTone1Example(value);

                if (cursor.isNull(tone1ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleNameIndex);
                }

                model.setPinyinTone1ExampleName(value);

                if (cursor.isNull(tone1ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTranslateIndex);
                }

                model.setPinyinTone1ExampleTranslate(value);

                if (cursor.isNull(tone1ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTransliterateIndex);
                }

                model.setPinyinTone1ExampleTransliterate(value);

                if (cursor.isNull(tone1ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleVoiceIndex);
                }

                model.setPinyinTone1ExampleVoice(value);

                if (cursor.isNull(tone2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2Index);
                }

                model.setPinyinTone2(value);

                if (cursor.isNull(tone2ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleIndex);
                }

                model.setPinyinTone2Example(value);

                if (cursor.isNull(tone2ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleNameIndex);
                }

                model.setPinyinTone2ExampleName(value);

                if (cursor.isNull(tone2ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTranslateIndex);
                }

                model.setPinyinTone2ExampleTranslate(value);

                if (cursor.isNull(tone2ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTransliterateIndex);
                }

                model.setPinyinTone2ExampleTransliterate(value);

                if (cursor.isNull(tone2ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleVoiceIndex);
                }

                model.setPinyinTone2ExampleVoice(value);

                // Equals the argument on every row this query returns.
                if (cursor.isNull(tone3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3Index);
                }

                model.setPinyinTone3(value);

                if (cursor.isNull(tone3ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleIndex);
                }

                model.setPinyinTone3Example(value);

                if (cursor.isNull(tone3ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleNameIndex);
                }

                model.setPinyinTone3ExampleName(value);

                if (cursor.isNull(tone3ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTranslateIndex);
                }

                model.setPinyinTone3ExampleTranslate(value);

                if (cursor.isNull(tone3ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTransliterateIndex);
                }

                model.setPinyinTone3ExampleTransliterate(value);

                // Like the other tone example voices, this may be null when the row has no value
                // in that column.
                if (cursor.isNull(tone3ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleVoiceIndex);
                }

                model.setPinyinTone3ExampleVoice(value);

                if (cursor.isNull(tone4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4Index);
                }

                model.setPinyinTone4(value);

                if (cursor.isNull(tone4ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleIndex);
                }

                model.setPinyinTone4Example(value);

                if (cursor.isNull(tone4ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleNameIndex);
                }

                model.setPinyinTone4ExampleName(value);

                if (cursor.isNull(tone4ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTranslateIndex);
                }

                model.setPinyinTone4ExampleTranslate(value);

                if (cursor.isNull(tone4ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTransliterateIndex);
                }

                model.setPinyinTone4ExampleTransliterate(value);

                if (cursor.isNull(tone4ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleVoiceIndex);
                }

                model.setPinyinTone4ExampleVoice(value);

                if (cursor.isNull(final1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final1Index);
                }

                model.setPinyin1Final(value);

                if (cursor.isNull(final1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final1VoiceIndex);
                }

                model.setPinyinFinal1Voice(value);

                if (cursor.isNull(final2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final2Index);
                }

                model.setPinyin2Final(value);

                if (cursor.isNull(final2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final2VoiceIndex);
                }

                model.setPinyinFinal2Voice(value);

                if (cursor.isNull(final3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final3Index);
                }

                model.setPinyin3Final(value);

                if (cursor.isNull(final3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final3VoiceIndex);
                }

                model.setPinyinFinal3Voice(value);

                if (cursor.isNull(final4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final4Index);
                }

                model.setPinyin4Final(value);

                if (cursor.isNull(final4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final4VoiceIndex);
                }

                model.setPinyinFinal4Voice(value);

                // Only complete models enter the list.
                result.add(model);
            }
            // The filled list is returned after cleanup.
            return result;
        } finally {
            // Closed even if reading a row failed.
            cursor.close();
            statement.release();
        }
    }

    // Returns every EN row whose pinyinTone4 equals the argument as FullPinyinModel objects, using
    // the same mapping as the Tone1 to Tone3 lookups. If a value appears in pinyinTone4 of one row
    // and pinyinTone1 of another, only the row with it in pinyinTone4 is returned. A null or
    // unmatched argument gives an empty list.
    @Override
    public List<FullPinyinModel> findByTone4(String str) {
        // Filters on the fourth tone column only.
        final String sql = "SELECT * FROM EN WHERE pinyinTone4 =?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        // A null argument is bound as SQL NULL, so no row qualifies.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        // The suspending-transaction check runs before any cursor exists.
        this.database.assertNotSuspendingTransaction();
        // Executes the query and returns a live cursor.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        // The try guarantees the close and release.
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int originalCombinationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalCombination");
            int originalInitialAndFinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalInitialAndFinal");
            int exampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExample");
            int exampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleName");
            int exampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTranslate");
            int exampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTransliterate");
            int exampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleVoice");
            int examplePronunciationNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExamplePronunciationName");
            int pronunciationSkillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinPronunciationSkill");
            int tone1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1");
            int tone1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Voice");
            int tone2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Voice");
            int tone3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Voice");
            int tone4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Voice");
            int tone1ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Example");
            int tone1ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleName");
            int tone1ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTranslate");
            int tone1ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTransliterate");
            int tone1ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleVoice");
            int tone2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2");
            int tone2ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Example");
            int tone2ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleName");
            int tone2ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTranslate");
            int tone2ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTransliterate");
            int tone2ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleVoice");
            int tone3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3");
            int tone3ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Example");
            int tone3ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleName");
            int tone3ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTranslate");
            int tone3ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTransliterate");
            int tone3ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleVoice");
            // The column compared against the argument.
            int tone4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4");
            int tone4ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Example");
            int tone4ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleName");
            int tone4ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTranslate");
            int tone4ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTransliterate");
            int tone4ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleVoice");
            int final1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin1Final");
            int final1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal1Voice");
            int final2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin2Final");
            int final2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal2Voice");
            int final3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin3Final");
            int final3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal3Voice");
            int final4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin4Final");
            int final4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal4Voice");
            // The list is sized to the result.
            ArrayList result = new ArrayList(cursor.getCount());

            // Each cursor row produces one model.
            while (cursor.moveToNext()) {
                // A new object for each row.
                FullPinyinModel model = new FullPinyinModel();
                model.id = cursor.getInt(idIndex);
                String value;
                if (cursor.isNull(originalCombinationIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalCombinationIndex);
                }

                model.setPinyinOriginalCombination(value);

                if (cursor.isNull(originalInitialAndFinalIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalInitialAndFinalIndex);
                }

                model.setPinyinOriginalInitialAndFinal(value);

                if (cursor.isNull(exampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleIndex);
                }

                model.setPinyinExample(value);

                if (cursor.isNull(exampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleNameIndex);
                }

                model.setPinyinExampleName(value);

                if (cursor.isNull(exampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTranslateIndex);
                }

                model.setPinyinExampleTranslate(value);

                if (cursor.isNull(exampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTransliterateIndex);
                }

                model.setPinyinExampleTransliterate(value);

                if (cursor.isNull(exampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleVoiceIndex);
                }

                model.setPinyinExampleVoice(value);

                if (cursor.isNull(examplePronunciationNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(examplePronunciationNameIndex);
                }

                model.setPinyinExamplePronunciationName(value);

                if (cursor.isNull(pronunciationSkillIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(pronunciationSkillIndex);
                }

                model.setPinyinPronunciationSkill(value);

                if (cursor.isNull(tone1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1Index);
                }

                model.setPinyinTone1(value);

                if (cursor.isNull(tone1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1VoiceIndex);
                }

                model.setPinyinTone1Voice(value);

                if (cursor.isNull(tone2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2VoiceIndex);
                }

                model.setPinyinTone2Voice(value);

                if (cursor.isNull(tone3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3VoiceIndex);
                }

                model.setPinyinTone3Voice(value);

                if (cursor.isNull(tone4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4VoiceIndex);
                }

                model.setPinyinTone4Voice(value);

                if (cursor.isNull(tone1ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleIndex);
                }

                model.setPinyinTone1Example(value);

                if (cursor.isNull(tone1ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleNameIndex);
                }

                model.setPinyinTone1ExampleName(value);

                if (cursor.isNull(tone1ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTranslateIndex);
                }

                model.setPinyinTone1ExampleTranslate(value);

                if (cursor.isNull(tone1ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTransliterateIndex);
                }

                model.setPinyinTone1ExampleTransliterate(value);

                if (cursor.isNull(tone1ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleVoiceIndex);
                }

                model.setPinyinTone1ExampleVoice(value);

                if (cursor.isNull(tone2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2Index);
                }

                model.setPinyinTone2(value);

                if (cursor.isNull(tone2ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleIndex);
                }

                model.setPinyinTone2Example(value);

                if (cursor.isNull(tone2ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleNameIndex);
                }

                model.setPinyinTone2ExampleName(value);

                if (cursor.isNull(tone2ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTranslateIndex);
                }

                model.setPinyinTone2ExampleTranslate(value);

                if (cursor.isNull(tone2ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTransliterateIndex);
                }

                model.setPinyinTone2ExampleTransliterate(value);

                if (cursor.isNull(tone2ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleVoiceIndex);
                }

                model.setPinyinTone2ExampleVoice(value);

                if (cursor.isNull(tone3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3Index);
                }

                model.setPinyinTone3(value);

                if (cursor.isNull(tone3ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleIndex);
                }

                model.setPinyinTone3Example(value);

                if (cursor.isNull(tone3ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleNameIndex);
                }

                model.setPinyinTone3ExampleName(value);

                if (cursor.isNull(tone3ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTranslateIndex);
                }

                model.setPinyinTone3ExampleTranslate(value);

                if (cursor.isNull(tone3ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTransliterateIndex);
                }

                model.setPinyinTone3ExampleTransliterate(value);

                if (cursor.isNull(tone3ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleVoiceIndex);
                }

                model.setPinyinTone3ExampleVoice(value);

                // Matches the argument on each returned row.
                if (cursor.isNull(tone4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4Index);
                }

                model.setPinyinTone4(value);

                if (cursor.isNull(tone4ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleIndex);
                }

                model.setPinyinTone4Example(value);

                if (cursor.isNull(tone4ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleNameIndex);
                }

                model.setPinyinTone4ExampleName(value);

                if (cursor.isNull(tone4ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTranslateIndex);
                }

                model.setPinyinTone4ExampleTranslate(value);

                if (cursor.isNull(tone4ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTransliterateIndex);
                }

                model.setPinyinTone4ExampleTransliterate(value);

                // The last tone-related column before the eight final columns.
                if (cursor.isNull(tone4ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleVoiceIndex);
                }

                model.setPinyinTone4ExampleVoice(value);

                if (cursor.isNull(final1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final1Index);
                }

                model.setPinyin1Final(value);

                if (cursor.isNull(final1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final1VoiceIndex);
                }

                model.setPinyinFinal1Voice(value);

                if (cursor.isNull(final2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final2Index);
                }

                model.setPinyin2Final(value);

                if (cursor.isNull(final2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final2VoiceIndex);
                }

                model.setPinyinFinal2Voice(value);

                if (cursor.isNull(final3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final3Index);
                }

                model.setPinyin3Final(value);

                if (cursor.isNull(final3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final3VoiceIndex);
                }

                model.setPinyinFinal3Voice(value);

                if (cursor.isNull(final4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final4Index);
                }

                model.setPinyin4Final(value);

                if (cursor.isNull(final4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final4VoiceIndex);
                }

                model.setPinyinFinal4Voice(value);

                // Appended once fully populated.
                result.add(model);
            }
            // The cleanup in finally happens before the list returns to the caller.
            return result;
        } finally {
            // The cursor is always closed.
            cursor.close();
            statement.release();
        }
    }

    // Returns every EN row whose pinyinOriginalCombination equals the argument, mapped to
    // FullPinyinModel like the other EN readers. If several rows share one combination, all of
    // them are returned, in unspecified order. A null argument returns an empty list.
    @Override
    public List<FullPinyinModel> findByOriginalCombination(String str) {
        // An exact match on pinyinOriginalCombination. findEntriesByOriginalCombination runs this
        // same statement text.
        final String sql = "SELECT * FROM EN WHERE pinyinOriginalCombination =?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        // SQL NULL for a null argument, so the result is empty.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        // Refuses to run inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // A cursor over SELECT * for the matched rows.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        // Guarantees that the cursor and the pooled query are handed back.
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The filtered column. Returned models carry the argument in it.
            int originalCombinationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalCombination");
            int originalInitialAndFinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalInitialAndFinal");
            int exampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExample");
            int exampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleName");
            int exampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTranslate");
            int exampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTransliterate");
            int exampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleVoice");
            int examplePronunciationNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExamplePronunciationName");
            int pronunciationSkillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinPronunciationSkill");
            int tone1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1");
            int tone1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Voice");
            int tone2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Voice");
            int tone3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Voice");
            int tone4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Voice");
            int tone1ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Example");
            int tone1ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleName");
            int tone1ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTranslate");
            int tone1ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTransliterate");
            int tone1ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleVoice");
            int tone2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2");
            int tone2ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Example");
            int tone2ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleName");
            int tone2ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTranslate");
            int tone2ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTransliterate");
            int tone2ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleVoice");
            int tone3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3");
            int tone3ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Example");
            int tone3ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleName");
            int tone3ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTranslate");
            int tone3ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTransliterate");
            int tone3ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleVoice");
            int tone4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4");
            int tone4ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Example");
            int tone4ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleName");
            int tone4ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTranslate");
            int tone4ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTransliterate");
            int tone4ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleVoice");
            int final1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin1Final");
            int final1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal1Voice");
            int final2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin2Final");
            int final2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal2Voice");
            int final3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin3Final");
            int final3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal3Voice");
            int final4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin4Final");
            int final4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal4Voice");
            // Sized to the number of matches.
            ArrayList result = new ArrayList(cursor.getCount());

            // Visits every match once.
            while (cursor.moveToNext()) {
                FullPinyinModel model = new FullPinyinModel();
                model.id = cursor.getInt(idIndex);
                String value;
                // The first text column read for each row. Like all the others, NULL maps to null.
                if (cursor.isNull(originalCombinationIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalCombinationIndex);
                }

                // On every model in this result, this value equals the argument.
                model.setPinyinOriginalCombination(value);

                if (cursor.isNull(originalInitialAndFinalIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalInitialAndFinalIndex);
                }

                model.setPinyinOriginalInitialAndFinal(value);

                if (cursor.isNull(exampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleIndex);
                }

                model.setPinyinExample(value);

                if (cursor.isNull(exampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleNameIndex);
                }

                model.setPinyinExampleName(value);

                if (cursor.isNull(exampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTranslateIndex);
                }

                model.setPinyinExampleTranslate(value);

                if (cursor.isNull(exampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTransliterateIndex);
                }

                model.setPinyinExampleTransliterate(value);

                if (cursor.isNull(exampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleVoiceIndex);
                }

                model.setPinyinExampleVoice(value);

                if (cursor.isNull(examplePronunciationNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(examplePronunciationNameIndex);
                }

                model.setPinyinExamplePronunciationName(value);

                // The pronunciation-skill text is copied as stored, with no trimming or formatting
                // in this method.
                if (cursor.isNull(pronunciationSkillIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(pronunciationSkillIndex);
                }

                model.setPinyinPronunciationSkill(value);

                if (cursor.isNull(tone1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1Index);
                }

                model.setPinyinTone1(value);

                if (cursor.isNull(tone1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1VoiceIndex);
                }

                model.setPinyinTone1Voice(value);

                if (cursor.isNull(tone2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2VoiceIndex);
                }

                model.setPinyinTone2Voice(value);

                if (cursor.isNull(tone3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3VoiceIndex);
                }

                model.setPinyinTone3Voice(value);

                if (cursor.isNull(tone4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4VoiceIndex);
                }

                model.setPinyinTone4Voice(value);

                if (cursor.isNull(tone1ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleIndex);
                }

                model.setPinyinTone1Example(value);

                if (cursor.isNull(tone1ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleNameIndex);
                }

                model.setPinyinTone1ExampleName(value);

                if (cursor.isNull(tone1ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTranslateIndex);
                }

                model.setPinyinTone1ExampleTranslate(value);

                if (cursor.isNull(tone1ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTransliterateIndex);
                }

                model.setPinyinTone1ExampleTransliterate(value);

                if (cursor.isNull(tone1ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleVoiceIndex);
                }

                model.setPinyinTone1ExampleVoice(value);

                if (cursor.isNull(tone2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2Index);
                }

                model.setPinyinTone2(value);

                if (cursor.isNull(tone2ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleIndex);
                }

                model.setPinyinTone2Example(value);

                if (cursor.isNull(tone2ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleNameIndex);
                }

                model.setPinyinTone2ExampleName(value);

                if (cursor.isNull(tone2ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTranslateIndex);
                }

                model.setPinyinTone2ExampleTranslate(value);

                if (cursor.isNull(tone2ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTransliterateIndex);
                }

                model.setPinyinTone2ExampleTransliterate(value);

                if (cursor.isNull(tone2ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleVoiceIndex);
                }

                model.setPinyinTone2ExampleVoice(value);

                if (cursor.isNull(tone3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3Index);
                }

                model.setPinyinTone3(value);

                if (cursor.isNull(tone3ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleIndex);
                }

                model.setPinyinTone3Example(value);

                if (cursor.isNull(tone3ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleNameIndex);
                }

                model.setPinyinTone3ExampleName(value);

                if (cursor.isNull(tone3ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTranslateIndex);
                }

                model.setPinyinTone3ExampleTranslate(value);

                if (cursor.isNull(tone3ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTransliterateIndex);
                }

                model.setPinyinTone3ExampleTransliterate(value);

                if (cursor.isNull(tone3ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleVoiceIndex);
                }

                model.setPinyinTone3ExampleVoice(value);

                if (cursor.isNull(tone4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4Index);
                }

                model.setPinyinTone4(value);

                if (cursor.isNull(tone4ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleIndex);
                }

                model.setPinyinTone4Example(value);

                if (cursor.isNull(tone4ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleNameIndex);
                }

                model.setPinyinTone4ExampleName(value);

                if (cursor.isNull(tone4ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTranslateIndex);
                }

                model.setPinyinTone4ExampleTranslate(value);

                if (cursor.isNull(tone4ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTransliterateIndex);
                }

                model.setPinyinTone4ExampleTransliterate(value);

                if (cursor.isNull(tone4ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleVoiceIndex);
                }

                model.setPinyinTone4ExampleVoice(value);

                if (cursor.isNull(final1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final1Index);
                }

                model.setPinyin1Final(value);

                if (cursor.isNull(final1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final1VoiceIndex);
                }

                model.setPinyinFinal1Voice(value);

                if (cursor.isNull(final2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final2Index);
                }

                model.setPinyin2Final(value);

                if (cursor.isNull(final2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final2VoiceIndex);
                }

                model.setPinyinFinal2Voice(value);

                if (cursor.isNull(final3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final3Index);
                }

                model.setPinyin3Final(value);

                if (cursor.isNull(final3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final3VoiceIndex);
                }

                model.setPinyinFinal3Voice(value);

                if (cursor.isNull(final4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final4Index);
                }

                model.setPinyin4Final(value);

                if (cursor.isNull(final4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final4VoiceIndex);
                }

                model.setPinyinFinal4Voice(value);

                // The model joins the list after the last final voice is set.
                result.add(model);
            }
            // Returned after finally has closed and released.
            return result;
        } finally {
            // The cursor is closed on both success and failure.
            cursor.close();
            statement.release();
        }
    }

    // Runs the same SQL, bindings and column mapping as findByOriginalCombination, so for the same
    // argument both return the same rows with the same field values. A null argument gives an
    // empty list here too.
    @Override
    public List<FullPinyinModel> findEntriesByOriginalCombination(String str) {
        // The same text as the query in findByOriginalCombination, but the two are separate
        // strings, so a change to one does not carry over to the other.
        final String sql = "SELECT * FROM EN WHERE pinyinOriginalCombination =?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        // Binding follows the same rule: a null argument becomes SQL NULL.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        // The same transaction guard runs before querying.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        // A try block that protects the close and release.
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int originalCombinationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalCombination");
            int originalInitialAndFinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalInitialAndFinal");
            int exampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExample");
            int exampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleName");
            int exampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTranslate");
            int exampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTransliterate");
            int exampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleVoice");
            int examplePronunciationNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExamplePronunciationName");
            int pronunciationSkillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinPronunciationSkill");
            int tone1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1");
            int tone1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Voice");
            int tone2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Voice");
            int tone3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Voice");
            int tone4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Voice");
            int tone1ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Example");
            int tone1ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleName");
            int tone1ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTranslate");
            int tone1ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTransliterate");
            int tone1ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleVoice");
            int tone2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2");
            int tone2ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Example");
            int tone2ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleName");
            int tone2ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTranslate");
            int tone2ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTransliterate");
            int tone2ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleVoice");
            int tone3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3");
            int tone3ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Example");
            int tone3ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleName");
            int tone3ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTranslate");
            int tone3ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTransliterate");
            int tone3ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleVoice");
            int tone4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4");
            int tone4ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Example");
            int tone4ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleName");
            int tone4ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTranslate");
            int tone4ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTransliterate");
            int tone4ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleVoice");
            int final1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin1Final");
            int final1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal1Voice");
            int final2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin2Final");
            int final2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal2Voice");
            int final3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin3Final");
            int final3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal3Voice");
            int final4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin4Final");
            int final4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal4Voice");
            // The capacity comes from the cursor's row count.
            ArrayList result = new ArrayList(cursor.getCount());

            // One model for each matched row.
            while (cursor.moveToNext()) {
                FullPinyinModel model = new FullPinyinModel();
                // id is read before the text columns.
                model.id = cursor.getInt(idIndex);
                String value;
                // The null check keeps NULL cells as null fields.
                if (cursor.isNull(originalCombinationIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalCombinationIndex);
                }

                model.setPinyinOriginalCombination(value);

                if (cursor.isNull(originalInitialAndFinalIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalInitialAndFinalIndex);
                }

                model.setPinyinOriginalInitialAndFinal(value);

                if (cursor.isNull(exampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleIndex);
                }

                model.setPinyinExample(value);

                if (cursor.isNull(exampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleNameIndex);
                }

                model.setPinyinExampleName(value);

                if (cursor.isNull(exampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTranslateIndex);
                }

                model.setPinyinExampleTranslate(value);

                if (cursor.isNull(exampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTransliterateIndex);
                }

                model.setPinyinExampleTransliterate(value);

                if (cursor.isNull(exampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleVoiceIndex);
                }

                model.setPinyinExampleVoice(value);

                if (cursor.isNull(examplePronunciationNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(examplePronunciationNameIndex);
                }

                model.setPinyinExamplePronunciationName(value);

                if (cursor.isNull(pronunciationSkillIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(pronunciationSkillIndex);
                }

                model.setPinyinPronunciationSkill(value);

                if (cursor.isNull(tone1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1Index);
                }

                model.setPinyinTone1(value);

                if (cursor.isNull(tone1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1VoiceIndex);
                }

                model.setPinyinTone1Voice(value);

                if (cursor.isNull(tone2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2VoiceIndex);
                }

                model.setPinyinTone2Voice(value);

                if (cursor.isNull(tone3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3VoiceIndex);
                }

                model.setPinyinTone3Voice(value);

                if (cursor.isNull(tone4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4VoiceIndex);
                }

                model.setPinyinTone4Voice(value);

                if (cursor.isNull(tone1ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleIndex);
                }

                model.setPinyinTone1Example(value);

                if (cursor.isNull(tone1ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleNameIndex);
                }

                model.setPinyinTone1ExampleName(value);

                if (cursor.isNull(tone1ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTranslateIndex);
                }

                model.setPinyinTone1ExampleTranslate(value);

                if (cursor.isNull(tone1ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTransliterateIndex);
                }

                model.setPinyinTone1ExampleTransliterate(value);

                if (cursor.isNull(tone1ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleVoiceIndex);
                }

                model.setPinyinTone1ExampleVoice(value);

                if (cursor.isNull(tone2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2Index);
                }

                model.setPinyinTone2(value);

                if (cursor.isNull(tone2ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleIndex);
                }

                model.setPinyinTone2Example(value);

                if (cursor.isNull(tone2ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleNameIndex);
                }

                model.setPinyinTone2ExampleName(value);

                if (cursor.isNull(tone2ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTranslateIndex);
                }

                model.setPinyinTone2ExampleTranslate(value);

                if (cursor.isNull(tone2ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTransliterateIndex);
                }

                model.setPinyinTone2ExampleTransliterate(value);

                if (cursor.isNull(tone2ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleVoiceIndex);
                }

                model.setPinyinTone2ExampleVoice(value);

                if (cursor.isNull(tone3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3Index);
                }

                model.setPinyinTone3(value);

                if (cursor.isNull(tone3ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleIndex);
                }

                model.setPinyinTone3Example(value);

                if (cursor.isNull(tone3ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleNameIndex);
                }

                model.setPinyinTone3ExampleName(value);

                if (cursor.isNull(tone3ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTranslateIndex);
                }

                model.setPinyinTone3ExampleTranslate(value);

                if (cursor.isNull(tone3ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTransliterateIndex);
                }

                model.setPinyinTone3ExampleTransliterate(value);

                if (cursor.isNull(tone3ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleVoiceIndex);
                }

                model.setPinyinTone3ExampleVoice(value);

                if (cursor.isNull(tone4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4Index);
                }

                model.setPinyinTone4(value);

                if (cursor.isNull(tone4ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleIndex);
                }

                model.setPinyinTone4Example(value);

                if (cursor.isNull(tone4ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleNameIndex);
                }

                model.setPinyinTone4ExampleName(value);

                if (cursor.isNull(tone4ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTranslateIndex);
                }

                model.setPinyinTone4ExampleTranslate(value);

                if (cursor.isNull(tone4ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTransliterateIndex);
                }

                model.setPinyinTone4ExampleTransliterate(value);

                if (cursor.isNull(tone4ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleVoiceIndex);
                }

                model.setPinyinTone4ExampleVoice(value);

                if (cursor.isNull(final1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final1Index);
                }

                model.setPinyin1Final(value);

                if (cursor.isNull(final1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final1VoiceIndex);
                }

                model.setPinyinFinal1Voice(value);

                if (cursor.isNull(final2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final2Index);
                }

                model.setPinyin2Final(value);

                if (cursor.isNull(final2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final2VoiceIndex);
                }

                model.setPinyinFinal2Voice(value);

                if (cursor.isNull(final3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final3Index);
                }

                model.setPinyin3Final(value);

                if (cursor.isNull(final3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final3VoiceIndex);
                }

                model.setPinyinFinal3Voice(value);

                if (cursor.isNull(final4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final4Index);
                }

                model.setPinyin4Final(value);

                if (cursor.isNull(final4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final4VoiceIndex);
                }

                model.setPinyinFinal4Voice(value);

                // Appended after all fields are set.
                result.add(model);
            }
            // Returned once finally completes.
            return result;
        } finally {
            // The cursor is closed in all cases.
            cursor.close();
            statement.release();
        }
    }

    // Returns the pinyinOriginalCombination of every EN row in which any of the four tone columns
    // equals the argument. A row is returned once even if the argument appears in two of its tone
    // columns. There is no DISTINCT, though, so different rows that share a combination each add
    // an entry, and duplicates are possible. Rows whose combination is NULL add a null entry. A
    // null argument matches nothing and gives an empty list.
    @Override
    public List<String> findOriginalCombinationsByTone(String str) {
        // Each ? is a separate positional parameter, so the one argument is bound four times, once
        // per tone column. For the argument "ma", the WHERE becomes pinyinTone1='ma' OR
        // pinyinTone2='ma' OR pinyinTone3='ma' OR pinyinTone4='ma'.
        final String sql = "SELECT  pinyinOriginalCombination  FROM EN  WHERE pinyinTone1 =? or pinyinTone2 =? " + "or pinyinTone3 =? or pinyinTone4 =? ";
        // Acquired with four binding slots to match the four placeholders.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 4);
        // Slot 1 feeds the pinyinTone1 comparison.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        // Slot 2, the pinyinTone2 comparison, gets the same value.
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }

        // Slot 3, for pinyinTone3.
        if (str == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str);
        }

        // Slot 4, for pinyinTone4. After this, all four placeholders hold the same value.
        if (str == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str);
        }

        // The guard runs before the query.
        this.database.assertNotSuspendingTransaction();
        // A single-column cursor, because only pinyinOriginalCombination is selected.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        // Protects the cleanup.
        try {
            // Sized to the number of matched rows, including rows whose combination is NULL.
            ArrayList result = new ArrayList(cursor.getCount());

            // One string for each row.
            while (cursor.moveToNext()) {
                String value;
                // Column 0 is the only column in this result, so it is read by position with no
                // name lookup.
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = cursor.getString(0);
                }
                // Null values are added as null, so callers must handle null entries in the list.
                result.add(value);
            }

            // Returned after the finally block runs.
            return result;
        } finally {
            // The cursor is always closed.
            cursor.close();
            statement.release();
        }
    }

    // Collects the example voice values whose matching transliteration equals the argument. It
    // looks in five column pairs: the pinyinExample pair and one pair per tone. UNION merges the
    // five results and drops duplicates, so a voice that matches in two places, or in two rows,
    // appears once. A matching pair whose voice is NULL can add a single null entry. A null
    // argument matches nothing in any SELECT and gives an empty list.
    @Override
    public List<String> findExampleVoicesByTransliteration(String str) {
        // Each SELECT pairs a voice column with the transliteration column of the same group, so a
        // match in pinyinTone2ExampleTransliterate returns pinyinTone2ExampleVoice from that row.
        // For the argument "ni", a row with Tone2 transliteration "ni" and Tone2 voice "v2"
        // contributes "v2". There is no ORDER BY, so the order of the merged values is
        // unspecified.
        final String sql = "SELECT pinyinExampleVoice   FROM EN WHERE pinyinExampleTransliterate =? " + "union SELECT pinyinTone1ExampleVoice  FROM EN WHERE pinyinTone1ExampleTransliterate =? " + "union SELECT pinyinTone2ExampleVoice  FROM EN WHERE pinyinTone2ExampleTransliterate =? " + "union SELECT pinyinTone3ExampleVoice  FROM EN WHERE pinyinTone3ExampleTransliterate =? " + "union SELECT pinyinTone4ExampleVoice  FROM EN WHERE pinyinTone4ExampleTransliterate =? ";
        // Five binding slots, one for each SELECT.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 5);
        // Slot 1 serves the pinyinExample group.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        // Slots 2 to 5 serve Tone1 to Tone4 in that order, and each gets the same argument.
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }

        if (str == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str);
        }

        if (str == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str);
        }

        // The fifth slot, for the Tone4 group.
        if (str == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str);
        }

        // The guard runs before querying.
        this.database.assertNotSuspendingTransaction();
        // The result has one column, named after the first SELECT's column. It is read by position
        // below, so the name plays no part.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        try {
            // The count is taken after UNION has removed duplicates.
            ArrayList result = new ArrayList(cursor.getCount());

            // One string for each distinct value.
            while (cursor.moveToNext()) {
                String value;
                // NULL voices become null entries, and UNION keeps at most one of them.
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = cursor.getString(0);
                }
                result.add(value);
            }

            // Returned after cleanup.
            return result;
        } finally {
            // The cursor is closed on every path.
            cursor.close();
            statement.release();
        }
    }

    // Returns every distinct non-null value found in any of the four EN tone columns, merged into
    // one list. A value that appears in pinyinTone1 of one row and pinyinTone3 of another appears
    // once, because UNION removes duplicates. An empty table, or one whose tone columns are all
    // NULL, gives an empty list.
    @Override
    public List<String> getAllTones() {
        // "x not NULL" is SQLite's postfix form of IS NOT NULL, so each SELECT skips rows whose
        // tone column is NULL. The four SELECTs are joined by UNION with no ORDER BY, so the order
        // of the list is unspecified.
        final String sql = "SELECT  pinyinTone1  FROM EN WHERE pinyinTone1 not  NULL union SELECT pinyinTone2 " + " FROM EN WHERE pinyinTone2 not  NULL union SELECT pinyinTone3  FROM EN WHERE pinyinTone3 not  NULL" + " union SELECT pinyinTone4  FROM EN WHERE pinyinTone4 not  NULL  ";
        // There are no placeholders, so the pooled query is acquired with zero bindings and
        // nothing is bound before it runs.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);

        // The same suspending-transaction guard as the queries with parameters.
        this.database.assertNotSuspendingTransaction();
        // A single-column result over the merged tone values.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        try {
            // Sized to the number of distinct values.
            ArrayList result = new ArrayList(cursor.getCount());

            // One string for each distinct tone value.
            while (cursor.moveToNext()) {
                String value;
                // Every row passed a NOT NULL filter, so column 0 holds a value on each row here.
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = cursor.getString(0);
                }
                result.add(value);
            }

            // Returned after finally runs.
            return result;
        } finally {
            // Closed in every outcome.
            cursor.close();
            statement.release();
        }
    }

    // Returns every distinct transliteration in the five EN example transliteration columns (the
    // pinyinExample one and one per tone) that contains the argument as a substring. For example,
    // for "ao" it returns both "hao" and "bao" if both are stored. Each SELECT applies a NOT NULL
    // filter and the pattern '%' || ? || '%', and UNION removes duplicates across columns and
    // rows. A null argument makes every pattern NULL, giving an empty list.
    @Override
    public List<String> findExampleTransliteratesContaining(String str) {
        // Five SELECTs, each with its own ?, in this order: pinyinExampleTransliterate, then Tone1
        // to Tone4. By default, LIKE in SQLite ignores ASCII case, and % or _ in the argument act
        // as wildcards. An empty argument gives the pattern %% and returns every non-null value.
        final String sql = "SELECT pinyinExampleTransliterate   FROM EN WHERE pinyinExampleTransliterate not  NULL " + "AND pinyinExampleTransliterate LIKE '%' ||? || '%'  union SELECT pinyinTone1ExampleTransliterate  FROM EN " + "WHERE pinyinTone1ExampleTransliterate not  NULL AND pinyinTone1ExampleTransliterate LIKE '%' ||? || '%' " + "union SELECT pinyinTone2ExampleTransliterate  FROM EN WHERE pinyinTone2ExampleTransliterate not  NULL" + " AND pinyinTone2ExampleTransliterate LIKE '%' ||? || '%' union SELECT pinyinTone3ExampleTransliterate " + " FROM EN WHERE pinyinTone3ExampleTransliterate not  NULL AND pinyinTone3ExampleTransliterate LIKE '%' ||?" + " || '%' union SELECT pinyinTone4ExampleTransliterate  FROM EN WHERE pinyinTone4ExampleTransliterate not " + " NULL AND pinyinTone4ExampleTransliterate LIKE '%' ||? || '%'  ";
        // Five binding slots for the five placeholders.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 5);
        // Slot 1, for the pinyinExample column.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }

        if (str == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str);
        }

        if (str == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str);
        }

        // Slot 5, for the Tone4 column. Slots 2 to 4 above cover Tone1 to Tone3.
        if (str == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str);
        }

        // The guard runs before querying.
        this.database.assertNotSuspendingTransaction();
        // Because each pattern starts with %, no index can be used, so each of the five SELECTs
        // scans the whole EN table.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        try {
            // Sized to the distinct count after UNION.
            ArrayList result = new ArrayList(cursor.getCount());

            // One string for each distinct transliteration.
            while (cursor.moveToNext()) {
                String value;
                // The NOT NULL filters mean column 0 holds a value on every row.
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = cursor.getString(0);
                }
                // Added as read, because UNION has already removed duplicates.
                result.add(value);
            }

            // Returned after finally runs.
            return result;
        } finally {
            // The cursor is closed on every path.
            cursor.close();
            statement.release();
        }
    }

    // Returns every EN row where any of four comparisons holds: pinyinFinal1Voice equals the first
    // argument, pinyinFinal2Voice the second, pinyinFinal3Voice the third, or pinyinFinal4Voice
    // the fourth. Rows are mapped to FullPinyinModel like the other EN readers. One match is
    // enough: for ("a1", "x", "x", "x"), a row with Final1Voice "a1" is returned even if its other
    // voices differ. A null argument only disables its own comparison, so passing null for all
    // four returns an empty list. Each row is returned once, however many comparisons it
    // satisfies.
    @Override
    public List<FullPinyinModel> findByFinalVoices(String str, String str2, String str3, String str4) {
        // Unlike the tone search, each ? takes a different argument, bound in the order of the
        // four voice columns.
        final String sql = "SELECT  *  FROM EN WHERE pinyinFinal1Voice =? or pinyinFinal2Voice =? " + "or pinyinFinal3Voice =? or pinyinFinal4Voice =? ";
        // Four binding slots.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 4);
        // Slot 1 comes from str and is compared with pinyinFinal1Voice.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        // Slot 2 comes from str2, for pinyinFinal2Voice.
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }

        if (str3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str3);
        }

        // Slot 4 comes from str4, for pinyinFinal4Voice. Slot 3 above takes str3, for
        // pinyinFinal3Voice.
        if (str4 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str4);
        }

        // The guard runs before the query.
        this.database.assertNotSuspendingTransaction();
        // A cursor over all columns of the matched rows.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        // The try keeps the close and release guaranteed.
        try {
            // The same 46 column names as the other FullPinyinModel readers.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int originalCombinationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalCombination");
            int originalInitialAndFinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinOriginalInitialAndFinal");
            int exampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExample");
            int exampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleName");
            int exampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTranslate");
            int exampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleTransliterate");
            int exampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExampleVoice");
            int examplePronunciationNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinExamplePronunciationName");
            int pronunciationSkillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinPronunciationSkill");
            int tone1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1");
            int tone1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Voice");
            int tone2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Voice");
            int tone3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Voice");
            int tone4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Voice");
            int tone1ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1Example");
            int tone1ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleName");
            int tone1ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTranslate");
            int tone1ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleTransliterate");
            int tone1ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone1ExampleVoice");
            int tone2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2");
            int tone2ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2Example");
            int tone2ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleName");
            int tone2ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTranslate");
            int tone2ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleTransliterate");
            int tone2ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone2ExampleVoice");
            int tone3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3");
            int tone3ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3Example");
            int tone3ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleName");
            int tone3ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTranslate");
            int tone3ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleTransliterate");
            int tone3ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone3ExampleVoice");
            int tone4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4");
            int tone4ExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4Example");
            int tone4ExampleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleName");
            int tone4ExampleTranslateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTranslate");
            int tone4ExampleTransliterateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleTransliterate");
            int tone4ExampleVoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinTone4ExampleVoice");
            int final1Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin1Final");
            // One of the four filtered columns. For each returned row, at least one of them equals
            // its argument, but not necessarily this one.
            int final1VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal1Voice");
            int final2Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin2Final");
            int final2VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal2Voice");
            int final3Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin3Final");
            int final3VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal3Voice");
            int final4Index = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin4Final");
            int final4VoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinyinFinal4Voice");
            // Sized to the match count.
            ArrayList result = new ArrayList(cursor.getCount());

            // One model for each matched row.
            while (cursor.moveToNext()) {
                FullPinyinModel model = new FullPinyinModel();
                // id is set first, then the text columns.
                model.id = cursor.getInt(idIndex);
                String value;
                if (cursor.isNull(originalCombinationIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalCombinationIndex);
                }

                model.setPinyinOriginalCombination(value);

                if (cursor.isNull(originalInitialAndFinalIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(originalInitialAndFinalIndex);
                }

                model.setPinyinOriginalInitialAndFinal(value);

                if (cursor.isNull(exampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleIndex);
                }

                model.setPinyinExample(value);

                if (cursor.isNull(exampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleNameIndex);
                }

                model.setPinyinExampleName(value);

                if (cursor.isNull(exampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTranslateIndex);
                }

                model.setPinyinExampleTranslate(value);

                if (cursor.isNull(exampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleTransliterateIndex);
                }

                model.setPinyinExampleTransliterate(value);

                if (cursor.isNull(exampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(exampleVoiceIndex);
                }

                model.setPinyinExampleVoice(value);

                if (cursor.isNull(examplePronunciationNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(examplePronunciationNameIndex);
                }

                model.setPinyinExamplePronunciationName(value);

                if (cursor.isNull(pronunciationSkillIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(pronunciationSkillIndex);
                }

                model.setPinyinPronunciationSkill(value);

                if (cursor.isNull(tone1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1Index);
                }

                model.setPinyinTone1(value);

                if (cursor.isNull(tone1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1VoiceIndex);
                }

                model.setPinyinTone1Voice(value);

                if (cursor.isNull(tone2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2VoiceIndex);
                }

                model.setPinyinTone2Voice(value);

                if (cursor.isNull(tone3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3VoiceIndex);
                }

                model.setPinyinTone3Voice(value);

                if (cursor.isNull(tone4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4VoiceIndex);
                }

                model.setPinyinTone4Voice(value);

                if (cursor.isNull(tone1ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleIndex);
                }

                model.setPinyinTone1Example(value);

                if (cursor.isNull(tone1ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleNameIndex);
                }

                model.setPinyinTone1ExampleName(value);

                if (cursor.isNull(tone1ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTranslateIndex);
                }

                model.setPinyinTone1ExampleTranslate(value);

                if (cursor.isNull(tone1ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleTransliterateIndex);
                }

                model.setPinyinTone1ExampleTransliterate(value);

                if (cursor.isNull(tone1ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone1ExampleVoiceIndex);
                }

                model.setPinyinTone1ExampleVoice(value);

                if (cursor.isNull(tone2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2Index);
                }

                model.setPinyinTone2(value);

                if (cursor.isNull(tone2ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleIndex);
                }

                model.setPinyinTone2Example(value);

                if (cursor.isNull(tone2ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleNameIndex);
                }

                model.setPinyinTone2ExampleName(value);

                if (cursor.isNull(tone2ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTranslateIndex);
                }

                model.setPinyinTone2ExampleTranslate(value);

                if (cursor.isNull(tone2ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleTransliterateIndex);
                }

                model.setPinyinTone2ExampleTransliterate(value);

                if (cursor.isNull(tone2ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone2ExampleVoiceIndex);
                }

                model.setPinyinTone2ExampleVoice(value);

                if (cursor.isNull(tone3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3Index);
                }

                model.setPinyinTone3(value);

                if (cursor.isNull(tone3ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleIndex);
                }

                model.setPinyinTone3Example(value);

                if (cursor.isNull(tone3ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleNameIndex);
                }

                model.setPinyinTone3ExampleName(value);

                if (cursor.isNull(tone3ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTranslateIndex);
                }

                model.setPinyinTone3ExampleTranslate(value);

                if (cursor.isNull(tone3ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleTransliterateIndex);
                }

                model.setPinyinTone3ExampleTransliterate(value);

                if (cursor.isNull(tone3ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone3ExampleVoiceIndex);
                }

                model.setPinyinTone3ExampleVoice(value);

                if (cursor.isNull(tone4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4Index);
                }

                model.setPinyinTone4(value);

                if (cursor.isNull(tone4ExampleIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleIndex);
                }

                model.setPinyinTone4Example(value);

                if (cursor.isNull(tone4ExampleNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleNameIndex);
                }

                model.setPinyinTone4ExampleName(value);

                if (cursor.isNull(tone4ExampleTranslateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTranslateIndex);
                }

                model.setPinyinTone4ExampleTranslate(value);

                if (cursor.isNull(tone4ExampleTransliterateIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleTransliterateIndex);
                }

                model.setPinyinTone4ExampleTransliterate(value);

                if (cursor.isNull(tone4ExampleVoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(tone4ExampleVoiceIndex);
                }

                model.setPinyinTone4ExampleVoice(value);

                if (cursor.isNull(final1Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final1Index);
                }

                model.setPinyin1Final(value);

                // Read back as stored, so callers can check which of the four voices actually
                // matched.
                if (cursor.isNull(final1VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final1VoiceIndex);
                }

                model.setPinyinFinal1Voice(value);

                if (cursor.isNull(final2Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final2Index);
                }

                model.setPinyin2Final(value);

                if (cursor.isNull(final2VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final2VoiceIndex);
                }

                model.setPinyinFinal2Voice(value);

                if (cursor.isNull(final3Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final3Index);
                }

                model.setPinyin3Final(value);

                if (cursor.isNull(final3VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final3VoiceIndex);
                }

                model.setPinyinFinal3Voice(value);

                if (cursor.isNull(final4Index)) {
                    value = null;
                } else {
                    value = cursor.getString(final4Index);
                }

                model.setPinyin4Final(value);

                if (cursor.isNull(final4VoiceIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(final4VoiceIndex);
                }

                // The last column copied, so the model is complete after this.
                model.setPinyinFinal4Voice(value);

                // Appended once complete.
                result.add(model);
            }

            // Returned after finally runs.
            return result;
        } finally {
            // The cursor is closed on every path.
            cursor.close();
            // The query is returned to the pool.
            statement.release();
        }
    }
}
