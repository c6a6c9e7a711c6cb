/*
 * Shows a scrollable pinyin table of initials against finals and, when a cell or header is tapped,
 * lays a card over it with the syllable, an example, its transliteration and audio. A tap reaches
 * onPlayClick, which styles the card by the composite key tableType + toneSelection and starts
 * queryItemsOf on a worker thread. The PinyinDao rows come back as Bundle messages to
 * tableHandler, exampleHandler or voiceHandler, which update the card's views and play assets on
 * the looper the handlers were created on. The tone buttons swap the syllables and finals arrays
 * and rebuild the panel through populateAdapter. Inside a card, the arrow buttons step through
 * pinyinSyllables, which updateArrowsFor fills, or through pinyinList and voiceList in the
 * all-tones inner card.
 */
package com.taltanix.chinesephrases.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.dao.AppDataBase;
import com.taltanix.chinesephrases.utils.PlayerUtil;

import app.schedule.adapter.ScheduleAdapter;
import app.data.dao.PinyinDao;
import app.clockin.model.AlternatePairModel;
import app.clockin.model.ClockStatusHolder;
import app.clockin.model.FullPinyinModel;
import app.clockin.model.TextPairModel;
import app.common.AppConfig;
import app.common.AppPreferences;
import app.common.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentFullPinYinTable extends Fragment {

    /**
     * Shown only on the all-tones inner card, where it replays the voice of the tone now in
     * pinyinText. onPlayClick hides it for every other card type.
     */
    public RelativeLayout playAllButton;

    /**
     * Plays every audio asset in this class. The handlers, buttons and delayed runnables all call
     * playAsset with the current context, so onCreateView must set this field before initViews
     * wires any listener.
     */
    public PlayerUtil player;
    /**
     * Queried only inside the worker threads started by queryItemsOf, loadExamplesAsync and
     * loadVoicesAsync. onCreateView sets it before initViews, so it is ready before the first tap.
     */
    public PinyinDao dao;
    /**
     * Inflated fragment layout that holds the tone buttons and the panel. initViews looks them up
     * here, so it must be assigned before initViews runs.
     */
    public View rootView;
    /**
     * The single card view, inflated once in initViews and then added to and removed from the
     * panel on each tap. It is never inflated again, so all the card fields below point into this
     * one view tree and keep their last text between openings.
     */
    public View popupView;
    /**
     * Shows the card's syllable and also acts as the navigation cursor. The arrow, play, play-all
     * and hint listeners read its text to find their place in pinyinSyllables or pinyinList, so
     * any change to what it shows changes where they step.
     */
    public TextView pinyinText;
    /**
     * Holds either the initial-plus-final formula from showSyllableHint (inner cards) or the
     * pronunciation-name string (row and column cards). Tapping it plays the sound parts of the
     * shown syllable.
     */
    public TextView initialHintText;
    /**
     * Transliteration of the example. The all-tones inner card hides it and every other card type
     * shows it.
     */
    public TextView transliterationText;
    /**
     * Example text of the current row. Hidden on the all-tones inner card, like the
     * transliteration.
     */
    public TextView exampleText;
    /**
     * Set from a string resource whose name is the row's example name plus "_pinyin", resolved
     * through ResourceUtil.getStringId.
     */
    public TextView exampleNameText;
    /**
     * The scrollable table. The card is attached to it as a child view, and each tone switch calls
     * notifyDataSetChanged on it after the adapter is rebuilt.
     */
    public ScrollablePanel panel;
    /**
     * One adapter serves every tone. populateAdapter overwrites its rows, columns and cells in
     * place; no new adapter is created on a tone switch.
     */
    public ScheduleAdapter panelAdapter;

    /**
     * Steps forward through the syllables that share the shown syllable's final, or through the
     * tones in all-tones inner mode.
     */
    public LinearLayout nextButton;
    /**
     * Card footer. Tapping it replays the example voices through loadVoicesAsync. onPlayClick sets
     * its background to the normal footer or hides it on the all-tones inner card.
     */
    public LinearLayout playButton;
    /**
     * Steps backward, the mirror of nextButton. Its icon is previousIcon.
     */
    public LinearLayout previousButton;
    /**
     * Card header. Its background drawable is what tells row, column and inner cards apart.
     */
    public LinearLayout headerPanel;

    /**
     * Shows right_blue while a next step exists and arrow_disabled at the end. onPlayClick hides
     * it on row and column cards, which have no navigation.
     */
    public ImageView nextIcon;

    /**
     * Shows left_blue while a previous step exists and arrow_disabled at the start. It is hidden
     * on row and column cards.
     */
    public ImageView previousIcon;

    /**
     * Play icon inside the footer. It is visible on every card type except the all-tones inner
     * card, where play-all replaces the footer.
     */
    public ImageView playIcon;


    /**
     * loadExamplesAsync and loadVoicesAsync keep their rows in a list of their own on each worker
     * thread, so two queries running at once don't mix. Results reach the views only through
     * handler messages.
     */
    public List<FullPinyinModel> innerItems = new ArrayList<>();

    /**
     * Result of the latest queryItemsOf call, assigned on the worker thread. Each row in it is
     * forwarded to tableHandler as its own message.
     */
    public List<FullPinyinModel> queriedItems = new ArrayList<>();

    /**
     * Syllables from the current syllables array that share the shown syllable's final, kept in
     * array order. The arrow and syllable listeners index into it. It stays null until the first
     * inner single-tone card is opened, and onPlayClick replaces it with an empty list on each
     * such card.
     */
    public List<String> pinyinSyllables;

    /**
     * Tone spellings that exist for the tapped syllable in all-tones inner mode, in tone order 1
     * to 4 with missing tones skipped. Only tableHandler's innerall branch fills it, and it stays
     * null before the first such card.
     */
    public List<String> pinyinList;

    /**
     * Voice asset names at the same indices as pinyinList. Both lists are rebuilt together in one
     * branch, so index i of one always belongs to index i of the other.
     */
    public List<String> voiceList;

    //当前selectlList中声音索引
    public int voiceIndex;
    //当前selectlList中拼音索引
    public int syllableIndex;

    /**
     * Keys for the cell columns in populateAdapter: one cell per entry in each row. Each tone
     * button loads its own array here, paired with the matching syllables array.
     */
    public String[] finals;
    /**
     * Every valid spelling for the selected tone. populateAdapter labels a cell only when one of
     * these matches it, and updateArrowsFor scans it to find syllables with a shared final.
     */
    public String[] syllables;

    /**
     * Tone selector buttons, looked up in rootView. After a tap, the tapped button gets white
     * text; on JELLY_BEAN and later it also gets the filled background, and the other four get the
     * white background and accent text.
     */
    public TextView tone1Button;
    public TextView tone2Button;
    public TextView tone3Button;
    public TextView tone4Button;
    /**
     * Selects toneSelection "all", which turns every card key into a row, column or inner "all"
     * key.
     */
    public TextView allTonesButton;

    /**
     * Label of the last tapped cell, as onPlayClick received it.
     */
    public String currentPinyin;

    /**
     * Header title of the last tapped cell; the switches here handle "inner", "row" and "column".
     * With toneSelection appended it forms the status key that every handler and listener switches
     * on, e.g. "row" + "elseTone2" -> "rowelseTone2". It is null until the first tap opens a card.
     */
    public String tableType;

    /**
     * Voice of the final for the shown tone, taken from the latest inner message. The hint
     * listener plays it 800 ms after the initial, reading it only when its delayed runnable runs.
     */
    public String finalVoice;

    /**
     * Tone suffix of the status key: "elseTone1" to "elseTone4", or "all". It starts at
     * "elseTone1", the tone whose arrays initViews loads first, so the table and the keys agree
     * before any tone button is tapped.
     */
    public String toneSelection ="elseTone1";

    /**
     * Preferences that hold the rated flag and the tap counter behind the rate dialog.
     * onCreateView sets this field before initViews.
     */
    public AppPreferences settings;

    /**
     * True while the card is attached to the panel. onPlayClick reads it so that a tap on an open
     * card closes it instead of opening a second one on top.
     */
    public boolean popupShown = false;

    /**
     * 发音
     */
    @SuppressLint("HandlerLeak")
    public Handler voiceHandler = new Handler(){


        // Plays the example voice picked by the status key. An inner single-tone key selects that
        // tone's example voice; any other key, such as "innerall" or a row or column key, falls
        // back to pinyinExampleVoice. loadVoicesAsync sends one message per row, so each row leads
        // to its own playAsset call. The handler was made with the no-argument constructor, so it
        // runs on the looper of the thread that built the fragment.
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // The status is the caller's tableType + toneSelection string. String concatenation
            // never yields null, so the switch below cannot get a null value.
            String voiceStatus = bundle.getString("status");
            switch (voiceStatus) {
                case "innerelseTone1":
                    String pinyinVoice1 = bundle.getString("pinyinTone1ExampleVoice");
                    player.playAsset(getContext(), pinyinVoice1);
                    break;
                case "innerelseTone2":
                    String pinyinVoice2 = bundle.getString("pinyinTone2ExampleVoice");
                    player.playAsset(getContext(), pinyinVoice2);
                    break;
                case "innerelseTone3":
                    String pinyinVoice3 = bundle.getString("pinyinTone3ExampleVoice");
                    player.playAsset(getContext(), pinyinVoice3);
                    break;
                case "innerelseTone4":
                    String pinyinVoice4 = bundle.getString("pinyinTone4ExampleVoice");
                    player.playAsset(getContext(), pinyinVoice4);
                    break;
                default:
                    String pinyinVoice = bundle.getString("pinyinExampleVoice");
                    player.playAsset(getContext(), pinyinVoice);
            }

        }
    };

    /**
     * 显示示例
     */
    @SuppressLint("HandlerLeak")
    public Handler exampleHandler = new Handler(){

        // Applies a row from loadExamplesAsync to the card for inner single-tone keys. It plays
        // the tone's syllable voice, fills the syllable, example, transliteration and example-name
        // views, stores finalVoice and rebuilds the rule hint. It leaves the arrows alone, because
        // the next and previous listeners set them before they start the query. An "innerall"
        // message matches no case here and is dropped.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String exampleStatus  = bundle.getString("status");
            String pinyinFinal2;
            String pinyinFinal1;
            String pinyinFinal3;
            String pinyinFinal4;
            String pinyin;
            switch (exampleStatus) {
                case "innerelseTone1":
                    pinyin = bundle.getString("pinyinTone1");
                    // The tone spelling is null when the row has no syllable in this tone. Nothing
                    // is shown or played then, and finalVoice keeps its earlier value.
                    if (pinyin!=null){
                        String pinyinExample1 = bundle.getString("pinyinTone1Example");
                        String pinyinExampleTransliterate1 = bundle.getString("pinyinTone1ExampleTransliterate");
                        String pinyinTone1Voice = bundle.getString("pinyinTone1Voice");
                        pinyinFinal1 = bundle.getString("pinyin1Final");
                        //点击音节后朗读相似拼音
                        finalVoice = bundle.getString("pinyinFinal1Voice");
                        player.playAsset(getContext(), pinyinTone1Voice);

                        pinyinText.setText(pinyin);

                        onPinyinSelected(pinyin);

                        exampleText.setText(pinyinExample1);
                        transliterationText.setText(pinyinExampleTransliterate1);
                        // The example name picks a string resource by name: a name n gives the key
                        // n + "_pinyin". The same pattern is used in every inner branch of both
                        // handlers.
                        exampleNameText.setText(ResourceUtil.getStringId(getContext(), bundle.getString("pinyinTone1ExampleName") + "_pinyin"));
                        //汉语拼音按钮-发音规则提示框显示内容
                        showSyllableHint(pinyin, pinyinFinal1);
                    }
                    break;
                // Tones 2 to 4 repeat the tone-1 steps, each with its own bundle keys:
                // pinyinTone2, pinyin2Final, pinyinFinal2Voice and so on.
                case "innerelseTone2":
                    pinyin = bundle.getString("pinyinTone2");
                    if (pinyin !=null){
                        String pinyinExample2 = bundle.getString("pinyinTone2Example");
                        String pinyinExampleTransliterate2 = bundle.getString("pinyinTone2ExampleTransliterate");
                        String pinyinTone2Voice = bundle.getString("pinyinTone2Voice");
                        pinyinFinal2 = bundle.getString("pinyin2Final");
                        //点击音节后朗读相似拼音
                        finalVoice = bundle.getString("pinyinFinal2Voice");
                        player.playAsset(getContext(), pinyinTone2Voice);
                        pinyinText.setText(pinyin);
                        onPinyinSelected(pinyin);
                        exampleText.setText(pinyinExample2);
                        transliterationText.setText(pinyinExampleTransliterate2);
                        exampleNameText.setText(ResourceUtil.getStringId(getContext(), bundle.getString("pinyinTone2ExampleName") + "_pinyin"));
                        //汉语拼音按钮-发音规则提示框显示内容
                        showSyllableHint(pinyin, pinyinFinal2);
                    }
                    break;
                case "innerelseTone3":
                    pinyin = bundle.getString("pinyinTone3");
                    if (pinyin !=null){
                        String pinyinExample3 = bundle.getString("pinyinTone3Example");
                        String pinyinExampleTransliterate3 = bundle.getString("pinyinTone3ExampleTransliterate");
                        String pinyinTone3Voice = bundle.getString("pinyinTone3Voice");
                        pinyinFinal3 = bundle.getString("pinyin3Final");
                        //点击音节后朗读相似拼音
                        finalVoice = bundle.getString("pinyinFinal3Voice");
                        player.playAsset(getContext(), pinyinTone3Voice);
                        pinyinText.setText(pinyin);
                        onPinyinSelected(pinyin);
                        exampleText.setText(pinyinExample3);
                        transliterationText.setText(pinyinExampleTransliterate3);
                        exampleNameText.setText(ResourceUtil.getStringId(getContext(), bundle.getString("pinyinTone3ExampleName") + "_pinyin"));
                        //汉语拼音按钮-发音规则提示框显示内容
                        showSyllableHint(pinyin, pinyinFinal3);
                    }
                    break;
                case "innerelseTone4":
                    pinyin = bundle.getString("pinyinTone4");
                    if (pinyin !=null){
                        String pinyinExample4 = bundle.getString("pinyinTone4Example");
                        String pinyinExampleTransliterate4 = bundle.getString("pinyinTone4ExampleTransliterate");
                        String pinyinTone4Voice = bundle.getString("pinyinTone4Voice");
                        pinyinFinal4 = bundle.getString("pinyin4Final");
                        //点击音节后朗读相似拼音
                        finalVoice = bundle.getString("pinyinFinal4Voice");
                        player.playAsset(getContext(), pinyinTone4Voice);
                        pinyinText.setText(pinyin);
                        onPinyinSelected(pinyin);
                        exampleText.setText(pinyinExample4);
                        transliterationText.setText(pinyinExampleTransliterate4);
                        exampleNameText.setText(ResourceUtil.getStringId(getContext(), bundle.getString("pinyinTone4ExampleName") + "_pinyin"));
                        //汉语拼音按钮-发音规则提示框显示内容
                        showSyllableHint(pinyin, pinyinFinal4);
                    }
                    break;
            }
        }
    };

    /**
     * 显示点击音节的查询结果
     */
    @SuppressLint("HandlerLeak")
    public Handler tableHandler = new Handler(){
        // Receives each row from queryItemsOf. Row and column keys fill the card with the shared
        // example fields and play the initial-and-final sound. Inner single-tone keys fill in that
        // tone's fields, build the arrow list through updateArrowsFor and set the rule hint.
        // "innerall" plays the first tone that exists and rebuilds pinyinList and voiceList for
        // tone-by-tone stepping. Any other key falls to the empty default.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String pinyinInitialFinal;
            String pinyinTransliterate;
            String pinyinExample;
            String pinyinExampleName;
            String pinyinExamplePronunciationName;
            String pinyinFinal1;
            String pinyinFinal2;
            String pinyinFinal3;
            String pinyinFinal4;
            // All ten row and column keys share one branch, because it reads only the fields that
            // do not depend on the tone.
            switch (bundle.getString("status")){
                case "columnelseTone1":
                case "rowelseTone1":
                case "columnelseTone2":
                case "rowelseTone2":
                case "rowelseTone3":
                case "columnelseTone3":
                case "rowelseTone4":
                case "columnelseTone4":
                case "rowall":
                case "columnall":
                    pinyinExample = bundle.getString("pinyinExample");
                    exampleText.setText(pinyinExample);
                    pinyinTransliterate = bundle.getString("pinyinExampleTransliterate");
                    transliterationText.setText(pinyinTransliterate);
                    pinyinExamplePronunciationName = bundle.getString("pinyinExamplePronunciationName");
                    // The pronunciation name is used directly as a string resource name; unlike
                    // the example name it gets no suffix.
                    initialHintText.setText(ResourceUtil.getStringId(getContext(), pinyinExamplePronunciationName));
                    pinyinExampleName = bundle.getString("pinyinExampleName");
                    // A null example name leaves the previous example-name text on the card.
                    if (pinyinExampleName!=null){
                        exampleNameText.setText(ResourceUtil.getStringId(getContext(), pinyinExampleName+"_pinyin"));
                    }
                    pinyinInitialFinal = bundle.getString("pinyinOriginalInitialAndFinal");
                    if (pinyinInitialFinal!=null){
                        // An exact "i" is played as the asset "yi1". For any other value, only the
                        // substring "üan" is rewritten to "yuan1" and the rest is played as
                        // stored, e.g. "ba" stays "ba". A null value plays nothing.
                        if (pinyinInitialFinal.equals("i")){
                            player.playAsset(getContext(), pinyinInitialFinal.replace("i","yi1"));
                        }else {
                            player.playAsset(getContext(), pinyinInitialFinal.replace("üan","yuan1"));
                        }
                    }
                    break;
                // Each inner single-tone branch sets the card text, plays the tone voice and saves
                // finalVoice. It then calls updateArrowsFor with the row's final and builds the
                // hint last. updateArrowsFor compares the matches with pinyinText, so the text has
                // to be set before that call, as it is here.
                case "innerelseTone1":
                    //点击音节横向展示
                    String pinyinTone1 = bundle.getString("pinyinTone1");
                    if (pinyinTone1!=null){
                        pinyinText.setText(pinyinTone1);

                        onPinyinSelected(pinyinTone1);

                        String pinyinTone1Example = bundle.getString("pinyinTone1Example");
                        exampleText.setText(pinyinTone1Example);
                        String pinyinTone1ExampleTransliterate = bundle.getString("pinyinTone1ExampleTransliterate");
                        transliterationText.setText(pinyinTone1ExampleTransliterate);
                        String pinyinTone1Voice = bundle.getString("pinyinTone1Voice");
                        player.playAsset(getContext(), pinyinTone1Voice);
                        //点击音节后朗读相似拼音
                        finalVoice = bundle.getString("pinyinFinal1Voice");
                        pinyinFinal1 = bundle.getString("pinyin1Final");
                        //更新前后箭头
                        updateArrowsFor(pinyinFinal1);
                        exampleNameText.setText(ResourceUtil.getStringId(getContext(), bundle.getString("pinyinTone1ExampleName") + "_pinyin"));
                        //汉语拼音按钮-发音规则
                        showSyllableHint(pinyinTone1, pinyinFinal1);
                    }
                    break;
                // Tones 2 to 4 follow the tone-1 branch step for step, each with its own bundle
                // keys.
                case "innerelseTone2":
                    String pinyinTone2 = bundle.getString("pinyinTone2");
                    if (pinyinTone2!=null){
                        pinyinText.setText(pinyinTone2);
                        onPinyinSelected(pinyinTone2);
                        String pinyinTone2Example = bundle.getString("pinyinTone2Example");
                        exampleText.setText(pinyinTone2Example);
                        String pinyinTone2ExampleTransliterate = bundle.getString("pinyinTone2ExampleTransliterate");
                        transliterationText.setText(pinyinTone2ExampleTransliterate);
                        String pinyinTone2Voice = bundle.getString("pinyinTone2Voice");
                        player.playAsset(getContext(), pinyinTone2Voice);
                        //点击音节后朗读相似拼音
                        finalVoice = bundle.getString("pinyinFinal2Voice");
                        pinyinFinal2 = bundle.getString("pinyin2Final");
                        //更新前后箭头
                        updateArrowsFor(pinyinFinal2);
                        exampleNameText.setText(ResourceUtil.getStringId(getContext(), bundle.getString("pinyinTone2ExampleName") + "_pinyin"));
                        //汉语拼音按钮-发音规则
                        showSyllableHint(pinyinTone2, pinyinFinal2);
                    }
                    break;
                case "innerelseTone3":
                    String pinyinTone3 = bundle.getString("pinyinTone3");
                    if (pinyinTone3 !=null){
                        pinyinText.setText(pinyinTone3);
                        onPinyinSelected(pinyinTone3);
                        String pinyinTone3Example = bundle.getString("pinyinTone3Example");
                        exampleText.setText(pinyinTone3Example);
                        String pinyinTone3ExampleTransliterate = bundle.getString("pinyinTone3ExampleTransliterate");
                        transliterationText.setText(pinyinTone3ExampleTransliterate);
                        String pinyinTone3Voice = bundle.getString("pinyinTone3Voice");
                        player.playAsset(getContext(), pinyinTone3Voice);
                        //点击音节后朗读相似拼音
                        finalVoice = bundle.getString("pinyinFinal3Voice");
                        pinyinFinal3 = bundle.getString("pinyin3Final");
                        //更新前后箭头
                        updateArrowsFor(pinyinFinal3);
                        exampleNameText.setText(ResourceUtil.getStringId(getContext(), bundle.getString("pinyinTone3ExampleName") + "_pinyin"));
                        //汉语拼音按钮-发音规则
                        showSyllableHint(pinyinTone3, pinyinFinal3);
                    }
                    break;

                case "innerelseTone4":
                    String pinyinTone4 = bundle.getString("pinyinTone4");
                    if (pinyinTone4 !=null){
                        pinyinText.setText(pinyinTone4);
                        onPinyinSelected(pinyinTone4);
                        String pinyinTone4Example = bundle.getString("pinyinTone4Example");
                        exampleText.setText(pinyinTone4Example);
                        String pinyinTone4ExampleTransliterate = bundle.getString("pinyinTone4ExampleTransliterate");
                        transliterationText.setText(pinyinTone4ExampleTransliterate);
                        String pinyinTone4Voice = bundle.getString("pinyinTone4Voice");
                        player.playAsset(getContext(), pinyinTone4Voice);
                        //点击音节后朗读相似拼音
                        finalVoice = bundle.getString("pinyinFinal4Voice");
                        pinyinFinal4 = bundle.getString("pinyin4Final");
                        //更新前后箭头
                        updateArrowsFor(pinyinFinal4);
                        exampleNameText.setText(ResourceUtil.getStringId(getContext(), bundle.getString("pinyinTone4ExampleName") + "_pinyin"));
                        //汉语拼音按钮-发音规则
                        showSyllableHint(pinyinTone4, pinyinFinal4);
                    }
                    break;
                // In all-tones mode a row can lack some tones. Only the first non-null tone is
                // played, checking tones 1 to 4 in order; if all four are null, nothing plays.
                case "innerall":
                    pinyinTone1 = bundle.getString("pinyinTone1");
                    pinyinTone2 = bundle.getString("pinyinTone2");
                    pinyinTone3 = bundle.getString("pinyinTone3");
                    pinyinTone4 = bundle.getString("pinyinTone4");
                    //点击音节全部朗读
                    String pinyinTone1Voice = bundle.getString("pinyinTone1Voice");
                    String pinyinTone2Voice = bundle.getString("pinyinTone2Voice");
                    String pinyinTone3Voice = bundle.getString("pinyinTone3Voice");
                    String pinyinTone4Voice = bundle.getString("pinyinTone4Voice");
                    if (pinyinTone1!=null){
                        player.playAsset(getContext(), pinyinTone1Voice);
                    }else if (pinyinTone2!=null){
                        player.playAsset(getContext(), pinyinTone2Voice);
                    }else if (pinyinTone3!=null){
                        player.playAsset(getContext(), pinyinTone3Voice);
                    }else if (pinyinTone4 != null){
                        player.playAsset(getContext(), pinyinTone4Voice);
                    }
                    // New lists on every message, so a tap never keeps the tones of an earlier
                    // syllable. Entries go in tone order, so the arrows step from tone 1 to tone
                    // 4. Example: with tones 1 and 3 null, pinyinList is [tone2, tone4] and
                    // voiceList holds their voices at indices 0 and 1. If the query returns
                    // several rows, each message rebuilds the lists and the last row wins.
                    pinyinList = new ArrayList<>();
                    voiceList = new ArrayList<>();
                    if (pinyinTone1!=null){
                        pinyinList.add(pinyinTone1);
                        voiceList.add(pinyinTone1Voice);
                    }
                    if (pinyinTone2!=null){
                        pinyinList.add(pinyinTone2);
                        voiceList.add(pinyinTone2Voice);
                    }
                    if (pinyinTone3!=null){
                        pinyinList.add(pinyinTone3);
                        voiceList.add(pinyinTone3Voice);
                    }
                    if (pinyinTone4!= null){
                        pinyinList.add(pinyinTone4);
                        voiceList.add(pinyinTone4Voice);
                    }
                    // Shows the first tone in the list. Every entry is non-null by construction,
                    // so when the list is empty the loop does not run and the card keeps the
                    // tapped cell label that onPlayClick set.
                    for (String s : pinyinList) {
                        if (s!=null){
                            pinyinText.setText(s);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 展示示例
     */
    public ScheduleAdapter.OnPlayClickListener playListener = new ScheduleAdapter.OnPlayClickListener() {
        // Handles a tap on a panel cell or header. pinyinLetter is the tapped label and headTitle
        // names the part of the table; with toneSelection they choose the card style and the
        // query. The query starts before the views are styled, but its reply comes as a message to
        // the same looper, which is handled only after this method returns. So the styling below
        // is in place before any row arrives.
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onPlayClick(String pinyinLetter, String headTitle) {
                //点击音节展示
            if (!settings.isRated()) {
                if (settings.getRateTime() > AppConfig.RATE_TIME_THRESHOLD) {
                    showRateDialog(getContext());
                    settings.setRateTime(0);
                } else {
                    settings.setRateTime(settings.getRateTime() + 1);
                }
            }

            // A tap while the card is open only closes it, whatever was tapped; the next tap opens
            // a new card. The label "hide" closes the card without opening one, even when
            // popupShown is false.
            if (popupShown){
                popupShown = false;
                panel.removeView(popupView);
            }else if (pinyinLetter.equals("hide")){
                panel.removeView(popupView);
            }else {
                // The card state is written before the query starts, so the later handler message
                // and the card's listeners see the new tableType and syllable.
                popupShown = true;
                tableType = headTitle;
                currentPinyin = pinyinLetter;
                pinyinText.setText(pinyinLetter);
                // The composite key picks the DAO lookup, e.g. "inner" + "elseTone3" ->
                // findByTone3, and any "row" or "column" key -> findByInitialAndFinal.
                queryItemsOf(pinyinLetter, headTitle + toneSelection);
                switch (headTitle + toneSelection) {
                    // Inner single-tone cards use the plain header and footer and show both
                    // arrows, the example views and the play icon; they hide play-all.
                    // pinyinSyllables is replaced here, before the row reaches tableHandler,
                    // because updateArrowsFor only appends to it.
                    case "innerelseTone1":
                        pinyinSyllables = new ArrayList<>();
                        headerPanel.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.flip_card_header));
                        playButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.flip_card_footer));
                        previousIcon.setVisibility(View.VISIBLE);
                        nextIcon.setVisibility(View.VISIBLE);
                        initialHintText.setTextColor(getResources().getColor(R.color.orange_lucem7_dark));
                        initialHintText.setVisibility(View.VISIBLE);
                        transliterationText.setVisibility(View.VISIBLE);
                        exampleText.setVisibility(View.VISIBLE);
                        exampleNameText.setVisibility(View.VISIBLE);
                        playIcon.setVisibility(View.VISIBLE);
                        playAllButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);

                        break;
                    // Tones 2 to 4 style the card exactly as tone 1 does and also reset
                    // pinyinSyllables.
                    case "innerelseTone2":
                        pinyinSyllables = new ArrayList<>();
                        headerPanel.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.flip_card_header));
                        playButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.flip_card_footer));
                        previousIcon.setVisibility(View.VISIBLE);
                        nextIcon.setVisibility(View.VISIBLE);
                        initialHintText.setTextColor(getResources().getColor(R.color.orange_lucem7_dark));
                        initialHintText.setVisibility(View.VISIBLE);
                        transliterationText.setVisibility(View.VISIBLE);
                        exampleText.setVisibility(View.VISIBLE);
                        exampleNameText.setVisibility(View.VISIBLE);
                        playIcon.setVisibility(View.VISIBLE);
                        playAllButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);

                        break;
                    case "innerelseTone3":
                        pinyinSyllables = new ArrayList<>();
                        headerPanel.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.flip_card_header));
                        playButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.flip_card_footer));
                        previousIcon.setVisibility(View.VISIBLE);
                        nextIcon.setVisibility(View.VISIBLE);
                        initialHintText.setTextColor(getResources().getColor(R.color.orange_lucem7_dark));
                        initialHintText.setVisibility(View.VISIBLE);
                        transliterationText.setVisibility(View.VISIBLE);
                        exampleText.setVisibility(View.VISIBLE);
                        exampleNameText.setVisibility(View.VISIBLE);
                        playIcon.setVisibility(View.VISIBLE);
                        playAllButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);

                        break;
                    case "innerelseTone4":
                        pinyinSyllables = new ArrayList<>();
                        headerPanel.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.flip_card_header));
                        playButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.flip_card_footer));
                        previousIcon.setVisibility(View.VISIBLE);
                        nextIcon.setVisibility(View.VISIBLE);
                        initialHintText.setTextColor(getResources().getColor(R.color.orange_lucem7_dark));
                        initialHintText.setVisibility(View.VISIBLE);
                        transliterationText.setVisibility(View.VISIBLE);
                        exampleText.setVisibility(View.VISIBLE);
                        exampleNameText.setVisibility(View.VISIBLE);
                        playIcon.setVisibility(View.VISIBLE);
                        playAllButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);

                        break;
                    // The all-tones inner card hides the example views and swaps the footer play
                    // button for play-all. pinyinSyllables is not reset here, because this mode
                    // steps through pinyinList. The previous arrow starts disabled and the next
                    // arrow enabled, because tableHandler shows the first tone first.
                    case "innerall":
                        headerPanel.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.flip_card_header));
                        playButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.flip_card_footer_last));
                        initialHintText.setVisibility(View.GONE);
                        transliterationText.setVisibility(View.GONE);
                        exampleText.setVisibility(View.GONE);
                        exampleNameText.setVisibility(View.GONE);
                        previousIcon.setVisibility(View.VISIBLE);
                        nextIcon.setVisibility(View.VISIBLE);
                        nextIcon.setImageDrawable(getResources().getDrawable(R.mipmap.right_blue));
                        previousIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_disabled));
                        playIcon.setVisibility(View.GONE);
                        playAllButton.setVisibility(View.VISIBLE);
                        playButton.setVisibility(View.GONE);
                        break;
                    // Row and column cards have no navigation, so both arrows are hidden. The two
                    // kinds differ only in header drawable and hint color.
                    case "rowelseTone1":
                    case "rowelseTone2":
                    case "rowelseTone3":
                    case "rowelseTone4":
                    case "rowall":
                        headerPanel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.flip_card_header_row));
                        playButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.flip_card_footer));
                        nextIcon.setVisibility(View.GONE);
                        previousIcon.setVisibility(View.GONE);
                        initialHintText.setTextColor(getResources().getColor(R.color.hint_row));
                        initialHintText.setVisibility(View.VISIBLE);
                        transliterationText.setVisibility(View.VISIBLE);
                        exampleText.setVisibility(View.VISIBLE);
                        exampleNameText.setVisibility(View.VISIBLE);
                        playIcon.setVisibility(View.VISIBLE);
                        playAllButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                        break;
                    case "columnelseTone1":
                    case "columnelseTone2":
                    case "columnelseTone3":
                    case "columnelseTone4":
                    case "columnall":
                        headerPanel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.flip_card_header_column));
                        playButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.flip_card_footer));
                        nextIcon.setVisibility(View.GONE);
                        previousIcon.setVisibility(View.GONE);
                        initialHintText.setTextColor(getResources().getColor(R.color.hint_column));
                        initialHintText.setVisibility(View.VISIBLE);
                        transliterationText.setVisibility(View.VISIBLE);
                        exampleText.setVisibility(View.VISIBLE);
                        exampleNameText.setVisibility(View.VISIBLE);
                        playIcon.setVisibility(View.VISIBLE);
                        playAllButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                        break;
                }
                // The card sizes to its content and is placed with a left margin of 250 and a top
                // margin of 300. setMargins takes pixels, so the offset is the same pixel count on
                // every screen density.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.startToStart = popupView.getId();
                layoutParams.topToTop = popupView.getId();
                layoutParams.setMargins(250,300,0,0);
                popupView.setLayoutParams(layoutParams);
                // Adding the view is what makes the card visible. popupShown was already set
                // above, so the next tap removes this same view.
                panel.addView(popupView);
            }
        }
    };




    /**
     * Returns true only for an exact match with one of the listed toned finals built on a, o or e,
     * such as "ā", "ēn" or "ōu", in tones 1 to 4. Untoned forms such as "a" give false, and so
     * does a whole syllable such as "bā". The non-short-circuit | makes every equals run, and a
     * null argument throws. updateArrowsFor uses it to treat such bare finals as their own final.
     */
    public boolean isAOETonedFinal(String final1) {
        //判断是否存在aoe的单音调韵母和复合韵母
        return  (final1.equals("ā") | final1.equals("á") | final1.equals("ǎ") | final1.equals("à") | final1.equals("ō") | final1.equals("ó")
                | final1.equals("ǒ") | final1.equals("ò") | final1.equals("ē") | final1.equals("é") | final1.equals("ě") | final1.equals("è")
                | final1.equals("ēn") | final1.equals("én") | final1.equals("ěn") | final1.equals("èn") |
                final1.equals("āi") | final1.equals("ái") | final1.equals("ǎi") | final1.equals("ài")
                | final1.equals("āo") | final1.equals("áo") | final1.equals("ǎo") | final1.equals("ào") |
                final1.equals("ān") | final1.equals("án") | final1.equals("ǎn") | final1.equals("àn") |
                final1.equals("āng") | final1.equals("áng") | final1.equals("ǎng") | final1.equals("àng") |
                final1.equals("ōu") | final1.equals("óu") | final1.equals("ǒu")| final1.equals("òu"));
    }

    /**
     * Returns true only for an exact match with a listed toned compound final that starts with i,
     * u or ü, such as "iāo", "uǎn" or "üè". updateArrowsFor maps these bare finals to an empty
     * final, so they are collected only if the requested final is also empty.
     */
    public boolean isIUTonedFinal(String final1) {
        //判断是否存在iu的单音调韵母和复合韵母
        return final1.equals("iē") | final1.equals("ié") | final1.equals("iě") | final1.equals("iè") |
                final1.equals("üē") | final1.equals("üé") | final1.equals("üě") | final1.equals("üè")
                | final1.equals("iāo") | final1.equals("iáo") | final1.equals("iǎo") | final1.equals("iào")
                | final1.equals("iān") | final1.equals("ián") | final1.equals("iǎn") | final1.equals("iàn") |
                final1.equals("uān") | final1.equals("uán") | final1.equals("uǎn") | final1.equals("uàn")
                | final1.equals("üān") | final1.equals("üán") | final1.equals("üǎn") | final1.equals("üàn")
                | final1.equals("iā") | final1.equals("iá") | final1.equals("iǎ") | final1.equals("ià")
                | final1.equals("uāi") | final1.equals("uái") | final1.equals("uǎi") | final1.equals("uài")  |
                final1.equals("uāng") | final1.equals("uáng") | final1.equals("uǎng") | final1.equals("uàng") |
                final1.equals("uēng") | final1.equals("uéng") | final1.equals("uěng") | final1.equals("uèng") |
                final1.equals("uō") | final1.equals("uó") | final1.equals("uǒ") | final1.equals("uò")
                | final1.equals("iāng") | final1.equals("iáng") | final1.equals("iǎng") | final1.equals("iàng")
                | final1.equals("iōng") | final1.equals("ióng") | final1.equals("iǒng") | final1.equals("iòng")
                | final1.equals("uā") | final1.equals("uá") | final1.equals("uǎ") | final1.equals("uà");
    }

    /**
     * 显示应用评分对话框
     * @param context
     */
    public final void showRateDialog(final Context context) {

        // The positive button marks the app as rated before it tries to open the store page, so
        // the prompt stops even when no app can handle the intent; that case is caught and shown
        // as a toast. The negative button only dismisses the dialog, and the counter starts again
        // from the 0 the caller set.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_rate_title))
                .setMessage(context.getString(R.string.app_rate_body))
                .setPositiveButton(context.getString(R.string.app_rate_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settings.setRated(true);
                        // Builds a view intent for this package's details page in the store, using
                        // the package name from the context.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent marketintent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(marketintent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.app_rate_later), null)
                .show();

        // AlertDialog.getButton returns the buttons only once the dialog has been created, so the
        // colors are set after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    /**
     * 将汉语拼音转换成主键编码规则（ü例外）。
     *
     * @param pinyinFinal 汉语拼音
     */
    public final String toUmlautForm(String pinyinFinal) {

        // Turns a spelled j, q, x or y syllable with a toned u into the ü form stored in the
        // syllable arrays, e.g. "jú" -> "jǘ", "xuě" -> "xüě", "yuān" -> "yüān". Only the exact
        // listed syllables change; anything else, such as "nǚ" or untoned "ju", comes back as
        // given. The arrow and syllable listeners call it on the shown text before they search
        // pinyinSyllables.
        String pinyinCodeLinshi = "";
        if (pinyinFinal.equals("jūn") | pinyinFinal.equals("xūn")| pinyinFinal.equals("yūn")
                | pinyinFinal.equals("qūn")| pinyinFinal.equals("jū")
                | pinyinFinal.equals("xū")| pinyinFinal.equals("yū")
                | pinyinFinal.equals("qū")| pinyinFinal.equals("juē")
                | pinyinFinal.equals("xuē")|pinyinFinal.equals("yuē")
                | pinyinFinal.equals("quē")|pinyinFinal.equals("juān")
                | pinyinFinal.equals("xuān")|pinyinFinal.equals("yuān")
                | pinyinFinal.equals("quān") |pinyinFinal.equals("jún")
                | pinyinFinal.equals("xún") | pinyinFinal.equals("yún")
                | pinyinFinal.equals("qún") | pinyinFinal.equals("jú")
                | pinyinFinal.equals("xú") | pinyinFinal.equals("yú")
                | pinyinFinal.equals("qú") | pinyinFinal.equals("jué")
                | pinyinFinal.equals("xué") | pinyinFinal.equals("yué")
                | pinyinFinal.equals("qué") | pinyinFinal.equals("juán")
                | pinyinFinal.equals("xuán") | pinyinFinal.equals("yuán")
                | pinyinFinal.equals("quán") | pinyinFinal.equals("jǔn")
                | pinyinFinal.equals("xǔn") |  pinyinFinal.equals("yǔn")
                | pinyinFinal.equals("qǔn")| pinyinFinal.equals("jǔ")
                | pinyinFinal.equals("xǔ") |pinyinFinal.equals("yǔ")
                | pinyinFinal.equals("qǔ")| pinyinFinal.equals("juě")
                | pinyinFinal.equals("xuě")| pinyinFinal.equals("yuě")
                | pinyinFinal.equals("quě")| pinyinFinal.equals("juǎn")
                | pinyinFinal.equals("xuǎn")| pinyinFinal.equals("yuǎn")
                | pinyinFinal.equals("quǎn")| pinyinFinal.equals("jùn")
                | pinyinFinal.equals("xùn")| pinyinFinal.equals("yùn")
                | pinyinFinal.equals("qùn")| pinyinFinal.equals("jù")
                | pinyinFinal.equals("xù")| pinyinFinal.equals("yù")
                | pinyinFinal.equals("qù")| pinyinFinal.equals("juè")
                | pinyinFinal.equals("xuè")| pinyinFinal.equals("yuè")
                | pinyinFinal.equals("què")| pinyinFinal.equals("juàn")
                | pinyinFinal.equals("xuàn")| pinyinFinal.equals("yuàn")
                | pinyinFinal.equals("quàn")){
            // The replacements run in sequence, and a listed syllable is changed by the one
            // pattern it contains, e.g. "jūn": "ū" -> "ǖ" gives "jǖn". replaceAll reads its first
            // argument as a regex, which matches literally here because these patterns hold no
            // regex metacharacters.
            pinyinFinal = pinyinFinal.replaceAll("ū", "ǖ");
            pinyinFinal = pinyinFinal.replaceAll("uē", "üē");
            pinyinFinal = pinyinFinal.replaceAll("uān", "üān");
            pinyinFinal = pinyinFinal.replaceAll("ú", "ǘ");
            pinyinFinal = pinyinFinal.replaceAll("ué", "üé");
            pinyinFinal = pinyinFinal.replaceAll("uán", "üán");
            pinyinFinal = pinyinFinal.replaceAll("ǔ", "ǚ");
            pinyinFinal = pinyinFinal.replaceAll("uě", "üě");
            pinyinFinal = pinyinFinal.replaceAll("uǎn", "üǎn");
            pinyinFinal = pinyinFinal.replaceAll("ù", "ǜ");
            pinyinFinal = pinyinFinal.replaceAll("uè", "üè");
            pinyinFinal = pinyinFinal.replaceAll("uàn", "üàn");
            pinyinCodeLinshi = pinyinFinal;
        }
        else {
            pinyinCodeLinshi =pinyinFinal;
        }
        return pinyinCodeLinshi;
    }
    /**
     * 将主键编码规则转换成汉语拼音（ü例外）。
     *
     * @param pinyinCode 汉语拼音的主键编码
     */
    public final String toPlainForm(String pinyinCode) {
        // Reverses toUmlautForm for display: ü forms go back to the spelled u forms, e.g. "xüě" ->
        // "xuě", "jǖ" -> "jū". Syllables that start with n or l come back unchanged, because their
        // ü stays written as ü, e.g. "lǜ" stays "lǜ". An empty string throws at substring(0, 1).
        String pinyinFinal;
        if (pinyinCode.substring(0,1).equals("n") | pinyinCode.substring(0,1).equals("l")){
            pinyinFinal = pinyinCode;
        }else {
            pinyinFinal = pinyinCode.replace("ǖ","ū");
            pinyinFinal = pinyinFinal.replaceAll("üē", "uē");
            pinyinFinal = pinyinFinal.replaceAll("üān", "uān");
            pinyinFinal = pinyinFinal.replaceAll("ǘ", "ú");
            pinyinFinal = pinyinFinal.replaceAll("üé", "ué");
            pinyinFinal = pinyinFinal.replaceAll("üán", "uán");
            pinyinFinal = pinyinFinal.replaceAll("ǚ", "ǔ");
            pinyinFinal = pinyinFinal.replaceAll("üě", "uě");
            pinyinFinal = pinyinFinal.replaceAll("üǎn", "uǎn");
            pinyinFinal = pinyinFinal.replaceAll("ǜ", "ù");
            pinyinFinal = pinyinFinal.replaceAll("üè", "uè");
            pinyinFinal = pinyinFinal.replaceAll("üàn", "uàn");
        }

        return pinyinFinal;
    }

    /**
     * 加载所有音节列表
     * @param adapter
     */
    public final void populateAdapter(ScheduleAdapter adapter) {
        // Rebuilds the rows, columns and cells of the panel adapter. The cells depend on the
        // syllables and finals fields, which must be set first. Each cell label is a syllable as
        // it is written, e.g. "b" + "a" -> "ba", "j" + "ü" -> "ju".
        String[] left2RightColumnHints = getResources().getStringArray(R.array.left_2right_hint_columns);
        // The row hints are the prefixes joined to each final to form a candidate syllable, while
        // the column hints read above only label the column headers.
        String[] rowHints = getResources().getStringArray(R.array.pinyin_table_initial_rows);
        // Each row header is an AlternatePairModel with only its right text set, to the row hint.
        List<AlternatePairModel> rowList = new ArrayList<>();
        for (String rowHint : rowHints) {
            AlternatePairModel rowAlternate = new AlternatePairModel();
            rowAlternate.setRightText(rowHint);
            rowList.add(rowAlternate);
        }
        adapter.setRows(rowList);

        // Each column header is a TextPairModel with only its first text set, to the column hint.
        List<TextPairModel> columnList = new ArrayList<>();
        for (String columnHint : left2RightColumnHints) {
            TextPairModel columnText = new TextPairModel();
            columnText.setFirstText(columnHint);
            columnList.add(columnText);
        }
        adapter.setColumns(columnList);

        // There is one inner list per row hint and one cell per entry of finals, not of the
        // column hints read above. The finals array therefore sets how many cells each row has.
        List<List<ClockStatusHolder>> cellList = new ArrayList<>();
        for (String rowHint : rowHints) {
            List<ClockStatusHolder> clockStatusModelList = new ArrayList<>();
            for (String columnHint : finals) {
                // Every cell starts in the REVERSE status, and gets a label only if some syllable
                // matches it below.
                ClockStatusHolder clockStatusModel = new ClockStatusHolder();
                clockStatusModel.setStatus(ClockStatusHolder.ClockStatus.REVERSE);
                // The candidate spelling is row hint plus final, e.g. "b" + "ā" -> "bā". When the
                // candidate contains "-", the cell is labelled from the final alone by the
                // standalone-spelling rules below.
                String sumOfCell = rowHint + columnHint;
                // Both checks run for every syllable and the loop has no break, so when several
                // syllables apply, the last match sets the label.
                for (String s : syllables) {
                    if (sumOfCell.contains("-"))
                        if (s.equals(columnHint)) {
                            // For a final written alone, the label is its standalone spelling.
                            // Finals that start with i take y in place of the i, e.g. "iāo" ->
                            // "yāo", "iǒng" -> "yǒng".
                            if (s.equals("ia") |
                                    s.equals("iao") |
                                    s.equals("ian") |
                                    s.equals("iang") |
                                    s.equals("ie") |
                                    s.equals("iong") |
                                    s.equals("iā") |
                                    s.equals("iāo") |
                                    s.equals("iān") |
                                    s.equals("iāng") |
                                    s.equals("iē") |
                                    s.equals("iōng") |
                                    s.equals("iá") |
                                    s.equals("iáo") |
                                    s.equals("ián") |
                                    s.equals("iáng") |
                                    s.equals("ié") |
                                    s.equals("ióng") |
                                    s.equals("iǎ") |
                                    s.equals("iǎo") |
                                    s.equals("iǎn") |
                                    s.equals("iǎng") |
                                    s.equals("iě") |
                                    s.equals("iǒng") |
                                    s.equals("ià") |
                                    s.equals("iào") |
                                    s.equals("iàn") |
                                    s.equals("iàng") |
                                    s.equals("iè") |
                                    s.equals("iòng")){
                                clockStatusModel.setStatusLabel("y"+columnHint.substring(1));
                            }
                            else if (s.equals("ua") |
                                    s.equals("uai") |
                                    s.equals("uan") |
                                    s.equals("uang") |
                                    s.equals("uo") |
                                    s.equals("ueng") |
                                    s.equals("uā") |
                                    s.equals("uāi") |
                                    s.equals("uān") |
                                    s.equals("uāng") |
                                    s.equals("uō") |
                                    s.equals("uēng") |
                                    s.equals("uá") |
                                    s.equals("uái") |
                                    s.equals("uán") |
                                    s.equals("uáng") |
                                    s.equals("uó") |
                                    s.equals("uéng") |
                                    s.equals("uǎ") |
                                    s.equals("uǎi") |
                                    s.equals("uǎn") |
                                    s.equals("uǎng") |
                                    s.equals("uǒ") |
                                    s.equals("uěng") |
                                    s.equals("uà") |
                                    s.equals("uài") |
                                    s.equals("uàn") |
                                    s.equals("uàng") |
                                    s.equals("uò") |
                                    s.equals("uèng")){
                                // Finals that start with u take w in place of the u, e.g. "uǎn" ->
                                // "wǎn", "uō" -> "wō".
                                clockStatusModel.setStatusLabel("w"+columnHint.substring(1));

                            }
                            else if (s.equals("i") | s.equals("ü")|s.equals("in")
                                    |s.equals("üe") | s.equals("ing") | s.equals("üan")
                                    |s.equals("ī") | s.equals("ǖ") | s.equals("īn")
                                    |s.equals("üē") | s.equals("īng") |s.equals("üān")
                                    |s.equals("í") | s.equals("ǘ") | s.equals("ín")
                                    |s.equals("üé") | s.equals("íng") | s.equals("üán")
                                    |s.equals("ǐ") | s.equals("ǚ")|s.equals("ǐn")
                                    |s.equals("üě") |s.equals("ǐng")| s.equals("üǎn")
                                    |s.equals("ì") | s.equals("ǜ") | s.equals("ìn")
                                    |s.equals("üè") | s.equals("ìng")|s.equals("üàn")){
                                // Bare i and ü, and the i and ü finals that keep their vowel, get
                                // a y prefix; y followed by ü is then written as yu. Examples: "ǚ"
                                // -> "yǚ" -> "yǔ", "īng" -> "yīng", "üān" -> "yüān" -> "yuān".
                                String pinyinReplace = "y"+columnHint;
                                pinyinReplace = pinyinReplace.replace("yü", "yu");
                                pinyinReplace = pinyinReplace.replace("yǖ", "yū");
                                pinyinReplace = pinyinReplace.replace("yǘ", "yú");
                                pinyinReplace = pinyinReplace.replace("yǚ", "yǔ");
                                pinyinReplace = pinyinReplace.replace("yǜ", "yù");
                                clockStatusModel.setStatusLabel(pinyinReplace);
                            } else if (s.equals("ün")  |s.equals("ǖn") |s.equals("ǘn")
                                    |s.equals("ǚn")  |s.equals("ǜn") ) {
                                // ün finals become yun forms in the same way, e.g. "ǘn" -> "yǘn"
                                // -> "yún".
                                String pinyinReplace = "y"+columnHint;
                                pinyinReplace = pinyinReplace.replaceAll("ün","un");
                                pinyinReplace = pinyinReplace.replaceAll("ǖn","ūn");
                                pinyinReplace = pinyinReplace.replaceAll("ǘn","ún");
                                pinyinReplace = pinyinReplace.replaceAll("ǚn","ǔn");
                                pinyinReplace = pinyinReplace.replaceAll("ǜn","ùn");
                                clockStatusModel.setStatusLabel(pinyinReplace);
                            } else if (s.equals("u") | s.equals("ū")|s.equals("ú")
                                    |s.equals("ǔ") | s.equals("ù")){
                                // Bare u takes a w prefix, e.g. "ù" -> "wù".
                                clockStatusModel.setStatusLabel("w"+columnHint);

                            }else if (s.equals("un") | s.equals("ūn")|s.equals("ún")
                                    |s.equals("ǔn") | s.equals("ùn")){
                                // The un finals get an empty label, so their standalone cell shows
                                // no spelling.
                                clockStatusModel.setStatusLabel("");
                            }
                            else {
                                // Any other final stands as written, e.g. "ā" or "ēn".
                                clockStatusModel.setStatusLabel(columnHint);
                            }
                        }
                    // A syllable equal to the initial plus the final labels the cell with that
                    // spelling.
                    if (s.equals(sumOfCell)) {
                        if (s.equals("jü") |
                                s.equals("qü") |
                                s.equals("xü") |
                                s.equals("jǖ") |
                                s.equals("qǖ") |
                                s.equals("xǖ") |
                                s.equals("jǘ") |
                                s.equals("qǘ") |
                                s.equals("xǘ") |
                                s.equals("jǚ") |
                                s.equals("qǚ") |
                                s.equals("xǚ") |
                                s.equals("jǜ") |
                                s.equals("qǜ") |
                                s.equals("xǜ") |
                                s.equals("jün") |
                                s.equals("qün") |
                                s.equals("xün") |
                                s.equals("jǖn") |
                                s.equals("qǖn") |
                                s.equals("xǖn") |
                                s.equals("jǘn") |
                                s.equals("qǘn") |
                                s.equals("xǘn") |
                                s.equals("jǚn") |
                                s.equals("qǚn") |
                                s.equals("xǚn") |
                                s.equals("jǜn") |
                                s.equals("qǜn") |
                                s.equals("xǜn") |
                                s.equals("jüe") |
                                s.equals("qüe") |
                                s.equals("xüe") |
                                s.equals("jüē") |
                                s.equals("qüē") |
                                s.equals("xüē") |
                                s.equals("jüé") |
                                s.equals("qüé") |
                                s.equals("xüé") |
                                s.equals("jüě") |
                                s.equals("qüě") |
                                s.equals("xüě") |
                                s.equals("jüè") |
                                s.equals("qüè") |
                                s.equals("xüè") |
                                s.equals("jüan") |
                                s.equals("qüan") |
                                s.equals("xüan") |
                                s.equals("jüān") |
                                s.equals("qüān") |
                                s.equals("xüān")|
                                s.equals("jüán") |
                                s.equals("qüán") |
                                s.equals("xüán") |
                                s.equals("jüǎn") |
                                s.equals("qüǎn") |
                                s.equals("xüǎn") |
                                s.equals("jüàn") |
                                s.equals("qüàn") |
                                s.equals("xüàn")){
                            // After j, q and x the ü is written as u, so the label drops the dots
                            // and keeps the tone, e.g. "q" + "üán" -> "qüán" -> "quán".
                            String stringReplace = rowHint+columnHint;
                            stringReplace = stringReplace.replace("ü","u");
                            stringReplace = stringReplace.replace("ǖ","ū");
                            stringReplace = stringReplace.replace("ǘ","ú");
                            stringReplace = stringReplace.replace("ǚ","ǔ");
                            stringReplace = stringReplace.replace("ǜ","ù");
                            clockStatusModel.setStatusLabel(stringReplace);
                        }else {
                            clockStatusModel.setStatusLabel(rowHint + columnHint);
                        }
                    }
                }
                // One model per final is added whether it has a label or not, so every row has
                // exactly as many cells as finals has entries.
                clockStatusModelList.add(clockStatusModel);
            }
            cellList.add(clockStatusModelList);
        }


        // setCells replaces the adapter's cells. A caller that rebuilds after the panel is on
        // screen must also call panel.notifyDataSetChanged, as each tone button does.
        adapter.setCells(cellList);
    }

    /**
     * 发音规则上部提示
     *
     * @param pinyin      汉语拼音
     * @param pinyinFinal 与原音相同发音规则提示
     */
    public final void showSyllableHint(String pinyin, String pinyinFinal) {

        //更新发音规则提示
        if (!isListedSyllable(pinyin)) {
            // A syllable not in the listed-syllables array gets the formula initial + final =
            // syllable. The initial is two letters when the text contains zh, ch or sh, and one
            // letter otherwise. Examples: "zhāng" with final "āng" gives "zh + āng = zhāng"; "bā"
            // with final "ā" gives "b + ā = bā". A listed syllable is shown as it is.
            if (pinyin.contains("sh") | pinyin.contains("ch") | pinyin.contains("zh")) {//平翘舌
                pinyin = pinyin.substring(0, 2) + " + " + pinyinFinal + " = " + pinyin;
            }else {
                pinyin = pinyin.substring(0, 1) + " + " + pinyinFinal + " = " + pinyin;
            }
        }
        // Writes the result to the card's hint line, replacing any earlier hint or pronunciation
        // name.
        initialHintText.setText(pinyin);
    }

    /**
     * 点击发音规则页面音节按钮回调
     * @param pinyin
     */
    public final void onPinyinSelected(String pinyin) {

    }

    /**
     * 发音规则页面音节按钮
     * @param pinyin
     * @return
     */
    public final boolean isListedSyllable(String pinyin) {
        // Reloads phonetic_list_syllables_all from resources on each call and reports whether the
        // text equals any entry. The loop goes on after a match, so every call scans the whole
        // array. The local array shadows the syllables field and leaves it untouched.
        boolean isFound = false;
        String[] syllables = getResources().getStringArray(R.array.phonetic_list_syllables_all);

        for (String syllable : syllables) {

            if (pinyin.equals(syllable)) {

                isFound = true;
            }
        }

        return isFound;
    }

    /**
     * 上下页按钮方向更新
     * @param pinyinFinal
     */
    public final void updateArrowsFor(final String pinyinFinal) {

        // Collects into pinyinSyllables every syllable of the current array whose final equals
        // pinyinFinal, which is a final, not the displayed syllable. It then sets the
        // previous/next icons by whether the displayed text is the first or last match. Each call
        // appends, so the list must be reset first; onPlayClick resets it for inner single-tone
        // cards.
        for (String syllable : syllables) {
            String pinyinOne = "";
            // Each candidate is reduced to its final before the comparison. A syllable containing
            // zh, ch or sh drops its first two letters, e.g. "zhāng" -> "āng".
            if (syllable.contains("zh") | syllable.contains("sh") | syllable.contains("ch")){
                pinyinOne = syllable.substring(2);
            }
            else if (isAOETonedFinal(syllable)) {
                pinyinOne = syllable;
            } else if (isIUTonedFinal(syllable)){
                pinyinOne = "";
            } else if (syllable.contains("yāo") | syllable.contains("yáo") | syllable.contains("yǎo") | syllable.contains("yào")
                    |syllable.contains("yāng") | syllable.contains("yáng") | syllable.contains("yǎng") | syllable.contains("yàng")
                    |syllable.contains("yān") | syllable.contains("yán") | syllable.contains("yǎn") | syllable.contains("yàn")
                    |syllable.contains("yā") | syllable.contains("yá") | syllable.contains("yǎ") | syllable.contains("yà")
                    |syllable.contains("yē") | syllable.contains("yé") | syllable.contains("yě") | syllable.contains("yè")
                    |syllable.contains("yōng") | syllable.contains("yóng") | syllable.contains("yǒng") | syllable.contains("yòng")
                    |syllable.contains("yuē") | syllable.contains("yué") | syllable.contains("yuě") | syllable.contains("yuè")
                    |syllable.contains("yuān") | syllable.contains("yuán") | syllable.contains("yuǎn") | syllable.contains("yuàn")
                    |syllable.contains("wā") | syllable.contains("wá") | syllable.contains("wǎ") | syllable.contains("wà")
                    |syllable.contains("wāi") | syllable.contains("wái") | syllable.contains("wǎi") | syllable.contains("wài")
                    |syllable.contains("wān") | syllable.contains("wán") | syllable.contains("wǎn") | syllable.contains("wàn")
                    |syllable.contains("wāng") | syllable.contains("wáng") | syllable.contains("wǎng") | syllable.contains("wàng")
                    |syllable.contains("wēng") | syllable.contains("wéng") | syllable.contains("wěng") | syllable.contains("wèng")
                    |syllable.contains("wō") | syllable.contains("wó") | syllable.contains("wǒ") | syllable.contains("wò")
                    |syllable.contains("yūn") | syllable.contains("yún") | syllable.contains("yǔn") | syllable.contains("yùn")| syllable.contains("yū") | syllable.contains("yú") |
                    syllable.contains("yǔ") | syllable.contains("yù")) {
                // y and w spellings are turned back into the finals they stand for, e.g. "yào" ->
                // "iào", "yuè" -> "üè", "yún" -> "ǘn", "wǎng" -> "uǎng". The longer patterns such
                // as "yàng" and "yún" are replaced before their shorter prefixes "yà" and "yú", so
                // they convert as whole finals. The result is then compared like any other final.
                pinyinOne = syllable.replaceAll("yāo", "iāo");
                pinyinOne = pinyinOne.replaceAll("yáo", "iáo");
                pinyinOne = pinyinOne.replaceAll("yǎo", "iǎo");
                pinyinOne = pinyinOne.replaceAll("yào", "iào");
                pinyinOne = pinyinOne.replaceAll("yāng", "iāng");
                pinyinOne = pinyinOne.replaceAll("yáng", "iáng");
                pinyinOne = pinyinOne.replaceAll("yǎng", "iǎng");
                pinyinOne = pinyinOne.replaceAll("yàng", "iàng");
                pinyinOne = pinyinOne.replaceAll("yōng", "iōng");
                pinyinOne = pinyinOne.replaceAll("yóng", "ióng");
                pinyinOne = pinyinOne.replaceAll("yǒng", "iǒng");
                pinyinOne = pinyinOne.replaceAll("yòng", "iòng");
                pinyinOne = pinyinOne.replaceAll("yān", "iān");
                pinyinOne = pinyinOne.replaceAll("yán", "ián");
                pinyinOne = pinyinOne.replaceAll("yǎn", "iǎn");
                pinyinOne = pinyinOne.replaceAll("yàn", "iàn");
                pinyinOne = pinyinOne.replaceAll("yā", "iā");
                pinyinOne = pinyinOne.replaceAll("yá", "iá");
                pinyinOne = pinyinOne.replaceAll("yǎ", "iǎ");
                pinyinOne = pinyinOne.replaceAll("yà", "ià");
                pinyinOne = pinyinOne.replaceAll("yē", "iē");
                pinyinOne = pinyinOne.replaceAll("yé", "ié");
                pinyinOne = pinyinOne.replaceAll("yě", "iě");
                pinyinOne = pinyinOne.replaceAll("yè", "iè");
                pinyinOne = pinyinOne.replaceAll("yuē", "üē");
                pinyinOne = pinyinOne.replaceAll("yué", "üé");
                pinyinOne = pinyinOne.replaceAll("yuě", "üě");
                pinyinOne = pinyinOne.replaceAll("yuè", "üè");
                pinyinOne = pinyinOne.replaceAll("yūn", "ǖn");
                pinyinOne = pinyinOne.replaceAll("yún", "ǘn");
                pinyinOne = pinyinOne.replaceAll("yǔn", "ǚn");
                pinyinOne = pinyinOne.replaceAll("yùn", "ǜn");
                pinyinOne = pinyinOne.replaceAll("yuān", "üān");
                pinyinOne = pinyinOne.replaceAll("yuán", "üán");
                pinyinOne = pinyinOne.replaceAll("yuǎn", "üǎn");
                pinyinOne = pinyinOne.replaceAll("yuàn", "üàn");
                pinyinOne = pinyinOne.replaceAll("yū", "ǖ");
                pinyinOne = pinyinOne.replaceAll("yú", "ǘ");
                pinyinOne = pinyinOne.replaceAll("yǔ", "ǚ");
                pinyinOne = pinyinOne.replaceAll("yù", "ǜ");
                pinyinOne = pinyinOne.replaceAll("wā", "uā");
                pinyinOne = pinyinOne.replaceAll("wá", "uá");
                pinyinOne = pinyinOne.replaceAll("wǎ", "uǎ");
                pinyinOne = pinyinOne.replaceAll("wà", "uà");
                pinyinOne = pinyinOne.replaceAll("wāi", "uāi");
                pinyinOne = pinyinOne.replaceAll("wái", "uái");
                pinyinOne = pinyinOne.replaceAll("wǎi", "uǎi");
                pinyinOne = pinyinOne.replaceAll("wài", "uài");
                pinyinOne = pinyinOne.replaceAll("wān", "uān");
                pinyinOne = pinyinOne.replaceAll("wán", "uán");
                pinyinOne = pinyinOne.replaceAll("wǎn", "uǎn");
                pinyinOne = pinyinOne.replaceAll("wàn", "uàn");
                pinyinOne = pinyinOne.replaceAll("wēng", "uēng");
                pinyinOne = pinyinOne.replaceAll("wéng", "uéng");
                pinyinOne = pinyinOne.replaceAll("wěng", "uěng");
                pinyinOne = pinyinOne.replaceAll("wèng", "uèng");
                pinyinOne = pinyinOne.replaceAll("wāng", "uāng");
                pinyinOne = pinyinOne.replaceAll("wáng", "uáng");
                pinyinOne = pinyinOne.replaceAll("wǎng", "uǎng");
                pinyinOne = pinyinOne.replaceAll("wàng", "uàng");
                pinyinOne = pinyinOne.replaceAll("wō", "uō");
                pinyinOne = pinyinOne.replaceAll("wó", "uó");
                pinyinOne = pinyinOne.replaceAll("wǒ", "uǒ");
                pinyinOne = pinyinOne.replaceAll("wò", "uò");
            } else {
                // Every other syllable drops its first letter, e.g. "bā" -> "ā", "yīn" -> "īn",
                // "wū" -> "ū".
                pinyinOne = syllable.substring(1);
            }
            // Matches are appended in the order of the syllables array, which is the order the
            // arrows step through.
            if (pinyinFinal.equals(pinyinOne)) {
                pinyinSyllables.add(syllable);
            }

        }
        // With no match, both arrows keep the icons they had before.
        if (pinyinSyllables.size() > 0) {
            // The first match is turned into its displayed spelling before it is compared with
            // pinyinText, e.g. "yǘ" -> "yú", "jü" -> "ju".
            String firstPinyin = pinyinSyllables.get(0);
            if (firstPinyin.contains("yü") | firstPinyin.contains("yǖ") | firstPinyin.contains("yǘ") | firstPinyin.contains("yǚ")
                    |firstPinyin.contains("yǜ") |firstPinyin.contains("jü") | firstPinyin.contains("xü")) {
                firstPinyin = firstPinyin.replaceAll("yü", "yu");
                firstPinyin = firstPinyin.replaceAll("yǖ", "yū");
                firstPinyin = firstPinyin.replaceAll("yǘ", "yú");
                firstPinyin = firstPinyin.replaceAll("yǚ", "yǔ");
                firstPinyin = firstPinyin.replaceAll("yǜ", "yù");
                firstPinyin = firstPinyin.replaceAll("jü", "ju");
                firstPinyin = firstPinyin.replaceAll("xü", "xu");
            }
            // The last match is turned into its displayed spelling only for x followed by ü forms,
            // e.g. "xǚ" -> "xǔ".
            String lastPinyin = pinyinSyllables.get(pinyinSyllables.size()-1);
            if (lastPinyin.contains("xü") | lastPinyin.contains("xǖ") | lastPinyin.contains("xǘ")| lastPinyin.contains("xǚ")
                    | lastPinyin.contains("xǜ")) {
                lastPinyin = lastPinyin.replaceAll("xü", "xu");
                lastPinyin = lastPinyin.replaceAll("xǖ", "xū");
                lastPinyin = lastPinyin.replaceAll("xǘ", "xú");
                lastPinyin = lastPinyin.replaceAll("xǚ", "xǔ");
                lastPinyin = lastPinyin.replaceAll("xǜ", "xù");
            }
            // The text the handler set just before this call decides the icons: a first match
            // disables previous, a last match disables next, and a single match disables both.
            if (pinyinText.getText().toString().equals(firstPinyin)){
                previousIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_disabled));
            }else {
                previousIcon.setImageDrawable(getResources().getDrawable(R.mipmap.left_blue));
            }
            if (pinyinText.getText().toString().equals(lastPinyin)){
                nextIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_disabled));
            }else {
                nextIcon.setImageDrawable(getResources().getDrawable(R.mipmap.right_blue));
            }

        }
    }

    /**
     * 根据当前拼音查询数据库
     * @param currentSyllable
     * @param tableType
     */
    public final void queryItemsOf(final String currentSyllable, final String tableType) {
        // Runs the DAO lookup on a new thread for each call and posts every returned row to
        // tableHandler. Row and column keys search by initial and final, inner single-tone keys
        // search by that tone's spelling, and any other key, such as "innerall", searches by
        // original combination. An exception is printed and the card stays styled but empty. The
        // tableType parameter is the composite key and shadows the field.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The check uses contains, so any key holding "row" or "column" matches, e.g.
                    // "columnall" or "rowelseTone4".
                    if (tableType.contains("row") | tableType.contains("column")) {
                        queriedItems = dao.findByInitialAndFinal(currentSyllable);
                    } else {
                        switch (tableType) {
                            case "innerelseTone1":
                                queriedItems = dao.findByTone1(currentSyllable);
                                break;
                            case "innerelseTone2":
                                queriedItems = dao.findByTone2(currentSyllable);
                                break;
                            case "innerelseTone3":
                                queriedItems = dao.findByTone3(currentSyllable);
                                break;
                            case "innerelseTone4":
                                queriedItems = dao.findByTone4(currentSyllable);
                                break;
                            default:
                                queriedItems = dao.findEntriesByOriginalCombination(currentSyllable);
                        }
                    }
                    Log.i("LessonsCatalogueDao", "selectlList=" + queriedItems);
                    // A null result sends no message, and so does an empty list; the card then
                    // keeps what onPlayClick showed.
                    if (queriedItems!=null) {
                        for (FullPinyinModel queriedItem : queriedItems) {

                            Log.i("LessonsCatalogueDao", "item=" + queriedItem);
                            // Message.obtain takes a message from the pool. A new Bundle per row
                            // keeps the rows apart until the handler reads them on its looper.
                            Message tableMessage = Message.obtain();
                            Bundle data = new Bundle();
                            // status carries the composite key that tableHandler switches on. The
                            // other keys copy every field of the row under its getter's name.
                            data.putString("status", tableType);
                            data.putString("pinyinExample", queriedItem.getPinyinExample());
                            data.putString("pinyinExampleName", queriedItem.getPinyinExampleName());
                            data.putString("pinyinExampleTranslate", queriedItem.getPinyinExampleTranslate());
                            data.putString("pinyinExampleTransliterate", queriedItem.getPinyinExampleTransliterate());
                            data.putString("pinyinExampleVoice", queriedItem.getPinyinExampleVoice());
                            data.putString("pinyinPronunciationSkill", queriedItem.getPinyinPronunciationSkill());
                            data.putString("pinyinOriginalInitialAndFinal", queriedItem.getPinyinOriginalInitialAndFinal());
                            data.putString("pinyinExamplePronunciationName", queriedItem.getPinyinExamplePronunciationName());
                            data.putString("pinyinTone1", queriedItem.getPinyinTone1());
                            data.putString("pinyinTone1Voice", queriedItem.getPinyinTone1Voice());
                            data.putString("pinyinTone1Example", queriedItem.getPinyinTone1Example());
                            data.putString("pinyinTone1ExampleName", queriedItem.getPinyinTone1ExampleName());
                            data.putString("pinyinTone1ExampleTranslate", queriedItem.getPinyinTone1ExampleTranslate());
                            data.putString("pinyinTone1ExampleTransliterate", queriedItem.getPinyinTone1ExampleTransliterate());
                            data.putString("pinyinTone1ExampleVoice", queriedItem.getPinyinTone1ExampleVoice());
                            data.putString("pinyin1Final", queriedItem.getPinyin1Final());
                            data.putString("pinyinFinal1Voice", queriedItem.getPinyinFinal1Voice());
                            data.putString("pinyinTone2", queriedItem.getPinyinTone2());
                            data.putString("pinyinTone2Voice", queriedItem.getPinyinTone2Voice());
                            data.putString("pinyinTone2Example", queriedItem.getPinyinTone2Example());
                            data.putString("pinyinTone2ExampleName", queriedItem.getPinyinTone2ExampleName());
                            data.putString("pinyinTone2ExampleTranslate", queriedItem.getPinyinTone2ExampleTranslate());
                            data.putString("pinyinTone2ExampleTransliterate", queriedItem.getPinyinTone2ExampleTransliterate());
                            data.putString("pinyinTone2ExampleVoice", queriedItem.getPinyinTone2ExampleVoice());
                            data.putString("pinyin2Final", queriedItem.getPinyin2Final());
                            data.putString("pinyinFinal2Voice", queriedItem.getPinyinFinal2Voice());
                            data.putString("pinyinTone3", queriedItem.getPinyinTone3());
                            data.putString("pinyinTone3Voice", queriedItem.getPinyinTone3Voice());
                            data.putString("pinyinTone3Example", queriedItem.getPinyinTone3Example());
                            data.putString("pinyinTone3ExampleName", queriedItem.getPinyinTone3ExampleName());
                            data.putString("pinyinTone3ExampleTranslate", queriedItem.getPinyinTone3ExampleTranslate());
                            data.putString("pinyinTone3ExampleTransliterate", queriedItem.getPinyinTone3ExampleTransliterate());
                            data.putString("pinyinTone3ExampleVoice", queriedItem.getPinyinTone3ExampleVoice());
                            data.putString("pinyin3Final", queriedItem.getPinyin3Final());
                            data.putString("pinyinFinal3Voice", queriedItem.getPinyinFinal3Voice());
                            data.putString("pinyinTone4", queriedItem.getPinyinTone4());
                            data.putString("pinyinTone4Voice", queriedItem.getPinyinTone4Voice());
                            data.putString("pinyinTone4Example", queriedItem.getPinyinTone4Example());
                            data.putString("pinyinTone4ExampleName", queriedItem.getPinyinTone4ExampleName());
                            data.putString("pinyinTone4ExampleTranslate", queriedItem.getPinyinTone4ExampleTranslate());
                            data.putString("pinyinTone4ExampleTransliterate", queriedItem.getPinyinTone4ExampleTransliterate());
                            data.putString("pinyinTone4ExampleVoice", queriedItem.getPinyinTone4ExampleVoice());
                            data.putString("pinyin4Final", queriedItem.getPinyin4Final());
                            data.putString("pinyinFinal4Voice", queriedItem.getPinyinFinal4Voice());
                            tableMessage.setData(data);
                            // Each row goes out as its own message, so a result with several rows
                            // updates the card once per row and the last row's values stay on
                            // screen.
                            tableHandler.sendMessage(tableMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 从数据库查找示例
     * @param type
     * @param pinyin
     */
    public void loadExamplesAsync(final String type, final String pinyin) {
        // Fetches rows for an inner key on a new thread and posts each one to exampleHandler,
        // using the same bundle keys as queryItemsOf but without pinyinOriginalInitialAndFinal.
        // "innerall" queries tone 1. Row and column keys match no case, so the list stays null and
        // nothing is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FullPinyinModel> innerItems = null;
                switch (type) {
                    case "innerelseTone1":
                        innerItems = dao.findByTone1(pinyin);
                        break;
                    case "innerelseTone2":
                        innerItems = dao.findByTone2(pinyin);
                        break;
                    case "innerelseTone3":
                        innerItems = dao.findByTone3(pinyin);
                        break;
                    case "innerelseTone4":
                        innerItems = dao.findByTone4(pinyin);
                        break;
                    case "innerall":
                        innerItems = dao.findByTone1(pinyin);
                        break;
                }
                if (innerItems != null) {
                    for (FullPinyinModel innerItem : innerItems) {
                        Message message = Message.obtain();
                        Bundle data = new Bundle();
                        data.putString("status", type);
                        data.putString("pinyinExample", innerItem.getPinyinExample());
                        data.putString("pinyinExampleName", innerItem.getPinyinExampleName());
                        data.putString("pinyinExampleTranslate", innerItem.getPinyinExampleTranslate());
                        data.putString("pinyinExampleTransliterate", innerItem.getPinyinExampleTransliterate());
                        data.putString("pinyinExampleVoice", innerItem.getPinyinExampleVoice());
                        data.putString("pinyinPronunciationSkill", innerItem.getPinyinPronunciationSkill());
                        data.putString("pinyinExamplePronunciationName", innerItem.getPinyinExamplePronunciationName());
                        data.putString("pinyinTone1", innerItem.getPinyinTone1());
                        data.putString("pinyinTone1Voice", innerItem.getPinyinTone1Voice());
                        data.putString("pinyinTone1Example", innerItem.getPinyinTone1Example());
                        data.putString("pinyinTone1ExampleName", innerItem.getPinyinTone1ExampleName());
                        data.putString("pinyinTone1ExampleTranslate", innerItem.getPinyinTone1ExampleTranslate());
                        data.putString("pinyinTone1ExampleTransliterate", innerItem.getPinyinTone1ExampleTransliterate());
                        data.putString("pinyinTone1ExampleVoice", innerItem.getPinyinTone1ExampleVoice());
                        data.putString("pinyin1Final", innerItem.getPinyin1Final());
                        data.putString("pinyinFinal1Voice", innerItem.getPinyinFinal1Voice());
                        data.putString("pinyinTone2", innerItem.getPinyinTone2());
                        data.putString("pinyinTone2Voice", innerItem.getPinyinTone2Voice());
                        data.putString("pinyinTone2Example", innerItem.getPinyinTone2Example());
                        data.putString("pinyinTone2ExampleName", innerItem.getPinyinTone2ExampleName());
                        data.putString("pinyinTone2ExampleTranslate", innerItem.getPinyinTone2ExampleTranslate());
                        data.putString("pinyinTone2ExampleTransliterate", innerItem.getPinyinTone2ExampleTransliterate());
                        data.putString("pinyinTone2ExampleVoice", innerItem.getPinyinTone2ExampleVoice());
                        data.putString("pinyin2Final", innerItem.getPinyin2Final());
                        data.putString("pinyinFinal2Voice", innerItem.getPinyinFinal2Voice());
                        data.putString("pinyinTone3", innerItem.getPinyinTone3());
                        data.putString("pinyinTone3Voice", innerItem.getPinyinTone3Voice());
                        data.putString("pinyinTone3Example", innerItem.getPinyinTone3Example());
                        data.putString("pinyinTone3ExampleName", innerItem.getPinyinTone3ExampleName());
                        data.putString("pinyinTone3ExampleTranslate", innerItem.getPinyinTone3ExampleTranslate());
                        data.putString("pinyinTone3ExampleTransliterate", innerItem.getPinyinTone3ExampleTransliterate());
                        data.putString("pinyinTone3ExampleVoice", innerItem.getPinyinTone3ExampleVoice());
                        data.putString("pinyin3Final", innerItem.getPinyin3Final());
                        data.putString("pinyinFinal3Voice", innerItem.getPinyinFinal3Voice());
                        data.putString("pinyinTone4", innerItem.getPinyinTone4());
                        data.putString("pinyinTone4Voice", innerItem.getPinyinTone4Voice());
                        data.putString("pinyinTone4Example", innerItem.getPinyinTone4Example());
                        data.putString("pinyinTone4ExampleName", innerItem.getPinyinTone4ExampleName());
                        data.putString("pinyinTone4ExampleTranslate", innerItem.getPinyinTone4ExampleTranslate());
                        data.putString("pinyinTone4ExampleTransliterate", innerItem.getPinyinTone4ExampleTransliterate());
                        data.putString("pinyinTone4ExampleVoice", innerItem.getPinyinTone4ExampleVoice());
                        data.putString("pinyin4Final", innerItem.getPinyin4Final());
                        data.putString("pinyinFinal4Voice", innerItem.getPinyinFinal4Voice());
                        message.setData(data);
                        // One message per row; exampleHandler skips a row whose spelling for the
                        // key's tone is null.
                        exampleHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }
    /**
     * 发音
     * @param type
     * @param pinyin
     */
    public void loadVoicesAsync(final String type, final String pinyin) {
        // Looks up rows for the key on a new thread and posts only the five example-voice names of
        // each row to voiceHandler. Inner single-tone keys search by that tone; every other key,
        // including "innerall" and the row and column keys, searches by initial and final.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FullPinyinModel> innerItems = null;
                switch (type) {
                    case "innerelseTone1":
                        innerItems = dao.findByTone1(pinyin);
                        break;
                    case "innerelseTone2":
                        innerItems = dao.findByTone2(pinyin);
                        break;
                    case "innerelseTone3":
                        innerItems = dao.findByTone3(pinyin);
                        break;
                    case "innerelseTone4":
                        innerItems = dao.findByTone4(pinyin);
                        break;
                    default:
                        innerItems = dao.findByInitialAndFinal(pinyin);
                }
                // A null list sends no message, so the play tap then plays nothing.
                if (innerItems != null) {
                    for (FullPinyinModel innerItem : innerItems) {
                        Message message = Message.obtain();
                        Bundle data = new Bundle();
                        data.putString("status", type);
                        data.putString("pinyinExampleVoice", innerItem.getPinyinExampleVoice());
                        data.putString("pinyinTone1ExampleVoice", innerItem.getPinyinTone1ExampleVoice());
                        data.putString("pinyinTone2ExampleVoice", innerItem.getPinyinTone2ExampleVoice());
                        data.putString("pinyinTone3ExampleVoice", innerItem.getPinyinTone3ExampleVoice());
                        data.putString("pinyinTone4ExampleVoice", innerItem.getPinyinTone4ExampleVoice());
                        message.setData(data);
                        voiceHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * Needs rootView, dao, player and settings to be set first, as onCreateView does. It binds the
     * card and table views, fills the panel with tone 1, and wires every button, whose handlers
     * share the fields above.
     */
    public final void initViews() {
        // The card is inflated with a null parent, so the layout params of its root are not
        // applied. onPlayClick gives it new ones each time it adds the card.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.quote_card,null);
        pinyinText = popupView.findViewById(R.id.pinyin_text);
        // 头部
        headerPanel = popupView.findViewById(R.id.header_panel);
        nextIcon = popupView.findViewById(R.id.next_icon);
        initialHintText = popupView.findViewById(R.id.initial_hint_text);
        previousIcon = popupView.findViewById(R.id.previous_icon);
        nextButton = popupView.findViewById(R.id.next_button);
        previousButton = popupView.findViewById(R.id.previous_button);
        playButton = popupView.findViewById(R.id.play_button);
        playIcon = popupView.findViewById(R.id.play_icon);
        playAllButton = popupView.findViewById(R.id.play_all_button);
        transliterationText = popupView.findViewById(R.id.transliteration_text);
        exampleText = popupView.findViewById(R.id.example_text);
        exampleNameText = popupView.findViewById(R.id.example_name_text);
        //头部
        tone1Button = rootView.findViewById(R.id.tone_1_button);
        tone2Button = rootView.findViewById(R.id.tone_2_button);
        tone3Button = rootView.findViewById(R.id.tone_3_button);
        tone4Button = rootView.findViewById(R.id.tone_4_button);
        allTonesButton = rootView.findViewById(R.id.all_tones_button);

        panel = rootView.findViewById(R.id.panel);
        panelAdapter = new ScheduleAdapter(getContext());
        // Cell and header taps reach playListener through this adapter.
        panelAdapter.setOnPlayClickListener(playListener);

        // syllables and finals must be loaded before populateAdapter, which reads both fields.
        // This pair matches the default toneSelection "elseTone1".
        syllables = getResources().getStringArray(R.array.phonetic_list_syllables);
        finals = getResources().getStringArray(R.array.upToDown_bs_hint_rows);

        populateAdapter(panelAdapter);
        //加载所有音节面板
        panel.setPanelAdapter(panelAdapter);
        //第一声按钮
        tone1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tone button closes the card, sets toneSelection and restyles the five
                // buttons. It then loads its own syllables/finals pair and rebuilds the adapter,
                // so the arrays and the composite keys agree.
                panel.removeView(popupView);
                popupShown = false;
                toneSelection = "elseTone1";
                tone1Button.setTextColor(getResources().getColor(R.color.white));

                // setBackground exists from JELLY_BEAN on, so backgrounds and the other buttons'
                // colors change only there. On older versions only the tapped button's text turns
                // white.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tone1Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background));
                    allTonesButton.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone2Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone3Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone4Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone2Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    tone3Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    tone4Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    allTonesButton.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                // Tone 1 reloads the same pair of arrays that initViews starts with.
                syllables = getResources().getStringArray(R.array.phonetic_list_syllables);
                finals = getResources().getStringArray(R.array.upToDown_bs_hint_rows);
                populateAdapter(panelAdapter);
                panel.notifyDataSetChanged();
            }
        });
        tone2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tone 2 runs the same steps as tone 1 with its own suffix and arrays; tones 3 and
                // 4 repeat the pattern.
                toneSelection = "elseTone2";
                panel.removeView(popupView);
                popupShown = false;
                tone2Button.setTextColor(getResources().getColor(R.color.white));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tone2Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background));
                    tone1Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone3Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone4Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    allTonesButton.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone1Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    tone3Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    tone4Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    allTonesButton.setTextColor(getResources().getColor(R.color.colorAccent));

                }
                // The tone-2 spellings and finals replace the arrays before the adapter is
                // rebuilt, so the cell labels and the updateArrowsFor search both use tone 2.
                syllables = getResources().getStringArray(R.array.phonetic_list_syllables_tone2);
                finals = getResources().getStringArray(R.array.upToDown_bs_hint_rows_tone2);
                populateAdapter(panelAdapter);
                panel.notifyDataSetChanged();
            }
        });
        tone3Button.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {

                toneSelection = "elseTone3";
                panel.removeView(popupView);
                popupShown = false;
                tone3Button.setTextColor(getResources().getColor(R.color.white));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tone3Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background));
                    tone1Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone2Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone4Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    allTonesButton.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone1Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    tone2Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    tone4Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    allTonesButton.setTextColor(getResources().getColor(R.color.colorAccent));

                }
                // Tone-3 arrays, loaded in the same order as for tone 2.
                syllables = getResources().getStringArray(R.array.phonetic_list_syllables_tone3);
                finals = getResources().getStringArray(R.array.upToDown_bs_hint_rows_tone3);
                populateAdapter(panelAdapter);
                panel.notifyDataSetChanged();
            }
        });
        tone4Button.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {

                toneSelection = "elseTone4";
                panel.removeView(popupView);
                popupShown = false;
                tone4Button.setTextColor(getResources().getColor(R.color.white));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tone4Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background));
                    tone1Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone2Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone3Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    allTonesButton.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone1Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    tone2Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    tone3Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    allTonesButton.setTextColor(getResources().getColor(R.color.colorAccent));

                }
                // Tone-4 arrays, loaded in the same order as for tone 2.
                syllables = getResources().getStringArray(R.array.phonetic_list_syllables_tone4);
                finals = getResources().getStringArray(R.array.upToDown_bs_hint_rows_tone4);
                populateAdapter(panelAdapter);
                panel.notifyDataSetChanged();
            }
        });
        allTonesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                // In "all" mode the keys end in "all": inner cards step through pinyinList, and
                // row and column cards keep the shared-field branch of tableHandler.
                toneSelection = "all";
                panel.removeView(popupView);
                popupShown = false;
                allTonesButton.setTextColor(getResources().getColor(R.color.white));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    allTonesButton.setBackground(getResources().getDrawable(R.drawable.tone_button_background));
                    tone1Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone2Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone3Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone4Button.setBackground(getResources().getDrawable(R.drawable.tone_button_background_white));
                    tone1Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    tone2Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    tone3Button.setTextColor(getResources().getColor(R.color.colorAccent));
                    tone4Button.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                // In all-tones mode, finals is the same array that populateAdapter uses for the
                // column headers.
                syllables = getResources().getStringArray(R.array.phonetic_list_syllables_all);
                finals = getResources().getStringArray(R.array.left_2right_hint_columns);
                populateAdapter(panelAdapter);
                panel.notifyDataSetChanged();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In all-tones inner mode this finds the shown tone in pinyinList, moves one step
                // on, and plays that tone's voice straight from voiceList with no query. The loop
                // stops one short of the end, so nothing happens on the last tone. Example: with
                // the list [mā, má, mǎ] showing "má", the index becomes 2, "mǎ" is shown and next
                // is disabled.
                if ((tableType + toneSelection).equals("innerall")) {
                    for (int i = 0; i < pinyinList.size() - 1; i++) {
                        if (pinyinText.getText().toString().equals(pinyinList.get(i))) {
                            voiceIndex = i+1;
                            pinyinText.setText(pinyinList.get(voiceIndex));
                            player.playAsset(getContext(), voiceList.get(voiceIndex));
                            previousIcon.setImageDrawable(getResources().getDrawable(R.mipmap.left_blue));
                            if (voiceIndex == pinyinList.size()-1){
                                nextIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_disabled));
                            }else {
                                nextIcon.setImageDrawable(getResources().getDrawable(R.mipmap.right_blue));
                            }
                            break;
                        }
                    }
                } else {
                    // Other inner cards compare in ü form, because pinyinSyllables holds the array
                    // spellings: a shown "xuě" becomes "xüě" to match. The next entry is turned
                    // back with toPlainForm for the display and the query, and exampleHandler's
                    // reply fills in the rest of the card.
                    String pinyinTextUmlaut = toUmlautForm(pinyinText.getText().toString());
                    for (int i = 0; i < pinyinSyllables.size() - 1; i++) {
                        if (pinyinSyllables.get(i).equals(pinyinTextUmlaut)) {
                            syllableIndex = i + 1;
                            String nextPinyin = toPlainForm(pinyinSyllables.get(syllableIndex));
                            // The query starts before the text changes, but its reply is handled
                            // only after this listener returns, so the card already shows
                            // nextPinyin when the row arrives.
                            loadExamplesAsync(tableType + toneSelection, nextPinyin);
                            pinyinText.setText(nextPinyin);
                            previousIcon.setImageDrawable(getResources().getDrawable(R.mipmap.left_blue));
                            if (syllableIndex == pinyinSyllables.size()-1){
                                nextIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_disabled));
                            }else {
                                nextIcon.setImageDrawable(getResources().getDrawable(R.mipmap.right_blue));
                            }
                            break;
                        }
                    }
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((tableType + toneSelection).equals("innerall")) {
                    // Mirror of next: it walks the list from the end down to index 1, so nothing
                    // happens on the first tone.
                    for (int i = pinyinList.size() - 1; i > 0; i--) {
                        if (pinyinText.getText().equals(pinyinList.get(i))) {
                            voiceIndex = i-1;
                            pinyinText.setText(pinyinList.get(voiceIndex));
                            player.playAsset(getContext(), voiceList.get(voiceIndex));
                            nextIcon.setImageDrawable(getResources().getDrawable(R.mipmap.right_blue));
                            if (voiceIndex == 0){
                                previousIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_disabled));
                            }else {
                                previousIcon.setImageDrawable(getResources().getDrawable(R.mipmap.left_blue));
                            }
                            break;
                        }
                    }
                } else {
                    // The same backward scan, written with an explicit index. It stops at i > 0,
                    // because the first entry has no predecessor.
                    int i = pinyinSyllables.size() - 1;
                    String pinyinTextUmlaut = toUmlautForm(pinyinText.getText().toString());
                    while (i > 0) {
                        if (pinyinSyllables.get(i).equals(pinyinTextUmlaut)) {
                            syllableIndex = i - 1;
                            String previousPinyin = toPlainForm(pinyinSyllables.get(syllableIndex));
                            loadExamplesAsync(tableType + toneSelection, previousPinyin);
                            pinyinText.setText(previousPinyin);
                            nextIcon.setImageDrawable(getResources().getDrawable(R.mipmap.right_blue));
                            if (syllableIndex == 0){
                                previousIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_disabled));
                            }else {
                                previousIcon.setImageDrawable(getResources().getDrawable(R.mipmap.left_blue));
                            }
                            break;
                        }
                        i--;
                    }
                }
            }
        });
        pinyinText.setOnClickListener(new View.OnClickListener() {
            //只在汉语拼音标题点击时调用
            @Override
            public void onClick(View v) {
                // Tapping the syllable replays it. Row and column cards pass the shown text as the
                // asset name. All-tones inner cards play the matching voiceList entry. Inner
                // single-tone cards run loadExamplesAsync again, so exampleHandler plays the tone
                // voice and refreshes the card.
                switch (tableType + toneSelection) {
                    case "columnelseTone1":
                    case "rowelseTone1":
                    case "columnelseTone2":
                    case "rowelseTone2":
                    case "columnelseTone3":
                    case "rowelseTone3":
                    case "columnelseTone4":
                    case "rowelseTone4":
                    case "rowall":
                    case "columnall":
                        player.playAsset(getContext(), pinyinText.getText().toString());
                        break;
                    case "innerall":
                        if (pinyinList != null) {
                            for (int i = 0; i < pinyinList.size(); i++) {
                                if (pinyinText.getText().toString().equals(pinyinList.get(i))) {
                                    player.playAsset(getContext(), voiceList.get(i));
                                    break;
                                }
                            }
                        }
                        break;
                    case "innerelseTone1":
                    case "innerelseTone2":
                    case "innerelseTone3":
                    case "innerelseTone4":
                        // Only a syllable found in pinyinSyllables is queried again; for any other
                        // text the tap does nothing.
                        for (int i = 0; i < pinyinSyllables.size(); i++) {
                            if (pinyinSyllables.get(i).equals(toUmlautForm(pinyinText.getText().toString()))) {
                                loadExamplesAsync(tableType + toneSelection, toPlainForm(pinyinSyllables.get(i)));
                                break;
                            }
                        }
                        break;
                }
            }
        });
        playAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Replays the voice of the tone now shown. pinyinList is null before the first
                // all-tones card, and the check keeps that case from throwing.
                if (pinyinList !=null){
                    for (int i = 0; i < pinyinList.size(); i++) {
                        if (pinyinText.getText().toString().equals(pinyinList.get(i))) {
                            player.playAsset(getContext(), voiceList.get(i));
                            break;
                        }
                    }
                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the composite key and the shown text; voiceHandler picks the example voice
                // for that key from each row returned.
                loadVoicesAsync(tableType + toneSelection, pinyinText.getText().toString());
            }
        });
        initialHintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Row and column cards play the shown text as an asset ("colum" matches "column").
                // Other cards either query a listed syllable again, or play the initial, then
                // finalVoice, then query again, 800 ms apart.
                if (tableType.contains("colum") | tableType.contains("row")) {
                    player.playAsset(getContext(), pinyinText.getText().toString());
                } else {
                    final String pinyin = pinyinText.getText().toString();
                    String initialVoice;
                    // The initial is two letters for zh, ch or sh and one letter otherwise, e.g.
                    // "shū" -> "sh", "bā" -> "b".
                    if (pinyin.contains("sh") | pinyin.contains("ch") | pinyin.contains("zh")) {
                        initialVoice = pinyin.substring(0, 2);
                    } else {
                        initialVoice = pinyin.substring(0, 1);
                    }
                    // A listed syllable has no initial-plus-final split to voice, just as
                    // showSyllableHint shows it without a formula.
                    if (isListedSyllable(pinyin)) {
                        loadExamplesAsync(tableType + toneSelection, pinyin);
                    } else {
                        player.playAsset(getContext(), initialVoice);
                        // Each new Handler posts to the current thread's looper, and the delays
                        // are in milliseconds. The final voice starts 800 ms after the initial and
                        // the example query 800 ms after that. finalVoice is read only when the
                        // first runnable runs, so it holds whatever the latest handler message
                        // set.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                //带韵母例字语音
                                player.playAsset(getContext(), finalVoice);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadExamplesAsync(tableType + toneSelection, pinyin);
                                    }
                                }, 800);
                            }
                        }, 800);
                    }
                }

            }
        });
    }

    /**
     * Inflates the layout, then sets dao, player and settings before initViews. initViews needs
     * rootView for its lookups and builds listeners and a first table that use these fields.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.v("show debug", "FragmentFirst onCreateView");
        rootView = inflater.inflate(R.layout.fragment_full_pin_yin_table,container,false);
        onViewInflated(rootView);
        dao = AppDataBase.getInstance(getContext()).getPinyinDao();
        player = new PlayerUtil(getContext());

        settings = AppPreferences.getInstance(getContext());
        initViews();
        return rootView;
    }

    public final void onViewInflated(View view) {
    }

}
