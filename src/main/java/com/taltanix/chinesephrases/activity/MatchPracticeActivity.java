/*
 * Runs a matching exercise over a lesson's phrases, passed in as JSON. onCreate fills one column
 * with the phrases in order and the other with their translations shuffled, and tags every cell
 * with its phrase's index. A tap goes to selectPhrase or checkTranslation according to the cell's
 * view id. Those two methods share the selected phrase, the last wrong translation and the match
 * count; a full count opens the finish screen. onResume and onPause time each visible stretch and
 * hand it to EventRecorder.
 */
package com.taltanix.chinesephrases.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltanix.chinesephrases.R;

import app.base.core.data.EventRecorder;
import app.clockin.model.PhraseItem;
import app.common.ResourceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Match practice: the lesson's phrases in one column and their translations, mixed, in the other.
 * A tap on a phrase and then on a translation pairs them: a right pair turns green and stays, a
 * wrong translation turns red. When every phrase is paired the finish screen opens.
 */
public class MatchPracticeActivity extends SwipeActivity {
    /**
     * Indexes into this list are the tags of the cells in both columns.
     */
    public List<PhraseItem> phrases;
    public LinearLayout phraseColumn;
    public LinearLayout translationColumn;
    public TextView feedbackText;
    /**
     * The phrase tapped last and not yet matched; null when no phrase is waiting.
     */
    public Button selectedPhrase;
    /**
     * The translation shown in red after a wrong pick; the next tap on either column resets it.
     */
    public Button wrongTranslation;
    /**
     * The count of right pairs so far; reaching phrases.size() ends the exercise.
     */
    public int matchedCount = 0;
    public long startTime;
    public long endTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_practice);
        ((TextView) findViewById(R.id.match_title_text)).setText(R.string.match_title);
        findViewById(R.id.match_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSwipeAnyWhere(true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The same JSON list of PhraseItem that the writing and pronunciation screens get.
        phrases = new Gson().fromJson(getIntent().getStringExtra("phrasesArray"), new TypeToken<List<PhraseItem>>() {}.getType());

        feedbackText = findViewById(R.id.match_feedback);
        phraseColumn = findViewById(R.id.match_phrases);
        translationColumn = findViewById(R.id.match_translations);

        // Indexes are shuffled instead of cells, so each translation cell still carries its own
        // phrase's index as its tag.
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < phrases.size(); i++) {
            addCell(phraseColumn, R.id.match_phrase, phrases.get(i).getOriginalText(), i);
            order.add(i);
        }
        Collections.shuffle(order);
        for (int i : order) {
            // A pinyin lesson's example words name their translation as a "<key>_pinyin" string,
            // as on the writing and pronunciation screens.
            String translation = phrases.get(i).getTranslateText();
            // A lookup result of 0 falls back to the raw translation text; matching always
            // compares the raw texts, never the text shown.
            int translationId = ResourceUtil.getStringId(this, translation + "_pinyin");
            addCell(translationColumn, R.id.match_translation, translationId != 0 ? getString(translationId) : translation, i);
        }
    }

    /**
     * A cell keeps the index of its phrase as its tag.
     */
    public final void addCell(LinearLayout column, int id, String text, int index) {
        Button cell = new Button(this);
        // All cells of a column share one id, and onClick tells the two columns apart by that id.
        cell.setId(id);
        cell.setAllCaps(false);
        cell.setText(text);
        // The tag is an Integer, which checkTranslation reads back with its casts.
        cell.setTag(index);
        cell.setBackgroundColor(getResources().getColor(R.color.match_cell));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.match_phrase) {
                    selectPhrase((Button) v);
                } else {
                    checkTranslation((Button) v);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An 8-pixel margin between cells, in pixels rather than density-independent units.
        params.bottomMargin = 8;
        column.addView(cell, params);
    }

    public final void selectPhrase(Button cell) {
        // Any red translation returns to normal first, and the earlier selection, if any, loses
        // its highlight, so only one phrase is selected at a time.
        clearWrong();
        if (selectedPhrase != null) {
            selectedPhrase.setBackgroundColor(getResources().getColor(R.color.match_cell));
        }
        selectedPhrase = cell;
        cell.setBackgroundColor(getResources().getColor(R.color.match_cell_selected));
        feedbackText.setText(R.string.match_hint);
        feedbackText.setTextColor(getResources().getColor(R.color.grey));
    }

    /**
     * Right when the translation is that of the selected phrase (by text, so two phrases with the
     * same translation both match it).
     */
    public final void checkTranslation(Button cell) {
        clearWrong();
        // A translation tapped before any phrase is selected only clears the red one.
        if (selectedPhrase == null) {
            return;
        }
        String expected = phrases.get((Integer) selectedPhrase.getTag()).getTranslateText();
        String chosen = phrases.get((Integer) cell.getTag()).getTranslateText();
        if (TextUtils.equals(expected, chosen)) {
            markMatched(selectedPhrase);
            markMatched(cell);
            // With the selection cleared, the next translation tap needs a new phrase first.
            selectedPhrase = null;
            matchedCount++;
            feedbackText.setText(R.string.match_right);
            feedbackText.setTextColor(getResources().getColor(R.color.green));
            // Both matched cells are disabled, so each right pair adds exactly 1; with 4 phrases,
            // the fourth right pair opens the finish screen and closes this one. An empty list
            // never reaches this check, so it never finishes.
            if (matchedCount == phrases.size()) {
                startActivity(new Intent(this, PracticeFinishActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        } else {
            // The wrong pick is kept so that clearWrong can undo its colours; the selected phrase
            // stays selected for another try.
            wrongTranslation = cell;
            cell.setBackgroundColor(getResources().getColor(R.color.red));
            cell.setTextColor(Color.WHITE);
            feedbackText.setText(R.string.match_wrong);
            feedbackText.setTextColor(getResources().getColor(R.color.red));
        }
    }

    public final void markMatched(Button cell) {
        cell.setBackgroundColor(getResources().getColor(R.color.green));
        cell.setTextColor(Color.WHITE);
        // A disabled cell takes no more taps, so a pair can't be matched twice.
        cell.setEnabled(false);
    }

    public final void clearWrong() {
        if (wrongTranslation != null) {
            wrongTranslation.setBackgroundColor(getResources().getColor(R.color.match_cell));
            // Restores black text, undoing the white set for the red state.
            wrongTranslation.setTextColor(Color.BLACK);
            wrongTranslation = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clock restarts at each resume, so time spent in the background is not counted.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        endTime = System.currentTimeMillis();
        // Each stretch from resume to pause is recorded once; leaving through finish also passes
        // through onPause, so it is recorded too.
        new EventRecorder().record(this, startTime, endTime);
        super.onPause();
    }
}
