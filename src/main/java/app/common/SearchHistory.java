/*
 * Keeps search terms, newest first, as one comma-joined string under "history" in the
 * "search_history" preferences file. getInstance stores the context in a static field that every
 * method uses, so it must be called before clearHistory, getHistory or addHistory.
 */
package app.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class SearchHistory{

    public static Context context;
    public static SearchHistory instance = new SearchHistory();
    public static SharedPreferences preferences;

    public static void clearHistory() {

        SharedPreferences settings = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();

    }

    public static SearchHistory getInstance(Context context) {
        SearchHistory.context = context;
        if(preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("maigoo", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public String[] getHistory(){

        SharedPreferences sp = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String history=sp.getString("history","");
        final String[] descHistory =history.split(",");

        // Only the newest 25 are returned, e.g. 30 stored terms give the first 25 of the split.
        if (descHistory.length > 25) {
            String[] newHistory = new String[25];
            System.arraycopy(descHistory, 0, newHistory, 0, 25);
            return newHistory;
        }

        return descHistory;
    }

    public void addHistory(String s){

        SharedPreferences sp = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String history=sp.getString("history","");
        String newHistory=s+","+history;
        // A term already present is left where it is and nothing is written; otherwise it goes in
        // front, so the first add of "tea" stores "tea," and split drops the trailing empty part.
        if(!history.contains(s+",")){
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("history", newHistory);
            editor.apply();
        }

    }

}
