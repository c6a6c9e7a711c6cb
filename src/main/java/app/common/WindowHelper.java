/*
 * Two static calls for an activity's window. The first lets the window draw the status bar
 * background itself, and the second sets that background to white.
 */
package app.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar set-up shared by every screen. BaseActivity asks for dark status-bar icons after
 * these calls, so the bar is drawn white.
 */
public class WindowHelper {

    public static void applyWindowFlags(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar would override the colour, so it is cleared before the drawing
        // flag is added.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void applyWindowColors(Activity activity) {
        // Takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so call applyWindowFlags
        // first.
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }
}
