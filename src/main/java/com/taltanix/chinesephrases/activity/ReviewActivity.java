/*
 * Lists the practice records returned by sp.getRightWrongWords() and plays audio when an item's
 * play action fires. A pinyin without a space is treated as one syllable. For it, playTonePinyin
 * works out a tone by matching resource arrays, queries PinyinDao on a background thread and posts
 * each recording name to toneVoiceHandler. A pinyin with a space goes to playDoubleToneVoice
 * instead, which queries example voices and posts only the first one. Both handlers are created
 * with the activity on the main thread, so playback through playerUtil runs there. onDestroy nulls
 * the dao, clears the record list and drops the static adapter.
 */
package com.taltanix.chinesephrases.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clockin.model.FullPinyinModel;
import app.common.core.model.PracticeRecord;
import app.data.dao.PinyinDao;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.adapter.WrongOrRightPracticeAdapter;
import com.taltanix.chinesephrases.dao.AppDataBase;
import com.taltanix.chinesephrases.utils.PlayerUtil;
import com.taltanix.chinesephrases.utils.ProjectApplication;

import java.util.ArrayList;
import java.util.List;

public class ReviewActivity extends SwipeActivity {
    public RecyclerView recyclerView;
    /**
     * This field is static, so the adapter outlives any one instance until onDestroy sets it to
     * null.
     */
    public static WrongOrRightPracticeAdapter adapter;
    public List<PracticeRecord> wrongWords = new ArrayList<PracticeRecord>();
    public PinyinDao wordDao;
    /**
     * Written by the worker thread in playTonePinyin. Each lookup replaces the whole list.
     */
    public List<FullPinyinModel> words = new ArrayList<>();
    public WrongOrRightPracticeAdapter.OnPlayClickListener playClickListener;
    public PlayerUtil playerUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        // The dao and the player are built from the application context rather than from this
        // activity.
        wordDao = AppDataBase.getInstance(ProjectApplication.getAppContext()).getPinyinDao();
        playerUtil = new PlayerUtil(ProjectApplication.getAppContext());
        wrongWords = sp.getRightWrongWords();
        //初始化headview   设置titile
        TextView title = findViewById(R.id.head_tv_des);
        setTitle("Review");
        title.setText("Review");
        RelativeLayout backLayout = findViewById(R.id.head_layout_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //侧滑返回键
        setSwipeAnyWhere(true);

        //返回按钮
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }


