/*
 * Keeps the app's settings and user state as typed key/value entries in a SecuredPreferenceStore
 * set up with a hashed key, each one reached through a named getter and setter. Setters funnel
 * into the put helpers at the bottom, which write through the shared static editor and apply right
 * away; getters go through the get helpers, which read the static store with a per-key default,
 * strings always defaulting to "". The constructor initialises the store before taking its shared
 * instance and editor, so getInstance must have run before any get or put. Two lists are kept as
 * Gson JSON text, and refresh re-reads the store and editor.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import app.common.core.model.PracticeRecord;
import app.common.crypto.Crypto;
import app.model.ScheduleItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import devliving.online.securedpreferencestore.DefaultRecoveryHandler;
import devliving.online.securedpreferencestore.SecuredPreferenceStore;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton over SecuredPreferenceStore. The storage and a single editor are static and shared by
 * all callers. Key strings are the stored format, so renaming one makes existing values read back
 * as their defaults.
 */
public class AppPreferences {
    /**
     * Set only by getInstance. The constructor is public, and calling it directly still replaces
     * the static store and editor that every existing instance uses, without touching this field.
     */
    public static AppPreferences instance;
    public static SecuredPreferenceStore securePrefs;
    public static SecuredPreferenceStore.Editor prefsEditor;

