/*
 * Runs a pinyin listening quiz inside one fragment. refreshQuestion draws four syllables in single
 * mode, or four two-syllable phrases split into a left and a right column in double mode, then
 * plays the answer's audio and enables the options after delayMillis. onClick judges taps against
 * answerIndex, colours the options, updates the counters, appends a PracticeRecord to the static
 * rightWrongWords list and calls refreshQuestion again; in double mode judging waits until one
 * option in each column is picked. Each wrong answer costs a life, and lives come back through
 * recoverLives, which adds one per whole lifeRecoverIntervalMillis since a start time stored in
 * AppPreferences as a string, or through a rewarded ad. Database reads run on plain threads and
 * pass audio paths back through two Handlers, and modeName must be set by onResume before
 * refreshQuestion, onClick or the next button run, since all three switch on it.
 */
package com.taltanix.chinesephrases.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.ProVersionActivity;
import com.taltanix.chinesephrases.activity.ReviewActivity;
import com.taltanix.chinesephrases.activity.SingleAndDoubleSettingAcitivity;
import com.taltanix.chinesephrases.dao.AppDataBase;
import com.taltanix.chinesephrases.utils.PlayerUtil;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import app.clockin.model.FullPinyinModel;
import app.clockin.model.LabelHolder;
import app.common.core.model.PracticeRecord;
import app.common.AppConfig;
import app.common.AppPreferences;
import app.data.dao.PinyinDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentPractice extends Fragment implements OnClickListener {


    /**
     * 首页练习题表面选项
     */
    public TextView optionView1, optionView2, optionView3, optionView4;
    /**
     * 首页练习题背面选项
     */
    public TextView rightOption1, rightOption2, rightOption3, rightOption4;
    /**
     * correctCountText and wrongCountText show the running counters and are rewritten by onClick
     * after each judged answer; both, reviewText and the two review icons open ReviewActivity when
     * tapped.
     */
    public TextView correctCountText, wrongCountText, reviewText;
    public ImageView settingsButton, memberIcon, lifeIcon;
    /**
     * Overlay toggled by the life click listener in setupLifeUi and hidden again by closeAdView.
     */
    public RelativeLayout adOverlay;
    public Button nextButton, rewardButton;
    public Button proVersionButton;
    /**
     * doubleModeLayout is made visible in double mode and gone in single mode, both in onResume
     * and in refreshQuestion.
     */
    public LinearLayout bannerContainer, doubleModeLayout;

    /**
     * In-memory counters that start at the field default of 0; onDestroyView writes them to
     * preferences.
     */
    public int correctCount, wrongCount;
    /**
     * Holds "single" or "double", set only in onResume from sp.isSingleDoubleMode(); until then it
     * is null, and a switch on a null String throws NullPointerException, which is why the first
     * refreshQuestion is posted rather than called.
     */
    public String modeName;

    /**
     * rootView is inflated in onCreateView and every findViewById in this class runs on it, so
     * bindViews and setupLifeUi must run after the inflate.
     */
    public View closeAdView, rootView;
    /**
     * 点击选项延迟，结束后再加载新题
     */
    public int delayMillis = 0, shortDelayMillis = 400, longDelayMillis = 1400;
    /**
     * Single-mode source: four defaults from loadPinyinData, then replaced as a whole by
     * pinyinDao.getAllTones() on the loader thread.
     */
    public List<String> pinyinSyllables = new ArrayList<>();
    /**
     * Synchronized because the loader thread appends while the main thread draws from it.
     * refreshQuestion splits each entry at its first space, so every entry must contain one;
     * indexOf returning -1 would make substring(0, -1) throw.
     */
    public List<String> pinyinPhrases = Collections.synchronizedList(new ArrayList<>());
    /**
     * Result of the latest tone query in playToneVoice, written on that call's worker thread.
     */
    public List<FullPinyinModel> toneWords = new ArrayList<>();
    public PlayerUtil playerUtil;
    public ImageView reviewIconLeft, reviewIconRight;
    /**
     * 答案的位置
     */
    public int answerIndex;
    /**
     * 单击事件的状态
     */
    public String leftState, rightState;
    /**
     * 当前题目的选项和答案
     */
    public List<String> singleOptions = new ArrayList<>(), doubleAnswers = new ArrayList<>(),
            doubleOptionsLeft = new ArrayList<>(), doubleOptionsRight = new ArrayList<>(),
            voiceSegments = new ArrayList<>();
    /**
     * Texts of the currently picked left and right options in double mode; refreshQuestion resets
     * both to null. A tap joins them with +, so with one side unpicked the string holds "null",
     * for example "nín" + null gives "nínnull", and the wrong branch is skipped by the leftState
     * or rightState check.
     */
    public String selectedLeftPinyin, selectedRightPinyin;
    /**
     * Two hours in milliseconds (2 × 60 × 60 × 1000 = 7,200,000); one life comes back per whole
     * interval since the stored start time.
     */
    public Long lifeRecoverIntervalMillis = 7200000L;
    public TextView lifeCountText, countdownText, countdownLabel;
    /**
     * In-memory copy of the stored life count. Wrong answers lower it but never below 0 and write
     * it back with sp.setPracticeLifeCount; the gate at the top of onClick reads preferences, not
     * this field.
     */
    public int remainingLives;
    /**
     * At most one countdown runs at a time: the life listener cancels the old timer before
     * starting a new one.
     */
    public CountDownTimer lifeTimer;
    /**
     * Time left until the next life, computed when the overlay is opened as interval minus time
     * elapsed since the start time.
     */
    public long timeLeftMillis;
    public AppPreferences sp;
    /**
     * Static, so every instance of this fragment appends to the same list. Each judged answer adds
     * one record holding the correct answer and either the wrong pick or "" for a right answer,
     * and the whole list is then passed to sp.setRightWrongWords.
     */
    public static List<PracticeRecord> rightWrongWords = new ArrayList<>();
    public PinyinDao pinyinDao;
    /**
     * Label of the latest sticky LabelHolder event; onResume compares it with the current mode and
     * onStop resets it to "none".
     */
    public String pendingEvent = "none";
    /**
     * Tracks whether the life listener has opened the overlay, so that listener's next tap closes
     * it; it does not follow whether lifeTimer is counting.
     */
    public boolean timerRunning = false;
    /**
     * Null while no ad is loaded. The reward button is only shown and only acts when this is
     * non-null, and the ad callbacks reset it to null after it is dismissed or fails to show.
     */
    public RewardedAd rewardedAd;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the fragment. playToneVoice posts one message per database entry from its
     * worker thread, with the asset path under the key "pinyinToneVoice".
     */
    @SuppressLint("HandlerLeak")
    public Handler pinyinVoiceHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // getString gives null when the bundle has no such entry, which happens when
            // playToneVoice matched no tone array and put nothing into the bundle.
            String voice = msg.getData().getString("pinyinToneVoice");

            playerUtil.playAsset(getContext(), voice);
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler wordVoiceHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            msg.getData();
            if (voiceSegments.size() > 0) {
                playerUtil.playAsset(getContext(), voiceSegments.get(0));
            }
        }
    };


    /**
     * Builds a random permutation of 0..length-1 with an in-place Fisher-Yates pass and copies it
     * into a List; length 0 gives an empty list. refreshQuestion uses it to order the right
     * column.
     */
    public List<Integer> shuffleIndices(int length) {
        int[] indices = new int[length];
        for (int i = 0; i < length; i++) {
            indices[i] = i;
        }

        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // nextInt(length - i) + i falls in [i, length - 1], so each slot swaps with itself or
            // a later slot; for length 4 and i = 1 the partner is 1, 2 or 3, and each of the 24
            // orders is equally likely.
            int randomIndex = random.nextInt(length - i) + i;
            // Swap elements at indices i and randomIndex
            int temp = indices[randomIndex];
            indices[randomIndex] = indices[i];
            indices[i] = temp;
        }

        // 将排列好的数字放入 List 中
        List<Integer> indexList = new ArrayList<>();
        for (int index : indices) {
            indexList.add(index);
        }

        return indexList;
    }

    //随机一个答案位置
    public int randomAnswerIndex() {
        // nextInt(4) already returns 0..3, one per option view; the modulus below is max - min + 1
        // = 5, larger than any seed, so it changes nothing, e.g. 3 % 5 + 0 = 3.
        int seed = new Random().nextInt(4);
        int max = 4;
        int min = 0;
        seed = (seed % (max - min + 1)) + min;

        return seed;
    }

    //随机一个小于number的整数，number为0时按4处理
    public int randomInRange(int min, int number) {
        // Random.nextInt throws IllegalArgumentException for a bound of 0, so a size of 0 is
        // turned into 4. With min 0, as every call in this class passes, the modulus number + 1
        // exceeds any seed and the result stays in [0, number - 1]; for number 6 a seed of 5 gives
        // 5 % 7 + 0 = 5.
        if (number == 0) {
            number = 4;
        }

        int seed = new Random().nextInt(number);
        seed = (seed % (number - min + 1)) + min;
        return seed;
    }

    /**
     * Resets both pick states to their no-pick values, looks up the views on rootView and wires
     * their listeners. It must run after rootView has been inflated, and before onResume and
     * refreshQuestion, which use the views it assigns.
     */
    public final void bindViews() {
        rightState = "right";
        leftState = "left";
        //左边四个答案
        optionView1 = rootView.findViewById(R.id.upper_left_option_1);
        optionView2 = rootView.findViewById(R.id.upper_left_option_2);
        optionView3 = rootView.findViewById(R.id.upper_left_option_3);
        optionView4 = rootView.findViewById(R.id.upper_left_option_4);
        //右边四个答案
        rightOption1 = rootView.findViewById(R.id.lower_right_option_1);
        rightOption2 = rootView.findViewById(R.id.lower_right_option_2);
        rightOption3 = rootView.findViewById(R.id.lower_right_option_3);
        rightOption4 = rootView.findViewById(R.id.lower_right_option_4);
        correctCountText = rootView.findViewById(R.id.upper_left_image);
        reviewIconLeft = rootView.findViewById(R.id.correct2_image);
        reviewIconRight = rootView.findViewById(R.id.wrong2_image);
        wrongCountText = rootView.findViewById(R.id.wrong2_image_text);
        reviewText = rootView.findViewById(R.id.correct2_image_text);
        nextButton = rootView.findViewById(R.id.next_button);
        settingsButton = rootView.findViewById(R.id.setting);
        bannerContainer = rootView.findViewById(R.id.banner_container);
        doubleModeLayout = rootView.findViewById(R.id.fragment_double_mode_grid_layout);
        // All eight options share onClick(View) below, which tells them apart by view id.
        optionView1.setOnClickListener(this);
        optionView2.setOnClickListener(this);
        optionView3.setOnClickListener(this);
        optionView4.setOnClickListener(this);
        rightOption1.setOnClickListener(this);
        rightOption2.setOnClickListener(this);
        rightOption3.setOnClickListener(this);
        rightOption4.setOnClickListener(this);

        // Settings open in another activity; on return onResume reads the mode again and shows or
        // hides the double-mode layout.
        settingsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SingleAndDoubleSettingAcitivity.class);
                FragmentPractice.this.startActivity(intent);
            }
        });
        correctCountText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReviewActivity.class);
                FragmentPractice.this.startActivity(intent);
            }
        });

        reviewIconLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReviewActivity.class);
                FragmentPractice.this.startActivity(intent);
            }
        });
        reviewIconRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReviewActivity.class);
                FragmentPractice.this.startActivity(intent);
            }
        });
        wrongCountText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReviewActivity.class);
                FragmentPractice.this.startActivity(intent);
            }
        });
        reviewText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReviewActivity.class);
                FragmentPractice.this.startActivity(intent);
            }
        });

        // Replays the current answer's audio. refreshQuestion assigns singleOptions or
        // doubleAnswers at once and only delays the display, so a tap during that delay already
        // plays the next question's answer.
        nextButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (modeName) {
                    case "single":
                        playToneVoice(singleOptions.get(answerIndex));
                        break;
                    case "double":
                        playWordVoice(doubleAnswers.get(answerIndex));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The gate reads the stored life count. Below 1 for a non-member no tap is judged. If no
        // recovery start time is stored yet, the current time is stamped so recoverLives counts
        // intervals from this moment, and then the out-of-lives dialog opens.
        if (sp.getPracticeLifeCount() < 1 && !sp.isMember()) {
            if (sp.getLifeLeftTime().equals("")) {
                long currentTime1 = System.currentTimeMillis();
                Log.i("FragmentPractice", "wrong time" + currentTime1);

                sp.setLifeLeftTime(String.valueOf(currentTime1));
            }
            showExitDialog();
        } else {
            // The four left ids behave differently per mode; the four right ids have no mode check
            // and always use the double-mode lists.
            switch (v.getId()) {
            case R.id.upper_left_option_1:
                switch (modeName) {
                case "single":
                    // Disabling all four left options blocks a second answer; refreshQuestion
                    // turns them back on only after delayMillis.
                    optionView1.setClickable(false);
                    optionView2.setClickable(false);
                    optionView3.setClickable(false);
                    optionView4.setClickable(false);

                    // Judged by text, not by position: if the draw put the answer's syllable into
                    // two slots, either slot counts as right.
                    if (optionView1.getText().toString().equals(singleOptions.get(answerIndex))) {
                        optionView1.setBackgroundResource(R.drawable.circle_right);
                        correctCount++;
                        correctCountText.setText(correctCount + "");
                        // Right answers keep the green colour up for the short 400 ms delay before
                        // the next question.
                        delayMillis = shortDelayMillis;
                        // An empty second field marks the record as a right answer.
                        rightWrongWords.add(new PracticeRecord(singleOptions.get(answerIndex), ""));
                        sp.setRightWrongWords(rightWrongWords);
                    } else {
                        optionView1.setBackgroundResource(R.drawable.circle_wrong);

                        // The three other options are scanned so the right one turns green next to
                        // the red pick.
                        if (optionView2.getText().toString().equals(singleOptions.get(answerIndex))) {
                            optionView2.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView3.getText().toString().equals(singleOptions.get(answerIndex))) {
                            optionView3.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView4.getText().toString().equals(singleOptions.get(answerIndex))) {
                            optionView4.setBackgroundResource(R.drawable.circle_right);
                        }

                        wrongCount++;
                        // Lives stop at 0, while wrongCount keeps rising.
                        if (remainingLives >= 1) {

                            remainingLives--;
                        }
                        // Written at once, so the gate on the next tap sees the lowered count.
                        sp.setPracticeLifeCount(remainingLives);

                        lifeCountText.setText(remainingLives + "");
                        wrongCountText.setText(wrongCount + "");
                        // The longer 1400 ms delay keeps both the red and the green option visible
                        // before the next question appears.
                        delayMillis = longDelayMillis;

                        rightWrongWords.add(new PracticeRecord(singleOptions.get(answerIndex), optionView1.getText().toString()));

                    }
                    // The whole list is saved after every judged answer; refreshQuestion then
                    // disables every option and schedules the next question.
                    sp.setRightWrongWords(rightWrongWords);
                    refreshQuestion();

                    break;
                case "double":

                    // The picked option gets circle_border and the other three get
                    // circle_border_selected, the look refreshQuestion gives unpicked options.
                    // Tapping another left option moves the pick, because nothing is disabled
                    // until an answer is judged.
                    optionView1.setBackgroundResource(R.drawable.circle_border);
                    optionView2.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView3.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView4.setBackgroundResource(R.drawable.circle_border_selected);

                    selectedLeftPinyin = optionView1.getText().toString();
                    // Right-column texts keep the leading space from the split in refreshQuestion,
                    // so "nín" + " hǎo" rebuilds "nín hǎo" for comparison with the drawn phrase.
                    String pinyinEnterd1 = selectedLeftPinyin + selectedRightPinyin;
                    // Records which left option is picked, for later right-column taps and for
                    // highlightDoubleAnswer.
                    leftState = "leftPinyin1";
                    if (pinyinEnterd1.equals(doubleAnswers.get(answerIndex))) {
                        optionView1.setBackgroundResource(R.drawable.circle_right);
                        // The whole phrase matched, so the right pick is coloured by comparing its
                        // text with the right part of the answer phrase.
                        switch (rightState) {
                        case "rightPinyin1":
                            if (rightOption1.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption1.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption1.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        case "rightPinyin2":
                            if (rightOption2.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption2.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption2.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        case "rightPinyin3":
                            if (rightOption3.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption3.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption3.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        case "rightPinyin4":
                            if (rightOption4.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption4.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption4.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        default:
                            break;
                        }

                        delayMillis = shortDelayMillis;

                        rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), ""));
                        sp.setRightWrongWords(rightWrongWords);

                        correctCount++;
                        correctCountText.setText(correctCount + "");

                        refreshQuestion();

                    } else if (!rightState.equals("right")) {
                        // The wrong branch runs only once a right option is picked; it turns the
                        // left option holding the answer's first syllable green and the pick red
                        // if it differs.
                        if (optionView2.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {

                            optionView2.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView3.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView3.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView4.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView4.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView1.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView1.setBackgroundResource(R.drawable.circle_right);
                        } else {
                            optionView1.setBackgroundResource(R.drawable.circle_wrong);
                        }
                        wrongCount++;
                        if (remainingLives >= 1) {

                            remainingLives--;
                        }
                        sp.setPracticeLifeCount(remainingLives);

                        lifeCountText.setText(remainingLives + "");
                        wrongCountText.setText(wrongCount + "");
                        delayMillis = longDelayMillis;

                        // The record keeps the joined string actually picked, so the review shows
                        // both halves of the wrong answer.
                        rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), pinyinEnterd1));
                        sp.setRightWrongWords(rightWrongWords);
                        // highlightRightAnswer disables all eight options and colours the right
                        // column by rightState.
                        highlightRightAnswer();
                        refreshQuestion();
                    }
                    break;
                default:
                    break;
                }
                break;
            case R.id.upper_left_option_2:
                switch (modeName) {
                case "single":
                    optionView1.setClickable(false);
                    optionView2.setClickable(false);
                    optionView3.setClickable(false);
                    optionView4.setClickable(false);

                    // Same rules as option 1; the record is saved by the setRightWrongWords call
                    // after the if/else.
                    if (optionView2.getText().toString().equals(singleOptions.get(answerIndex))) {
                        optionView2.setBackgroundResource(R.drawable.circle_right);
                        correctCount++;
                        correctCountText.setText(correctCount + "");
                        delayMillis = shortDelayMillis;
                        rightWrongWords.add(new PracticeRecord(singleOptions.get(answerIndex), ""));
                    } else {
                        optionView2.setBackgroundResource(R.drawable.circle_wrong);

                        if (optionView1.getText().toString().equals(singleOptions.get(answerIndex))) {
                            optionView1.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView3.getText().toString().equals(singleOptions.get(answerIndex))) {
                            optionView3.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView4.getText().toString().equals(singleOptions.get(answerIndex))) {
                            optionView4.setBackgroundResource(R.drawable.circle_right);
                        }

                        wrongCount++;
                        if (remainingLives >= 1) {

                            remainingLives--;
                        }
                        sp.setPracticeLifeCount(remainingLives);

                        lifeCountText.setText(remainingLives + "");
                        wrongCountText.setText(wrongCount + "");
                        delayMillis = longDelayMillis;

                        rightWrongWords.add(new PracticeRecord(singleOptions.get(answerIndex), optionView2.getText().toString()));

                    }
                    sp.setRightWrongWords(rightWrongWords);
                    refreshQuestion();
                    break;
                case "double":
                    // Moves the left pick to option 2; a right pick made earlier stays in
                    // selectedRightPinyin.
                    optionView2.setBackgroundResource(R.drawable.circle_border);
                    optionView1.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView3.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView4.setBackgroundResource(R.drawable.circle_border_selected);

                    selectedLeftPinyin = optionView2.getText().toString();
                    String pinyinEnterd2 = selectedLeftPinyin + selectedRightPinyin;
                    leftState = "leftPinyin2";
                    // Compared as a whole phrase again; with no right pick the joined text ends in
                    // "null" and matches nothing, so the question waits.
                    if (pinyinEnterd2.equals(doubleAnswers.get(answerIndex))) {
                        optionView2.setBackgroundResource(R.drawable.circle_right);
                        switch (rightState) {
                        case "rightPinyin1":
                            if (rightOption1.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption1.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption1.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        case "rightPinyin2":
                            if (rightOption2.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption2.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption2.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        case "rightPinyin3":
                            if (rightOption3.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption3.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption3.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        case "rightPinyin4":
                            if (rightOption4.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption4.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption4.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        default:
                            break;
                        }
                        delayMillis = shortDelayMillis;

                        rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), ""));
                        sp.setRightWrongWords(rightWrongWords);

                        correctCount++;
                        correctCountText.setText(correctCount + "");
                        refreshQuestion();
                    } else if (!rightState.equals("right")) {
                        // Checks run in a different order than for option 1, but each check
                        // colours only a view whose text equals the answer's left part, so the
                        // result is the same.
                        if (optionView4.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView4.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView3.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView3.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView1.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView1.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView2.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView2.setBackgroundResource(R.drawable.circle_right);

                        } else {
                            optionView2.setBackgroundResource(R.drawable.circle_wrong);
                        }
                        delayMillis = longDelayMillis;

                        rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), pinyinEnterd2));
                        sp.setRightWrongWords(rightWrongWords);

                        wrongCount++;
                        if (remainingLives >= 1) {

                            remainingLives--;
                        }
                        sp.setPracticeLifeCount(remainingLives);

                        lifeCountText.setText(remainingLives + "");
                        wrongCountText.setText(wrongCount + "");
                        // Unlike the right-column handlers, the left handlers colour the right
                        // column here and the left column themselves.
                        highlightRightAnswer();
                        refreshQuestion();

                    }

                    break;
                default:
                    break;
                }

                break;
            case R.id.upper_left_option_3:
                switch (modeName) {
                case "single":
                    optionView1.setClickable(false);
                    optionView2.setClickable(false);
                    optionView3.setClickable(false);
                    optionView4.setClickable(false);

                    // Single-mode handling for option 3, with the same comparison by text against
                    // singleOptions at answerIndex.
                    if (optionView3.getText().toString().equals(singleOptions.get(answerIndex))) {
                        optionView3.setBackgroundResource(R.drawable.circle_right);
                        correctCount++;
                        correctCountText.setText(correctCount + "");
                        delayMillis = shortDelayMillis;
                        rightWrongWords.add(new PracticeRecord(singleOptions.get(answerIndex), ""));
                    } else {
                        optionView3.setBackgroundResource(R.drawable.circle_wrong);

                        if (optionView2.getText().toString().equals(singleOptions.get(answerIndex))) {
                            optionView2.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView1.getText().toString().equals(singleOptions.get(answerIndex))) {
                            optionView1.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView4.getText().toString().equals(singleOptions.get(answerIndex))) {
                            optionView4.setBackgroundResource(R.drawable.circle_right);
                        }

                        wrongCount++;
                        if (remainingLives >= 1) {

                            remainingLives--;
                        }
                        sp.setPracticeLifeCount(remainingLives);

                        lifeCountText.setText(remainingLives + "");
                        wrongCountText.setText(wrongCount + "");
                        delayMillis = longDelayMillis;

                        rightWrongWords.add(new PracticeRecord(singleOptions.get(answerIndex), optionView3.getText().toString()));

                    }
                    sp.setRightWrongWords(rightWrongWords);
                    refreshQuestion();
                    break;
                case "double":
                    optionView3.setBackgroundResource(R.drawable.circle_border);
                    optionView2.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView4.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView1.setBackgroundResource(R.drawable.circle_border_selected);

                    selectedLeftPinyin = optionView3.getText().toString();
                    String pinyinEnterd3 = selectedLeftPinyin + selectedRightPinyin;
                    leftState = "leftPinyin3";
                    // Option 3 as the left pick: a match needs both halves, since the comparison
                    // is on the joined phrase.
                    if (pinyinEnterd3.equals(doubleAnswers.get(answerIndex))) {
                        optionView3.setBackgroundResource(R.drawable.circle_right);
                        switch (rightState) {
                        case "rightPinyin1":
                            if (rightOption1.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption1.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption1.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        case "rightPinyin2":
                            if (rightOption2.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption2.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption2.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        case "rightPinyin3":
                            if (rightOption3.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption3.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption3.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        case "rightPinyin4":
                            if (rightOption4.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption4.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption4.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        default:
                            break;
                        }
                        delayMillis = shortDelayMillis;

                        rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), ""));
                        sp.setRightWrongWords(rightWrongWords);

                        correctCount++;
                        correctCountText.setText(correctCount + "");
                        refreshQuestion();

                    } else if (!rightState.equals("right")) {
                        if (optionView2.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {

                            optionView2.setBackgroundResource(R.drawable.circle_right);
                        }

                        if (optionView4.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView4.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView1.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView1.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView3.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView3.setBackgroundResource(R.drawable.circle_right);
                        } else {
                            optionView3.setBackgroundResource(R.drawable.circle_wrong);
                        }
                        // A long delay is set before refreshQuestion, so the red and green options
                        // stay up for 1400 ms.
                        delayMillis = longDelayMillis;

                        rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), pinyinEnterd3));
                        sp.setRightWrongWords(rightWrongWords);
                        wrongCount++;
                        if (remainingLives >= 1) {

                            remainingLives--;
                        }
                        sp.setPracticeLifeCount(remainingLives);

                        lifeCountText.setText(remainingLives + "");
                        wrongCountText.setText(wrongCount + "");
                        highlightRightAnswer();
                        refreshQuestion();

                    }

                    break;
                default:
                    break;
                }
                break;
            case R.id.upper_left_option_4:
                switch (modeName) {
                case "single":
                    optionView1.setClickable(false);
                    optionView2.setClickable(false);
                    optionView3.setClickable(false);
                    optionView4.setClickable(false);
                    // Single-mode handling for option 4; the four left options are already
                    // disabled, so a quick second tap is ignored.
                    if (optionView4.getText().toString().equals(singleOptions.get(answerIndex))) {
                        optionView4.setBackgroundResource(R.drawable.circle_right);
                        correctCount++;
                        correctCountText.setText(correctCount + "");
                        delayMillis = shortDelayMillis;
                        rightWrongWords.add(new PracticeRecord(singleOptions.get(answerIndex), ""));
                    } else {
                        optionView4.setBackgroundResource(R.drawable.circle_wrong);

                        if (optionView2.getText().toString().equals(singleOptions.get(answerIndex))) {
                            optionView2.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView3.getText().toString().equals(singleOptions.get(answerIndex))) {
                            optionView3.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView1.getText().toString().equals(singleOptions.get(answerIndex))) {
                            optionView1.setBackgroundResource(R.drawable.circle_right);
                        }

                        wrongCount++;
                        if (remainingLives >= 1) {

                            remainingLives--;
                        }
                        sp.setPracticeLifeCount(remainingLives);

                        lifeCountText.setText(remainingLives + "");
                        wrongCountText.setText(wrongCount + "");
                        delayMillis = longDelayMillis;

                        rightWrongWords.add(new PracticeRecord(singleOptions.get(answerIndex), optionView4.getText().toString()));

                    }
                    sp.setRightWrongWords(rightWrongWords);
                    refreshQuestion();
                    break;
                case "double":
                    optionView4.setBackgroundResource(R.drawable.circle_border);
                    optionView2.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView3.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView1.setBackgroundResource(R.drawable.circle_border_selected);

                    selectedLeftPinyin = optionView4.getText().toString();
                    String pinyinEnterd4 = selectedLeftPinyin + selectedRightPinyin;
                    leftState = "leftPinyin4";
                    // Option 4 as the left pick; on a match the right pick found through
                    // rightState is coloured as well.
                    if (pinyinEnterd4.equals(doubleAnswers.get(answerIndex))) {
                        optionView4.setBackgroundResource(R.drawable.circle_right);
                        switch (rightState) {
                        case "rightPinyin1":
                            if (rightOption1.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption1.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption1.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        case "rightPinyin2":
                            if (rightOption2.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption2.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption2.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        case "rightPinyin3":
                            if (rightOption3.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption3.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption3.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        case "rightPinyin4":
                            if (rightOption4.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                                rightOption4.setBackgroundResource(R.drawable.circle_right);
                            } else {
                                rightOption4.setBackgroundResource(R.drawable.circle_wrong);
                            }
                            break;
                        default:
                            break;
                        }
                        delayMillis = shortDelayMillis;

                        rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), ""));
                        sp.setRightWrongWords(rightWrongWords);

                        correctCount++;
                        correctCountText.setText(correctCount + "");
                        refreshQuestion();
                    } else if (!rightState.equals("right")) {
                        if (optionView2.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {

                            optionView2.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView3.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView3.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView1.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView1.setBackgroundResource(R.drawable.circle_right);
                        }
                        if (optionView4.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView4.setBackgroundResource(R.drawable.circle_right);
                        } else {
                            optionView4.setBackgroundResource(R.drawable.circle_wrong);
                        }
                        delayMillis = longDelayMillis;

                        rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), pinyinEnterd4));
                        sp.setRightWrongWords(rightWrongWords);
                        wrongCount++;
                        if (remainingLives >= 1) {

                            remainingLives--;
                        }
                        sp.setPracticeLifeCount(remainingLives);

                        lifeCountText.setText(remainingLives + "");
                        wrongCountText.setText(wrongCount + "");
                        highlightRightAnswer();
                        refreshQuestion();

                    }

                    break;
                default:
                    break;
                }
                break;
            // A right-column tap mirrors a left-column tap with the columns swapped: it sets the
            // pick, joins it with selectedLeftPinyin and judges only once a left option is picked.
            case R.id.lower_right_option_1:

                rightOption1.setBackgroundResource(R.drawable.circle_border);
                rightOption2.setBackgroundResource(R.drawable.circle_border_selected);
                rightOption3.setBackgroundResource(R.drawable.circle_border_selected);
                rightOption4.setBackgroundResource(R.drawable.circle_border_selected);

                selectedRightPinyin = rightOption1.getText().toString();
                String pinyinEnterd1 = selectedLeftPinyin + selectedRightPinyin;
                rightState = "rightPinyin1";
                // On a full match the left pick is coloured by comparing its text with the
                // answer's left part.
                if (pinyinEnterd1.equals(doubleAnswers.get(answerIndex))) {
                    rightOption1.setBackgroundResource(R.drawable.circle_right);
                    switch (leftState) {
                    case "leftPinyin1":
                        if (optionView1.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView1.setBackgroundResource(R.drawable.circle_right);
                        } else {
                            optionView1.setBackgroundResource(R.drawable.circle_wrong);
                        }
                        break;
                    case "leftPinyin2":
                        if (optionView2.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView2.setBackgroundResource(R.drawable.circle_right);
                        } else {
                            optionView2.setBackgroundResource(R.drawable.circle_wrong);
                        }
                        break;
                    case "leftPinyin3":
                        if (optionView3.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView3.setBackgroundResource(R.drawable.circle_right);
                        } else {
                            optionView3.setBackgroundResource(R.drawable.circle_wrong);
                        }
                        break;
                    case "leftPinyin4":
                        if (optionView4.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                            optionView4.setBackgroundResource(R.drawable.circle_right);
                        } else {
                            optionView4.setBackgroundResource(R.drawable.circle_wrong);
                        }
                        break;
                    default:
                        break;
                    }
                    delayMillis = shortDelayMillis;

                    rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), ""));
                    sp.setRightWrongWords(rightWrongWords);

                    correctCount++;
                    correctCountText.setText(correctCount + "");
                    refreshQuestion();

                } else if (!leftState.equals("left")) {
                    // The right column is shuffled, so the answer's right part can be in any slot;
                    // each is compared by text with doubleOptionsRight at answerIndex.
                    if (rightOption2.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {

                        rightOption2.setBackgroundResource(R.drawable.circle_right);
                    }
                    if (rightOption3.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                        rightOption3.setBackgroundResource(R.drawable.circle_right);
                    }
                    if (rightOption4.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                        rightOption4.setBackgroundResource(R.drawable.circle_right);
                    }
                    if (rightOption1.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                        rightOption1.setBackgroundResource(R.drawable.circle_right);
                    } else {
                        rightOption1.setBackgroundResource(R.drawable.circle_wrong);
                    }
                    delayMillis = longDelayMillis;

                    rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), pinyinEnterd1));
                    sp.setRightWrongWords(rightWrongWords);

                    wrongCount++;
                    if (remainingLives >= 1) {

                        remainingLives--;
                    }
                    sp.setPracticeLifeCount(remainingLives);

                    lifeCountText.setText(remainingLives + "");
                    wrongCountText.setText(wrongCount + "");

                    // highlightDoubleAnswer colours the left column but enables or disables
                    // nothing; the refreshQuestion call next disables all eight options.
                    highlightDoubleAnswer();
                    refreshQuestion();
                }
                break;
            case R.id.lower_right_option_2:
                rightOption2.setBackgroundResource(R.drawable.circle_border);
                rightOption1.setBackgroundResource(R.drawable.circle_border_selected);
                rightOption3.setBackgroundResource(R.drawable.circle_border_selected);
                rightOption4.setBackgroundResource(R.drawable.circle_border_selected);

                selectedRightPinyin = rightOption2.getText().toString();
                String pinyinEnterd2 = selectedLeftPinyin + selectedRightPinyin;
                rightState = "rightPinyin2";
                if (pinyinEnterd2.equals(doubleAnswers.get(answerIndex))) {
                    rightOption2.setBackgroundResource(R.drawable.circle_right);
                    // Here the left pick is turned green without a text check, since the joined
                    // phrase has already matched.
                    switch (leftState) {
                    case "leftPinyin1":
                        optionView1.setBackgroundResource(R.drawable.circle_right);
                        break;
                    case "leftPinyin2":
                        optionView2.setBackgroundResource(R.drawable.circle_right);
                        break;
                    case "leftPinyin3":
                        optionView3.setBackgroundResource(R.drawable.circle_right);
                        break;
                    case "leftPinyin4":
                        optionView4.setBackgroundResource(R.drawable.circle_right);
                        break;
                    default:
                        break;
                    }
                    delayMillis = shortDelayMillis;

                    rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), ""));
                    sp.setRightWrongWords(rightWrongWords);

                    correctCount++;
                    correctCountText.setText(correctCount + "");
                    refreshQuestion();
                } else if (!leftState.equals("left")) {
                    // The scan covers all four right slots, so the correct part turns green
                    // wherever the shuffle put it.
                    if (rightOption4.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {

                        rightOption4.setBackgroundResource(R.drawable.circle_right);
                    }
                    if (rightOption3.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                        rightOption3.setBackgroundResource(R.drawable.circle_right);
                    }
                    if (rightOption1.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                        rightOption1.setBackgroundResource(R.drawable.circle_right);
                    }
                    if (rightOption2.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                        rightOption2.setBackgroundResource(R.drawable.circle_right);
                    } else {
                        rightOption2.setBackgroundResource(R.drawable.circle_wrong);
                    }
                    delayMillis = longDelayMillis;
                    rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), pinyinEnterd2));
                    sp.setRightWrongWords(rightWrongWords);

                    wrongCount++;
                    if (remainingLives >= 1) {

                        remainingLives--;
                    }
                    sp.setPracticeLifeCount(remainingLives);

                    lifeCountText.setText(remainingLives + "");
                    wrongCountText.setText(wrongCount + "");

                    highlightDoubleAnswer();
                    refreshQuestion();
                }
                break;
            case R.id.lower_right_option_3:
                rightOption3.setBackgroundResource(R.drawable.circle_border);
                rightOption2.setBackgroundResource(R.drawable.circle_border_selected);
                rightOption1.setBackgroundResource(R.drawable.circle_border_selected);
                rightOption4.setBackgroundResource(R.drawable.circle_border_selected);

                selectedRightPinyin = rightOption3.getText().toString();
                String pinyinEnterd3 = selectedLeftPinyin + selectedRightPinyin;
                rightState = "rightPinyin3";
                // Option 3 of the right column: a match needs the left pick recorded in
                // selectedLeftPinyin.
                if (pinyinEnterd3.equals(doubleAnswers.get(answerIndex))) {
                    rightOption3.setBackgroundResource(R.drawable.circle_right);
                    switch (leftState) {
                    case "leftPinyin1":
                        optionView1.setBackgroundResource(R.drawable.circle_right);
                        break;
                    case "leftPinyin2":
                        optionView2.setBackgroundResource(R.drawable.circle_right);
                        break;
                    case "leftPinyin3":
                        optionView3.setBackgroundResource(R.drawable.circle_right);
                        break;
                    case "leftPinyin4":
                        optionView4.setBackgroundResource(R.drawable.circle_right);
                        break;
                    default:
                        break;
                    }
                    delayMillis = shortDelayMillis;
                    rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), ""));
                    sp.setRightWrongWords(rightWrongWords);

                    correctCount++;
                    correctCountText.setText(correctCount + "");
                    refreshQuestion();
                } else if (!leftState.equals("left")) {
                    if (rightOption2.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {

                        rightOption2.setBackgroundResource(R.drawable.circle_right);
                    }
                    if (rightOption4.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                        rightOption4.setBackgroundResource(R.drawable.circle_right);
                    }
                    if (rightOption1.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                        rightOption1.setBackgroundResource(R.drawable.circle_right);
                    }
                    if (rightOption3.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                        rightOption3.setBackgroundResource(R.drawable.circle_right);
                    } else {
                        rightOption3.setBackgroundResource(R.drawable.circle_wrong);
                    }
                    delayMillis = longDelayMillis;

                    rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), pinyinEnterd3));
                    sp.setRightWrongWords(rightWrongWords);

                    wrongCount++;
                    if (remainingLives >= 1) {
                        remainingLives--;
                    }
                    sp.setPracticeLifeCount(remainingLives);

                    lifeCountText.setText(remainingLives + "");
                    wrongCountText.setText(wrongCount + "");

                    // Lives and counters are updated before highlightDoubleAnswer and
                    // refreshQuestion, so the texts show the new values during the delay.
                    highlightDoubleAnswer();
                    refreshQuestion();
                }
                break;
            case R.id.lower_right_option_4:
                rightOption4.setBackgroundResource(R.drawable.circle_border);
                rightOption2.setBackgroundResource(R.drawable.circle_border_selected);
                rightOption3.setBackgroundResource(R.drawable.circle_border_selected);
                rightOption1.setBackgroundResource(R.drawable.circle_border_selected);

                selectedRightPinyin = rightOption4.getText().toString();
                String pinyinEnterd4 = selectedLeftPinyin + selectedRightPinyin;
                rightState = "rightPinyin4";
                // Option 4 of the right column follows the same rules as options 2 and 3.
                if (pinyinEnterd4.equals(doubleAnswers.get(answerIndex))) {
                    rightOption4.setBackgroundResource(R.drawable.circle_right);
                    switch (leftState) {
                    case "leftPinyin1":
                        optionView1.setBackgroundResource(R.drawable.circle_right);
                        break;
                    case "leftPinyin2":
                        optionView2.setBackgroundResource(R.drawable.circle_right);
                        break;
                    case "leftPinyin3":
                        optionView3.setBackgroundResource(R.drawable.circle_right);
                        break;
                    case "leftPinyin4":
                        optionView4.setBackgroundResource(R.drawable.circle_right);
                        break;
                    default:
                        break;
                    }
                    delayMillis = shortDelayMillis;
                    rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), ""));
                    sp.setRightWrongWords(rightWrongWords);

                    correctCount++;
                    correctCountText.setText(correctCount + "");
                    refreshQuestion();
                } else if (!leftState.equals("left")) {
                    if (rightOption2.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {

                        rightOption2.setBackgroundResource(R.drawable.circle_right);
                    }
                    if (rightOption3.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                        rightOption3.setBackgroundResource(R.drawable.circle_right);
                    }
                    if (rightOption1.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                        rightOption1.setBackgroundResource(R.drawable.circle_right);
                    }
                    if (rightOption4.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                        rightOption4.setBackgroundResource(R.drawable.circle_right);
                        rightOption4.setBackgroundResource(R.drawable.circle_right);
                    } else {
                        rightOption4.setBackgroundResource(R.drawable.circle_wrong);
                    }
                    delayMillis = longDelayMillis;

                    rightWrongWords.add(new PracticeRecord(doubleAnswers.get(answerIndex), pinyinEnterd4));
                    sp.setRightWrongWords(rightWrongWords);

                    wrongCount++;
                    if (remainingLives >= 1) {

                        remainingLives--;
                    }
                    sp.setPracticeLifeCount(remainingLives);

                    lifeCountText.setText(remainingLives + "");
                    wrongCountText.setText(wrongCount + "");

                    // The left column is coloured from leftState before the next question is
                    // scheduled.
                    highlightDoubleAnswer();
                    refreshQuestion();
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Builds the practice screen in order: joins the event bus, creates preferences, database
     * access and the audio player, inflates rootView, binds views, fills the default pinyin data,
     * and posts the first question and the ad load so they run after this method returns.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.v("FragmentPractice", "FragmentPractice");
        // onCreateView can run again for the same instance when its view is rebuilt, and EventBus
        // throws if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A delay of 0 shows the first question without waiting.
        delayMillis = 0;
        sp = AppPreferences.getInstance(getContext());
        pinyinDao=  AppDataBase.getInstance(getContext()).getPinyinDao();
        playerUtil = new PlayerUtil(getContext());
        rootView = inflater.inflate(R.layout.fragment_practice_grid_layout, container, false);

        bindViews();
        // The texts show the stored totals, while the fields keep counting from their own values;
        // the next judged answer replaces each text with the field value.
        correctCountText.setText("" + sp.getPracticeRightCount());
        wrongCountText.setText("" + sp.getPracticeWrongCount());
        // Writes the in-memory counters, 0 on a new instance, back to preferences.
        sp.setPracticeWrongCount(wrongCount);
        sp.setPracticeRightCount(correctCount);
        // Fills the default lists synchronously, so the first refreshQuestion has data before the
        // database thread finishes.
        loadPinyinData();
        // Posted rather than called, because refreshQuestion switches on modeName, which is only
        // set in onResume.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshQuestion();

            }
        }, 100);
        setupLifeUi();
        // The first ad load is posted 500 ms later; after that loadRewardedAd reloads itself from
        // its callbacks.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                loadRewardedAd();

            }
        }, 500);

        rewardButton = rootView.findViewById(R.id.reward_ad_button);
        rewardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a loaded ad the tap does nothing.
                if (rewardedAd != null) {
                    Activity activityContext = getActivity();
                    rewardedAd.show(
                            activityContext,
                            new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Handle the reward.
                                    Log.d("FragmentPractice", "The user earned the reward.");
                                    // Adds one life with no upper bound. When the count lands on
                                    // exactly 5 the recovery start time is cleared, so
                                    // recoverLives stops adding; 4 becomes 5 and clears it, while
                                    // 5 becomes 6 and leaves it.
                                    int lifeCount = sp.getPracticeLifeCount();
                                    sp.setPracticeLifeCount(lifeCount + 1);
                                    remainingLives = sp.getPracticeLifeCount();
                                    lifeCountText.setText(sp.getPracticeLifeCount() + "");
                                    if (sp.getPracticeLifeCount() == 5) {
                                        sp.setLifeLeftTime("");
                                    }
                                }
                            });
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the counters when the view goes away, so onCreateView can show them as totals next
        // time.
        sp.setPracticeWrongCount(wrongCount);
        sp.setPracticeRightCount(correctCount);
    }

    /**
     * The fragment leaves the event bus it joined in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the event bus here matches the registration in onCreateView and stops sticky
        // LabelHolder delivery to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up the life counter, its recovery countdown and the overlay with the reward ad
     * and pro version buttons. Members only see the membership icon.
     **/
    public final void setupLifeUi() {
        // The life views are looked up here rather than in bindViews, so this must run after
        // rootView is inflated.
        countdownLabel = rootView.findViewById(R.id.life_count_down_text);
        countdownText = rootView.findViewById(R.id.time_life_down_text);
        adOverlay = rootView.findViewById(R.id.ad_overlay);
        lifeIcon = rootView.findViewById(R.id.icon_life);
        lifeCountText = rootView.findViewById(R.id.life_count_text);
        memberIcon = rootView.findViewById(R.id.icon_membership);

        if (sp.isMember()) {
            Log.i("FragmentPractice", "Is member!");
            memberIcon.setVisibility(View.VISIBLE);
            lifeCountText.setVisibility(View.GONE);
        } else {
            // Recovery runs first, so the count shown already includes lives earned while the
            // screen was closed.
            recoverLives();
            if (!sp.isMember()) { //If is not a member
                // A stored count of -5 is replaced by a full 5 lives.
                if (sp.getPracticeLifeCount() == -5) {
                    remainingLives = 5;
                    sp.setPracticeLifeCount(5);
                    lifeCountText.setText(5 + "");
                } else {
                    remainingLives = sp.getPracticeLifeCount();
                    lifeCountText.setText(sp.getPracticeLifeCount() + "");
                }
                //With no start time stored, set the current time as life's start time
                if (sp.getLifeLeftTime().equals("")) {
                    long currentTime = System.currentTimeMillis();

                    Log.i("FragmentPractice", "wrong time" + currentTime);
                    sp.setLifeLeftTime(String.valueOf(currentTime));
                }
            }

            //life click listener
            OnClickListener lifeClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap opens the overlay and sets timerRunning; the next tap takes
                    // the else branch and closes it.
                    if (!timerRunning) {
                        adOverlay.setVisibility(View.VISIBLE);
                        int i = sp.getPracticeLifeCount();
                        Log.i("FragmentPractice", "life:" + i);
                        // With exactly 5 lives nothing is recovering, so the countdown label and
                        // the reward button are hidden.
                        if (i == 5) {
                            countdownLabel.setVisibility(View.GONE);
                            rewardButton.setVisibility(View.GONE);
                        } else {
                            if (rewardedAd != null) {
                                Log.i("FragmentPractice", "展示广告");
                                rewardButton.setVisibility(View.VISIBLE);
                            }

                            long currentTime = System.currentTimeMillis();
                            String strTime = sp.getLifeLeftTime();
                            Log.i("FragmentPractice", "strTime:" + strTime);
                            // Returns before timerRunning is set, so the next tap opens the
                            // overlay again instead of closing it.
                            if (strTime.equals("")) {
                                Log.i("FragmentPractice", "strTime:" + strTime);
                                countdownText.setVisibility(View.GONE);
                                countdownLabel.setVisibility(View.GONE);
                                return;
                            } else {
                                // mul counts whole intervals since the start time; for a start 30
                                // minutes ago the gap is 1,800,000 ms, mul is 0 and timeLeftMillis
                                // is 5,400,000 ms, shown as 01:30:00.
                                long gapTime = currentTime - Long.valueOf(strTime);
                                long mul = gapTime / lifeRecoverIntervalMillis;
                                Log.i("FragmentPractice", "mul:" + mul);
                                // A countdown only starts inside the first interval; with mul of 1
                                // or more a life is already due, and the countdown is hidden until
                                // recoverLives runs again.
                                if (mul < 1) {
                                    Log.i("FragmentPractice", "gapTime:" + gapTime);
                                    timeLeftMillis = lifeRecoverIntervalMillis - gapTime;

                                    Log.i("FragmentPractice", "timeCount:" + timeLeftMillis);

                                    // Cancelling first keeps a single timer writing to the
                                    // countdown views.
                                    if (lifeTimer != null) {
                                        lifeTimer.cancel();
                                    }

                                    // 启动新的倒计时器
                                    lifeTimer = new CountDownTimer(timeLeftMillis, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            //lives are full
                                            if (sp.getPracticeLifeCount() == 5) {
                                                countdownText.setText("");
                                                countdownLabel.setVisibility(View.GONE);
                                            } else {
                                                // Hours, then minutes minus whole hours, then
                                                // seconds minus whole minutes; 5,025,000 ms gives 1
                                                // hour, 83 - 60 = 23 minutes and 5025 - 4980 = 45
                                                // seconds, shown as "01:23:45".
                                                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                                                countdownText.setText(hms);

                                                countdownLabel.setVisibility(View.VISIBLE);

                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            // When the countdown ends one interval has passed, so
                                            // recoverLives adds a life and moves the start time
                                            // forward; the field and the text are then read back
                                            // from preferences.
                                            recoverLives();
                                            remainingLives = sp.getPracticeLifeCount();
                                            Log.i("FragmentPractice", "sp.getLifeCount()1:" + sp.getPracticeLifeCount());
                                            lifeCountText.setText(String.valueOf(sp.getPracticeLifeCount()));

                                        }
                                    }.start();
                                } else {
                                    countdownText.setVisibility(View.GONE);
                                    countdownLabel.setVisibility(View.GONE);
                                }
                            }
                            timerRunning = true;
                        }
                    } else { //A second click hides the overlay
                        timerRunning = false;
                        adOverlay.setVisibility(View.GONE);
                    }
                }
            };

            // The life icon and the count text share one listener, so either tap toggles the same
            // overlay state.
            lifeIcon.setOnClickListener(lifeClickListener);
            lifeCountText.setOnClickListener(lifeClickListener);
            Log.i("FragmentPractice", "sp.getLifeCount()2:" + sp.getPracticeLifeCount());
            lifeCountText.setOnClickListener(lifeClickListener);
            proVersionButton = rootView.findViewById(R.id.go_pro_button);
            proVersionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ProVersionActivity.class);
                    startActivity(intent);
                }
            });
            closeAdView = rootView.findViewById(R.id.close_ad_button);
            // Hides the overlay but leaves timerRunning true, so the next life tap first takes the
            // closing branch and a second tap reopens the overlay.
            closeAdView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adOverlay.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Turns the elapsed time since the stored start time into lives: with mul whole intervals, a
     * count below 5 becomes min(count + mul, 5) and 5 or more stays as is. From five intervals on
     * the start time is cleared; otherwise it moves forward by mul intervals so a partial interval
     * keeps counting. Nothing happens when no start time is stored.
     */
    public final void recoverLives() {
        long currentTime1 = System.currentTimeMillis();
        String strTime1 = sp.getLifeLeftTime();
        Log.i("FragmentPractice", "strTime1:" + strTime1);
        if (strTime1.equals("")) {
            return;
        } else {
            Log.i("FragmentPractice", "strTime2:" + strTime1);
            // The stored string was written by String.valueOf(long) in this class, so it parses
            // back to the same millisecond value.
            Long initTime = Long.valueOf(strTime1);
            long gapTime1 = currentTime1 - initTime;
            // Integer division drops the partial interval; 5 hours is 18,000,000 / 7,200,000 = 2.
            long mul = gapTime1 / lifeRecoverIntervalMillis;
            Log.i("FragmentPractice", "mul:" + mul);
            // Five or more intervals fill any count below 5 to 5; a count below 0 gains exactly 5,
            // so -1 becomes 4. Clearing the start time stops further recovery until a wrong answer
            // or an empty gate stamps a new one.
            if (mul >= 5) {
                int sum = sp.getPracticeLifeCount();
                if (sum < 1) {
                    sum = sum + 5;
                    remainingLives = sum;
                    sp.setPracticeLifeCount(sum);
                } else if (sum < 2) {

                    sp.setPracticeLifeCount(4 + sum);
                    remainingLives = sum + 4;
                } else if (sum < 3) {
                    sum = sum + 3;
                    remainingLives = sum;
                    sp.setPracticeLifeCount(sum);
                } else if (sum < 4) {
                    sum = sum + 2;
                    remainingLives = sum;
                    sp.setPracticeLifeCount(sum);

                } else if (sum < 5) {
                    sum = sum + 1;
                    remainingLives = sum;
                    sp.setPracticeLifeCount(sum);

                }
                sp.setLifeLeftTime("");
            } else if (mul >= 4) {
                int sum = sp.getPracticeLifeCount();

                if (sum < 2) {
                    sum = sum + 4;
                    remainingLives = sum;
                    sp.setPracticeLifeCount(sum);
                } else if (sum < 3) {
                    sum = sum + 3;
                    remainingLives = sum;
                    sp.setPracticeLifeCount(sum);
                } else if (sum < 4) {
                    sum = sum + 2;
                    remainingLives = sum;
                    sp.setPracticeLifeCount(sum);

                } else if (sum < 5) {
                    sum = sum + 1;
                    remainingLives = sum;
                    sp.setPracticeLifeCount(sum);

                }

                // The start moves forward by the intervals just counted, keeping the remainder;
                // with start T and now T + 9 h the new start is T + 8 h, one hour into the next
                // interval.
                sp.setLifeLeftTime(String.valueOf(initTime + mul * lifeRecoverIntervalMillis));
            } else if (mul >= 3) {
                int sum = sp.getPracticeLifeCount();

                if (sum < 3) {
                    sum = sum + 3;
                    remainingLives = sum;
                    sp.setPracticeLifeCount(sum);
                } else if (sum < 4) {
                    sum = sum + 2;
                    remainingLives = sum;
                    sp.setPracticeLifeCount(sum);
                } else if (sum < 5) {
                    sum = sum + 1;
                    remainingLives = sum;
                    sp.setPracticeLifeCount(sum);

                }

                sp.setLifeLeftTime(String.valueOf(initTime + mul * lifeRecoverIntervalMillis));
            } else if (mul >= 2) {
                int sum = sp.getPracticeLifeCount();

                // Two intervals: below 4 gains two lives, so 3 becomes 5; 4 becomes 5.
                if (sum < 4) {
                    sum = sum + 2;
                    sp.setPracticeLifeCount(sum);

                } else if (sum < 5) {
                    sum = sum + 1;
                    sp.setPracticeLifeCount(sum);

                }

                sp.setLifeLeftTime(String.valueOf(initTime + mul * lifeRecoverIntervalMillis));
            } else if (mul >= 1) {
                int sum = sp.getPracticeLifeCount();

                if (sum < 5) {
                    sum = sum + 1;
                    sp.setPracticeLifeCount(sum);

                }

                sp.setLifeLeftTime(String.valueOf(initTime + mul * lifeRecoverIntervalMillis));
            } else if (mul == 0) {
                sp.setLifeLeftTime(String.valueOf(initTime + mul * lifeRecoverIntervalMillis));
            }
        }

    }

    /**
     * Loads a rewarded ad; it is loaded again after it was used or failed.
     */
    @SuppressLint("LongLogTag")
    public final void loadRewardedAd() {
        // A failed load starts the next load straight from its callback, with no delay and no
        // retry limit.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad.
        RewardedAd.load(getContext(), AppConfig.REWARDED_AD_UNIT_ID,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("FragmentPractice", loadAdError.toString());
                        // Reset rewarded ad.
                        rewardedAd = null;
                        // Reload a new ad.
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        // Keep the loaded ad so it can be shown later.
                        rewardedAd = ad;
                        Log.d("FragmentPractice", "Ad was loaded.");

                        // Set the full screen content callback.
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {

                                Log.d("FragmentPractice", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad dismissed full screen content.
                                Log.d("FragmentPractice", "Ad dismissed fullscreen content.");

                                // Set the ad reference to null so you don't show the ad a second time.
                                rewardedAd = null;

                                // Reload a new ad.
                                loadRewardedAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when the ad failed to show full screen content.
                                Log.e("FragmentPractice", "Ad failed to show fullscreen content.");

                                // Set the ad reference to null so you don't show the ad a second time.
                                rewardedAd = null;
                                // Reload a new ad.
                                loadRewardedAd();
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when impression is recorded for an ad.
                                Log.d("FragmentPractice", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("FragmentPractice", "Ad showed fullscreen content.");

                            }
                        });
                    }
                });
    }

    /**
     * Gives both lists four usable entries straight away, then fills them from the database on a
     * new thread without waiting for it.
     */
    public final void loadPinyinData() {
        //Defaults until the database has been read
        pinyinSyllables.add("fáng");
        pinyinSyllables.add("zǎn");
        pinyinSyllables.add("tǎng");
        pinyinSyllables.add("pǎo");

        pinyinPhrases.add("nín hǎo");
        pinyinPhrases.add("zǎo ān");
        pinyinPhrases.add("lǎo bǎn");
        pinyinPhrases.add("kě ài");

        //loaded from database in background
        new Thread(new Runnable() {
            @Override
            public void run() {
                // pinyinSyllables is replaced as a whole, so its defaults are dropped;
                // pinyinPhrases is only appended to, so its defaults stay in the draw.
                pinyinSyllables = pinyinDao.getAllTones();

                List<String> extract = pinyinDao.findExampleTransliteratesContaining(" ");
                //只提取2个词的
                for (String pinyinPhrase : extract) {
                    // Keeps phrases with exactly one space: "nín hǎo" has 7 characters and 6
                    // without the space, a difference of 1, while a three-syllable phrase with two
                    // spaces differs by 2 and is skipped.
                    if (((pinyinPhrase.length() - pinyinPhrase.replaceAll(" ", "").length() == 1))) {
                        pinyinPhrases.add(pinyinPhrase);
                    }
                }
            }
        }).start();

    }

    /**
     * Shows the left half of a wrong double-mode answer: the picked left option turns red or green
     * by text, and on red the option holding the answer's left part turns green. It enables or
     * disables nothing, and leftState "left" leaves the column as it is.
     */
    public final void highlightDoubleAnswer() {
        switch (leftState) {
        case "leftPinyin1":
            if (optionView1.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                optionView1.setBackgroundResource(R.drawable.circle_right);
            } else {
                optionView1.setBackgroundResource(R.drawable.circle_wrong);
                if (optionView4.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                    optionView4.setBackgroundResource(R.drawable.circle_right);
                }
                if (optionView3.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                    optionView3.setBackgroundResource(R.drawable.circle_right);
                }
                if (optionView2.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                    optionView2.setBackgroundResource(R.drawable.circle_right);
                }
            }
            break;
        case "leftPinyin2":
            if (optionView2.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                optionView2.setBackgroundResource(R.drawable.circle_right);
            } else {
                optionView2.setBackgroundResource(R.drawable.circle_wrong);
                if (optionView4.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                    optionView4.setBackgroundResource(R.drawable.circle_right);
                }
                if (optionView3.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                    optionView3.setBackgroundResource(R.drawable.circle_right);
                }
                if (optionView1.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                    optionView1.setBackgroundResource(R.drawable.circle_right);
                }
            }
            break;
        case "leftPinyin3":
            if (optionView3.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                optionView3.setBackgroundResource(R.drawable.circle_right);
            } else {
                optionView3.setBackgroundResource(R.drawable.circle_wrong);
                if (optionView4.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                    optionView4.setBackgroundResource(R.drawable.circle_right);
                }
                if (optionView1.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                    optionView1.setBackgroundResource(R.drawable.circle_right);
                }
                if (optionView2.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                    optionView2.setBackgroundResource(R.drawable.circle_right);
                }
            }
            break;
        case "leftPinyin4":
            if (optionView4.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                optionView4.setBackgroundResource(R.drawable.circle_right);
            } else {
                optionView4.setBackgroundResource(R.drawable.circle_wrong);
                if (optionView1.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                    optionView1.setBackgroundResource(R.drawable.circle_right);
                }
                if (optionView3.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                    optionView3.setBackgroundResource(R.drawable.circle_right);
                }
                if (optionView2.getText().toString().equals(doubleOptionsLeft.get(answerIndex))) {
                    optionView2.setBackgroundResource(R.drawable.circle_right);
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Looks up the phrase's voice files on a worker thread, stores them in voiceSegments and sends
     * an empty message, so wordVoiceHandler plays the first file on its own thread.
     */
    public void playWordVoice(String word) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Assigned on the worker thread before sendMessage, so the handler reads the list
                // fetched by this call.
                voiceSegments = pinyinDao.findExampleVoicesByTransliteration(word);
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                msg.setData(bundle);
                wordVoiceHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Finds the tone of a syllable on a worker thread by checking it against the pinyinTone1..4
     * string arrays in order, then the pinyinNoneTone array, queries the matching table and posts
     * one message per returned entry with that tone's voice path for pinyinVoiceHandler to play.
     */
    public void playToneVoice(String pinyin) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String type = "tone";
                //拿到声调类型
                String[] tone1 = getResources().getStringArray(R.array.pinyinTone1);
                for (String pinyins : tone1) {
                    // contains rather than equals, so a syllable matches when any entry of the
                    // array appears inside it.
                    if (pinyin.contains(pinyins)) {
                        type = "tone1";
                        break;
                    }
                }

                // Later arrays are searched only while type is still "tone", so the first array
                // with a match decides the tone.
                if (type.equals("tone")) {
                    String[] tone2 = getResources().getStringArray(R.array.pinyinTone2);
                    for (String pinyins : tone2) {
                        if (pinyin.contains(pinyins)) {
                            type = "tone2";
                            break;
                        }
                    }
                }

                if (type.equals("tone")) {
                    String[] tone3 = getResources().getStringArray(R.array.pinyinTone3);
                    for (String pinyins : tone3) {
                        if (pinyin.contains(pinyins)) {
                            type = "tone3";
                            break;
                        }
                    }
                }

                if (type.equals("tone")) {
                    String[] tone4 = getResources().getStringArray(R.array.pinyinTone4);
                    for (String pinyins : tone4) {
                        if (pinyin.contains(pinyins)) {
                            type = "tone4";
                            break;
                        }
                    }
                }

                //无声调的拼音
                if (type.equals("tone")) {
                    String[] tone0 = getResources().getStringArray(R.array.pinyinNoneTone);
                    for (String pinyins : tone0) {
                        // Untoned syllables must equal an entry exactly, since a syllable without
                        // tone marks would also contain shorter entries.
                        if (pinyin.equals(pinyins)) {
                            System.out.println("tone0-------pinyins1------" + pinyins + "----------A--" + pinyin);
                            type = "tone0";
                            break;
                        }
                    }
                }


                //根据声调类型查询
                switch (type) {
                case "tone0":
                    toneWords = pinyinDao.findEntriesByOriginalCombination(pinyin);
                    break;
                case "tone1":
                    toneWords = pinyinDao.findByTone1(pinyin);
                    break;
                case "tone2":
                    toneWords = pinyinDao.findByTone2(pinyin);
                    break;
                case "tone3":
                    toneWords = pinyinDao.findByTone3(pinyin);
                    break;
                case "tone4":
                    toneWords = pinyinDao.findByTone4(pinyin);
                    break;
                default:
                    break;

                }

                if (toneWords != null) {
                    for (FullPinyinModel  fullPinyin : toneWords) {
                        Message msg = Message.obtain();
                        Bundle bundle = new Bundle();
                        switch (type) {
                        case "tone0":
                        case "tone1":
                            // Untoned syllables use the first-tone voice column.
                            bundle.putString("pinyinToneVoice", fullPinyin.getPinyinTone1Voice());

                            break;
                        case "tone2":
                            bundle.putString("pinyinToneVoice", fullPinyin.getPinyinTone2Voice());

                            break;
                        case "tone3":
                            bundle.putString("pinyinToneVoice", fullPinyin.getPinyinTone3Voice());

                            break;
                        case "tone4":
                            bundle.putString("pinyinToneVoice", fullPinyin.getPinyinTone4Voice());

                            break;
                        default:
                            break;
                        }

                        msg.setData(bundle);
                        pinyinVoiceHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * Disables all eight options, so nothing can be tapped until refreshQuestion re-enables them,
     * then shows the right half of a wrong answer: the picked right option turns red or green, and
     * on red the option holding the answer's right part turns green.
     */
    public final void highlightRightAnswer() {
        //右边
        rightOption2.setClickable(false);
        rightOption3.setClickable(false);
        rightOption4.setClickable(false);
        rightOption1.setClickable(false);
        //左边
        optionView2.setClickable(false);
        optionView3.setClickable(false);
        optionView4.setClickable(false);
        optionView1.setClickable(false);
        switch (rightState) {
        case "rightPinyin1":
            if (rightOption1.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                rightOption1.setBackgroundResource(R.drawable.circle_right);
            } else {
                rightOption1.setBackgroundResource(R.drawable.circle_wrong);


                if (rightOption4.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                    rightOption4.setBackgroundResource(R.drawable.circle_right);
                }
                if (rightOption3.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                    rightOption3.setBackgroundResource(R.drawable.circle_right);
                }
                if (rightOption2.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                    rightOption2.setBackgroundResource(R.drawable.circle_right);
                }
            }
            break;
        case "rightPinyin2":
            if (rightOption2.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                rightOption2.setBackgroundResource(R.drawable.circle_right);
            } else {
                rightOption2.setBackgroundResource(R.drawable.circle_wrong);

                if (rightOption4.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                    rightOption4.setBackgroundResource(R.drawable.circle_right);
                }
                if (rightOption1.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                    rightOption1.setBackgroundResource(R.drawable.circle_right);
                }
                if (rightOption3.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                    rightOption3.setBackgroundResource(R.drawable.circle_right);
                }
            }
            break;
        case "rightPinyin3":
            if (rightOption3.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                rightOption3.setBackgroundResource(R.drawable.circle_right);
            } else {
                rightOption3.setBackgroundResource(R.drawable.circle_wrong);
                if (rightOption4.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                    rightOption4.setBackgroundResource(R.drawable.circle_right);
                }
                if (rightOption1.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                    rightOption1.setBackgroundResource(R.drawable.circle_right);
                }
                if (rightOption2.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                    rightOption2.setBackgroundResource(R.drawable.circle_right);
                }
            }
            break;
        case "rightPinyin4":
            if (rightOption4.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                rightOption4.setBackgroundResource(R.drawable.circle_right);
            } else {
                rightOption4.setBackgroundResource(R.drawable.circle_wrong);
                if (rightOption2.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                    rightOption2.setBackgroundResource(R.drawable.circle_right);
                }
                if (rightOption1.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                    rightOption1.setBackgroundResource(R.drawable.circle_right);
                }
                if (rightOption3.getText().toString().equals(doubleOptionsRight.get(answerIndex))) {
                    rightOption3.setBackgroundResource(R.drawable.circle_right);
                }
            }
            break;
        default:
            break;
        }

    }

    /**
     * Shown when a tap arrives with no lives left: "got it" only closes it and "go pro" closes it
     * and opens ProVersionActivity. It uses getContext, so the fragment must be attached.
     */
    public final void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Set the title
        builder.setTitle(getContext().getString(R.string.out_of_practice_lives));
        // Set the message
        builder.setMessage(getContext().getString(R.string.click_here_to_learn_about_the_life_refresh_rules));
        // Add the buttons
        builder.setNegativeButton(getContext().getString(R.string.got_it), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // User clicked Cancel button
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getContext().getString(R.string.go_pro), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // User chose the pro version
                dialog.dismiss();
                openProVersion();
            }
        });

        // Create and display the AlertDialog
        AlertDialog dialog = builder.create();
        // AlertDialog.getButton only returns buttons once show() has built the dialog, so the
        // colours are set after it.
        dialog.show();

        // Change the color of the buttons
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.dark_green));
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.GRAY);
        Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        neutralButton.setTextColor(getResources().getColor(R.color.dark_green));
    }

    /**
     * Opens ProVersionActivity on top of the practice screen.
     */
    public void openProVersion() {
        Intent intent = new Intent(getContext(), ProVersionActivity.class);
        startActivity(intent);
    }

    /**
     * Sticky, so EventBus also delivers the latest LabelHolder at registration in onCreateView; it
     * runs on the main thread, which reads pendingEvent in onResume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onModeLabel(LabelHolder event) {
        pendingEvent = event.getLabel();
    }

    /**
     * The mode is read again on every resume, so a change made in the settings screen applies on
     * return, and the double-mode layout follows it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sp.isSingleDoubleMode()) {
            modeName = "single";
            doubleModeLayout.setVisibility(View.GONE);
        } else {
            modeName = "double";
            doubleModeLayout.setVisibility(View.VISIBLE);
        }

        // A label matching the current mode loads a new question at once with no delay, so a
        // question drawn for the old mode is replaced.
        if (pendingEvent.equals("single1")) {
            if (!modeName.equals("double")) {
                delayMillis = 0;
                refreshQuestion();
            }
        }
        if (pendingEvent.equals("double1")) {
            if (!modeName.equals("single")) {
                delayMillis = 0;
                refreshQuestion();
            }
        }


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reset here so an old label cannot trigger another reload on a later resume.
        pendingEvent = "none";
    }


    /**
     * Draws four new options for the current mode and sets answerIndex at once. It shows the texts
     * and enables the options only after delayMillis, so the previous question's colours stay up
     * for that long. All eight options are disabled first so taps during the delay do nothing.
     * leftState, rightState and the picked texts go back to their no-pick values.
     */
    public final void refreshQuestion() {
        // The no-pick values "left", "right" and null make the next double-mode tap wait for the
        // other column.
        rightOption2.setClickable(false);
        rightOption3.setClickable(false);
        rightOption4.setClickable(false);
        rightOption1.setClickable(false);
        optionView2.setClickable(false);
        optionView3.setClickable(false);
        optionView4.setClickable(false);
        optionView1.setClickable(false);

        leftState = "left";
        rightState = "right";
        selectedLeftPinyin = null;
        selectedRightPinyin = null;
        //Initialize template and data
        switch (modeName) {
        // Single mode: four syllables drawn from pinyinSyllables, with the answer slot drawn
        // separately.
        case "single":
            doubleModeLayout.setVisibility(View.GONE);
            List<String> options = new ArrayList<String>();

            // Starting at 0 means a first draw of index 0 is always redrawn.
            int previousSyllableIndex = 0;

            for (int i = 0; i < 4; i++) {
                //Random index into the syllable list
                int index = randomInRange(0, pinyinSyllables.size());
                // Only the previous round's index is compared, and the redraw is not compared
                // again, so the four options can repeat a syllable.
                if (previousSyllableIndex != index) {
                    options.add(pinyinSyllables.get(index));
                } else {
                    options.add(pinyinSyllables.get(randomInRange(0, pinyinSyllables.size())));
                }

                // Stores the first draw even when the redraw was used.
                previousSyllableIndex = index;

            }
            //Get Random Answer Position
            answerIndex = randomAnswerIndex();
            //------------data refresh------------
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The Runnable reads the local options list, so a later refresh cannot change
                    // what this one shows.
                    optionView1.setText(options.get(0));
                    optionView2.setText(options.get(1));
                    optionView3.setText(options.get(2));
                    optionView4.setText(options.get(3));

                    optionView3.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView1.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView2.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView4.setBackgroundResource(R.drawable.circle_border_selected);
                    // Plays the answer's tone audio when the options appear.
                    playToneVoice(options.get(answerIndex));
                    optionView2.setClickable(true);
                    optionView3.setClickable(true);
                    optionView4.setClickable(true);
                    optionView1.setClickable(true);

                }
            }, delayMillis);
            // Assigned now, before the delayed display, so onClick and the next button already
            // compare with and play the new question.
            singleOptions = options;
            break;

        case "double":
            doubleModeLayout.setVisibility(View.VISIBLE);

            // The three lists share one index per phrase: pinyins holds the left part, words the
            // right part with its leading space, and answers the whole phrase.
            List<String> pinyins = new ArrayList<>();
            List<String> words = new ArrayList<>();
            List<String> answers = new ArrayList<>();
            int previousPhraseIndex = 0;
            for (int i = 0; i < 4; i++) {
                //Random index into the phrase list
                int index = randomInRange(0, pinyinPhrases.size());
                if (previousPhraseIndex != index) {
                    answers.add(pinyinPhrases.get(index));
                    // For "zǎo ān" the space is at index 3, giving "zǎo" and " ān".
                    pinyins.add(pinyinPhrases.get(index).substring(0, pinyinPhrases.get(index).indexOf(" ")));
                    words.add(pinyinPhrases.get(index).substring(pinyinPhrases.get(index).indexOf(" ")));
                } else {
                    // One redraw gives the phrase and both its parts, so the parts join into it.
                    int redraw = randomInRange(0, pinyinPhrases.size());
                    answers.add(pinyinPhrases.get(redraw));
                    pinyins.add(pinyinPhrases.get(redraw).substring(0, pinyinPhrases.get(redraw).indexOf(" ")));
                    words.add(pinyinPhrases.get(redraw).substring(pinyinPhrases.get(redraw).indexOf(" ")));
                }

                // As in single mode, the first draw is stored even when the redraw was used.
                previousPhraseIndex = index;

            }

            // Only the right column is shuffled; the left column keeps the drawn order.
            List<Integer> result = shuffleIndices(words.size());

            List<String> shuffledWords = new ArrayList<>();
            for (int index : result) {
                shuffledWords.add(words.get(index));
            }

            //获取随机答案位置-----------------------------
            answerIndex = randomAnswerIndex();

            //-------play voice to the user-------------------------------
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    optionView3.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView1.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView2.setBackgroundResource(R.drawable.circle_border_selected);
                    optionView4.setBackgroundResource(R.drawable.circle_border_selected);
                    rightOption3.setBackgroundResource(R.drawable.circle_border_selected);
                    rightOption2.setBackgroundResource(R.drawable.circle_border_selected);
                    rightOption1.setBackgroundResource(R.drawable.circle_border_selected);
                    rightOption4.setBackgroundResource(R.drawable.circle_border_selected);

                    optionView1.setText(pinyins.get(0));
                    optionView2.setText(pinyins.get(1));
                    optionView3.setText(pinyins.get(2));
                    optionView4.setText(pinyins.get(3));

                    rightOption1.setText(shuffledWords.get(0));
                    rightOption2.setText(shuffledWords.get(1));
                    rightOption3.setText(shuffledWords.get(2));
                    rightOption4.setText(shuffledWords.get(3));

                    // Plays the answer phrase's voice when the new options appear.
                    playWordVoice(answers.get(answerIndex));

                    optionView2.setClickable(true);
                    optionView3.setClickable(true);
                    optionView4.setClickable(true);
                    optionView1.setClickable(true);
                    rightOption2.setClickable(true);
                    rightOption3.setClickable(true);
                    rightOption4.setClickable(true);
                    rightOption1.setClickable(true);

                }
            }, delayMillis);
            // The right list keeps the unshuffled order; every comparison is by text against index
            // answerIndex, so the shuffled display does not change the result.
            doubleOptionsLeft = pinyins;
            doubleOptionsRight = words;
            doubleAnswers = answers;
            break;
        default:
            break;
        }
    }
}
