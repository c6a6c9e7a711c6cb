/*
 * Runs a typing drill over a list of phrases passed in as JSON. For each phrase the translation is
 * shown and its audio played, and the user types the original text until it matches, or skips it.
 * onCreate parses the list and drops the phrases done in an earlier session, using an offset read
 * from sp under phrasesType and practiceType. showCurrentPhrase then fills the views for
 * currentIndex; InputWatcher and the skip button advance currentIndex and either call
 * showCurrentPhrase again or, once the list is used up, open PracticeFinishActivity and reset the
 * stored offset. Leaving midway through the home item or the exit icon offers to save startOffset
 * + currentIndex for the next session or reset it to zero, and a global-layout listener scrolls
 * the main container so the input stays above the soft keyboard.
 */
package com.taltanix.chinesephrases.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.dao.AppDataBase;
import com.taltanix.chinesephrases.utils.PlayerUtil;
import com.taltanix.chinesephrases.utils.ProjectApplication;

import app.base.core.data.EventRecorder;
import app.data.dao.PinyinDao;
import app.clockin.model.PhraseItem;
import app.common.AnswerChecker;
import app.common.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class WritingPracticeActivity extends SwipeActivity implements View.OnClickListener {
    /**
     * Static so the static helpers and inner classes reach it through getPhrases(); after onCreate
     * it holds only the phrases that follow the first startOffset entries of the parsed list.
     */
    public static List<PhraseItem> phrases;
    public TextView titleText;
    public LinearLayout scrollLayout;
    public LinearLayout inputContainer;
    public TextView  originalText, translateText, answerText,pinyinText;
    public TextView nextButton,toggleText,feedbackText;
    /**
     * Set in onResume and paired with endTime in onPause to measure one visible stretch.
     */
    public long startTime;
    public long endTime;
    public EditText inputEdit;
    public Button playButton;
    public ProgressBar progressBar;
    /**
     * Index into the trimmed phrases list, not the full one; the full position is startOffset +
     * currentIndex, which both the progress bar and the saved offset use.
     */
    public int currentIndex = 0;
    public ImageView checkIcon;
    /**
     * One player per activity; the automatic playback in showCurrentPhrase and the play button
     * both go through it.
     */
    public PlayerUtil player = new PlayerUtil();
    /**
     * Kept in a field so onDestroy can remove the same listener instance that bindKeyboardScroll
     * added.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public static int practiceType;
    public int phrasesType;
    /**
     * True while the original text, pinyin and answer views are hidden; each showCurrentPhrase
     * sets it back to true.
     */
    public Boolean answerHidden = true;

    /**
     * Number of phrases finished in earlier sessions, read from sp in onCreate; zero together with
     * currentIndex zero lets the exit paths finish without asking.
     */
    public int startOffset; //起始位置
    /**
     * One slot per remaining phrase, 0 until that phrase's answer is first revealed and 1
     * afterwards; only the first reveal schedules the automatic re-hide.
     */
    public int[] hintShown;
    /**
     * Intent extra; null selects plain phrase mode, any other value selects the pinyin path in
     * showCurrentPhrase and asset playback for audio.
     */
    public String pinyin;
    /**
     * Alternative accepted answers; only the first entry is ever compared. It holds the single
     * entry "123" on every path except the database lookup.
     */
    public List<String> pinyinList = new ArrayList<>();
    /**
     * True from a right answer until its delayed step to the next phrase runs: the index has
     * already moved on then.
     */
    public boolean answered;

    public static List<PhraseItem> getPhrases(){
        return phrases;
    }

    /**
     * These static helpers take the activity explicitly so listeners can reach its views and
     * actions; each only forwards to the instance member.
     */
    public static void refreshPhrase(WritingPracticeActivity activity){
        activity.showCurrentPhrase();
    }

    public static EditText getInputEdit(WritingPracticeActivity activity){
        return activity.inputEdit;
    }

    public static ImageView getCheckIcon(WritingPracticeActivity activity){
        return activity.checkIcon;
    }

    public static TextView getFeedbackText(WritingPracticeActivity activity){
        return activity.feedbackText;
    }

    public static void confirmExit(WritingPracticeActivity activity){
        activity.showExitDialog();
    }

    public static int[] getHintShown(WritingPracticeActivity activity){
        return activity.hintShown;
    }

    @Override
    @SuppressLint("LongLogTag")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writing_practice);
        TextView titleText = findViewById(R.id.common_title_text);
        titleText.setText(R.string.user_review); // 设置标题文本

        RelativeLayout backButton = findViewById(R.id.common_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(); // 结束当前Activity，返回上一页面
            }
        });

        setSwipeAnyWhere(true);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        progressBar = findViewById(R.id.pb_progress);

        // Both values key the saved offset in sp; practiceType defaults to 0 and phrasesType to -1
        // when the extra is absent, and phrasesType 0 also selects file playback with the _CN
        // suffix.
        practiceType = getIntent().getIntExtra("PRAME_TYPE", 0);
        phrasesType = getIntent().getIntExtra("PHRASES_TYPE", -1);

        pinyin =  getIntent().getStringExtra("pinyin");

        String phrasesArray = getIntent().getStringExtra("phrasesArray");

        // The progress maximum is taken from the full parsed size before trimming, so progress can
        // be shown as startOffset + currentIndex against the whole list.
        phrases = new Gson().fromJson(phrasesArray, new TypeToken<List<PhraseItem>>() {}.getType());
        progressBar.setMax(phrases.size());

        //分页处理： 根据对应的档位取出起始位置读取数据，并设定max值
        //根据档位读取的缓存数据
        startOffset = sp.getWritingProcess(phrasesType,practiceType);

        // Drop the phrases completed before. Example: 10 parsed phrases with a saved offset of 4
        // leave 6 in the list, currentIndex 0 is the fifth phrase, and the bar starts at 4 of 10.
        for(int i=0;i<startOffset;i++){
            phrases.remove(0);
        }

        //标记显示过答案
        hintShown = new int[phrases.size()];
        for(int i=0;i<phrases.size();i++){
            hintShown[i] = 0;
        }
        feedbackText = findViewById(R.id.txt_feedback);
        checkIcon = findViewById(R.id.icon_check);
        inputEdit = findViewById(R.id.edit_input);

        // Every edit is checked against the current phrase by InputWatcher; there is no separate
        // submit step.
        inputEdit.addTextChangedListener(new InputWatcher());
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                        && KeyEvent.ACTION_UP == event.getAction()) {
                }
                // Returning false leaves each editor action to its default handling.
                return false;
            }
        });

        inputContainer = findViewById(R.id.input_container);
        scrollLayout = findViewById(R.id.ly_main_container);
        // The listener is kept in layoutListener and removed again in onDestroy.
        bindKeyboardScroll(scrollLayout,inputContainer);

        answerText = findViewById(R.id.txt_answer);
        originalText=findViewById(R.id.txt_original);
        translateText = findViewById(R.id.txt_target);
        pinyinText = findViewById(R.id.txt_transliterate);


        // 为 Button 设置监听器
        playButton = findViewById(R.id.btn_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 在这里处理点击事件
                // After the last right answer the index is past the list until the finish screen.
                if (currentIndex < getPhrases().size() && getPhrases().get(currentIndex).getAudioUrl() != null) {
                    // Audio choice: in phrase mode with phrasesType 0 the file named by the URL
                    // plus _CN is played; in every other case the URL names an asset.
                    // showCurrentPhrase uses the same rule.
                    if (pinyin == null) {
                        if (phrasesType == 0) {
                            player.playFile(getPhrases().get(currentIndex).getAudioUrl() + "_CN", WritingPracticeActivity.this);
                        } else {
                            player.playAsset(WritingPracticeActivity.this,getPhrases().get(currentIndex).getAudioUrl());
                        }
                    }
                    else {
                        player.playAsset(WritingPracticeActivity.this,getPhrases().get(currentIndex).getAudioUrl());
                    }
                }
            }
        });

        nextButton = findViewById(R.id.txt_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping advances without checking the input and without marking anything
                // correct. After a right answer the next phrase is already on its way, so a skip
                // then does nothing.
                if (answered) {
                    return;
                }
                // Example: with 6 phrases left and currentIndex 5, a skip makes it 6, which equals
                // the size, so the practice ends and the saved offset goes back to 0 even though
                // phrases were skipped.
                currentIndex++;
                if (currentIndex < getPhrases().size()) {
                    refreshPhrase(WritingPracticeActivity.this);
                } else {
                    // Practice completed
                    hideKeyboard(WritingPracticeActivity.this);
                    sp.setWritingProcess(phrasesType, practiceType, 0); //清除记录

                    // 创建跳转Intent
                    Intent intent = new Intent(WritingPracticeActivity.this, PracticeFinishActivity.class);

                    // 启动目标页面
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    finish();
                }
            }
        });

        setupAnswerToggle();
        // Show first phrase
        showCurrentPhrase();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_review, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detach the keyboard listener so the view tree stops calling it once the activity is
        // gone.
        removeSoftKeyBoardListener(scrollLayout);
    }

    /**
     * @Description :顶部选项点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Nothing to save when no phrase has been passed in this session and none in
                // earlier ones, so the activity closes at once.
                if(0 == currentIndex && startOffset == 0){
                    finish();
                }else{
                    // Continue stores the absolute position so the next session resumes there:
                    // offset 4 and index 3 store 7. Exit stores 0, so the next session starts from
                    // the first phrase.
                    AlertDialog confirmDialog = new AlertDialog.Builder(WritingPracticeActivity.this)
                            .setTitle(getString(R.string.confirm_stop))
                            .setPositiveButton(getString(R.string.str_continue), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try{
                                        sp.setWritingProcess(phrasesType,practiceType,startOffset+currentIndex); //记录当前读取位置
                                        finish();
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton(getString(R.string.str_exit), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    sp.setWritingProcess(phrasesType,practiceType,0); //退出后重置所有
                                    finish();
                                }
                            })
                            .show();
                    // AlertDialog creates its buttons only in show(), so they are recoloured
                    // afterwards.
                    confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                            getResources().getColor(R.color.teal_700));
                    confirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                            Color.GRAY);
                }
                return true;
            }
            case R.id.action_show_answer: {
                // Reveals the original text, pinyin and answer. The first reveal for a phrase also
                // posts a 1.5 s timer that hides them again, while later reveals stay until
                // toggled.
                if (answerHidden) {
                    item.setTitle(R.string.show_answer);
                    answerHidden = false;
                    originalText.setVisibility(View.VISIBLE);
                    pinyinText.setVisibility(View.VISIBLE);
                    answerText.setVisibility(View.VISIBLE);

                    // The bounds check matters after a right answer on the last phrase, when
                    // currentIndex already equals the array length.
                    if(currentIndex < hintShown.length && 0  == hintShown[currentIndex]){
                        hintShown[currentIndex]= 1;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                item.setTitle(R.string.hide_answer);
                                answerHidden = true;
                                originalText.setVisibility(View.GONE);
                                pinyinText.setVisibility(View.GONE);
                                answerText.setVisibility(View.GONE);
                            }
                        }, 1500);
                    }
                }else{
                    item.setTitle(R.string.hide_answer);
                    answerHidden = true;
                    originalText.setVisibility(View.GONE);
                    answerText.setVisibility(View.GONE);
                    pinyinText.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }

        // Both branches still pass the item on to the superclass; home returned true earlier.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The time from the latest onResume to this pause is handed to EventRecorder on every
        // pause, so each visible stretch is recorded separately.
        endTime = System.currentTimeMillis();
        EventRecorder eventRecorder = new EventRecorder();
        eventRecorder.record(this, startTime, endTime);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    public void bindKeyboardScroll(View activityRootView, View triggerView) {
        // 创建OnGlobalLayoutListener来监听布局变化
        layoutListener = new KeyboardScrollListener(activityRootView, triggerView);

        // 为观察者添加OnGlobalLayoutListener
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Scrolls scrollView so that anchorView stays visible when the window's visible frame shrinks,
     * and scrolls back to the top when the frame grows again.
     */
    public class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public View scrollView;
        public View anchorView;
        public int previousBottom = -1;

        public KeyboardScrollListener(View scrollView, View anchorView) {
            this.scrollView = scrollView;
            this.anchorView = anchorView;
        }

        @Override
        public void onGlobalLayout() {
            // 计算矩形区域，即视图在屏幕上的可见区域
            Rect r = new Rect();
            scrollView.getWindowVisibleDisplayFrame(r);

            // The first layout only records the baseline bottom; scrolling reacts only to later
            // changes.
            if (previousBottom == -1) {
                previousBottom = r.bottom;
            } else {
                int currentBottom = r.bottom;

                if (currentBottom < previousBottom) {
                    // 键盘显示，计算需要滚动的距离
                    int[] location = new int[2];
                    anchorView.getLocationInWindow(location);
                    int triggerViewBottom = location[1] + anchorView.getHeight();
                    // Example: an anchor at y 1500 with height 100 has its bottom at 1600; with
                    // the visible bottom at 1000 the view scrolls to 660, aiming to put the anchor
                    // 60 px above the frame's bottom edge.
                    int scrollDistance = triggerViewBottom - currentBottom + 60;

                    // 滚动主视图
                    scrollView.scrollTo(0, scrollDistance);

                } else if (currentBottom > previousBottom) {
                    // 键盘关闭，重置滚动位置
                    scrollView.scrollTo(0, 0);
                }

                // Only a change moves the baseline, so repeated layouts with an unchanged frame
                // cause no scrolling.
                if (currentBottom != previousBottom) {
                    previousBottom = currentBottom;
                }
            }
        }
    }

    /**
     * Same confirm-or-leave logic as the home item in onOptionsItemSelected, reached from the exit
     * icon and the static confirmExit helper.
     */
    public final void showExitDialog() {
        if(0 == currentIndex && startOffset == 0){
            finish();
        }else {
            // 弹出对话框
            AlertDialog confirmDialog = new AlertDialog.Builder(WritingPracticeActivity.this)
                    .setTitle(getString(R.string.confirm_stop))
                    .setPositiveButton(getString(R.string.str_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                sp.setWritingProcess(phrasesType, practiceType, startOffset + currentIndex); //记录当前读取位置
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.str_exit), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            sp.setWritingProcess(phrasesType, practiceType, 0); //退出后重置所有

                            finish();
                        }
                    })
                    .show();

            Button positiveButton = confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(getResources().getColor(R.color.teal_700));

            Button negativeButton = confirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(Color.GRAY);
        }
    }

    /**
     * Does nothing if bindKeyboardScroll never stored a listener.
     */
    public void removeSoftKeyBoardListener(@NonNull View activityRootView){
        if (layoutListener != null) {
            activityRootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard through the window token of whichever view currently has focus.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @SuppressLint("LongLogTag")
    public final void setupAnswerToggle() {
        // onCreate set a title earlier through a local variable; this runs later in onCreate, so
        // this input-practice title is the one shown.
        titleText = findViewById(R.id.common_title_text);
        titleText.setText(R.string.user_input); // 设置标题文本

        // The exit icon goes through the confirm dialog, unlike the header back button in
        // onCreate, which finishes directly.
        ImageView backButton =findViewById(R.id.img_exit);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog(); // 确认是否退出练习
            }
        });

        toggleText = findViewById(R.id.txt_showAnswer);
        toggleText.setVisibility(View.VISIBLE);
        // While the answer is hidden the label reads hide_answer, and while it is shown it reads
        // show_answer, the same pairing the menu item uses.
        toggleText.setText(R.string.hide_answer);
        toggleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answerHidden) {
                    toggleText.setText(R.string.show_answer);
                    answerHidden = false;
                    originalText.setVisibility(View.VISIBLE);
                    pinyinText.setVisibility(View.VISIBLE);
                    answerText.setVisibility(View.VISIBLE);

                    // This timer hides the three views shown above again.
                    if(currentIndex < hintShown.length && 0  == hintShown[currentIndex]){
                        hintShown[currentIndex]= 1;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toggleText.setText(R.string.hide_answer);
                                answerHidden = true;
                                originalText.setVisibility(View.GONE);
                                pinyinText.setVisibility(View.GONE);
                                answerText.setVisibility(View.GONE);
                            }
                        }, 1500);
                    }
                }else{
                    toggleText.setText(R.string.hide_answer);
                    answerHidden = true;
                    originalText.setVisibility(View.GONE);
                    pinyinText.setVisibility(View.GONE);
                    answerText.setVisibility(View.GONE);
                }
            }
        });
    }

   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void showCurrentPhrase() {
        // Any exception, such as an index past the list, is printed and swallowed here, so the
        // views may be left partly updated.
        try {
            // Progress counts the full list, including the phrases trimmed by startOffset.
            progressBar.setProgress(startOffset + currentIndex);

            String phraseText = phrases.get(currentIndex).getOriginalText();
            String translation = phrases.get(currentIndex).getTranslateText();
            String transliteration = phrases.get(currentIndex).getTransliterateText();

            originalText.setText(phrases.get(currentIndex).getOriginalText());
            originalText.setVisibility(View.GONE);
            answerText.setVisibility(View.GONE);
            if (pinyin == null) { //拼音检测
                // Phrase mode shows the translation and makes "123" the only alternative answer
                // that the input check tries besides AnswerChecker.
                pinyinList.clear();
                pinyinList.add("123");
                translateText.setText(translation);
            } else {
                // In pinyin mode, an item whose three texts are all equal is looked up in the
                // pinyin table off the main thread. The returned combinations become pinyinList
                // once the query completes, and then a message is sent to messageHandler.
                if (phraseText.equals(translation) && translation.equals(transliteration))
                {
                    translateText.setText(translation);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            pinyinList.clear();
                            PinyinDao pinyinDao = AppDataBase.getInstance(ProjectApplication.getAppContext()).getPinyinDao();
                            pinyinList = pinyinDao.findOriginalCombinationsByTone(translation);

                            Message message = Message.obtain();
                            Bundle data = new Bundle();
                            message.setData(data);
                            messageHandler.sendMessage(message);

                        }
                    }).start();
                } else {
                    // Otherwise the displayed text comes from a string resource named by the
                    // translation plus "_pinyin", resolved by name through ResourceUtil.
                    pinyinList.clear();
                    pinyinList.add("123");
                    int resourceId = ResourceUtil.getStringId(ProjectApplication.getAppContext(), translation + "_pinyin");
                    translateText.setText(resourceId);
                }
            }
            pinyinText.setText(phrases.get(currentIndex).getTransliterateText());
            pinyinText.setVisibility(View.GONE);
            // Clearing the field fires InputWatcher with an empty string, so the check runs once
            // for the new phrase right away.
            inputEdit.setText("");
            checkIcon.setVisibility(View.GONE);
            inputEdit.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray_4)));
            answerHidden = true;//隐藏对应的文字

            originalText.setVisibility(View.GONE);
            answerText.setVisibility(View.GONE);
            feedbackText.setText(R.string.hint_input);
            feedbackText.setTextColor(getResources().getColor(R.color.grey));

            //分语音和词
            if (pinyin == null) {
                if (phrasesType == 0) {
                    player.playFile(phrases.get(currentIndex).getAudioUrl()+"_CN", WritingPracticeActivity.this);
                }
                else {
                    player.playAsset(WritingPracticeActivity.this,phrases.get(currentIndex).getAudioUrl());
                }
            }
            else{
                player.playAsset(WritingPracticeActivity.this,phrases.get(currentIndex).getAudioUrl());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
        }
    };

    @Override
    public void onClick(View v) {

    }

    /**
     * Logs each edit, then tests the finished text against the current phrase; a match marks the
     * field green and moves to the next phrase 2 s later.
     */
    public class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("WritingPracticeActivity", "beforeTextChanged s:" + s + ", start:" + start + ", count:" + count + ", after:" + after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("WritingPracticeActivity", "onTextChanged s:" + s + ", start:" + start + ", count:" + count);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void afterTextChanged(Editable s) {
            try {
                // These logs read the current phrase first, so an edit made while currentIndex is
                // past the list ends in the catch below before any check runs.
                Log.i("WritingPracticeActivity", "detailTranslateText  dailyPhrasesModels----  " + getPhrases().get(currentIndex).getOriginalText());
                Log.i("WritingPracticeActivity", "detailTranslateText  输入------   " +s.toString());
                Log.i("WritingPracticeActivity", "detailTranslateText  checkpinyinList----  " + pinyinList);
                Log.i("WritingPracticeActivity", "detailTranslateText  dailyPhrasesModels----  " + AnswerChecker.isMatch(getPhrases().get(currentIndex).getOriginalText(), s.toString()));
                Log.i("WritingPracticeActivity", "detailTranslateText  checkpinyinList----  "+ (!pinyinList.isEmpty() && pinyinList.get(0).equals(s.toString())));

                // The input is accepted if AnswerChecker matches the original text, or else if it
                // equals the first entry of pinyinList, which holds "123" whenever no pinyin list
                // was loaded. An empty list (no combinations found) leaves only the first check.
                if (AnswerChecker.isMatch(getPhrases().get(currentIndex).getOriginalText(), s.toString()) || (!pinyinList.isEmpty() && pinyinList.get(0).equals(s.toString()))) {
                    // Success styling is reset by the next showCurrentPhrase, which restores the
                    // gray tint, hides the icon and puts back the input hint.
                    getInputEdit(WritingPracticeActivity.this).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                    getCheckIcon(WritingPracticeActivity.this).setVisibility(View.VISIBLE);
                    getFeedbackText(WritingPracticeActivity.this).setText(R.string.tips_correct);
                    getFeedbackText(WritingPracticeActivity.this).setTextColor(getResources().getColor(R.color.green));

                    // The index moves at once, before the delay, so progress saved from the exit
                    // dialog during the wait already counts this phrase.
                    currentIndex++;  //正确才累加
                    answered = true;

                    // 如果已正确的答案，延时2s
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answered = false;
                            // The delayed step works on the already incremented index: either the
                            // next phrase is shown, or the list is finished and the practice ends.
                            if (currentIndex < getPhrases().size()) {
                                refreshPhrase(WritingPracticeActivity.this);
                            } else if (isFinishing()) {
                                // The user left meanwhile: the practice is done, so the next one
                                // starts from the first phrase, but no finish screen is opened.
                                sp.setWritingProcess(phrasesType, practiceType, 0);
                            } else {
                                // Practice completed
                                hideKeyboard(WritingPracticeActivity.this);
                                sp.setWritingProcess(phrasesType, practiceType, 0); //清除记录

                                // 创建跳转Intent
                                Intent intent = new Intent(WritingPracticeActivity.this, PracticeFinishActivity.class);

                                // 启动目标页面
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                                finish();

                            }
                        }
                    }, 2000);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }

}
