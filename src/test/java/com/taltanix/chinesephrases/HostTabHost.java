/*
 * Registers shadows for TabHost and its TabSpec that add no behaviour, so the framework's own tab
 * code runs and the indicators end up in the TabWidget.
 */
package com.taltanix.chinesephrases;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's TabHost (registered in robolectric.properties): the platform's own, as on a device.
 * Robolectric's ShadowTabHost keeps the tabs in a list of its own and adds their indicators to the
 * TabHost itself, so the TabWidget stays empty; these shadows replace it and its TabSpec's with
 * nothing of their own.
 */
@Implements(TabHost.class)
public class HostTabHost extends ShadowViewGroup {

    /**
     * With no methods of its own, this shadow lets every TabSpec call reach the framework code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class HostTabSpec {
    }
}
