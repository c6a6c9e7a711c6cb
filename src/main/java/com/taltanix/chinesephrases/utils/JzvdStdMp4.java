package com.taltanix.chinesephrases.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.jzvd.JzvdStd;

import app.base.core.data.EventRecorder;
import app.common.AppPreferences;

/**
 * Video view that uses EventRecorder to record a span from the last click to each onCompletion() call.
 */
public class JzvdStdMp4 extends JzvdStd {
    public long clickTime;
    public long completeTime;
    public Context context;

    public JzvdStdMp4(Context context) {
        super(context);
        this.context = context;
        AppPreferences.getInstance(getApplicationContext());
    }

    public JzvdStdMp4(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        AppPreferences.getInstance(getApplicationContext());
    }

    /**
     * Stores the click time before the superclass handles the click, so the span starts at the
     * tap.
     */
    @Override
    public void onClick(View view) {
        clickTime = System.currentTimeMillis();
        Log.i("JZVD", "点击播放mp4");
        super.onClick(view);
    }

    /**
     * Records before calling super.onCompletion(). clickTime is 0 if no click came first.
     */
    @Override
    public void onCompletion() {
        Log.i("JZVD", "点击播放mp4完成");
        completeTime = System.currentTimeMillis();
        EventRecorder recorder = new EventRecorder();
        recorder.record(context, clickTime, completeTime);
        super.onCompletion();
    }
}
