/*
 * Shows a list of phrases passed in as JSON by the launching intent and lets the user practise
 * each one. For each row the user can play a reference clip, record their own take with the
 * microphone, and play that take back. Intent extras and the phrase list are copied into static
 * fields, and the static nested adapter reads them directly, so onCreate must run before any row
 * is bound. The adapter owns one MediaPlayer for reference clips, one for the user's takes, and at
 * most one MediaRecorder; every click handler stops the other audio activity before starting its
 * own. Reference audio comes from bundled assets or from a file under storageDir, and a missing
 * file starts a signed request for download URLs.
 */
package com.taltanix.chinesephrases.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.utils.ProjectApplication;

import app.base.core.data.EventRecorder;
import app.clockin.model.PhraseItem;
import app.common.AppPreferences;
import app.common.DeviceInfo;
import app.common.LanguageUtils;
import app.common.NetworkUtil;
import app.common.PermissionRequester;
import app.common.Preferences;
import app.common.ResourceUtil;
import app.common.crypto.AesCipher;
import app.common.crypto.RandomKeyGenerator;
import app.common.crypto.RequestSigner;
import app.common.crypto.ResponseDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TreeMap;

import jaygoo.widget.wlv.WaveLineView;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONObject;

/**
 * Screen host: reads the extras, prepares the storage directory, asks for the microphone
 * permission and builds the list. The options menu opens the settings screen, and onDestroy frees
 * the media objects that the adapter owns.
 */
public class DailyPhrasesPronunciationPraticeActivity extends SwipeActivity {

    public RecyclerView recyclerView;
    public SimpleAdapter adapter;
    /**
     * Comes from the selectCatalogue extra. It is also the prefix of every recording file name, so
     * takes saved under different catalogues get different names.
     */
    public static String catalogueTitle;
    /**
     * Ends with a slash, because file paths are built by plain concatenation onto it. On Android Q
     * and later it keeps its previous value when getExternalFilesDir returns null.
     */
    public static String storageDir;
    /**
     * PHRASES_TYPE extra, -1 when absent, passed to the adapter as playMode; 0 selects stream
     * playback, and any other value tries assets first.
     */
    public int phrasesType;

    /**
     * Replaced on every onCreate and shared by all instances; the adapter reads it through
     * getPhrases for each row and for the item count.
     */
    public static ArrayList<PhraseItem> phrases;

    public static ArrayList<PhraseItem> getPhrases() {
        return phrases;
    }

    /**
     * From the selectType extra; 0 plays the clip named by the item's audio URL, and any other
     * value appends "_CN" to that name.
     */
    public static int selectType = -1;

    /**
     * PRAME_TYPE extra, 0 when absent. In openAudioStream, zero or more reads from storageDir and
     * downloads when the file is missing; a negative value reads from assets.
     */
    public static int prameType = 0;

    /**
     * When non-null, rows show a pinyin string resource and clicks play through playPinyin instead
     * of playAudio.
     */
    public static String pinyin;

    /**
     * Cleared in onCreate. The first row bound after that is clicked programmatically and the flag
     * is set, so only one automatic play happens per creation.
     */
    public static boolean autoPlayed;

    public static int getSelectType() {
        return selectType;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailyphrases_pronunciation);
        Preferences.getInstance().getInt("KEY_LANGUAGE", -1);
        ((TextView)findViewById(R.id.title_top_txt)).setText(R.string.pronunciation_practice_title);
        findViewById(R.id.title_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSwipeAnyWhere(true);

        ActionBar ab =  getSupportActionBar();
        if(ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // These values go into static fields before the adapter exists, because the static nested
        // adapter reads them directly and not through an instance.
        Intent source = getIntent();
        selectType = source.getIntExtra("selectType", -1);
        pinyin = source.getStringExtra("pinyin");
        prameType = source.getIntExtra("PRAME_TYPE", 0);
        phrasesType = getIntent().getIntExtra("PHRASES_TYPE", -1);
        catalogueTitle = source.getStringExtra("selectCatalogue");
        setTitle(catalogueTitle);

        // From Q on, the app-specific Downloads directory is used. Before Q a hidden folder on
        // shared external storage is used, created with mkdir when absent; mkdir creates only the
        // last level of the path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null) {
                storageDir = dir.getAbsolutePath() + "/";
            }
        }
        else {
            File file;
            storageDir = Environment.getExternalStorageDirectory() + "/.chinese/";
            file = new File(storageDir);
            if(!file.exists()) {
                file.mkdir();
                Log.i("DailyPhrasesPronunciationPraticeActivity", "创建文件：" + storageDir);
            }
        }

