/*
 * Covers the splash screen registering the device and then opening home, the five tabs of the home
 * screen, and a language change that restarts home translated. Tests run on a fixed 360 by 640 dp
 * screen against the local server. They idle the main looper so delayed work runs, and read
 * started activities from the shadow application's queue, one per read.
 */
package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.fragment.FragmentFirst;
import com.taltanix.chinesephrases.fragment.FragmentSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import app.common.AppPreferences;
import app.common.Preferences;

/**
 * The home screen: the splash that leads to it, its five tabs, and its restart on a language change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.instance = null;
        Preferences.getInstance().putInt(Preferences.KEY_LANGUAGE, -1);
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static MainActivity home(Intent intent) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling after setup runs the work posted while home was created, before a test reads the
        // tabs.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Picks a language as a user does, and returns the home screen the change brings back. */
    private MainActivity pickLanguage(MainActivity home, int index) {
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = languages.findViewById(R.id.language_list);
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        return home(restart);
    }

    @Test
    public void aFirstLaunchRegistersTheDeviceThenOpensHome() {
        AppPreferences sp = AppPreferences.getInstance(app);
        // A fresh install has an empty token; the splash fills it by registering with the server.
        assertEquals("", sp.getToken());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.waitFor(() -> !sp.getToken().isEmpty());
        assertFalse(sp.getUserId().isEmpty());

        // Three seconds of looper time takes the splash past its delay, after which home is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A later launch left with back before the delay opens nothing.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back, then destroy, before the delay must leave no start queued even after three seconds
        // pass.
        left.get().onBackPressed();
        assertTrue(left.get().isFinishing());
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void fiveTabsWithIconsAndLabelsSwitchTheirPages() {
        MainActivity home = home(new Intent(app, MainActivity.class));
        TabWidget tabs = ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).getTabWidget();
        assertEquals(5, tabs.getTabCount());
        String[] labels = {"Pinyin", "Practice", "Strokes", "Courses", "Settings"};
        for (int i = 0; i < 5; i++) {
            assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_label)).getText().toString());
        }
        ImageView firstIcon = tabs.getChildTabViewAt(0).findViewById(R.id.tab_icon);
        ImageView settingIcon = tabs.getChildTabViewAt(4).findViewById(R.id.tab_icon);
        // Tab 0 is selected at first, so its icon uses the selected drawable and the settings icon
        // the plain one.
        assertEquals(R.drawable.tab_menu_first_selected, shadowOf(firstIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.tab_menu_setting, shadowOf(settingIcon.getDrawable()).getCreatedFromResId());
        // AppHost.tab switches to the given tab. After tab 4 the first icon is plain, and the
        // settings icon and label take the selected look.
        assertTrue(AppHost.tab(home, 0) instanceof FragmentFirst);
        assertTrue(AppHost.tab(home, 4) instanceof FragmentSetting);
        assertEquals(R.drawable.tab_menu_first, shadowOf(firstIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.tab_menu_setting_selected, shadowOf(settingIcon.getDrawable()).getCreatedFromResId());
        TextView settingLabel = tabs.getChildTabViewAt(4).findViewById(R.id.tab_label);
        assertEquals(home.getResources().getColor(R.color.colorprimary), settingLabel.getCurrentTextColor());
    }

    @Test
    public void aLanguageChangeBringsHomeBackTranslated() {
        // A home screen closed before (as by a rotation) no longer hears the change.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        MainActivity home = home(new Intent(app, MainActivity.class));
        MainActivity translated = pickLanguage(home, 1);
        // Only one restart is queued, so the home destroyed at the start of the test did not react
        // to the change.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, Preferences.getInstance().getInt(Preferences.KEY_LANGUAGE, -1));
        FragmentSetting settings = AppHost.tab(translated, 4);
        // The restarted home's settings tab shows its title and first two rows in the chosen
        // language.
        assertEquals("设置", settings.titleView.getText().toString());
        assertEquals("账户", settings.items.get(0).key);
        assertEquals("中文简体", settings.items.get(1).value);
    }
}
