/*
 * Shows the playlist playback settings: auto-play, loop and random switches plus a speed slider.
 * Each control reads its start value from sp and writes every change straight back, so there is no
 * separate save step. The intent extras PHRASES_TYPE and selectType, together with
 * LanguageUtils.getLanguageIndex(), decide whether the auto-play row appears. The back row and the
 * action bar up button both just finish the activity.
 */
package com.taltanix.chinesephrases.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.taltanix.chinesephrases.R;
import com.xw.repo.BubbleSeekBar;

import app.common.LanguageUtils;

public class PlayListSettingActivity extends SwipeActivity {
    public Switch autoPlaySwitch;
    public Switch loopSwitch;
    public Switch randomSwitch;
    public BubbleSeekBar speedSeekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_setting);
        setTitle(R.string.playlist_setting);
        TextView textVersion = findViewById(R.id.textVersion);
        textVersion.setText(R.string.app_name);
        RelativeLayout backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setSwipeAnyWhere(true);

        // Configure the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Missing extras default to -1, and -1 on its own never hides the auto-play row.
        int phrasesType = getIntent().getIntExtra("PHRASES_TYPE", -1);
        int selectType = getIntent().getIntExtra("selectType", -1);
        Log.i("PlayListSettingActivity", "phrasesType:" + phrasesType);

        RelativeLayout autoPlayLayout = findViewById(R.id.autoPlayLayout);
        autoPlaySwitch = findViewById(R.id.autoPlaySwitch);
        // The row is hidden when phrasesType is 1, when selectType is 0, or when the language
        // index is above 7; phrasesType 1 hides it whatever the other values are. While hidden,
        // autoPlaySwitch is neither synced nor given a listener, so the stored auto-play value
        // stays as it was.
        if (phrasesType == 1 || selectType == 0 || LanguageUtils.getLanguageIndex() > 7) {
            autoPlayLayout.setVisibility(View.GONE);
        } else {

            autoPlaySwitch.setChecked(sp.isAutoPlay());
            // Each toggle is stored immediately; the loop and random switches follow the same
            // pattern.
            autoPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        sp.setAutoPlay(true);
                    } else {
                        sp.setAutoPlay(false);
                    }
                }
            });
        }

        loopSwitch = findViewById(R.id.loopSwitch);
        // setChecked runs before the listener is attached, so loading the initial state does not
        // write back to sp.
        loopSwitch.setChecked(sp.isLoopPlay());
        loopSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sp.setLoopPlay(true);
                } else {
                    sp.setLoopPlay(false);
                }
            }
        });

        randomSwitch = findViewById(R.id.randomSwitch);
        randomSwitch.setChecked(sp.isRandomPlay());
        randomSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sp.setRandomPlay(true);
                } else {
                    sp.setRandomPlay(false);
                }
            }
        });

        speedSeekBar = findViewById(R.id.speedSeekBar);
        Log.i("PlayListSettingActivity", "sp.getPlayerSpeed()1: " + sp.getPlayerSpeed());
        // The slider starts at sp.getPlayerSpeed(). It is set before the listener exists, so this
        // initial value is not written back.
        speedSeekBar.setProgress(sp.getPlayerSpeed());
        speedSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Stores the float progress on every change callback, whatever fromUser says; the
                // two other callbacks do nothing.
                sp.setPlayerSpeed(progressFloat);
                Log.i("PlayListSettingActivity", "sp.getPlayerSpeed()2: " + sp.getPlayerSpeed());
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
        switch (item.getItemId()) {
            // The up button closes the screen the same way the back row does.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
