/*
 * Lazy singleton over the SharedPreferences file named "preferences". The file is looked up
 * through the application context on every call, and writes use apply, so they are queued rather
 * than awaited.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltanix.chinesephrases.utils.ProjectApplication;

/**
 * Plain settings that must be readable before any screen exists, such as KEY_LANGUAGE in
 * attachBaseContext. It takes no Context: the application context is used, so getInstance must
 * not run before ProjectApplication.onCreate has set it.
 */
public class Preferences {
    public static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    public static Preferences instance;

    /**
     * The instance holds no state, so an extra instance made by two first calls at once would
     * behave the same.
     */
    public static Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return ProjectApplication.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk later, so a getInt right after this
        // already sees the new value.
        getPreferences().edit().putInt(key, value).apply();
    }
}