    /**
     * Failures while deriving the key or initialising storage are only printed, and construction
     * still goes on to getSharedInstance and edit.
     */
    public AppPreferences(Context context) {
        byte[] key = new byte[0];
        try {
            // getBytes() with no argument encodes the hash string in the platform default charset
            // before it is passed on as key material.
            key = Crypto.hash("YOUR_STORAGE_KEY").getBytes();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Must run before getSharedInstance below, which hands out the store this call
            // prepares.
            SecuredPreferenceStore.init(context, "securedStore", "vss", key, new DefaultRecoveryHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
        securePrefs = SecuredPreferenceStore.getSharedInstance();

        // One editor serves every later write; each put helper applies after its single change, so
        // no write waits on another.
        prefsEditor = securePrefs.edit();
    }

    /**
     * The context matters only on the first call; once instance is set, later calls return it and
     * ignore their argument.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }

        return instance;
    }

    /**
     * Get user uuid
     */
    public String getUuid() {
        return getString("KEY_UUID");
    }

    /**
     * Set user uuid
     */
    public void setUuid(String uuid) {
        putString("KEY_UUID", uuid);
    }

    /**
     * Get user id
     */
    public String getUserId() {
        return getString("KEY_USERID");
    }

    /**
     * Set user id
     */
    public void setUserId(String userId) {
        putString("KEY_USERID", userId);
    }

    /**
     * Get user username
     */
    public String getUsername() {
        return getString("KEY_USERNAME");
    }

    /**
     * Set user username
     */
    public void setUsername(String username) {
        putString("KEY_USERNAME", username);
    }

    /**
     * Get user email
     */
    public String getEmail() {
        return getString("KEY_EMAIL");
    }

    /**
     * Set user email
     */
    public void setEmail(String email) {
        putString("KEY_EMAIL", email);
    }

    public String getToken() {
        return getString("KEY_TOKEN");
    }

    public void setToken(String token) {
        putString("KEY_TOKEN", token);
    }

    /**
     * -5 marks a count never stored, distinct from any stored count of 0 or more. The practice
     * life count uses the same default; the right and wrong counts default to 0.
     */
    public int getStrokeSearchCount() {
        return getInt("KEY_STROKE_SEARCH_COUNT", -5);
    }

    public void setStrokeSearchCount(int count) {
        // Each count written is logged under the tag "TAG" before it is stored; the practice life,
        // right and wrong setters do the same.
        Log.i("TAG", "Is count!-----------" + count);

        putInt("KEY_STROKE_SEARCH_COUNT", count);
    }

    public String getSearchLeftTime() {
        return getString("KEY_SEARCH_LEFT_TIME");
    }

    public void setSearchLeftTime(String leftTime) {
        putString("KEY_SEARCH_LEFT_TIME", leftTime);
    }

    public String getSearchBtwLeftTime() {
        return getString("KEY_SEARCH_BTW_LEFT_TIME");
    }

    public void setSearchBtwLeftTime(String leftBtwTime) {
        putString("KEY_SEARCH_BTW_LEFT_TIME", leftBtwTime);
    }

    public void setLifeLeftTime(String leftTime) {
        putString("KEY_LIFE_LEFT_TIME", leftTime);
    }

    public String getLifeLeftTime() {
        return getString("KEY_LIFE_LEFT_TIME");
    }

    public int getPracticeLifeCount() {
        return getInt("KEY_PRACTICE_LIFE_COUNT", -5);
    }

    public void setPracticeLifeCount(int count) {
        Log.i("TAG", "Is count!-----------" + count);

        putInt("KEY_PRACTICE_LIFE_COUNT", count);
    }

    public int getWritingProcess(int writingType, int ziId) {
        // The key is the prefix followed directly by the digits of writingType and then ziId, e.g.
        // writingType 2 and ziId 15 give "KEY_WRITING_PROCESS_215"; the setter builds the same
        // key, and an unset pair reads as step 0.
        return getInt("KEY_WRITING_PROCESS_" + writingType + ziId, 0);
    }

    public void setWritingProcess(int writingType, int ziId, int step) {
        putInt("KEY_WRITING_PROCESS_" + writingType + ziId, step);
    }

    public float getPlayerSpeed() {
        return getFloat("KEY_PLAYER_SPEED", 1.0f);
    }

    public void setPlayerSpeed(float playerSpeed) {
        putFloat("KEY_PLAYER_SPEED", playerSpeed);
    }

    public boolean isDonotShowTranslate() {
        // All the boolean flags here default to false when never stored, so a fresh install starts
        // with every option off.
        return getBoolean("KEY_DONOT_SHOW_TRANSLATE", false);
    }

    public void setDonotShowTranslate(boolean donotShowTranslate) {
        putBoolean("KEY_DONOT_SHOW_TRANSLATE", donotShowTranslate);
    }

    public boolean isDonotShowTransliterate() {
        return getBoolean("KEY_DONOT_SHOW_TRANSLITERATE", false);
    }

    public void setDonotShowTransliterate(boolean donotShowTransliterate) {
        putBoolean("KEY_DONOT_SHOW_TRANSLITERATE", donotShowTransliterate);
    }

    public boolean isDonotSpeakTranslate() {
        return getBoolean("KEY_DONOT_SPEAK_TRANSLATE", false);
    }

    public void setDonotSpeakTranslate(boolean donotSpeakTranslate) {
        putBoolean("KEY_DONOT_SPEAK_TRANSLATE", donotSpeakTranslate);
    }

    public boolean isSingleDoubleMode() {
        return getBoolean("KEY_SINGLE_DOUBLE_MODE", false);
    }

    public void setSingleDoubleMode(boolean singleDoubleMode) {
        putBoolean("KEY_SINGLE_DOUBLE_MODE", singleDoubleMode);
    }

    public boolean isMember() {
        return getBoolean("KEY_MEMBER", false);
    }

    public void setMember(boolean isMember) {
        putBoolean("KEY_MEMBER", isMember);
    }

    public boolean isLogin() {
        return getBoolean("KEY_LOGIN", false);
    }

    public void setLogin(boolean isLogin) {
        putBoolean("KEY_LOGIN", isLogin);
    }

    public long getContinuousStudyTime() {
        // Unlike most keys this one has no KEY_ prefix; an unset time reads as 0.
        return getLong("LIANXUXUEXI", 0L);
    }

    public void setContinuousStudyTime(long time) {
        putLong("LIANXUXUEXI", time);
    }

    public long getAccumulatedStudyTime() {
        return getLong("LEIJIXUEXI", 0L);
    }

    public void setAccumulatedStudyTime(long time) {
        putLong("LEIJIXUEXI", time);
    }

    public long getDayPlTime() {
        // With nothing stored this returns 15*60*1000 = 900000, fifteen minutes if the value is
        // read as milliseconds; the product is computed in int and widened to long.
        return getLong("EV_DAY_PL_TIME", 15*60*1000);
    }

    public void setDayPlTime(long time) {
        putLong("EV_DAY_PL_TIME", time);
    }

    public long getPlCount() {
        return getLong("KEY_PL_COUNT", 0L);
    }

    public void setPlCount(long count) {
        putLong("KEY_PL_COUNT", count);
    }

    /**
     * An unset value reads as "", for which Gson returns null, so that case gives an empty list.
     */
    public List<PracticeRecord> getRightWrongWords() {
        String jsonText = getString("RIGHT_WRONG_WORD");
        Gson gson = new Gson();
        // use below Type object to make Gson understand the
        // json structure
        Type type = new TypeToken<List<PracticeRecord>>(){}.getType();
        // Text that is not valid JSON for a PracticeRecord list makes fromJson throw, and the
        // exception reaches the caller.
        List<PracticeRecord> rightWrongWords = gson.fromJson(jsonText, type);
        if (rightWrongWords == null) {
            return new ArrayList<PracticeRecord>();
        }
        return rightWrongWords;
    }

    public void setRightWrongWords(List<PracticeRecord> words) {
        Gson gson = new Gson();
        // A null list is written as the text "null", which getRightWrongWords reads back as null
        // and turns into an empty list; each call replaces the whole stored list.
        putString("RIGHT_WRONG_WORD", gson.toJson(words));
    }

    public void setMemberExpiredDate(String memberExpiredDate) {
        putString("KEY_MEMBER_EXPIRED_DATE", memberExpiredDate);
    }

    public boolean isRated() {
        return getBoolean("KEY_RATE", false);
    }

    public void setRated(boolean rate) {
        putBoolean("KEY_RATE", rate);
    }

    public int getRateTime() {
        return getInt("KEY_RATE_TIME", 0);
    }

    public void setRateTime(int rateTime) {
        putInt("KEY_RATE_TIME", rateTime);
    }

    public int getPracticeRightCount() {
        return getInt("KEY_PRACTICE_RIGHT_COUNT", 0);
    }

    public void setPracticeRightCount(int count) {
        Log.i("TAG", "Is count!-----------" + count);

        putInt("KEY_PRACTICE_RIGHT_COUNT", count);
    }

    public int getPracticeWrongCount() {
        return getInt("KEY_PRACTICE_WRONG_COUNT", 0);
    }

    public void setPracticeWrongCount(int count) {
        Log.i("TAG", "Is count!-----------" + count);
        putInt("KEY_PRACTICE_WRONG_COUNT", count);
    }

    public void setResourceDownloaded(boolean isDownloaded,int resType, String res) {
        // The key joins res and then resType, e.g. res "audio" with resType 3 gives
        // "KEY_ISDOWNLOAD_RES_audio3"; isResourceDownloaded builds it in the same order, and a
        // pair never set reads as false.
        putBoolean("KEY_ISDOWNLOAD_RES_"+res+resType,isDownloaded);
    }

    public boolean isResourceDownloaded(int resType, String res) {
        return getBoolean("KEY_ISDOWNLOAD_RES_"+res+resType,false);
    }

    /**
     * Set current inApp sku
     */
    public void setCurrentSku(String sku) {
        putString("KEY_CURRENT_SKU", sku);
    }

    public void setCatalogueRewarded(boolean isRewarded, int catalogueIndex){
        // One flag per catalogue index, e.g. index 4 is stored under "KEY_CATALOGUE_REWARDED_4".
        putBoolean("KEY_CATALOGUE_REWARDED_"+catalogueIndex, isRewarded);
    }

    /**
     * Takes the storage again from SecuredPreferenceStore.
     */
    public void refresh() {
        // init is not called again; the shared instance is re-read and a fresh editor opened, and
        // because both fields are static, every instance and all later puts use them.
        securePrefs = SecuredPreferenceStore.getSharedInstance();
        prefsEditor = securePrefs.edit();
    }

    /**
     * -5 when never stored.
     */
    public int getStrTime() {
        return getInt("KEY_STR_TIME", -5);
    }

    public void setStrTime(int strTime) {
        putInt("KEY_STR_TIME", strTime);
    }

    public void setSessionCount(int count) {
        putInt("KEY_SESSION_COUNT", count);
    }

    public void setSessionIndex(int index) {
        putInt("KEY_SESSION_INDEX", index);
    }

    public void setScheduleItems(List<ScheduleItem> items) {
        Gson gson = new Gson();
        // The list is stored as Gson JSON text, replacing whatever was there; a null list is
        // stored as "null".
        putString("KEY_SCHEDULE_ITEMS", gson.toJson(items));
    }

    public boolean isAutoPlay() {
        return getBoolean("KEY_AUTO_PLAY", false);
    }

    public void setAutoPlay(boolean autoPlay) {
        putBoolean("KEY_AUTO_PLAY", autoPlay);
    }

    public boolean isLoopPlay() {
        return getBoolean("KEY_LOOP_PLAY", false);
    }

    public void setLoopPlay(boolean loopPlay) {
        putBoolean("KEY_LOOP_PLAY", loopPlay);
    }

    public boolean isRandomPlay() {
        return getBoolean("KEY_RANDOM_PLAY", false);
    }

    public void setRandomPlay(boolean randomPlay) {
        putBoolean("KEY_RANDOM_PLAY", randomPlay);
    }

    /**
     * Each put helper changes one key on the shared editor and applies at once, so values are
     * saved one by one rather than batched; these work only after the constructor has set the
     * editor.
     */
    public final void putInt(String key, int value) {
        prefsEditor.putInt(key, value);
        prefsEditor.apply();
    }

    public final void putFloat(String key, float value) {
        prefsEditor.putFloat(key, value);
        prefsEditor.apply();
    }


    public final void putLong(String key, long value) {
        prefsEditor.putLong(key, value);
        prefsEditor.apply();
    }

    public final void putString(String key, String value) {
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    public final void putBoolean(String key, boolean value) {
        prefsEditor.putBoolean(key, value);
        prefsEditor.apply();
    }

    /**
     * The get helpers read straight from the shared store and return the caller's default only
     * when the key holds nothing.
     */
    public final int getInt(String key, int defValue) {
        return securePrefs.getInt(key, defValue);
    }

    public final float getFloat(String key, float defValue) {
        return securePrefs.getFloat(key, defValue);
    }


    public final long getLong(String key, long defValue) {
        return securePrefs.getLong(key, defValue);
    }

    /**
     * Strings take no caller-chosen default: every unset key reads as "", so callers cannot tell
     * an unset key from a stored empty string.
     */
    public final String getString(String key) {
        return securePrefs.getString(key, "");
    }

    public final boolean getBoolean(String key, boolean defValue) {
        return securePrefs.getBoolean(key, defValue);
    }

}
