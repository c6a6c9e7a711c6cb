/*
 * Lists a pinyin course and a spoken course as a three-column sectioned grid and turns a tap on a
 * lesson into a screen of phrases. A tap first passes a free-lesson gate that AppPreferences
 * membership switches off; a gated tap shows the upgrade dialog. Any other tap shows the shared
 * loading dialog and starts a background thread that reads the lesson rows through PinyinDao into
 * a field. The thread then posts a Message to catalogueHandler or pinyinHandler, which dismisses
 * the dialog, converts the rows into PhraseItem objects and opens DailyPhrasesCatalogueActivity
 * with them. Section headers toggle their section between expanded and collapsed.
 */
package com.taltanix.chinesephrases.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.DailyPhrasesCatalogueActivity;
import com.taltanix.chinesephrases.activity.ProVersionActivity;
import com.taltanix.chinesephrases.dao.AppDataBase;

import app.data.dao.PinyinDao;
import app.ui.section.CourseSection;
import app.ui.section.IntroSection;
import app.ui.section.PinyinSection;
import app.clockin.model.FullPinyinModel;
import app.clockin.model.PhraseItem;
import app.clockin.model.SentenceEntry;
import app.common.AnswerChecker;
import app.common.AppPreferences;
import app.common.LanguageUtils;
import app.common.LoadingDialogAlt;
import app.common.ResourceUtil;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPinyinAndSpokenCourse extends Fragment implements PinyinSection.PinyinSectionListener, CourseSection.CourseSectionListener, IntroSection.IntroSectionListener {

    /**
     * On the spoken path, lessons at this index or beyond need membership, and on the pinyin path
     * a value above 0 turns the gate on. It is set to 0 when a member taps and never set back in
     * this class, so from then on the gate stays off for this instance.
     */
    public int freeLessonLimit = 6;
    /**
     * Start position used by the intro header when it reports inserted or removed rows.
     */
    public int spokenFreeLimit = 6;
    public RecyclerView recyclerView;
    public SectionedRecyclerViewAdapter adapter;
    public View rootView;
    public Context context;
    /**
     * Replaced as a whole by the loadLessons thread and read by catalogueHandler when building the
     * phrase list.
     */
    public List<SentenceEntry> lessons = new ArrayList<>();
    /**
     * Replaced by the loadPinyinLessons thread and read by pinyinHandler; each element can yield
     * up to eight phrase items.
     */
    public List<FullPinyinModel> pinyinLessons = new ArrayList<>();
    /**
     * Static, so the last chosen spoken lesson index is shared by all instances of this fragment.
     * catalogueHandler sends this value as the "position" extra rather than the index carried in
     * its message.
     */
    public static int coursePosition;
    /**
     * Static like coursePosition; set on the pinyin path and sent by pinyinHandler as the
     * "position" extra.
     */
    public static int pinyinPosition;

    public AppPreferences preferences;
    public LoadingDialogAlt loadingDialog;

    public FragmentPinyinAndSpokenCourse() {

    }

    @Override
    public void onHeaderClick(@NonNull String sectionTitle, @NonNull IntroSection section) {

        // The expanded state and item total are read before setExpanded, because the flip changes
        // both. Rows are reported removed when the section was expanded and inserted when it was
        // collapsed, starting at spokenFreeLimit with the pre-flip total as the count.
        SectionAdapter changeHelper = adapter.getAdapterForSection(section);

        boolean state = section.isExpanded();

        int totalBefore = section.getItemTotal();

        section.setExpanded(!state);
        // The header is notified first so its own expanded or collapsed look redraws along with
        // the row change.
        changeHelper.notifyHeaderChanged();

        if (state) {
            changeHelper.notifyItemRangeRemoved(spokenFreeLimit, totalBefore);
        } else {
            changeHelper.notifyItemRangeInserted(spokenFreeLimit, totalBefore);
        }
    }

    /**
     * Same toggle as the intro header, but the range starts at a fixed 6 and counts the rows the
     * flip adds or removes.
     */
    @Override
    public void onHeaderClick(@NonNull String sectionTitle, @NonNull CourseSection section) {

        SectionAdapter changeHelper = adapter.getAdapterForSection(section);

        boolean state = section.isExpanded();

        int totalBefore = section.getItemTotal();

        section.setExpanded(!state);
        changeHelper.notifyHeaderChanged();

        if (state) {
            // For example, if collapsing drops getItemTotal from 20 to 6, then 14 rows starting at
            // position 6 are reported removed.
            changeHelper.notifyItemRangeRemoved(6, totalBefore - section.getItemTotal());
        } else {
            changeHelper.notifyItemRangeInserted(6, section.getItemTotal() - totalBefore);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Log.v("show debug", "FragmentFirst onCreateView");
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_latest, container, false);
        preferences = AppPreferences.getInstance(getContext());

        recyclerView = rootView.findViewById(R.id.recyclerView);

        // Setup RecyclerView

        adapter = new SectionedRecyclerViewAdapter();

        // The pinyin section is added first, so it sits above the spoken course in the grid.
        PinyinSection section = new PinyinSection(ResourceUtil.getString(getContext(), "pinyin_course"), this, getContext());
        CourseSection courseSection = new CourseSection(ResourceUtil.getString(getContext(), "spoken_course"), this, getContext());

        adapter.addSection(section);
        adapter.addSection(courseSection);

        context = getContext();
        // A single loading dialog serves both lesson paths, and each handler dismisses it when its
        // results arrive.
        loadingDialog = new LoadingDialogAlt(context, 1);

        int spanCount = 3; // 3 columns

        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        // With three spans, a header fills a whole row while each lesson item takes one cell,
        // giving three lessons per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Header rows take the whole row
                switch (adapter.getSectionItemViewType(position)) {
                    case SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER:
                        return spanCount;
                    default:
                        return 1;
                }

            }
        });

        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {
        Log.i("InltialAndFinalTest","position:"+position);
        // Stored before the gate is checked, so a gated tap also updates the shared index.
        coursePosition = position;
        if(preferences.isMember()){
            freeLessonLimit = 0;
        }
        // For example, a non-member with the limit at 6 loads positions 0 to 5, while position 6
        // shows the upgrade dialog. For a member the limit is 0 and any position loads.
        if(freeLessonLimit>0 && position>=freeLessonLimit){
            showProDialog();
        }else{
            loadingDialog.show();
            // The tap position indexes R.array.Catalogues directly, so item positions must stay
            // within that array's length.
            String[] catalogues = getContext().getResources().getStringArray(R.array.Catalogues);
            loadLessons(catalogues[position],position);
            coursePosition = position;
        }

    }


    @Override
    public void onHeaderClick(@NonNull String sectionTitle, @NonNull PinyinSection section) {
        // Same toggle as the spoken course header: rows from position 6 onward, counted as the
        // difference between the totals before and after the flip.
        SectionAdapter changeHelper = adapter.getAdapterForSection(section);

        boolean state = section.isExpanded();

        int totalBefore = section.getItemTotal();

        section.setExpanded(!state);
        changeHelper.notifyHeaderChanged();

        if (state) {
            changeHelper.notifyItemRangeRemoved(6, totalBefore - section.getItemTotal());
        } else {
            // For example, expanding a section whose total grows from 6 to 12 reports 6 rows
            // inserted at position 6.
            changeHelper.notifyItemRangeInserted(6, section.getItemTotal() - totalBefore);
        }
    }

    /**
     * Uses a fixed 6 as the boundary, but freeLessonLimit > 0 still decides whether the gate
     * applies at all. As on the spoken path, the loading dialog holds off a second tap until
     * pinyinHandler dismisses it.
     */
    @Override
    public void onPinyinItemClick(int position) {
        if(preferences.isMember()){
            freeLessonLimit = 0;
        }
        if(freeLessonLimit>0 && position>=6){
            showProDialog();
        }else{
            loadingDialog.show();
            // The position indexes R.array.PinyinCatalogues directly. pinyinPosition is written
            // after the thread starts, but the handler's message is handled by the click's thread
            // only after this method returns, which is when pinyinPosition has already been set.
            String[] catalogues = getContext().getResources().getStringArray(R.array.PinyinCatalogues);
            loadPinyinLessons(catalogues[position],position);
            pinyinPosition = position;
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there and can start activities, while the fragment is still added.
     */
    @SuppressLint("HandlerLeak")
    public Handler catalogueHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The user left the screen while the lessons loaded: there is nothing to open them from.
            if (!isAdded()) {
                return;
            }
            // Dismissed before the list is built, so the loading dialog closes even when no rows
            // were found.
            loadingDialog.dismiss();
            Bundle bundle=msg.getData();
            // The message carries the catalogue that names the opened screen; the position extra
            // below comes from the static coursePosition instead.
            String catalogueSelect = bundle.getString("selectCatalogue");
            int position = bundle.getInt("position");
            Intent nextIntent = new Intent(context, DailyPhrasesCatalogueActivity.class);

            ArrayList arrayList = new ArrayList();

            // Each SentenceEntry becomes one PhraseItem, copying the original text,
            // transliteration and audio URL unchanged.
            for(int i=0;i<lessons.size();i++){
                PhraseItem phraseItem = new PhraseItem();
                phraseItem.originalText = lessons.get(i).getOriginalText();
                phraseItem.transliterateText = lessons.get(i).getTransliterateText();
                // The language code is read again for each row and picks the matching translation
                // getter. Any code not listed falls through to getTranslateDefault.
                String languageCode = LanguageUtils.getLanguageCode();
                if(languageCode.equals("JP")){
                    phraseItem.translateText = lessons.get(i).getTranslateJP();
                }else if(languageCode.equals("KO")){
                    phraseItem.translateText = lessons.get(i).getTranslateKO();
                }else if(languageCode.equals("AR")){
                    phraseItem.translateText = lessons.get(i).getTranslateAR();
                }else if(languageCode.equals("TW")){
                    phraseItem.translateText = lessons.get(i).getTranslateTW();
                }else if(languageCode.equals("RU")){
                    phraseItem.translateText = lessons.get(i).getTranslateRU();
                }else if(languageCode.equals("IN")){
                    phraseItem.translateText = lessons.get(i).getTranslateIN();
                }else if(languageCode.equals("VI")){
                    phraseItem.translateText = lessons.get(i).getTranslateVI();
                }else if(languageCode.equals("TH")){
                    phraseItem.translateText = lessons.get(i).getTranslateTH();
                }else if(languageCode.equals("ES")){
                    phraseItem.translateText = lessons.get(i).getTranslateES();
                }else if(languageCode.equals("PT")){
                    phraseItem.translateText = lessons.get(i).getTranslatePT();
                }else if(languageCode.equals("MS")){
                    phraseItem.translateText = lessons.get(i).getTranslateMS();
                }else if(languageCode.equals("FR")){
                    phraseItem.translateText = lessons.get(i).getTranslateFR();
                }else if(languageCode.equals("DE")){
                    phraseItem.translateText = lessons.get(i).getTranslateDE();
                }else if(languageCode.equals("IT")){
                    phraseItem.translateText = lessons.get(i).getTranslateIT();
                }else if(languageCode.equals("HI")){
                    phraseItem.translateText = lessons.get(i).getTranslateHI();
                }else if(languageCode.equals("TR")){
                    phraseItem.translateText = lessons.get(i).getTranslateTR();
                }else if(languageCode.equals("MY")){
                    phraseItem.translateText = lessons.get(i).getTranslateMY();
                }else{
                    phraseItem.translateText = lessons.get(i).getTranslateDefault();
                }
                phraseItem.audioUrl = lessons.get(i).getAudioUrl();
                arrayList.add(phraseItem);
            }

            // An ArrayList is Serializable, so this goes through Intent's putExtra(String,
            // Serializable) overload.
            nextIntent.putExtra("selectList",arrayList);
            // The catalogue is passed through AnswerChecker.localize with the stored context
            // before being sent as the screen's catalogue extra.
            nextIntent.putExtra("selectCatalogue",AnswerChecker.localize(catalogueSelect,context));
            nextIntent.putExtra("position",coursePosition);

            startActivity(nextIntent);

        }
    };

    @SuppressLint("HandlerLeak")
    public Handler pinyinHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isAdded()) {
                return;
            }
            // Like catalogueHandler, this closes the loading dialog before building the list.
            loadingDialog.dismiss();
            Bundle bundle=msg.getData();
            // This handler reads the key "pinyinselectCatalogue", which is the key
            // loadPinyinLessons writes.
            String catalogueSelect = bundle.getString("pinyinselectCatalogue");

            Intent nextIntent = new Intent(context, DailyPhrasesCatalogueActivity.class);

            ArrayList arrayList = new ArrayList();

            // Each FullPinyinModel holds four tone forms and four tone examples, so one row can
            // yield up to eight PhraseItem objects.
            for(int i=0;i<pinyinLessons.size();i++){
                PhraseItem phraseItem = new PhraseItem();
                // For a tone form, the single tone string fills translation, transliteration and
                // original text alike; the example items below take their three texts from
                // separate fields.
                phraseItem.translateText = pinyinLessons.get(i).getPinyinTone1();
                phraseItem.transliterateText = pinyinLessons.get(i).getPinyinTone1();
                phraseItem.originalText = pinyinLessons.get(i).getPinyinTone1();
                phraseItem.audioUrl = pinyinLessons.get(i).getPinyinTone1Voice();

                PhraseItem phraseItem2 = new PhraseItem();
                phraseItem2.translateText = pinyinLessons.get(i).getPinyinTone2();
                phraseItem2.transliterateText = pinyinLessons.get(i).getPinyinTone2();
                phraseItem2.originalText = pinyinLessons.get(i).getPinyinTone2();
                phraseItem2.audioUrl = pinyinLessons.get(i).getPinyinTone2Voice();

                PhraseItem phraseItem3 = new PhraseItem();
                phraseItem3.translateText = pinyinLessons.get(i).getPinyinTone3();
                phraseItem3.transliterateText = pinyinLessons.get(i).getPinyinTone3();
                phraseItem3.originalText = pinyinLessons.get(i).getPinyinTone3();
                phraseItem3.audioUrl = pinyinLessons.get(i).getPinyinTone3Voice();

                PhraseItem phraseItem4 = new PhraseItem();
                phraseItem4.translateText = pinyinLessons.get(i).getPinyinTone4();
                phraseItem4.transliterateText = pinyinLessons.get(i).getPinyinTone4();
                phraseItem4.originalText = pinyinLessons.get(i).getPinyinTone4();
                phraseItem4.audioUrl = pinyinLessons.get(i).getPinyinTone4Voice();

                PhraseItem phraseItemA = new PhraseItem();
                phraseItemA.translateText = pinyinLessons.get(i).getPinyinTone1ExampleTranslate();
                phraseItemA.transliterateText = pinyinLessons.get(i).getPinyinTone1ExampleTransliterate();
                phraseItemA.originalText = pinyinLessons.get(i).getPinyinTone1Example();
                phraseItemA.audioUrl = pinyinLessons.get(i).getPinyinTone1ExampleVoice();

                PhraseItem phraseItemB = new PhraseItem();
                phraseItemB.translateText = pinyinLessons.get(i).getPinyinTone2ExampleTranslate();
                phraseItemB.transliterateText = pinyinLessons.get(i).getPinyinTone2ExampleTransliterate();
                phraseItemB.originalText = pinyinLessons.get(i).getPinyinTone2Example();
                phraseItemB.audioUrl = pinyinLessons.get(i).getPinyinTone2ExampleVoice();

                PhraseItem phraseItemC = new PhraseItem();
                phraseItemC.translateText = pinyinLessons.get(i).getPinyinTone3ExampleTranslate();
                phraseItemC.transliterateText = pinyinLessons.get(i).getPinyinTone3ExampleTransliterate();
                phraseItemC.originalText = pinyinLessons.get(i).getPinyinTone3Example();
                phraseItemC.audioUrl = pinyinLessons.get(i).getPinyinTone3ExampleVoice();

                PhraseItem phraseItemD = new PhraseItem();
                phraseItemD.translateText = pinyinLessons.get(i).getPinyinTone4ExampleTranslate();
                phraseItemD.transliterateText = pinyinLessons.get(i).getPinyinTone4ExampleTransliterate();
                phraseItemD.originalText = pinyinLessons.get(i).getPinyinTone4Example();
                phraseItemD.audioUrl = pinyinLessons.get(i).getPinyinTone4ExampleVoice();

                // Items are kept only when their translation is non-null and non-empty, added in
                // the order tone 1, example 1, tone 2, example 2, and so on. For example, a row
                // whose tone 3 and tone 3 example are both empty yields six items.
                if(phraseItem.translateText!=null && !phraseItem.translateText.equals("")){
                    arrayList.add(phraseItem);
                }

                if(phraseItemA.translateText!=null && !phraseItemA.translateText.equals("")){
                    arrayList.add(phraseItemA);
                }

                if(phraseItem2.translateText!=null && !phraseItem2.translateText.equals("")){
                    arrayList.add(phraseItem2);
                }

                if(phraseItemB.translateText!=null && !phraseItemB.translateText.equals("")){
                    arrayList.add(phraseItemB);
                }

                if(phraseItem3.translateText!=null && !phraseItem3.translateText.equals("")){
                    arrayList.add(phraseItem3);
                }

                if(phraseItemC.translateText!=null && !phraseItemC.translateText.equals("")){
                    arrayList.add(phraseItemC);
                }

                if(phraseItem4.translateText!=null && !phraseItem4.translateText.equals("")){
                    arrayList.add(phraseItem4);
                }

                if(phraseItemD.translateText!=null && !phraseItemD.translateText.equals("")){
                    arrayList.add(phraseItemD);
                }

            }

            // Only this path sets the "pinyin" extra, so the opened activity receives it only for
            // pinyin lessons.
            nextIntent.putExtra("pinyin","pinyin");
            nextIntent.putExtra("selectList",arrayList);
            nextIntent.putExtra("selectCatalogue",AnswerChecker.localize(catalogueSelect,context));
            nextIntent.putExtra("position",pinyinPosition);
            startActivity(nextIntent);

        }
    };

    /**
     * 加载catalogue
     */
    public final void loadLessons(final String catalogue,final int position) {

        // The DAO query runs on a new thread, and the result is handed back through
        // catalogueHandler instead of touching views from here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //加载所有title
                    PinyinDao studyDao = AppDataBase.getInstance(FragmentPinyinAndSpokenCourse.this.getContext()).getPinyinDao();
                    // The field is assigned before the message is sent, so catalogueHandler builds
                    // its list from this query's result.
                    lessons = studyDao.findSentencesByCatalogue(catalogue);
                    Log.i("LessonsCatalogueDao", "selectlList=" + lessons);
                    if (lessons != null) {
                        for (SentenceEntry item : lessons) {
                            Log.i("LessonsCatalogueDao", "item=" + item);
                        }
                    }

                    // Message.obtain takes a message from the shared pool; its bundle carries the
                    // catalogue and tap position to the handler.
                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString("selectCatalogue", catalogue);
                    Log.i("InltialAndFinalTest","position Thread:"+position);
                    bundle.putInt("position", position);
                    msg.setData(bundle);//mes利用Bundle传递数据
                    catalogueHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * 加载pinyinlessons
     */
    public final void loadPinyinLessons(final String catalogue, final int position) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //加载所有title
                    PinyinDao studyDao = AppDataBase.getInstance(FragmentPinyinAndSpokenCourse.this.getContext()).getPinyinDao();
                    // The four tone keys are built by appending 1 to 4 to the catalogue; for
                    // example, a catalogue c queries c1, c2, c3 and c4.
                    pinyinLessons = studyDao.findByFinalVoices(catalogue+"1",catalogue+"2",catalogue+"3",catalogue+"4");
                    Log.i("LessonsCatalogueDao", "pinyinselectlList=" + pinyinLessons);
                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString("pinyinselectCatalogue", catalogue);
                    bundle.putInt("position", position);
                    msg.setData(bundle);//mes利用Bundle传递数据
                    // Sent only after pinyinLessons is assigned, so pinyinHandler reads this
                    // query's rows.
                    pinyinHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Same two-button upgrade prompt as on the initials screen: cancel only dismisses, and upgrade
     * dismisses and opens ProVersionActivity.
     */
    public final void showProDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

// Set the alert dialog title
        builder.setTitle(getContext().getString(R.string.unlock_completely_free));

// Display a message on alert dialog
        builder.setMessage(getContext().getString(R.string.unlock_member_to_access));

        builder.setNegativeButton(getContext().getString(R.string.vip_fee_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(getContext().getString(R.string.vip_upgrade), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openProVersion();
            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();
        // Colours are applied after show(), since the dialog's buttons exist only once it has been
        // shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.yellow_light_background));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.yellow_light_background));
    }

    /**
     * Reached from the upgrade button; starts ProVersionActivity with this fragment's context.
     */
    public void openProVersion(){
        Intent nextIntent = new Intent(getContext(), ProVersionActivity.class);
        startActivity(nextIntent);
    }

}
