/*
 * Serves as the common base for the app's screens. It applies the saved language to the context
 * and keeps only the uiMode of an override configuration, taking everything else from the base
 * resources. Per-screen setup happens inside setContentView: it sets sp, styles the window,
 * creates loadingDialog, and for non-members initializes Mobile Ads, whose completion callback
 * loads an interstitial and the banner. The interstitial callbacks keep mInterstitialAd current
 * and request a new ad after each load failure, show, impression, click or dismissal. The sp and
 * loadingDialog fields stay null until setContentView runs.
 */
package com.taltanix.chinesephrases.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.taltanix.chinesephrases.R;

import app.common.AppPreferences;
import app.common.LanguageUtils;
import app.common.LoadingDialog;
import app.common.Preferences;
import app.common.WindowHelper;

public class BaseActivity extends AppCompatActivity {
    public static final String ACTION_LANGUAGE_CAHNGE = "ACTION_LANGUAGE_CAHNGE";
    public static final String ADMOB_SCREEN_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String TAG = "BaseActivity";
    public int AD_RESHOW_TIME = 5;
    public AdView mAdView;
    public int adsShowTimes;
    public LoadingDialog loadingDialog;
    public InterstitialAd mInterstitialAd;
    public AppPreferences sp;

    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // With a non-null override, every field except uiMode is replaced by the base context's
        // current configuration, which after attachBaseContext is the language-wrapped one. A null
        // override is passed on unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Log.i("Language", "attachBaseContext 1");
        // The saved language value is read from Preferences under KEY_LANGUAGE, defaulting to -1
        // when none is stored. The wrapped context becomes this activity's base.
        super.attachBaseContext(LanguageUtils.wrapContext(newBase, Preferences.getInstance().getInt("KEY_LANGUAGE", -1)));
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated first so that loadBannerAd can later find adView in it.
        super.setContentView(layoutResID);
        this.sp = AppPreferences.getInstance(getApplicationContext());
        WindowHelper.applyWindowFlags(this);
        WindowHelper.applyWindowColors(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.loadingDialog = new LoadingDialog(this, 1);
        // Members skip ad setup entirely, so mAdView and mInterstitialAd stay null for them.
        if (!this.sp.isMember()) {
            loadAdMob();
        }
    }

    public void loadAdMob() {
        // Ad loading waits for the SDK's initialization callback, and the interstitial request
        // goes out before the banner.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                BaseActivity.this.loadInterstitialAdmob();
                BaseActivity.this.loadBannerAd();
            }
        });
    }

    public void loadBannerAd() {
        // Layouts without an adView return here, so only screens that include one load a banner.
        this.mAdView = findViewById(R.id.adView);
        if (this.mAdView == null) {
            return;
        }
        // The banner starts hidden.
        this.mAdView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mAdView.loadAd(adRequest);
    }

    public void loadInterstitialAdmob() {
        // Each call starts a new asynchronous load. The result arrives in
        // InterstitialLoadListener, which either stores the ad or requests another.
        InterstitialAd.load(this, ADMOB_SCREEN_ID, new AdRequest.Builder().build(), new InterstitialLoadListener());
    }

    class InterstitialLoadListener extends InterstitialAdLoadCallback {
        InterstitialLoadListener() {
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            // The loaded ad replaces any earlier one. Its callback is attached right away, so a
            // dismissal or a failure to show clears the field.
            BaseActivity.this.mInterstitialAd = interstitialAd;
            Log.i(BaseActivity.TAG, "onAdLoaded");
            BaseActivity.this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(BaseActivity.TAG, "Ad dismissed fullscreen content.");
                    // Clearing the reference marks that no ad is ready until the reload just below
                    // completes.
                    BaseActivity.this.mInterstitialAd = null;
                    BaseActivity.this.loadInterstitialAdmob();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e(BaseActivity.TAG, "Ad failed to show fullscreen content.");
                    BaseActivity.this.mInterstitialAd = null;
                    BaseActivity.this.loadInterstitialAdmob();
                }

                @Override
                public void onAdImpression() {
                    Log.d(BaseActivity.TAG, "Ad recorded an impression.");
                    // Impression, show and click each start another load as well, so a single
                    // display can issue several load requests.
                    BaseActivity.this.loadInterstitialAdmob();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(BaseActivity.TAG, "Ad showed fullscreen content.");
                    BaseActivity.this.loadInterstitialAdmob();
                }

                @Override
                public void onAdClicked() {
                    Log.d(BaseActivity.TAG, "Ad was clicked.");
                    BaseActivity.this.loadInterstitialAdmob();
                }
            });
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            Log.d(BaseActivity.TAG, loadAdError.toString());
            // After a load failure the field is cleared and a new load starts immediately.
            BaseActivity.this.mInterstitialAd = null;
            BaseActivity.this.loadInterstitialAdmob();
        }
    }
}
