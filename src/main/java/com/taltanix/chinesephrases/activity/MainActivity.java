/*
 * Builds the app's main screen: a bottom bar of five fragment tabs, banner and interstitial ad
 * handling for non-members, and a relaunch when the language changes. onCreate fills tabItems
 * before setupTabHost turns each TabItem into a tab, so list order is tab order and index 0 starts
 * highlighted. Each TabItem inflates its indicator once and keeps the icon and label views, which
 * setSelected later restyles. Ad visibility is decided in onCreate, onStart and the keyboard
 * watcher, all keyed on sp.isMember(). The receiver registered in onCreate finishes this instance
 * and starts a new one.
 */
package com.taltanix.chinesephrases.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.fragment.FragmentFirst;
import com.taltanix.chinesephrases.fragment.FragmentPinyinAndSpokenCourse;
import com.taltanix.chinesephrases.fragment.FragmentPractice;
import com.taltanix.chinesephrases.fragment.FragmentSetting;
import com.taltanix.chinesephrases.fragment.FragmentStrokeSearch;

import org.greenrobot.eventbus.EventBus;

import app.common.SoftKeyBoardWatcher;
import app.model.ScheduleItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Ordered tab definitions; entry i corresponds to child i of the tab widget in setupTabHost,
     * and onTabChanged scans this list to match tab ids.
     */
    public List<TabItem> tabItems = new ArrayList<TabItem>();

    /**
     * Registered in onCreate for the system locale action and ACTION_LANGUAGE_CAHNGE. On either
     * action it finishes this instance and starts a fresh MainActivity, which builds its tabs and
     * labels again, then unregisters itself.
     */
    public BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v(TAG, "mReceiver  onReceive  intent.getAction(): " + intent.getAction());
            // Both actions are handled the same way, and the filter built in onCreate admits only
            // these two.
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED) || intent.getAction().equals(ACTION_LANGUAGE_CAHNGE)) {
                Log.e(TAG, "LocaleChangeReceiver Language change");
                finish();
                Intent restartIntent = new Intent(MainActivity.this, MainActivity.class);
                startActivity(restartIntent);
                context.unregisterReceiver(this);
            }
        }
    };

    /**
     * Holds a tab's normal and selected icon resources, label string resource and fragment class,
     * plus the views created for it. As an inner class it takes strings, the inflater and
     * resources from the enclosing activity.
     */
    public class TabItem {
        public int normalIconRes;
        public int selectedIconRes;
        public int labelRes;
        public Class<? extends Fragment> fragmentClass;

        public String tabTag;
        public View tabView;
        public ImageView tabIcon;
        public TextView tabLabel;

        public TabItem(int normalIconRes, int selectedIconRes, int labelRes, Class<? extends Fragment> fragmentClass) {
            this.normalIconRes = normalIconRes;
            this.selectedIconRes = selectedIconRes;
            this.labelRes = labelRes;
            this.fragmentClass = fragmentClass;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        /**
         * The tag is also the tab id later passed to onTabChanged. A labelRes of 0 gives the empty
         * string. Otherwise the label text is resolved on the first call and cached, so later
         * calls return that same string.
         */
        public String getTabTag() {
            if (labelRes == 0) {
                return "";
            } else {
                if (TextUtils.isEmpty(tabTag)) {
                    tabTag = getString(labelRes);
                }
                return tabTag;
            }

        }

        /**
         * Inflates the indicator only on the first call and keeps the icon and label views. Until
         * this runs those fields are null and setSelected changes nothing.
         */
        public View getTabView() {
            if (tabView == null) {
                tabView = getLayoutInflater().inflate(R.layout.tab_content, null);

                tabIcon = tabView.findViewById(R.id.tab_icon);
                tabIcon.setImageResource(normalIconRes);
                tabLabel = tabView.findViewById(R.id.tab_label);
                tabLabel.setText(getTabTag());
            }
            return tabView;
        }

        /**
         * Swaps the icon between its two resources and the label colour between colorprimary and
         * colorGray. The label colour is left alone when labelRes is 0, which matches the empty
         * tag.
         */
        public void setSelected(boolean selected) {

            if (tabIcon != null) {
                if (selected) {
                    tabIcon.setImageResource(selectedIconRes);

                } else {
                    tabIcon.setImageResource(normalIconRes);
                }
            }
            if (tabLabel != null && labelRes != 0) {
                if (selected) {
                    tabLabel.setTextColor(getResources().getColor(R.color.colorprimary));
                } else {
                    tabLabel.setTextColor(getResources().getColor(R.color.colorGray));
                }
            }
        }
    }

    /**
     * 初始化横幅广告
     */
    public final void setupAdListener() {
        // mAdView is not created in this class; while it is null no listener is attached.
        if (mAdView != null) {
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i(TAG, "mAdView onAdFailedToLoad" + loadAdError);
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLoaded() {
                    Log.i(TAG, "mAdView onAdLoaded VISIBLE");
                    // Only a successful load makes the banner visible; a failed load is just
                    // logged.
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                }
            });
        }
    }

    /**
     * Clears the list first, so a second call still yields five tabs rather than ten. Each call
     * also hands sp.setScheduleItems a new empty ScheduleItem list.
     */
    public final void initTabItems() {
        tabItems.clear();
        List<ScheduleItem> scheduleItems = new ArrayList<ScheduleItem>();
        scheduleItems.clear();
        sp.setScheduleItems(scheduleItems);

        // The order of these adds is the tab order; the first entry is the tab shown at start.
        tabItems.add(new TabItem(
                R.drawable.tab_menu_first,
                R.drawable.tab_menu_first_selected,
                R.string.phraseslist, FragmentFirst.class));
        tabItems.add(new TabItem(
                R.drawable.tab_menu_practice,
                R.drawable.tab_menu_practice_selected,
                R.string.practice, FragmentPractice.class));
        tabItems.add(new TabItem(
                R.drawable.tab_menu_pronounce,
                R.drawable.tab_menu_pronounce_selected,
                R.string.characters_strokes, FragmentStrokeSearch.class));
        tabItems.add(new TabItem(
                R.drawable.tab_menu_course,
                R.drawable.tab_menu_course_selected,
                R.string.pinyin_voice_course, FragmentPinyinAndSpokenCourse.class));
        tabItems.add(new TabItem(
                R.drawable.tab_menu_setting,
                R.drawable.tab_menu_setting_selected,
                R.string.setting, FragmentSetting.class));
    }

    public final void setupTabHost() {
        final FragmentTabHost tabHost = findViewById(android.R.id.tabhost);
        // FragmentTabHost needs setup with the fragment manager and content container before any
        // addTab call.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        for (int i = 0; i < tabItems.size(); i++) {
            TabItem item = tabItems.get(i);
            // Each tab's id is its label text, so two tabs with the same label could not be told
            // apart in onTabChanged.
            tabHost.addTab(tabHost
                            .newTabSpec(item.getTabTag())
                            .setIndicator(item.getTabView()),
                    item.getFragmentClass(),
                    null);
            // getChildAt(i) depends on the widget holding one child per tab added so far, in the
            // same order as tabItems.
            tabHost.getTabWidget().getChildAt(i)
                    .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            // The change listener is installed only after the loop, so it never reports the
            // initial tab; tab 0 is highlighted here instead.
            if (i == 0) {
                item.setSelected(true);
            }
        }

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Compares tabId with every item's tag. For example, switching to the practice tab
                // highlights that item and resets the other four to their normal look.
                for (int i = 0; i < tabItems.size(); i++) {
                    TabItem item = tabItems.get(i);
                    if (tabId.equals(item.getTabTag())) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
            }
        });
    }

    public final void setupKeyboardListener() {
        // Hides the banner while the soft keyboard is shown, and shows it again when the keyboard
        // closes, but only for non-members.
        SoftKeyBoardWatcher softKeyBoardListener = new SoftKeyBoardWatcher(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardWatcher.SoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (mAdView != null) {
                    mAdView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (mAdView != null && !sp.isMember()) {
                    mAdView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 展示插屏广告
    public final void showInterstitialAd() {
        // Counts calls and shows the interstitial only once the count exceeds AD_RESHOW_TIME. If
        // AD_RESHOW_TIME were 3, the fourth call would show the ad and reset the count to 0. When
        // no ad is loaded the count keeps rising, so the next call that finds an ad shows it at
        // once.
        adsShowTimes++;
        if (adsShowTimes > AD_RESHOW_TIME) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity.this);
                Log.e(TAG, "加载广告成功");
                adsShowTimes = 0; // 广告展示完毕之后重置计数器
            } else {
                Log.e(TAG, "加载广告失败" + " adsShowTimes:" + adsShowTimes);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // tabItems must be filled before setupTabHost reads it.
        initTabItems();
        setupTabHost();

        // Non-members get the banner listener; members get any existing banner hidden.
        if (!sp.isMember()) {
            // 初始化Banner广告
            setupAdListener();
        } else {
            if (mAdView != null) {
                mAdView.setVisibility(View.GONE);
            }
        }

        Log.i(TAG, "strTime1 m:" + sp.getStrTime());
        // A stored value of -5 is replaced with 5; any other value is left as it is.
        if (sp.getStrTime() == -5) {
            sp.setStrTime(5);
        }

        // Session count and index are reset to 0 each time this activity is created.
        sp.setSessionCount(0);
        sp.setSessionIndex(0);

        // A registration failure is only printed, so the activity still starts, just without the
        // language relaunch.
        try {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
            filter.addAction(ACTION_LANGUAGE_CAHNGE);
            registerReceiver(localeReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupKeyboardListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(localeReceiver);
        } catch (IllegalArgumentException e) {
            // A language change has unregistered it already.
        }
        Log.e(TAG, "chongqio告成功");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground. For non-members, loadBannerAd is called when
        // there is no banner yet, otherwise the banner is shown again. loadInterstitialAdmob is
        // called when no interstitial exists, otherwise showInterstitialAd advances its counter.
        if (!sp.isMember()) {
            // 加载banner
            if (mAdView == null) {
                loadBannerAd();
            } else {
                mAdView.setVisibility(View.VISIBLE);
            }
            if(mInterstitialAd == null) {
                loadInterstitialAdmob();
            }else{
                showInterstitialAd();
            }
        }else {
            if (mAdView != null) {
                mAdView.setVisibility(View.GONE);
            }
        }

        // EventBus registration happens only when isRegisterEventBus returns true.
        if (isRegisterEventBus())
            EventBus.getDefault().register(this);
    }
}