        recyclerView = findViewById(R.id.review_recycler);
        adapter = new WrongOrRightPracticeAdapter(wrongWords, this, recyclerView,"abc");
        playClickListener = new WrongOrRightPracticeAdapter.OnPlayClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPlay(String pinyin, String audioCode) {
                // For example, "ma" goes to the single-tone path, while "ni hao" goes to the
                // double-tone path.
                if (! pinyin.contains(" ")) {
                    playTonePinyin(pinyin);
                } else {
                    playDoubleToneVoice(pinyin);
                }
            }
        };
        adapter.setOnPlayClickListener(playClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    /**
     * 播放拼音对应的语音
     */
    public void playTonePinyin(final String pinyin) {
        // The thread keeps the dao it starts with, as onDestroy clears the field.
        final PinyinDao wordDao = this.wordDao;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The value "tone" means no array has matched yet. Each later array is checked
                // only while it is still "tone", so the first match wins, in the order tone1,
                // tone2, tone3, tone4, tone0.
                String tone = "tone";

                // Each of the first four arrays matches when any of its entries appears anywhere
                // inside the pinyin.
                String[] t1 = getResources().getStringArray(R.array.tone1);
                for (String one1 : t1) {
                    if (pinyin.contains(one1)) {
                        tone = "tone1";
                        break;
                    }
                }
                if (tone.equals("tone")) {
                    String[] t2 = getResources().getStringArray(R.array.tone2);
                    for (String one2 : t2) {
                        if (pinyin.contains(one2)) {
                            tone = "tone2";
                            break;
                        }
                    }
                }
                if (tone.equals("tone")) {
                    String[] t3 = getResources().getStringArray(R.array.tone3);
                    for (String one3 : t3) {
                        if (pinyin.contains(one3)) {
                            tone = "tone3";
                            break;
                        }
                    }
                }
                if (tone.equals("tone")) {
                    String[] t4 = getResources().getStringArray(R.array.tone4);
                    for (String one4 : t4) {
                        if (pinyin.contains(one4)) {
                            tone = "tone4";
                            break;
                        }
                    }
                }
                if (tone.equals("tone")) {
                    String[] to0 = getResources().getStringArray(R.array.tone0);
                    for (String one0 : to0) {
                        // Unlike the other arrays, tone0 needs the whole pinyin to equal an entry,
                        // not just contain it.
                        if (pinyin.equals(one0)) {
                            System.out.println("tone0-------pinyins1------" + one0 + "----------A--" + pinyin);
                            tone = "tone0";
                            break;
                        }
                    }
                }
                // Each tone uses its own dao query. If no array matched, none of these cases runs.
                switch (tone) {
                    case "tone1":
                        words = wordDao.findByTone1(pinyin);
                        break;
                    case "tone2":
                        words = wordDao.findByTone2(pinyin);
                        break;
                    case "tone3":
                        words = wordDao.findByTone3(pinyin);
                        break;
                    case "tone4":
                        words = wordDao.findByTone4(pinyin);
                        break;
                    case "tone0":
                        words = wordDao.findByOriginalCombination(pinyin);
                        break;
                }

                if (words != null) {
                    // One message is posted for each returned row, so several rows start several
                    // playbacks one after another.
                    for (FullPinyinModel one : words) {
                        Message msg = Message.obtain();
                        Bundle bundle = new Bundle(); // 存放数据

                        // The neutral tone plays the row's tone-1 recording.
                        if (tone.equals("tone1") || tone.equals("tone0")) {
                            bundle.putString("pinyinToneVoice", one.getPinyinTone1Voice());
                        } else if (tone.equals("tone2")) {
                            bundle.putString("pinyinToneVoice", one.getPinyinTone2Voice());
                        } else if (tone.equals("tone3")) {
                            bundle.putString("pinyinToneVoice", one.getPinyinTone3Voice());
                        } else if (tone.equals("tone4")) {
                            bundle.putString("pinyinToneVoice", one.getPinyinTone4Voice());
                        }

                        msg.setData(bundle);
                        // Sending through the handler moves playback off this worker thread and
                        // onto the thread that created the handler.
                        toneVoiceHandler.sendMessage(msg);
                    }

                }

            }
        }).start();

    }

    @SuppressLint("HandlerLeak")
    public Handler toneVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();

            String pinyinVoice = data.getString("pinyinToneVoice");
            // The asset name comes from the "pinyinToneVoice" key that playTonePinyin fills for
            // the matched tone.
            playerUtil.playAsset(ProjectApplication.getAppContext(), pinyinVoice);
        }
    };


    /**
     * 播放双音调语音
     */
    public void playDoubleToneVoice(final String transliterationNumber) {
        // Taken as a local for the same reason as in playTonePinyin: the thread keeps working
        // after onDestroy clears the field.
        final PinyinDao wordDao = this.wordDao;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> examples = wordDao.findExampleVoicesByTransliteration(transliterationNumber);

                Message msg = Message.obtain();
                Bundle bundle = new Bundle(); // 存放数据
                // When no example voice exists, nothing is posted and no sound plays. When there
                // are several, only the first is used.
                if (examples.size() > 0) {
                    bundle.putString("pinyinDoubleToneVoice", examples.get(0));
                    msg.setData(bundle);
                    doubleToneVoiceHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    public Handler doubleToneVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String pinyinVoice = data.getString("pinyinDoubleToneVoice");
            playerUtil.playAsset(ProjectApplication.getAppContext(), pinyinVoice);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        wordDao = null;
        // The list is cleared in place, so any other holder of this same list instance also sees
        // it empty. Setting the static adapter to null stops it from holding on to this activity.
        wrongWords.clear();
        adapter = null;
        playClickListener = null;
    }


}
