/*
 * Application entry that publishes the application context through a static getter and initialises
 * language settings and DataCleaner at startup. It counts how many activities are started. When
 * that count falls back to 0, every activity has stopped, and the app cache is cleared through
 * DataCleaner.clearCache.
 */
package com.taltanix.chinesephrases.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import app.base.core.data.DataCleaner;
import app.common.LanguageUtils;

public class ProjectApplication extends Application {
    /**
     * Null until onCreate has run, so getAppContext returns null if called earlier.
     */
    public static Context appContext;
    public int activeCount = 0;

    public static Context getAppContext() {
        return appContext;
    }

    public void onCreate() {
        super.onCreate();

        Handler handler = new Handler(this.getMainLooper());
        appContext = getApplicationContext();
        Log.i("ProjectApplication", "onCreate");
        LanguageUtils.initLanguage(this);
        DataCleaner dataClean = new DataCleaner();
        dataClean.init(this);
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityStarted(Activity activity) {
                Log.v("viclee", activity + "onActivityStarted");
                if (ProjectApplication.this.activeCount == 0) {
                    Log.v("viclee", ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                }

                // Counts started activities; a new activity starts before the old one stops, so
                // moving between screens keeps the count above 0.
                ++ProjectApplication.this.activeCount;
            }

            public void onActivityStopped(Activity activity) {
                Log.v("viclee", activity + "onActivityStopped");
                --ProjectApplication.this.activeCount;
                // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only that
                // last stop clears the cache.
                if (ProjectApplication.this.activeCount == 0) {
                    Log.v("viclee", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                    DataCleaner dataClean = new DataCleaner();
                    dataClean.clearCache(ProjectApplication.this.getApplicationContext());
                }

            }
        });
    }
}