        // The extra must hold a JSON array of PhraseItem objects, because the loop below and every
        // bind dereference the result.
        String phrasesArray = source.getStringExtra("phrasesArray");
        Gson gson = new Gson();
        phrases = gson.fromJson(phrasesArray, new TypeToken<ArrayList<PhraseItem>>(){}.getType());

        for(PhraseItem item: phrases) {
            Log.i("Car Data", item.toString());
        }

        // The mic button records a take, which needs this permission from Android 6 on.
        PermissionRequester.requestPermissions(this, Manifest.permission.RECORD_AUDIO);

        recyclerView = findViewById(R.id.simple_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives the RecyclerView so it can look up holders by adapter position, and
        // phrasesType becomes its playMode.
        adapter = new SimpleAdapter(recyclerView, this, phrasesType);
        recyclerView.setAdapter(adapter);

        // Reset last, so the first bind after this creation auto-plays that row.
        autoPlayed = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pronunciation, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A take still being recorded is stopped, so the microphone and the recorder are freed.
        if (adapter.recording) {
            adapter.finishRecording();
        }
        // Both players are created together with the adapter, so they are non-null here and cannot
        // be used after release.
        adapter.audioPlayer.release();
        adapter.recordingPlayer.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen and returns true. Settings starts the settings screen with
        // PHRASES_TYPE 0 and then falls through to super, so it does not return true itself.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
            case R.id.menu_item_setting: {
                Intent startNextActivityIntent = new Intent(this, DailyPhrasesPronunciationSettingsActivity.class);
                startNextActivityIntent.putExtra("PHRASES_TYPE", 0);
                startActivity(startNextActivityIntent);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds phrase rows and drives all audio for them. selectedPosition marks the single expanded
     * row; recording file names and finishRecording depend on it. The OnCompletionListener it
     * implements is not what ends playback; each play method installs its own listener on the
     * player it starts.
     */
    public static class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.ViewHolder> implements MediaPlayer.OnCompletionListener {
        public RecyclerView recyclerView;
        /**
         * Expanded row, NO_POSITION (-1) until the first row click. Recording and playback of
         * takes derive file names from it, so it must point at a valid row first.
         */
        public int selectedPosition = RecyclerView.NO_POSITION;
        /**
         * Plays reference clips. It is kept apart from recordingPlayer so either can be stopped
         * without touching the other; both are released in onDestroy.
         */
        public MediaPlayer audioPlayer = new MediaPlayer();
        public MediaPlayer recordingPlayer = new MediaPlayer();
        public Context context;
        /**
         * Non-null only between a successful startRecording and finishRecording.
         */
        public MediaRecorder recorder = null;
        public AppPreferences sp;
        /**
         * Shared by all playback and recording. Each completion passes the pair to EventRecorder,
         * so a new start overwrites the time of any activity still running.
         */
        public long startTime, endTime;
        public int playMode;
        /**
         * True from startRecording until finishRecording; while it is true, row clicks are
         * ignored.
         */
        public boolean recording = false;

        public SimpleAdapter(RecyclerView recyclerView, Context context, int playMode) {
            this.recyclerView = recyclerView;
            sp = AppPreferences.getInstance(context);
            this.context = context;
            this.playMode = playMode;
        }

        /**
         * Row views plus the row click that selects, expands and plays the phrase.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {
            public LinearLayout itemLayout;
            public ExpandableLayout expandableLayout;
            public TextView originalTextView;
            public TextView transliterateTextView;
            public TextView translateTextView;
            public TextView positionTextView;
            public ImageView playIcon;
            public ImageView pronunciationIcon;
            public ImageView recordIcon;
            public WaveLineView waveView;
            /**
             * scrollIntoCenter only scrolls while this keeps its initial value of 0.
             */
            public int state = 0;

            public ViewHolder(View itemView) {
                super(itemView);
                expandableLayout = itemView.findViewById(R.id.expandable_layout);
                // Expansion slightly overshoots its final height before settling.
                expandableLayout.setInterpolator(new OvershootInterpolator());
                expandableLayout.setOnExpansionUpdateListener(this);

                itemLayout = itemView.findViewById(R.id.item);
                originalTextView = itemView.findViewById(R.id.original);
                transliterateTextView = itemView.findViewById(R.id.transliterate);
                translateTextView = itemView.findViewById(R.id.translate);
                positionTextView = itemView.findViewById(R.id.position);

                // Only the row body selects a row; the play, mic and record icons get their own
                // listeners in onBindViewHolder.
                itemLayout.setOnClickListener(this);

                playIcon = itemView.findViewById(R.id.icon_play);
                pronunciationIcon = itemView.findViewById(R.id.icon_pronunciation);
                recordIcon = itemView.findViewById(R.id.icon_record);
                waveView = itemView.findViewById(R.id.waveview);
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                try {
                    if(recording) {
                        return;
                    }
                    // Null when the previous row is off screen; that row then takes its collapsed
                    // state from selectedPosition when it is bound again.
                    SimpleAdapter.ViewHolder selectedItem = (SimpleAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    Log.i("DailyPhrasesPronunciationPraticeActivity", "selectedItem:" + selectedPosition);
                    if (selectedItem != null) {
                        selectedItem.itemLayout.setSelected(false);
                        selectedItem.expandableLayout.collapse();
                        selectedItem.waveView.setVisibility(View.GONE);

                        if (recordingPlayer.isPlaying()) {
                            recordingPlayer.stop();
                            selectedItem.recordIcon.setImageResource(R.drawable.record_play);
                        }

                        if (recording) {
                            selectedItem.pronunciationIcon.setImageResource(R.drawable.mic);
                            finishRecording();
                            selectedItem.waveView.stopAnim();
                            selectedItem.waveView.setVisibility(View.GONE);
                        }
                    }

                    // Read after the old row is handled. selectedPosition is updated next, so
                    // later binds draw this row expanded.
                    int position = getAdapterPosition();
                    itemLayout.setSelected(true);
                    expandableLayout.expand();

                    selectedPosition = position;
                    Log.i("DailyPhrasesPronunciationPraticeActivity", "position:" + position);
                    PhraseItem item = getPhrases().get(position);

                    SimpleAdapter.ViewHolder holder = (SimpleAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        holder.waveView.setVisibility(View.VISIBLE);
                        // With pinyin null, selectType 0 plays the item URL and other values play
                        // URL + "_CN"; with pinyin set, the pinyin asset for the URL plays.
                        if(pinyin == null) {
                            if(getSelectType() == 0)
                                playAudio(item.getAudioUrl(), false, holder);
                            else
                                playAudio(item.getAudioUrl() + "_CN", false, holder);
                        }
                        else
                            playPinyin(item.getAudioUrl(), false, holder);
                    }

                    scrollIntoCenter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onExpansionUpdate(float v, int state) {
                Log.d("DailyPhrasesPronunciationPraticeActivity", "State: " + state);
            }

            /**
             * Scrolls so the chosen row sits near the middle of the visible rows. Example: rows 10
             * to 17 visible gives a span of 7; for row 12, 12 - 7 + 2 = 7, so row 7 goes to the
             * top and row 12 ends up five rows below it.
             */
            public void scrollIntoCenter() {
                if (state == 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        // One less than the number of visible rows.
                        int visibleRowSpan = lastItemPosition - firstItemPosition;
                        int pastVisibleItems = getAdapterPosition() - visibleRowSpan + 2;
                        layoutManager.scrollToPositionWithOffset(pastVisibleItems, 0);
                    }
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pronunciation, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            boolean isSelected = (position == selectedPosition);
            PhraseItem item = getPhrases().get(position);
            holder.originalTextView.setText(item.getOriginalText());
            holder.transliterateTextView.setText(item.getTransliterateText());
            String origin = item.getOriginalText();
            String phrase = item.getTranslateText();
            String transliterate = item.getTransliterateText();

            // With pinyin mode on, the translation is shown as is when all three texts are equal.
            // Otherwise the string resource named translation + "_pinyin" is looked up and set by
            // its int id.
            if(pinyin == null) {
                holder.translateTextView.setText(phrase);
            }
            else {
                if(origin.equals(phrase) && phrase.equals(transliterate)) {
                    holder.translateTextView.setText(phrase);
                }
                else
                    holder.translateTextView.setText(ResourceUtil.getStringId(ProjectApplication.getAppContext(), phrase + "_pinyin"));
            }

            // One-based label; index 4 in a list of 20 shows "5/20".
            holder.positionTextView.setText((position + 1)  + "/" + getPhrases().size());
            holder.itemLayout.setSelected(isSelected);
            // No animation, so recycled rows snap to their state and do not animate while
            // scrolling.
            holder.expandableLayout.setExpanded(isSelected, false);

            // There is one shared audioPlayer, so every row bound while it plays shows the stop
            // icon.
            if (audioPlayer.isPlaying()) {
                holder.playIcon.setImageResource(R.drawable.pronunciation_stop);
            } else {
                holder.playIcon.setImageResource(R.drawable.pronunciation_play);
            }

            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onClick(View v) {
                    // Play toggle: stops any take playback first, then stops the reference clip if
                    // it is playing. Otherwise it ends a running recording and plays the clip,
                    // choosing the source as a row click does.
                    if(recordingPlayer.isPlaying()) {
                        recordingPlayer.stop();
                        holder.recordIcon.setImageResource(R.drawable.record_play);
                    }
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.stop();
                        holder.playIcon.setImageResource(R.drawable.pronunciation_play);
                    }
                    else {
                        if(recording) {
                            holder.pronunciationIcon.setImageResource(R.drawable.mic);
                            holder.waveView.stopAnim();
                            finishRecording();
                        }

                        if(pinyin == null) {
                            if(getSelectType() == 0)
                                playAudio(item.getAudioUrl(), false, holder);
                            else
                                playAudio(item.getAudioUrl() + "_CN", false, holder);
                        }
                        else {
                            playPinyin(item.getAudioUrl(), false, holder);
                        }
                    }
                }
            });

            // Mic toggle: before a take starts, both players are stopped so only one audio
            // activity runs at a time. A second tap ends the take through finishRecording, which
            // then plays the take back.
            holder.pronunciationIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onClick(View v) {
                    if(!recording) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.stop();
                            holder.playIcon.setImageResource(R.drawable.pronunciation_play);
                        }

                        if (recordingPlayer.isPlaying()) {
                            recordingPlayer.stop();
                            holder.recordIcon.setImageResource(R.drawable.record_play);
                        }

                        holder.pronunciationIcon.setImageResource(R.drawable.mic_recording);
                        // File name is storageDir + catalogueTitle + position + ".3gp"; for
                        // example "/d/" with title "Greetings" at position 3 gives
                        // "/d/Greetings3.3gp".
                        startRecording(storageDir + catalogueTitle + position + ".3gp");
                        holder.waveView.setVisibility(View.VISIBLE);
                        holder.waveView.startAnim();
                    }
                    else if(recording) {
                        holder.pronunciationIcon.setImageResource(R.drawable.mic);
                        finishRecording();
                        holder.waveView.stopAnim();
                    }
                }
            });

