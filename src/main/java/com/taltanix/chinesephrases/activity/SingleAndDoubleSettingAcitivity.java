/*
 * Lets the user pick one of two playback modes, stored as a boolean where true means the single
 * option. Both radio buttons start from the stored value. A tap on either option's row or on
 * either radio button stores the choice, checks that button and unchecks the other. It then posts
 * a LabelHolder on EventBus's default bus carrying "single1" or "double1". The toolbar back row
 * and the action bar home button both lead back.
 */
package com.taltanix.chinesephrases.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.taltanix.chinesephrases.R;

import app.clockin.model.LabelHolder;

import org.greenrobot.eventbus.EventBus;

public class SingleAndDoubleSettingAcitivity extends SwipeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_double_setting);

        // toolbar setup
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        this.setTitle(R.string.single_double_title);
        toolbar_title.setText(R.string.single_double_title);

        RelativeLayout back = findViewById(R.id.rl_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setSwipeAnyWhere(true);
        // toolbar setup
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RelativeLayout rl_doubleOption = findViewById(R.id.rl_doubleOption);
        RelativeLayout rl_singleOption = findViewById(R.id.rl_singleOption);

        final RadioButton rb_singleOption = findViewById(R.id.rb_singleSetting);
        final RadioButton rb_doubleOption = findViewById(R.id.rb_doubleSetting);

        // True checks the single button and false checks the double button, so exactly one starts
        // checked.
        boolean isDefaultSingle = sp.isSingleDoubleMode();
        rb_singleOption.setChecked(isDefaultSingle);
        rb_doubleOption.setChecked(!isDefaultSingle);

        // Row and radio button listeners for the same option do identical work, so tapping either
        // view gives the same stored value, checked state and event.
        rl_singleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save the selected mode
                sp.setSingleDoubleMode(true);

                // Both buttons are set explicitly on every tap, so exactly one remains checked
                // whichever view was tapped.
                rb_singleOption.setChecked(true);
                rb_doubleOption.setChecked(false);

                // Notify listeners of the new mode
                // Subscribers receive only this label string, so "single1" and "double1" must
                // match what they compare against.
                EventBus.getDefault().post(new LabelHolder("single1"));
            }
        });

        rl_doubleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save the selected mode
                sp.setSingleDoubleMode(false);
                rb_singleOption.setChecked(false);
                rb_doubleOption.setChecked(true);

                // Notify listeners of the new mode
                EventBus.getDefault().post(new LabelHolder("double1"));
            }
        });

        // The radio buttons get their own listeners, so a direct tap on a button also stores the
        // mode and posts the event, not just changes its checked state.
        rb_singleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save the selected mode
                sp.setSingleDoubleMode(true);
                rb_singleOption.setChecked(true);
                rb_doubleOption.setChecked(false);

                // Notify listeners of the new mode
                EventBus.getDefault().post(new LabelHolder("single1"));
            }
        });
        rb_doubleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save the selected mode
                sp.setSingleDoubleMode(false);
                rb_singleOption.setChecked(false);
                rb_doubleOption.setChecked(true);

                // Notify listeners of the new mode
                EventBus.getDefault().post(new LabelHolder("double1"));
            }
        });
    }

    /**
     * Only the superclass teardown runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
