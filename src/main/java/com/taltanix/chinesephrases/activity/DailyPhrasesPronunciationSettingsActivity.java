/*
 * Lets the user set the audio playback speed with a BubbleSeekBar, starting from sp.getPlayerSpeed
 * and writing each change back through sp.setPlayerSpeed. Both the custom action bar's left view
 * and the system home button close the screen.
 */
package com.taltanix.chinesephrases.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.taltanix.chinesephrases.R;
import com.xw.repo.BubbleSeekBar;

public class DailyPhrasesPronunciationSettingsActivity extends SwipeActivity {
    private static final String TAG = "DailyPhrasesPronunciationSettingsActivity";

    /**
     * Shows the stored player speed, and its position is the value that gets saved.
     */
    public BubbleSeekBar speedSeekBar;

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dailyphrases_pronunciation_settings);
        // The title is set both on the window and on the custom action_bar_title view from the
        // layout.
        setTitle(R.string.activity_pronent_core_title);

        // 设置返回按钮
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        TextView actionBarTitle = findViewById(R.id.action_bar_title);
        actionBarTitle.setText(R.string.activity_pronent_core_title);

        // The custom back area finishes the activity, the same as the home item in
        // onOptionsItemSelected.
        RelativeLayout actionBarLeft = findViewById(R.id.action_bar_left);

        //返回键监听
        actionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setSwipeAnyWhere(true);

        speedSeekBar = findViewById(R.id.speedSeekBar);
        Log.i(TAG,"sp.getPlayerSpeed()1: "+sp.getPlayerSpeed());
        // The stored value goes straight to setProgress, so the bar starts at the saved speed.
        speedSeekBar.setProgress(sp.getPlayerSpeed());
        speedSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // This stores progressFloat, not the integer progress. Only onProgressChanged saves
                // anything, while the other two callbacks do nothing.
                sp.setPlayerSpeed(progressFloat);
                Log.i(TAG,"sp.getPlayerSpeed()2: "+sp.getPlayerSpeed());
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here, and it finishes the activity; all others go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
