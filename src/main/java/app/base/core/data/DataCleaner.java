/*
 * Empties device storage in two scopes. init and clearCache delete everything inside the app's
 * cache directory. clear also replaces the stored practice record with an empty list and empties
 * the search history, then empties the cache.
 */
package app.base.core.data;

import android.content.Context;

import app.common.AppPreferences;
import app.common.SearchHistory;
import app.common.core.model.PracticeRecord;

import java.io.File;
import java.util.ArrayList;

/**
 * Removes what this device keeps besides the login: the cache (the audio copies played from it),
 * and on clear the practice record and the search history of the user.
 */
public class DataCleaner {

    /**
     * Run once at start. Copies left in the cache by the last run are removed.
     */
    public void init(Context context) {
        clearCache(context);
    }

    public void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * Run on logout and after a login, so the next user starts with no practice record or search
     * history. The login fields are reset by the caller.
     */
    public void clear(Context context) {
        AppPreferences sp = AppPreferences.getInstance(context);
        // Stores an empty list rather than removing the entry, so the record still exists but has
        // no items.
        sp.setRightWrongWords(new ArrayList<PracticeRecord>());
        // The returned instance is dropped. The call runs with this context before the static
        // clearHistory, which takes no context, so keep the two in this order.
        SearchHistory.getInstance(context);
        SearchHistory.clearHistory();
        clearCache(context);
    }

    public void deleteContents(File dir) {
        // listFiles gives null when dir is not a directory or cannot be read, so nothing happens
        // then. The directory itself is never deleted, only what it holds.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first because File.delete fails on a non-empty directory. A failed
                // delete is ignored and the loop moves on.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