            // The record icon shows whether a take file exists for this row, and its listener is
            // attached only when one does.
            String audioPath = storageDir + catalogueTitle + position + ".3gp";
            if(!new File(audioPath).exists()){
                holder.recordIcon.setImageResource(R.drawable.record_none);
            }
            else {
                holder.recordIcon.setImageResource(R.drawable.record_play);

                holder.recordIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(audioPlayer.isPlaying()) {
                            audioPlayer.stop();
                            holder.playIcon.setImageResource(R.drawable.pronunciation_play);
                        }
                        if (recordingPlayer.isPlaying()) {
                            recordingPlayer.stop();
                            holder.recordIcon.setImageResource(R.drawable.record_play);
                        }
                        else {
                            if(recording) {
                                holder.pronunciationIcon.setImageResource(R.drawable.mic);
                                finishRecording();
                            }
                            holder.playIcon.setImageResource(R.drawable.pronunciation_play);
                            // playRecording only checks this URL for emptiness; the file it plays
                            // is derived from selectedPosition.
                            playRecording(item.getAudioUrl() + "_CN", holder);
                        }
                    }
                });
            }

            // Simulates a row click and then a play-icon click on the first row bound after
            // onCreate, then sets the flag so later binds skip this.
            if(!autoPlayed) {
                holder.itemLayout.performClick();
                holder.playIcon.performClick();
                autoPlayed = true;
                holder.waveView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return getPhrases().size();
        }

        @SuppressLint("LongLogTag")
        public final void playAudio(String audioUrl, boolean autoPlay, SimpleAdapter.ViewHolder holder) {
            if(TextUtils.isEmpty(audioUrl))
                return;

            if(holder != null) {
                Log.i("DailyPhrasesPronunciationPraticeActivity", "holder.igPlay.setImageResource(R.drawable.pronunciation_stop)");
                holder.playIcon.setImageResource(R.drawable.pronunciation_stop);
            }

            try {
                if (playMode == 0) {
                    playStreamAudio(audioUrl, autoPlay, holder);
                }
                else {
                    playAssetAudio(audioUrl, autoPlay, holder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressLint("LongLogTag")
        public final void playPinyin(String audioUrl, boolean autoPlay, SimpleAdapter.ViewHolder holder) {
            if(TextUtils.isEmpty(audioUrl))
                return;

            if(holder != null) {
                Log.i("DailyPhrasesPronunciationPraticeActivity", "holder.igPlay.setImageResource(R.drawable.pronunciation_stop)");
                holder.playIcon.setImageResource(R.drawable.pronunciation_stop);
            }

            try {
                playAssetPinyin(audioUrl, autoPlay, holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressLint("LongLogTag")
        public final void playAssetAudio(String audioUrl, boolean autoPlay, SimpleAdapter.ViewHolder holder) {
            try {
                AssetFileDescriptor fd;

                fd = context.getAssets().openFd("tracks/" + audioUrl + ".mp3");

                // reset returns the player to the Idle state from any state, which setDataSource
                // requires.
                audioPlayer.reset();
                Log.i("DailyPhrasesPronunciationPraticeActivity", "fileName: " + audioUrl);
                audioPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                // The player does not need the descriptor kept open after setDataSource returns.
                fd.close();
                audioPlayer.prepare();
                // Taken after the synchronous prepare, so the recorded duration leaves out loading
                // time.
                startTime = System.currentTimeMillis();
                audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.i("DailyPhrasesPronunciationPraticeActivity", "onCompletion: ");
                        endTime = System.currentTimeMillis();
                        new EventRecorder().record(context, startTime, endTime);
                        if(holder != null) {
                            holder.playIcon.setImageResource(R.drawable.pronunciation_play);
                            Log.i("DailyPhrasesPronunciationPraticeActivity", "holder.igPlay.setImageResource(R.drawable.pronunciation_play)");
                        }
                    }
                });

                // PlaybackParams exist from API 23; older devices play at normal speed. The speed
                // comes from the stored preference.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PlaybackParams params = audioPlayer.getPlaybackParams();
                    Log.i("DailyPhrasesPronunciationPraticeActivity", "sp.getPlayerSpeed(): " + sp.getPlayerSpeed());
                    params.setSpeed(sp.getPlayerSpeed());
                    audioPlayer.setPlaybackParams(params);
                }

                audioPlayer.start();

            } catch (Exception e) {
                e.printStackTrace();
                playStreamAudio(audioUrl, autoPlay, holder);
            }
        }

        @SuppressLint("LongLogTag")
        public final void playAssetPinyin(String audioUrl, boolean autoPlay, ViewHolder holder) {

            if(TextUtils.isEmpty(audioUrl))
                return;

            try {
                AssetFileDescriptor fd;
                fd = context.getAssets().openFd("tracks/" + audioUrl + ".mp3");
                audioPlayer.reset();
                Log.i("DailyPhrasesPronunciationPraticeActivity", "fileName: " + audioUrl);
                audioPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
                audioPlayer.prepare();
                startTime = System.currentTimeMillis();
                audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.i("DailyPhrasesPronunciationPraticeActivity", "onCompletion: playAssetsFilePinyin");
                        endTime = System.currentTimeMillis();
                        new EventRecorder().record(ProjectApplication.getAppContext(), startTime, endTime);
                        if(holder != null) {
                            holder.playIcon.setImageResource(R.drawable.pronunciation_play);
                            Log.i("DailyPhrasesPronunciationPraticeActivity", "holder.igPlay.setImageResource(R.drawable.pronunciation_play)");
                        }
                    }
                });

                audioPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressLint("LongLogTag")
        public final void playStreamAudio(String audioUrl, boolean autoPlay, SimpleAdapter.ViewHolder holder) {
            startTime = System.currentTimeMillis();
            InputStream inputStream = openAudioStream(audioUrl, autoPlay);
            if(inputStream == null) {
                return;
            }

            File tempMp3;
            try {
                tempMp3 = new File(context.getCacheDir(), "temp.mp3");
                DeviceInfo.copyToFile(inputStream, tempMp3);
                audioPlayer.reset();
                audioPlayer.setDataSource(tempMp3.getAbsolutePath());
                audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.i("DailyPhrasesPronunciationPraticeActivity", "onCompletion: ");
                        endTime = System.currentTimeMillis();
                        new EventRecorder().record(context, startTime, endTime);
                        if(holder != null) {
                            holder.playIcon.setImageResource(R.drawable.pronunciation_play);
                            Log.i("DailyPhrasesPronunciationPraticeActivity", "holder.igPlay.setImageResource(R.drawable.pronunciation_play)");
                        }
                    }
                });

                audioPlayer.prepare();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PlaybackParams params = audioPlayer.getPlaybackParams();
                    Log.i("DailyPhrasesPronunciationPraticeActivity", "sp.getPlayerSpeed(): " + sp.getPlayerSpeed());
                    params.setSpeed(sp.getPlayerSpeed());
                    audioPlayer.setPlaybackParams(params);
                }

                audioPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressLint("LongLogTag")
        public final void playRecording(String audioUrl, SimpleAdapter.ViewHolder holder) {
            try {
                if(TextUtils.isEmpty(audioUrl))
                    return;
                String audioPath = storageDir + catalogueTitle + selectedPosition + ".3gp";
                File file = new File(audioPath);
                if(!file.exists()) {
                    return;
                }

                if(holder != null) {
                    Log.i("DailyPhrasesPronunciationPraticeActivity", "holder.igPlay.setImageResource(R.drawable.pronunciation_stop)");
                    holder.recordIcon.setImageResource(R.drawable.pronunciation_stop);
                }

                startTime = System.currentTimeMillis();

                recordingPlayer.reset();
                recordingPlayer.setDataSource(storageDir + catalogueTitle + selectedPosition + ".3gp");
                recordingPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.i("DailyPhrasesPronunciationPraticeActivity", "onCompletion: ");
                        endTime = System.currentTimeMillis();
                        new EventRecorder().record(ProjectApplication.getAppContext(), startTime, endTime);
                        if(holder != null) {
                            holder.recordIcon.setImageResource(R.drawable.record_play);
                            Log.i("DailyPhrasesPronunciationPraticeActivity", "holder.igPlay.setImageResource(R.drawable.pronunciation_play)");
                        }
                    }
                });
                recordingPlayer.prepare();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PlaybackParams params = recordingPlayer.getPlaybackParams();
                    Log.i("DailyPhrasesPronunciationPraticeActivity", "sp.getPlayerSpeed(): " + sp.getPlayerSpeed());
                    params.setSpeed(sp.getPlayerSpeed());
                    recordingPlayer.setPlaybackParams(params);
                }

                recordingPlayer.start();
                recordingPlayer.setVolume(2.0f, 2.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressLint("LongLogTag")
        public final void startRecording(String outputFile) {
            startTime = System.currentTimeMillis();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setOutputFile(outputFile);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            try {
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                e.printStackTrace();
                // A recorder that failed to start is freed here, as stop would throw on it.
                recorder.release();
                recorder = null;
            }

            recording = true;
        }

        @SuppressLint("LongLogTag")
        public final void finishRecording() {
            // stop recording and free up resources

            try {
                // MediaRecorder.stop throws when no valid audio was captured, for example after a
                // very short take; the catch lets the flag and timing below still update.
                recorder.stop();
                recorder.release();
                recorder = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            recording = false;
            endTime = System.currentTimeMillis();
            new EventRecorder().record(context, startTime, endTime);
            SimpleAdapter.ViewHolder selectedItem = (SimpleAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            Log.i("DailyPhrasesPronunciationPraticeActivity", "selectedItem:" + selectedPosition);
            PhraseItem item = getPhrases().get(selectedPosition);

            if(selectedItem != null) {
                selectedItem.recordIcon.setImageResource(R.drawable.record_play);

                selectedItem.recordIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(audioPlayer.isPlaying()) {
                            audioPlayer.stop();
                            selectedItem.playIcon.setImageResource(R.drawable.pronunciation_play);
                        }
                        if (recordingPlayer.isPlaying()) {
                            recordingPlayer.stop();
                            selectedItem.recordIcon.setImageResource(R.drawable.record_play);
                        }
                        else {
                            selectedItem.playIcon.setImageResource(R.drawable.pronunciation_play);
                            playRecording(item.getAudioUrl(), selectedItem);
                        }
                    }
                });

                // Simulated click: recordingPlayer is not playing at this point, so it takes the
                // else branch and plays the take.
                selectedItem.recordIcon.performClick();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Completion is handled by the listeners set on each playback
        }

        @SuppressLint("LongLogTag")
        public final InputStream openAudioStream(String audioUrl, boolean autoPlay) {
            InputStream inputStream = null;

            if(prameType >= 0) {
                String phraseAudio = null;
                try {
                    if(autoPlay) {
                        phraseAudio = audioUrl + "_" + LanguageUtils.getLanguageCode() + ".mp3";
                        File file = new File(storageDir + audioUrl + "_" + LanguageUtils.getLanguageCode() + ".mp3");
                        inputStream = new FileInputStream(file);
                    }
                    else {
                        phraseAudio = audioUrl + ".mp3";
                        File file = new File(storageDir + audioUrl + ".mp3");
                        inputStream = new FileInputStream(file);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("DailyPhrasesPronunciationPraticeActivity", "exactFileName: " + phraseAudio);
                    downloadAudio(phraseAudio);
                }
            }
            else {
                try {
                    if(autoPlay) {
                        Log.i("DailyPhrasesPronunciationPraticeActivity", "LanguageLocale.getLanguageCode():" + LanguageUtils.getLanguageCode());
                        inputStream = context.getAssets().open("tracks/" + audioUrl + "_" +
                                LanguageUtils.getLanguageCode() + ".mp3");
                    }
                    else {
                        inputStream = context.getAssets().open("tracks/" + audioUrl + ".mp3");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            return inputStream;
        }

        /**
         * Requests download URLs for one file name. The parameters sit in a TreeMap, so they are
         * in key order (accessToken, fileName, userId) when signed with a fresh 16-character
         * random key. The same key later decrypts the reply inside the handler, which is why the
         * handler captures it.
         */
        public final void downloadAudio(String fileName) {
            if(fileName == null)
                return;

            String secretKey = RandomKeyGenerator.generate(16);
            TreeMap<String, Object> parameters = new TreeMap<String, Object>();
            parameters.put("accessToken", sp.getToken());
            parameters.put("userId", sp.getUserId());
            parameters.put("fileName", fileName);

            // If signing throws, requestData stays null and is still sent.
            ArrayList requestData = null;
            try {
                requestData = RequestSigner.sign(parameters, secretKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            @SuppressLint("HandlerLeak")
            Handler handler = new Handler() {
                @SuppressLint("LongLogTag")
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // arg1 0 means the connection failed; arg1 1 carries the response body as a
                    // String in obj.
                    int what = msg.arg1;
                    if (what == 0) {
                        Log.d("DailyPhrasesPronunciationPraticeActivity", "连接失败 connect error");
                    } else if (what == 1) {
                        String responseMessage = (String) msg.obj;
                        Log.d("DailyPhrasesPronunciationPraticeActivity", responseMessage);
                        try {
                            JSONObject response = new JSONObject(responseMessage);
                            int responseCode = response.getInt("msg");
                            Log.d("DailyPhrasesPronunciationPraticeActivity", "msg: " + responseCode);
                            // Only code 10094 is acted on; any other code is ignored.
                            switch(responseCode) {
                                case 10094:
                                    // 解密data
                                    String data = AesCipher.decrypt(response.getString("data"), secretKey);
                                    data = ResponseDecoder.decode(data);
                                    response = new JSONObject(data);
                                    String oriDownloadUrls = response.getString("data");
                                    Log.i("DailyPhrasesPronunciationPraticeActivity", "oriDownloadUrls: " + oriDownloadUrls);
                                    PermissionRequester.handleDownloadUrls(oriDownloadUrls);
                                    break;
                                default:
                                    break;
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // The endpoint path is appended to NetworkUtil's base URL, and the reply is delivered
            // to the handler above.
            NetworkUtil.sendRequest(requestData, NetworkUtil.getBaseUrl() + "/example_ssm_app/appGetRes/getDownloadFileUrl.do", handler);
        }

    }
}
