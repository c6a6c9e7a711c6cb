/*
 * Robolectric tests of the home screen's first tab, plus the static helpers that the sibling page
 * tests use to reach its pages. openFirstTab builds and starts MainActivity, takes tab 0 through
 * AppHost.tab, then calls clickTab to tap a tab and drain the main looper so the pager settles.
 * shownPage then picks, from the tab's child fragments, the one actually on screen.
 */
package com.taltanix.chinesephrases.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class FragmentFirstTest {

    @Before
    public void setUp() {
        // Clearing the static singleton means the next getInstance call builds a fresh preferences
        // object, so no test inherits state from an earlier one.
        AppPreferences.instance = null;
    }

    /** The home screen's first tab, showing the given page of its pager. */
    public static FragmentFirst openFirstTab(int page) {
        FragmentFirst first = AppHost.tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
        clickTab(first, page);
        return first;
    }

    public static void clickTab(FragmentFirst first, int index) {
        // The TabLayout's first child is the strip holding one view per tab, so the child index
        // equals the tab index, and tapping that view switches pages just as a user would.
        ViewGroup tabs = (ViewGroup) first.tabLayout.getChildAt(0);
        assertTrue(tabs.getChildAt(index).performClick());
        // Page switches and fragment transactions are posted to the main looper; idling it runs
        // them before the caller inspects the pager or its pages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page fragment the pager shows now. */
    public static Fragment shownPage(FragmentFirst first) {
        // The pager keeps neighbouring pages alive. A page therefore counts as shown only when its
        // view is attached to a parent and its menu is visible, which marks the pager's current
        // page.
        for (Fragment page : first.getChildFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().getParent() != null
                    && page.isMenuVisible()) {
                return page;
            }
        }
        // Failing here, rather than returning null, makes a test's cast of the shown page fail
        // with a clear message.
        throw new AssertionError("no page shown");
    }

    @Test
    public void tabsAreTitledByTheirPagesAndSwitchThem() {
        FragmentFirst first = openFirstTab(0);
        assertEquals(2, first.tabLayout.getTabCount());
        assertEquals("Pinyin table", first.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Initials and finals", first.tabLayout.getTabAt(1).getText().toString());
        // Page 0 is the full table; later tests rely on this when they cast
        // shownPage(openFirstTab(0)).
        assertTrue(shownPage(first) instanceof FragmentFullPinYinTable);

        clickTab(first, 1);
        assertEquals(1, first.viewPager.getCurrentItem());
        assertTrue(shownPage(first) instanceof FragmentInltialAndFinal);
    }
}
