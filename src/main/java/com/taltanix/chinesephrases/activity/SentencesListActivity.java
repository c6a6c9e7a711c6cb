/*
 * Plays a list of phrase audio clips through a bound PlayerService, looping over the list and
 * highlighting the phrase being played. onCreate reads the phrase list, title, pinyin and
 * catalogue position from the intent into static fields, starts and binds the service, and builds
 * the list and the play, pause and continue buttons. onStart then reads selectType and the
 * spoken-translation setting and sets how many plays a phrase gets. Each message the static
 * handler receives either replays the current phrase or moves to the next one, wrapping to the
 * first. The handler reads the same static index and count that button and row taps reset. Whether
 * a phrase goes through playMusic with a language-suffixed URL or through playAsset depends on
 * whether pinyin was passed in.
 */
package com.taltanix.chinesephrases.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.adapter.SentencesListRVAdapter;
import com.taltanix.chinesephrases.service.PlayerService;
import com.taltanix.chinesephrases.utils.ProjectApplication;

import app.clockin.model.PhraseItem;
import app.base.core.player.PlayerBinder;
import app.common.AppConfig;
import app.common.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The state is held in static fields so the static handler and the static getters can reach the
 * list, index, counters, binder and buttons without an activity reference. Each new instance
 * overwrites them in onCreate, initButtons and onStart.
 */
