/*
 * Chooses the app's display locale from a language index and applies it either to resources or to
 * a wrapped context. initLanguage fills the static code and label arrays from resources and
 * applies the saved index, so it must run before the lookups that use languageNames. The index is
 * kept under "KEY_LANGUAGE" through Preferences, with -1 meaning follow the system locale, and
 * getLanguageCode caches a derived code that setLanguage clears.
 */
package app.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.utils.ProjectApplication;

import java.util.LinkedList;
import java.util.Locale;

public final class LanguageUtils {

    public static String languageCode;
    public static String logTag="LanguageLocale";
    /**
     * A language's index is its position in this list of codes; initLanguage appends the resource
     * codes to it.
     */
    public static LinkedList<String> languageNames=new LinkedList<>();
    public static String[] languageLabels={"English","中文简体","中文繁体","日本語","한국어","Русский",
            "Indonesia","Tiếng Việt","ภาษาไทย","\u0627\u0644\u0639\u064e\u0631\u064e\u0628\u0650\u064a\u064e\u0651\u0629\u200e","Español","Português","Bahasa Melayu",
            "Français","Deutsch,Italiano","हिन्दी","Türkçe","မြန်မာဘာသာ"};

    public static void setLanguage(Context context,int language) {
        // Clearing the cache makes the next getLanguageCode recompute from the new index.
        languageCode = null;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale;
        // -1 takes the application context's current locale; any other index goes through
        // getLocale.
        if(language!=-1){
            locale = getLocale(language);
        }else{
            locale=ProjectApplication.getAppContext().getResources().getConfiguration().locale;
        }
        // From API 24 only the configuration object gets the locale; older versions also push it
        // into the resources with updateConfiguration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        Log.i(logTag, "language setLanguage = " + language+",locale: "+locale);
        // The index is saved as given, so saving -1 keeps later starts on the system locale.
        Preferences.getInstance().putInt("KEY_LANGUAGE",language);
    }

    /**
     * On API 24 and up a new context carrying the locale is returned and nothing is saved; older
     * versions change ctx's resources through setLanguage, which also saves the index, and return
     * ctx itself.
     */
    public static Context wrapContext(Context ctx,int language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(ctx,language);
        } else {
            LanguageUtils.setLanguage(ctx,language);
            return ctx;
        }
    }

    public static Context createConfigContext(Context ctx,int language) {
        Configuration configuration = ctx.getResources().getConfiguration();
        Locale locale;
        if(language!=-1){
            locale = getLocale(language);
        }else{
            locale=ProjectApplication.getAppContext().getResources().getConfiguration().locale;
        }
        configuration.setLocale(locale);
        return ctx.createConfigurationContext(configuration);
    }

    public static int getLanguageIndex(){
        int savedIndex=Preferences.getInstance().getInt("KEY_LANGUAGE",-1);
        // A saved index wins; otherwise the system locale's language is matched against
        // languageNames.
        if(savedIndex!=-1){
            return savedIndex;
        }
        String language=ProjectApplication.getAppContext().getResources().getConfiguration().locale.getLanguage();
        Log.e(logTag,"language="+language);
        String[] parts=language.split("_");
        for(int i=0;i<parts.length;i++){
            language=parts[i].toLowerCase(Locale.US);
            // For a part containing "zh", a second part is looked up in languageNames and falls
            // back to 2; with one part the result is 1, e.g. "zh" alone gives 1. Other parts that
            // match nowhere move on to the next part, and no match at all gives 0.
            if(language.contains("zh")){
                try {
                    if(parts.length>1){
                        language=parts[1].toLowerCase(Locale.US);
                        int index=languageNames.indexOf(language);
                        if(index!=-1){
                            return index;
                        }else{
                            return 2;
                        }
                    }else{
                        return 1;
                    }
                }catch (Exception e){
                    return 1;
                }
            }else{
                int index=languageNames.indexOf(language);
                if(index!=-1){
                    return index;
                }
            }
        }
        return 0;
    }

    public static String getLanguageCode(){
        if(TextUtils.isEmpty(languageCode)){
            int index=getLanguageIndex();
            Log.i(logTag,"language_CODE:"+index);
            // E.g. a code "ja" gives "JA", which the remap below turns into "JP"; the result stays
            // cached until setLanguage clears it.
            if(index>languageNames.size()-1){
                languageCode="EN";
            }else{
                languageCode=languageNames.get(index).toUpperCase(Locale.US);
            }
            if(TextUtils.equals(languageCode,"JA")){
                languageCode="JP";
            }else if(TextUtils.equals(languageCode,"TW")||TextUtils.equals(languageCode,"HK")||TextUtils.equals(languageCode,"CN")){
                languageCode="EN";
            }else if(TextUtils.equals(languageCode,"ES")){
                languageCode="EN";
            }
        }
        Log.i(logTag,"language_CODE1:"+languageCode);
        return languageCode;
    }

    public static Locale getLocale(int index){
        // Indexes 1 and 2 are fixed to the zh_CN and zh_TW locales whatever the list holds there;
        // an index outside the list gives English.
        if(index==1){
            return Locale.SIMPLIFIED_CHINESE;
        }else if(index==2){
            return Locale.TAIWAN;
        }
        int size=languageNames.size();
        if(index>=0&&index<size){
            return new Locale(languageNames.get(index));
        }
        return new Locale("en");
    }

    public static String getLanguageLabel(){
        // Labels are indexed by the same position as the codes, so both resource arrays must keep
        // the same order.
        return languageLabels[getLanguageIndex()];
    }

    public static void initLanguage(Context context){
        languageLabels=context.getResources().getStringArray(R.array.lag_label_list);
        String[] names=context.getResources().getStringArray(R.array.lag_list);
        for(String s:names){
            languageNames.add(s);
        }
        int language=Preferences.getInstance().getInt("KEY_LANGUAGE",-1);
        Log.i(logTag, "language initLanguage = " + language);
        setLanguage(context,language);
    }

}
