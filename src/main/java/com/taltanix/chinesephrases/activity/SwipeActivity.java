/*
 * Closes the screen on a rightward swipe by watching every touch in dispatchTouchEvent before the
 * view tree gets it. The down decides whether the gesture may count, and the up decides whether it
 * does. Subclasses turn on start-anywhere mode from their own setup.
 */
package com.taltanix.chinesephrases.activity;

import android.view.MotionEvent;

/**
 * A screen that a swipe to the right closes. By default the swipe must start at the left edge;
 * setSwipeAnyWhere(true) lets it start anywhere. A swipe counts when it ends far enough to the
 * right and more sideways than up or down; the views below then get a cancel instead of the
 * release, so nothing is clicked by it.
 */
public class SwipeActivity extends BaseActivity {
    /**
     * Widths in dp: the left edge a swipe must start in, and how far right it must end.
     */
    public static final int EDGE_WIDTH_DP = 24;
    public static final int MIN_SWIPE_DP = 100;
    public boolean swipeAnyWhere = false;
    public boolean swipeTracking;
    public float downX;
    public float downY;

    public void setSwipeAnyWhere(boolean swipeAnyWhere) {
        this.swipeAnyWhere = swipeAnyWhere;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Whether this gesture can close the screen is fixed at the down. At density 2 the
                // edge is 48 px, so a down at x=30 qualifies and one at x=60 does not.
                swipeTracking = swipeAnyWhere || downX < EDGE_WIDTH_DP * density;
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // At density 2 the swipe needs dx over 200 px. So dx=250 with dy=-120 closes the
                // screen, while dx=250 with dy=300 does not.
                if (swipeTracking && dx > MIN_SWIPE_DP * density && dx > Math.abs(dy)) {
                    swipeTracking = false;
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(ev);
                    finish();
                    return true;
                }
                swipeTracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                swipeTracking = false;
                break;
        }
        // Moves and all other actions pass through untouched, so scrolling and clicks keep working
        // while a swipe is being tracked.
        return super.dispatchTouchEvent(ev);
    }
}