public class SentencesListActivity extends SwipeActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    /**
     * Stays null until initRecyclerView runs. The handler calls setSelectedPosition on it when it
     * advances, so the list must be built before any advancing message arrives.
     */
    public static SentencesListRVAdapter adapter = null;
    /**
     * Replaced in onCreate by the list from the "selectList" extra. The initial empty list is only
     * seen before then.
     */
    public static List<PhraseItem> phraseList = new ArrayList<>();

    /**
     * Index into phraseList of the phrase now playing. The handler moves it forward and wraps it
     * to 0. Play taps set it to 0, and row taps set it to the tapped row.
     */
    public static int currentIndex;
    /**
     * Null when the intent has no "pinyin" extra. Any non-null value sends every play through
     * playAsset instead of playMusic.
     */
    public static String currentPinyin;
    /**
     * Catalogue position from the intent, -1 when absent. It is passed as the second playMusic
     * argument on every path except selectType 0, which passes -1.
     */
    public static int position;
    public static PlayerBinder iService;
    public static ImageView bt_start;
    public static ImageView bt_con;
    public static ImageView bt_pause;

    /**
     * While true, the handler returns at once, so the loop stops advancing until the continue
     * button clears it.
     */
    public static boolean paused = false;
    public static boolean isPaused() {
        return paused;
    }
    public static boolean setPaused(boolean pause) {
        return paused = pause;
    }

    /**
     * Plays of the current phrase counted by the handler. It is set back to 0 whenever a phrase
     * starts from a tap or from the handler advancing.
     */
    public static int PlayCount = 0;
    public static int getPlayCount() {
        return PlayCount;
    }
    public static int setPlayCount(int Count) {
        return PlayCount = Count;
    }
    /**
     * Post-increment, so the returned value is the count before the step: 0 when the count goes
     * from 0 to 1. The callers here ignore it.
     */
    public static int incrementPlayCount(){
        return PlayCount++;
    }


    /**
     * Handler messages that replay a phrase before the next one starts. onStart sets it to 1 or 2,
     * and the handler's pinyin branch forces it to 1.
     */
    public static int playCountLimit = 2;

    public static int getCurrentIndex() {
        return currentIndex;
    }

    public static int setCurrentIndex(int index) {
        return currentIndex = index;
    }

    public static List<PhraseItem> getPhraseList() {
        return phraseList;
    }

    public static PlayerBinder getiService() {
        return iService;
    }

    public static PlayerBinder setiService(PlayerBinder iService) {
        return SentencesListActivity.iService = iService;
    }

    public static ImageView getBt_start() {
        return bt_start;
    }

    public static ImageView getBt_pause() {
        return bt_pause;
    }

    public static ImageView getBt_con() {
        return bt_con;
    }

    /**
     * -1 until onStart reads the extra. 0 always plays the bare audio URL with position -1; any
     * other value uses the language-suffix rules.
     */
    public static int selectType = -1;
    public static boolean donotSpeakTranslate;
    public static View overlayView;

    /**
     * iService stays null until this callback runs, so a play, pause or continue tap before
     * binding reaches a null reference (onClick catches it).
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iService = (PlayerBinder) service;

            Log.i("SentencesListActivity", "iService5:"+iService);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * The handler to transfer to the next oral
     */
    @SuppressLint("HandlerLeak")
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // If the app is paused, it will not handle following tasks
            if (isPaused()) {
                return;
            }
            Log.i("originalPlayCount`1`", String.valueOf(selectType));

            // With no pinyin, the audio URL gets a language suffix. With pinyin set,
            // playAsset is used on the bare URL instead.
            if (currentPinyin == null) {
                // Trace with limit 2 once a phrase has started (count 0): the first two messages
                // replay it and raise the count to 1 and then 2. The third message finds 2 < 2
                // false, advances, and starts the next phrase with the count back at 0.
                if (getPlayCount() < playCountLimit) {
                    if (selectType == 0) {
                        getiService().playMusic(getPhraseList().get(getCurrentIndex()).getAudioUrl(), -1);
                    } else {
                        // Replays of the current phrase always use the _CN variant. The suffix
                        // chosen by the spoken-translation setting and language applies only to
                        // the play that starts a phrase.
                        getiService().playMusic(getPhraseList().get(getCurrentIndex()).getAudioUrl() + "_CN", position);
                        Log.i("originalPlayCountP", String.valueOf(getPlayCount()));
                    }
                    incrementPlayCount();
                    // Go to next oral
                } else {
                    // Wraps around the list: with 5 phrases, index 4 goes back to 0, and any lower
                    // index goes up by one.
                    if (getCurrentIndex() < getPhraseList().size() - 1) {
                        setCurrentIndex(getCurrentIndex() + 1);
                    } else {
                        setCurrentIndex(0);
                    }

                    setPlayCount(0);
                    // The highlight moves to the new row before its audio starts, so the list and
                    // the sound stay on the same phrase.
                    adapter.setSelectedPosition(getCurrentIndex());

                    // With selectType 0 the advancing play uses the bare URL and -1, the same as
                    // replays.
                    if (selectType == 0) {
                        getiService().playMusic(getPhraseList().get(getCurrentIndex()).getAudioUrl(), -1);
                    } else {
                        Log.i("originalPlayCountT", String.valueOf(donotSpeakTranslate));
                        Log.i("originalPlayCountTL", String.valueOf(LanguageUtils.getLanguageIndex()));
                        // Translations not spoken, or a language index above 7, gives url_CN.
                        // Otherwise KO uses the bare url, TW uses url_EN, and any other code X
                        // uses url_X, so FR gives url_FR.
                        if (donotSpeakTranslate || LanguageUtils.getLanguageIndex()>7) {
                            Log.i("originalPlayCountTCN", String.valueOf(getPlayCount()));
                            getiService().playMusic(getPhraseList().get(getCurrentIndex()).getAudioUrl()+"_CN",position);
                        } else {
                            if (LanguageUtils.getLanguageCode().equals("KO")) {
                                getiService().playMusic(getPhraseList().get(getCurrentIndex()).getAudioUrl(),position);
                            } else if (LanguageUtils.getLanguageCode().equals("TW")) {
                                getiService().playMusic(getPhraseList().get(getCurrentIndex()).getAudioUrl()+"_EN",position);
                            } else {
                                Log.i("originalPlayCountCN", String.valueOf(getPlayCount()));
                                getiService().playMusic(getPhraseList().get(getCurrentIndex()).getAudioUrl()+"_"+LanguageUtils.getLanguageCode(),position);
                            }
                        }
                    }
                }

            } else {
                Log.i("originalPlayCount2", String.valueOf(getPlayCount()));
                playCountLimit = 1;
                // With the limit forced to 1, one message replays the phrase and moves the count
                // to 1. The next message advances to the following phrase.
                if (getPlayCount() < playCountLimit) {
                    getiService().playAsset(ProjectApplication.getAppContext(), getPhraseList().get(getCurrentIndex()).getAudioUrl());
                    incrementPlayCount();
                    // Go to the next oral
                } else {
                    // If the current one is not the last one
                    if (getCurrentIndex() < getPhraseList().size() - 1) {
                        setCurrentIndex(getCurrentIndex() + 1);
                    }
                    // If the current one is the last one, return to the first oral
                    else {
                        setCurrentIndex(0);
                    }

                    setPlayCount(0);
                    adapter.setSelectedPosition(getCurrentIndex());
                    getiService().playAsset(ProjectApplication.getAppContext(), getPhraseList().get(getCurrentIndex()).getAudioUrl());
                }
            }
        }
    };

    /**
     * Create a market dialog.
     */
    public final void showMarketDialog(final Context context) {
        // Build the alert dialog
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(context.getString(R.string.rate_title))
                .setMessage(context.getString(R.string.rate_body))
                .setPositiveButton(context.getString(R.string.rate_positive), new DialogInterface.OnClickListener() { // Confirm button
                    // The positive button marks the app as rated, then opens the store details
                    // page for this package. If no installed app can handle that URI, it shows a
                    // toast instead of failing.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sp.setRated(true);
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.no), null)
                .show();
        //set text color
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPositiveButton));
        // Colours are set after show() because AlertDialog creates its buttons only when it is
        // shown; before that, getButton returns null.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }
    /**
     * Handle click event
     */
    @Override
    public void onClick(View v) {

        // All three cases call the binder, which can still be null before the service connects.
        // The surrounding catch turns that into a printed stack trace.
        try {
            switch (v.getId()) {
                case R.id.bt_play:
                    Log.i("SentencesListActivity", "iService4:"+iService);
                    Log.i("SentencesListActivity", "bt_play");
                    // After each tap exactly one of the three buttons is visible: play and
                    // continue leave pause showing, and pause leaves continue showing.
                    bt_start.setVisibility(View.GONE);
                    bt_pause.setVisibility(View.VISIBLE);
                    bt_con.setVisibility(View.GONE);

                    paused = false;
                    
                    // Play always restarts from the first phrase with a zero count and moves the
                    // highlight there before the first clip starts.
                    currentIndex = 0;
                    PlayCount = 0;
                    adapter.setSelectedPosition(0);
                    if (currentPinyin == null) {
                        if (selectType == 0) {
                            iService.playMusic(phraseList.get(currentIndex).getAudioUrl(), -1);
                        } else {
                            // The suffix rule here is the one the handler uses when it advances,
                            // so the first phrase plays the same variant as later ones.
                            if (donotSpeakTranslate || LanguageUtils.getLanguageIndex()>7) {
                                iService.playMusic(phraseList.get(currentIndex).getAudioUrl()+"_CN",position);

                            } else {
                                if (LanguageUtils.getLanguageCode().equals("KO")) {
                                    iService.playMusic(phraseList.get(currentIndex).getAudioUrl(),position);
                                } else if (LanguageUtils.getLanguageCode().equals("TW")) {
                                    iService.playMusic(phraseList.get(currentIndex).getAudioUrl()+"_EN",position);
                                } else {
                                    iService.playMusic(phraseList.get(currentIndex).getAudioUrl()+"_"+LanguageUtils.getLanguageCode(),position);
                                }
                            }
                        }
                    } else {
                        iService.playAsset(ProjectApplication.getAppContext(), phraseList.get(currentIndex).getAudioUrl());
                    }

                    break;
                case R.id.bt_pause:
                    Log.i("SentencesListActivity", "bt_pause");
                    // The flag is set before the service pauses, so the handler ignores any
                    // message that arrives while playback is held.
                    paused = true;
                    iService.pause();
                    bt_start.setVisibility(View.GONE);
                    bt_pause.setVisibility(View.GONE);
                    bt_con.setVisibility(View.VISIBLE);

                    break;
                case R.id.bt_con:
                    Log.i("SentencesListActivity", "bt_con");
                    // Continue clears the flag and resumes the service without touching
                    // currentIndex or PlayCount, so the loop carries on from the same phrase and
                    // count.
                    paused = false;
                    iService.resume();
                    bt_start.setVisibility(View.GONE);
                    bt_pause.setVisibility(View.VISIBLE);
                    bt_con.setVisibility(View.GONE);

                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sentences_list);

        setSwipeAnyWhere(true);
        //// Show back button in titlebar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The title comes from the "selectCatalogue" extra.
        this.setTitle(getIntent().getStringExtra("selectCatalogue"));

        // Get pinyin
        currentPinyin = getIntent().getStringExtra("pinyin");
        Log.i("SentencesListActivity", "pinyinpinyin:" + currentPinyin);
        //Get position
        position = getIntent().getIntExtra("position", -1);
        Log.i("SentencesListActivity", "onCreate position=" + position);

        sp.setCatalogueRewarded(false, position);

        // Get the phrase list
        phraseList = (ArrayList<PhraseItem>) getIntent().getSerializableExtra("selectList");
        Log.i("SentencesListActivity", "size:" + phraseList.size());
        for (PhraseItem model:phraseList) {
            Log.i("SentencesListActivity", "model:"+model.translateText);
        }
        sp.isResourceDownloaded(position, LanguageUtils.getLanguageCode());

        try {
            // The service is both started and bound, so it keeps running independently of the
            // binding. onDestroy both unbinds it and stops it.
            Intent intent = new Intent(this, PlayerService.class);
            startService(intent);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This must run after phraseList and currentPinyin are set, because the adapter is built
        // from both.
        initRecyclerView();

        // The buttons are looked up and given listeners here, before the user can tap them.
        initButtons();

        // Set up the ad listener for non-members
        if (!sp.isMember()) {
            initAd();
        }

        // When the rateValue times out, the message box pops up
        if(!sp.isRated())
            if (sp.getRateTime() > AppConfig.RATE_TIME_THRESHOLD)
            {
                // While the app is unrated, each creation of this screen raises the counter by
                // one. Once it is above RATE_TIME_THRESHOLD, the dialog shows and the counter
                // restarts at 0.
                showMarketDialog(this);
                sp.setRateTime(0);
            }
            else
            {
                sp.setRateTime(sp.getRateTime()+1);
            }
    }


    public final void initAd() {
        // Set up the ad view listener (the banner is looked up here: BaseActivity finds it only
        // once the ads SDK has started)
        mAdView = findViewById(R.id.adView);
        // A loaded ad makes the banner visible. The empty callbacks leave clicks and opens without
        // any action.
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                echoFlag(true);
            }

            @Override
            public void onAdClosed() {
                echoFlag(false);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sentences_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_sentences);

        // The adapter receives the same static list and pinyin value that the handler uses, so row
        // positions match currentIndex.
        adapter = new SentencesListRVAdapter(phraseList, this, recyclerView, currentPinyin);
        adapter.setOnItemClickListener(new SentencesListRVAdapter.OnSentenceItemClickListener() {
            @Override
            public void onItemClick(int position) throws Exception {
                Log.i("SentencesListActivity", "AudioUrl:"+phraseList.get(position).getAudioUrl());
                bt_start.setVisibility(View.GONE);
                bt_pause.setVisibility(View.VISIBLE);
                bt_con.setVisibility(View.GONE);

                paused = false;

                currentIndex = position;
                PlayCount = 0;
                adapter.setSelectedPosition(position);
                if (currentPinyin == null) {
                    Log.i("SentencesListActivity", "AudioUrl:----： "+phraseList.get(position).getAudioUrl());
                    Log.i("SentencesListActivity", "AudioUrl:---selectType:   "+selectType);

                    Log.i("SentencesListActivity", "AudioUrl:----LanguageLocale.getLanguage()--------: "+LanguageUtils.getLanguageIndex());
                    if (selectType == 0) {
                        iService.playMusic(phraseList.get(currentIndex).getAudioUrl(), -1);
                    } else {
                        if (donotSpeakTranslate || LanguageUtils.getLanguageIndex()>7) {
                            // The field is qualified here because the position parameter of
                            // onItemClick shadows it. The parameter is the row index; the field is
                            // the catalogue position.
                            iService.playMusic(phraseList.get(currentIndex).getAudioUrl()+"_CN",SentencesListActivity.position);

                        } else {
                            if (LanguageUtils.getLanguageCode().equals("KO")) {
                                iService.playMusic(phraseList.get(currentIndex).getAudioUrl(),SentencesListActivity.position);
                            } else if (LanguageUtils.getLanguageCode().equals("TW")) {
                                iService.playMusic(phraseList.get(currentIndex).getAudioUrl()+"_EN",SentencesListActivity.position);
                            } else {
                                iService.playMusic(phraseList.get(currentIndex).getAudioUrl()+"_"+LanguageUtils.getLanguageCode(),SentencesListActivity.position);
                            }
                        }
                    }
                } else {
                    iService.playAsset(ProjectApplication.getAppContext(), phraseList.get(currentIndex).getAudioUrl());
                }

            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }



    public final void initButtons() {
        bt_start = findViewById(R.id.bt_play);
        bt_pause = findViewById(R.id.bt_pause);
        bt_con = findViewById(R.id.bt_con);
        bt_start.setOnClickListener(this);
        bt_pause.setOnClickListener(this);
        bt_con.setOnClickListener(this);

        // Initial state: only the play button is visible.
        bt_start.setVisibility(View.VISIBLE);
        bt_pause.setVisibility(View.GONE);
        bt_con.setVisibility(View.GONE);

        // overlay setup: consumes clicks without doing anything
        overlayView = findViewById(R.id.overlay_view);
        View.OnClickListener intercept = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        // The empty listener makes the overlay consume taps, so they do not reach the views
        // beneath it.
        overlayView.setOnClickListener(intercept);

    }

    @Override
    public void onStart() {

        // These values are read on every start, not only in onCreate, so a change made on the
        // settings screen takes effect when this screen becomes visible again.
        selectType = getIntent().getIntExtra("selectType", -1);

        Log.i("SentencesListActivity", "LanguageLocale.getLanguageCode():" + LanguageUtils.getLanguageIndex());

        donotSpeakTranslate = sp.isDonotSpeakTranslate();
        Log.i("SentencesListActivity", "LanguageLocale.getLanguageCode():" + donotSpeakTranslate);
        // One play per phrase when translations are not spoken, when selectType is 0, or when the
        // language index is above 7; two otherwise. This also undoes the handler forcing the
        // limit to 1.
        if (donotSpeakTranslate || selectType == 0 || LanguageUtils.getLanguageIndex()>7) {
            playCountLimit = 1;
        } else {
            playCountLimit = 2;
        }
        // Rebinds every row after the values above are refreshed. The null check covers a start
        // with no adapter built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        Log.i("SentencesListActivity", "selectType=" + selectType);
        super.onStart();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) { // 返回按钮被点击了
            this.finish();
            return true;
        } else if (id == R.id.menu_setting) {
            // The settings screen receives a PHRASES_TYPE of 0 and the current selectType.
            // Playback is paused through the binder, but the paused flag is left unchanged.
            Intent nextActivity = new Intent(this, PlayListSettingActivity.class);
            nextActivity.putExtra("PHRASES_TYPE", 0);
            nextActivity.putExtra("selectType", selectType);
            startActivity(nextActivity);
            // Pauses the service when leaving for the settings screen, once it has connected.
            if (iService != null) {
                iService.pause();
            }
        }

        // The settings item also falls through to the superclass; only the home item returns true
        // directly.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binder reference is still used after unbinding, to stop playback before the service
        // itself is stopped. It is null when the screen closes before the service has connected.
        unbindService(serviceConnection);
        if (iService != null) {
            iService.stopPlaying();
            iService.pause();
        }
        // Stops the service that onCreate started. Unbinding alone would leave a started service
        // running.
        SentencesListActivity.this.stopService(new Intent(SentencesListActivity.this, PlayerService.class));
    }

    /**
     * Returns its argument unchanged and has no other effect.
     */
    public static boolean echoFlag(boolean b) {
        return b;
    }

}
