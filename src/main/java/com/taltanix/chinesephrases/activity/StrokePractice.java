/*
 * Shows stroke-order practice for a string of characters passed in the intent: a one-row grid of
 * character cells, a WebView with the selected character's stroke page, its pinyin and definition,
 * and tone audio. onCreate builds one placeholder item per character, shows the first character
 * from the serialized stroke item, and starts a worker thread that looks up each character and
 * appends the result to searchItems, posting to updateHandler, which swaps charItems to that list.
 * A tap, arrow or replay button moves currentIndex, redraws the grid through selectedIndex, then
 * calls playToneVoice and loadHtml. loadHtml turns hex text into zip bytes, unzips the first entry
 * and fills template placeholders.
 */
package com.taltanix.chinesephrases.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.dao.AppDataBase;
import com.taltanix.chinesephrases.model.SvgsTextItem;
import com.taltanix.chinesephrases.utils.PlayerUtil;
import com.taltanix.chinesephrases.utils.ProjectApplication;

import app.base.core.data.EventRecorder;
import app.data.dao.PinyinDao;
import app.clockin.model.FullPinyinModel;
import app.core.common.model.SvgTemplate;
import app.clockin.model.CharacterEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class StrokePractice extends SwipeActivity {
    /**
     * Set in onResume and onPause; the pair is handed to EventRecorder each time the screen
     * pauses.
     */
    public long resumeTime;
    public long pauseTime;
    public PinyinDao dao;
    public WebView webView;
    public TextView headerView;
    public TextView definitionView;
    public String characters;
    public PlayerUtil playerUtil;
    /**
     * Overwritten by the lookup thread for each character; only its first row is used.
     */
    public List<CharacterEntry> searchResults = new ArrayList<>();
    public List<SvgsTextItem> strokeItems = new ArrayList<>();
    /**
     * The list every click handler indexes with currentIndex. It starts as the placeholders built
     * in onCreate and is replaced by searchItems in updateHandler.
     */
    public List<SvgsTextItem> charItems = new ArrayList<>();
    /**
     * Synchronized because the lookup thread appends to it while the main thread reads its size
     * and, once swapped in, its items. Items are added in the order of the characters string, one
     * per character whether or not the lookup found a row.
     */
    public List<SvgsTextItem> searchItems = Collections.synchronizedList(new ArrayList<>());
    public GridView gridView;
    public StrokeAdapter adapter;
    /**
     * Held on the activity, not the adapter: setSelectedIndex writes it and getView compares every
     * position against it.
     */
    public int selectedIndex;
    /**
     * Position in charItems of the character on screen; the arrows wrap it between 0 and
     * charItems.size() - 1.
     */
    public int currentIndex = 0;
    public List<FullPinyinModel> toneWords = new ArrayList<>();

    /**
     * Created on the main thread as the activity is constructed, so the no-argument Handler binds
     * to the main looper and playback runs there. Each message carries one asset name under the
     * key pinyinToneVoiceStroke and leads to one playAsset call.
     */
    @SuppressLint("HandlerLeak")
    public Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String pinyinToneVoiceStroke = bundle.getString("pinyinToneVoiceStroke");
            playerUtil.playAsset(ProjectApplication.getAppContext(), pinyinToneVoiceStroke);
        }
    };

    /**
     * Runs on the main thread once for each character the lookup thread has handled. Once the
     * lookup list reaches the selected character, charItems and searchItems are the same list, so
     * later additions appear in charItems directly; the selection never points past its end. The
     * adapter keeps the list it was given in setupGrid.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("cityList上", String.valueOf(charItems.size()));
            // With currentIndex at 0 the swap happens on the first message, when searchItems holds
            // one item; each later message assigns the same list again.
            if (searchItems.size() > currentIndex) {
                charItems = searchItems;
            }
            Log.i("cityList", String.valueOf(charItems.size()));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stroke_practice);
        TextView title = findViewById(R.id.textView_title);
        title.setText(R.string.word_stroke);
        RelativeLayout backLayout = findViewById(R.id.back_btn);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        setSwipeAnyWhere(true);

        playerUtil = new PlayerUtil(ProjectApplication.getAppContext());

        definitionView = findViewById(R.id.definition);
        headerView = findViewById(R.id.header_view);


        // The characters to practise. When null, charItems stays empty, the grid gets zero columns
        // and the lookup thread does nothing.
        characters = getIntent().getStringExtra("cnwords");
        initDao();

        // The cast needs the extra to be an ArrayList. When it is absent, the header, definition
        // and stroke page are left unset and charItems stays empty.
        strokeItems = (ArrayList<SvgsTextItem>) getIntent().getSerializableExtra("stroke");
        if (strokeItems != null) {
            try {
                // Only the first stroke item is read; its info is JSON with definition and pinyin
                // fields. A missing field throws JSONException, which skips the rest of this
                // block, including the WebView setup.
                JSONObject jsonObject = new JSONObject(strokeItems.get(0).getInfo());
                String definitionNew = jsonObject.getString("definition");
                String pinyinNew = jsonObject.getString("pinyin");
                //format the pinyin: drop brackets and quotes, join readings with /
                pinyinNew  = pinyinNew.replaceAll("\\[","");
                pinyinNew = pinyinNew.replaceAll("\"","");
                pinyinNew = pinyinNew.replaceAll("]","");
                // For example, ["a","b"] becomes a/b. playToneVoice later keeps only the part
                // before the first "/".
                pinyinNew = pinyinNew.replaceAll(",","/");


                definitionView.setText(definitionNew);

                String firstCharacter;
                if (characters != null) {
                    // The header is the first character, two spaces, then the joined pinyin, for
                    // example X  a/b.
                    firstCharacter = String.valueOf(characters.charAt(0));
                    String s = firstCharacter + "  " + pinyinNew;
                    playToneVoice(pinyinNew);
                    headerView.setText(s);
                }
                // One placeholder per character, in order. Only the first gets pinyin and the raw
                // JSON info from the intent, and none gets stroke data, so showing a placeholder
                // loads an empty page (see loadHtml).
                if (characters != null) {
                    for (int i = 0; i < characters.length(); i++) {
                        SvgsTextItem svgsTextItem = new SvgsTextItem();
                        svgsTextItem.setCharacter(String.valueOf(characters.charAt(i)));
                        if (i == 0){
                            svgsTextItem.setPinyin(pinyinNew);
                            svgsTextItem.setInfo(strokeItems.get(0).getInfo());
                        }
                        charItems.add(svgsTextItem);
                    }
                }


                webView = findViewById(R.id.svg_stroke);
                //去除滚动条
                webView.setHorizontalScrollBarEnabled(false);
                webView.setVerticalScrollBarEnabled(false);
                // The first page comes from the intent's stroke data, not from the lookup.
                loadHtml(strokeItems.get(0).getStroke());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        gridView = findViewById(R.id.stroke_grid_view);
        // Later growth of the item lists does not change the column count or width set here.
        setupGrid();
        // Looks up each character off the main thread. A character with no result keeps its place
        // with an item that holds just the character.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (characters != null) {
                    for (int i = 0; i < characters.length(); i++) {
                        // The argument is the text character":" followed by one character, so the
                        // DAO is given a fragment of the stored JSON to match.
                        searchResults = dao.findBckByCharacter("character\":\"" + characters
                                .charAt(i));
                        if (searchResults.size() > 0) {
                            SvgsTextItem svgsTextItem = new SvgsTextItem();
                            svgsTextItem.setCharacter(String.valueOf(characters.charAt(i)));
                            svgsTextItem.setStroke(searchResults.get(0).getWks());
                            // info first holds the raw record. It is overwritten with the
                            // definition only if the JSON parses; otherwise pinyin stays unset and
                            // info keeps the raw text.
                            svgsTextItem.setInfo(searchResults.get(0).getBck());
                            try {
                                JSONObject jsonObject = new JSONObject(searchResults.get(0).getBck());
                                String definition = jsonObject.getString("definition");
                                String pinyin = jsonObject.getString("pinyin");
                                //format the pinyin: drop brackets and quotes, join readings with /
                                pinyin  =pinyin.replaceAll("\\[","");
                                pinyin = pinyin.replaceAll("\"","");
                                pinyin = pinyin.replaceAll("]","");
                                pinyin = pinyin.replaceAll(",","/");

                                svgsTextItem.setPinyin(pinyin);
                                svgsTextItem.setInfo(definition);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The item is added before the message is sent, so by the time
                            // updateHandler runs, searchItems holds at least as many items as
                            // messages sent.
                            searchItems.add(svgsTextItem);
                            Message message = Message.obtain();
                            updateHandler.sendMessage(message);
                        } else {
                            SvgsTextItem svgsTextItem = new SvgsTextItem();
                            svgsTextItem.setCharacter(String.valueOf(characters.charAt(i)));
                            searchItems.add(svgsTextItem);
                            updateHandler.sendMessage(Message.obtain());
                        }
                    }
                }
            }
        }).start();


        ImageView playImageView = findViewById(R.id.play_imageView);
        // Replays the current character: the same refresh as an arrow click, without moving
        // currentIndex.
        playImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adapter.setSelectedIndex(currentIndex);

                adapter.notifyDataSetChanged();
                String title = charItems.get(currentIndex).getCharacter() + "  " + charItems.get(currentIndex).getPinyin();
                playToneVoice(charItems.get(currentIndex).getPinyin());
                headerView.setText(title);
                definitionView.setText(charItems.get(currentIndex).getInfo());
                showStrokeHtml(charItems.get(currentIndex).getStroke());

            }
        });

        TextView speakerView = findViewById(R.id.speaker);
        // Same replay as the play icon.
        speakerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adapter.setSelectedIndex(currentIndex);

                adapter.notifyDataSetChanged();
                String title = charItems.get(currentIndex).getCharacter() + "  " + charItems.get(currentIndex).getPinyin();
                playToneVoice(charItems.get(currentIndex).getPinyin());
                headerView.setText(title);
                definitionView.setText(charItems.get(currentIndex).getInfo());
                showStrokeHtml(charItems.get(currentIndex).getStroke());

            }
        });
        TextView arrowLeft = findViewById(R.id.left_Arrow);
        TextView arrowRight = findViewById(R.id.right_Arrow);
        HorizontalScrollView scrollView = findViewById(R.id.scror_view);
        // Width in pixels, read once here and used by both arrow scroll formulas.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int displayWidth = defaultDisplay.getWidth();

        arrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.scrollTo((gridView.getColumnWidth() - 5) * (currentIndex) - 400, 0);
                int i =(gridView.getColumnWidth() * currentIndex - gridView.getColumnWidth() / 2 - displayWidth / 2 + 6*currentIndex) ;
                Log.i("onDestroy", String.valueOf(i) );
                // Wraps from the first cell to the last and scrolls so the grid's right end sits
                // half a display from the left. For example, 4 cells of width 120 on a 1080-pixel
                // display give a target of 480 - 540 = -60.
                if (currentIndex == 0) {
                    currentIndex = charItems.size() - 1;
                    scrollView.scrollTo(gridView.getColumnWidth() * charItems.size() - displayWidth / 2 + 0, 0);
                } else {
                    // The target uses the index before it is decremented. For example, index 2,
                    // column 120 and display 1080 give 240 - 60 - 540 + 12 = -348.
                    scrollView.scrollTo((gridView.getColumnWidth() * currentIndex - gridView.getColumnWidth() / 2 - displayWidth / 2 + 6*currentIndex) , 0);
                    currentIndex = currentIndex - 1;
                }
                adapter.setSelectedIndex(currentIndex);
                adapter.notifyDataSetChanged();
                String title = charItems.get(currentIndex).getCharacter() + "  " + charItems.get(currentIndex).getPinyin();
                playToneVoice(charItems.get(currentIndex).getPinyin());
                headerView.setText(title);
                definitionView.setText(charItems.get(currentIndex).getInfo());
                showStrokeHtml(charItems.get(currentIndex).getStroke());

            }

        });

        arrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int t = (gridView.getColumnWidth() * currentIndex - displayWidth / 4 + currentIndex*6);
                Log.i("onDestroy xia",String.valueOf(t));
                // On the last cell, wraps back to 0 and scrolls to minus a quarter of the display
                // width.
                if (currentIndex + 1 == charItems.size()) {
                    scrollView.scrollTo((gridView.getColumnWidth() * 0 - displayWidth / 4 + 0), 0);
                    currentIndex = 0;

                } else {
                    // The target uses the index before it is incremented. For example, index 1,
                    // column 120 and display 1080 give 120 - 270 + 6 + 12 = -132.
                    scrollView.scrollTo((gridView.getColumnWidth() * currentIndex - displayWidth / 4 + currentIndex * 6+12), 0);

                    currentIndex = currentIndex + 1;
                }
                // After moving, the same refresh as a tap: mark the cell, redraw the grid, then
                // update header, sound, definition and stroke page.
                adapter.setSelectedIndex(currentIndex);
                adapter.notifyDataSetChanged();
                String title = charItems.get(currentIndex).getCharacter() + "  " + charItems.get(currentIndex).getPinyin();
                playToneVoice(charItems.get(currentIndex).getPinyin());
                headerView.setText(title);
                definitionView.setText(charItems.get(currentIndex).getInfo());
                showStrokeHtml(charItems.get(currentIndex).getStroke());

            }

        });

        LinearLayout pronunciationLayout = findViewById(R.id.playerPronun);
        pronunciationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays only the sound; the header, grid and stroke page stay as they are.
                playToneVoice(charItems.get(currentIndex).getPinyin());
            }
        });
    }

    /**
     * dao must be set before the lookup thread starts and before any playToneVoice call, since
     * both use it.
     */
    public final void initDao() {
        dao = AppDataBase.getInstance(ProjectApplication.getAppContext()).getPinyinDao();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        thread.start();

    }


    /**
     * Runs on a worker thread. It works out the tone of the first reading and queues one playback
     * message per matching row. An item with no pinyin (null) plays nothing.
     */
    public void playToneVoice(final String pinyin) {
        if (pinyin == null) {
            return;
        }

        final String[] typeStr = new String[1];
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FullPinyinModel> toneWords = null;
                String[] toneSyllables;
                String pinyinNew;
                // Keeps only the first reading, so a/b gives a.
                if (pinyin.contains("/")) {
                    int i = pinyin.indexOf("/");
                    pinyinNew = pinyin.substring(0, i);
                } else {
                    pinyinNew = pinyin;
                }
                // The arrays are checked in the order one, two, three, four with substring
                // matching. The first array with any element inside pinyinNew sets the tone and
                // stops the later checks. The last array, tone, needs an exact match instead.
                typeStr[0] = "tone";
                toneSyllables = getResources().getStringArray(R.array.one);
                for (String s : toneSyllables) {
                    if (pinyinNew.contains(s)) {
                        typeStr[0] = "tone1";
                        break;
                    }
                }
                if (typeStr[0].equals("tone")) {
                    toneSyllables = getResources().getStringArray(R.array.two);
                    for (String s : toneSyllables) {
                        if (pinyinNew.contains(s)) {
                            typeStr[0] = "tone2";
                            break;
                        }
                    }
                }
                if (typeStr[0].equals("tone")) {
                    toneSyllables = getResources().getStringArray(R.array.three);
                    for (String s : toneSyllables) {
                        if (pinyinNew.contains(s)) {
                            typeStr[0] = "tone3";
                            break;
                        }
                    }
                }
                if (typeStr[0].equals("tone")) {
                    toneSyllables = getResources().getStringArray(R.array.four);
                    for (String s : toneSyllables) {
                        if (pinyinNew.contains(s)) {
                            typeStr[0] = "tone4";
                            break;
                        }
                    }
                }
                if (typeStr[0].equals("tone")) {
                    toneSyllables = getResources().getStringArray(R.array.tone);
                    for (String s : toneSyllables) {
                        if (pinyinNew.equals(s)) {
                            typeStr[0] = "tone0";
                            break;
                        }
                    }
                }

                // If nothing matched, typeStr stays "tone", no case runs and toneWords stays null,
                // so nothing plays. Each call has its own list, so two calls at once don't mix rows.
                switch (typeStr[0]) {
                    case "tone0":
                        toneWords = dao.findByOriginalCombination(pinyinNew);
                        break;
                    case "tone1":
                        toneWords = dao.findByTone1(pinyinNew);
                        break;
                    case "tone2":
                        toneWords = dao.findByTone2(pinyinNew);
                        break;
                    case "tone3":
                        toneWords = dao.findByTone3(pinyinNew);
                        break;
                    case "tone4":
                        toneWords = dao.findByTone4(pinyinNew);
                        break;
                }

                if (toneWords != null) {
                    for (FullPinyinModel toneWord : toneWords) {
                        // One message per returned row, so a query matching several rows queues
                        // several plays in row order.
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        switch (typeStr[0]) {
                            case "tone0":
                                // tone0 rows take the tone-1 voice field, the same as tone1.
                                bundle.putString("pinyinToneVoiceStroke", toneWord.getPinyinTone1Voice());
                                break;
                            case "tone1":
                                bundle.putString("pinyinToneVoiceStroke", toneWord.getPinyinTone1Voice());
                                break;
                            case "tone2":
                                bundle.putString("pinyinToneVoiceStroke", toneWord.getPinyinTone2Voice());
                                break;
                            case "tone3":
                                bundle.putString("pinyinToneVoiceStroke", toneWord.getPinyinTone3Voice());
                                break;
                            case "tone4":
                                bundle.putString("pinyinToneVoiceStroke", toneWord.getPinyinTone4Voice());
                                break;
                        }
                        message.setData(bundle);
                        playHandler.sendMessage(message);

                    }
                }

            }
        }).start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("onDestroy", "onDestroy");
    }


    @Override
    public void onPause() {
        // The time is taken before super.onPause, so the recorded span runs from the last resume
        // to this call. resumeTime is 0 if onResume has never run.
        pauseTime = System.currentTimeMillis();

        EventRecorder eventRecorder = new EventRecorder();
        eventRecorder.record(this, resumeTime, pauseTime);
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Turns hex text into bytes two characters at a time, after upper-casing so a to f work too.
     * For example, "1f" becomes "1F" and then (1 << 4) | 15 = 31. An odd length drops the last
     * character; null or empty input returns null, which unzipToString passes through.
     */
    public byte[] hexToBytes(String str) {
        if (str == null || str.equals("")) {
            return null;
        }
        str = str.toUpperCase();
        int length = str.length() / 2;
        char[] chars = str.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (hexNibble(chars[pos]) << 4 | hexNibble(chars[pos + 1]));
        }
        return bytes;
    }

    /**
     * The value of one upper-case hex digit is its position in the digit string, 0 to 15.
     */
    public final byte hexNibble(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Returns the first zip entry's bytes as a string in the platform default charset. Null input,
     * or an IOException while reading, gives null. The streams are closed in finally either way.
     */
    public final String unzipToString(byte[] zipped) {
        if (zipped == null) {
            return null;
        }
        byte[] buffer = new byte[1024];
        int count;
        ByteArrayInputStream byteArrayInputStream = null;
        ZipInputStream zipInputStream = null;
        ByteArrayOutputStream out = null;
        String ret = null;
        try {
            out = new ByteArrayOutputStream();
            byteArrayInputStream = new ByteArrayInputStream(zipped);
            zipInputStream = new ZipInputStream(byteArrayInputStream);
            // Positions the stream at the first entry; later entries are never read.
            zipInputStream.getNextEntry();
            while ((count = zipInputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            ret = out.toString();
        } catch (IOException e) {
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }

    private void showStrokeHtml(String strokeText) {
        loadHtml(strokeText);
    }

    /**
     * Decodes the stroke text with hexToBytes and unzipToString, fills the placeholders and shows
     * the result in webView. If any step yields null, the first replaceAll throws, the catch sets
     * data to an empty string, and the WebView shows a blank page. Each replaceAll treats its
     * two-letter key as a regex and the part as replacement text, in which $ and backslash are
     * special. Text inserted by an earlier key is scanned by every later key, so the order
     * matters.
     */
    public final void loadHtml(String strokeText) {
        String data = "";
        try {
            // stroke data is a hex-encoded zip; its placeholders are filled from the template parts
            data = unzipToString(hexToBytes(strokeText));
            data = data.replaceAll("HEAD", SvgTemplate.HEAD_PART);
            data = data.replaceAll("AA", SvgTemplate.AA_PART);
            data = data.replaceAll("BB", SvgTemplate.BB_PART);
            data = data.replaceAll("CC", SvgTemplate.CC_PART);
            data = data.replaceAll("DD", SvgTemplate.DD_PART);
            data = data.replaceAll("EE", SvgTemplate.EE_PART);
            data = data.replaceAll("FF", SvgTemplate.FF_PART);
            data = data.replaceAll("II", SvgTemplate.II_PART);
            data = data.replaceAll("GG", SvgTemplate.GG_PART);
            data = data.replaceAll("MM", SvgTemplate.MM_PART);
            data = data.replaceAll("NN", SvgTemplate.NN_PART);
            data = data.replaceAll("OO", SvgTemplate.OO_PART);
            data = data.replaceAll("PP", SvgTemplate.PP_PART);
            data = data.replaceAll("QQ", SvgTemplate.QQ_PART);
            data = data.replaceAll("XX", SvgTemplate.XX_PART);
            data = data.replaceAll("WW", SvgTemplate.WW_PART);
            data = data.replaceAll("HH", SvgTemplate.HH_PART);
            data = data.replaceAll("LL",
                    SvgTemplate.LL_PART);
            data = data.replaceAll("KK", SvgTemplate.KK_PART);
            data = data.replaceAll("ZZ", SvgTemplate.ZZ_PART);
            data = data.replaceAll("RR", SvgTemplate.RR_PART);
            data = data.replaceAll("YY", SvgTemplate.YY_PART);

        } catch (Exception e) {
            e.printStackTrace();
            data = "";
        }
        // Runs after a failure too, so a failed decode still replaces the previous page with an
        // empty one.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    /**
     * Lays the grid out as a single row with one column per item: the width is size * 64 dp, each
     * column is 60 dp, with 5 pixels of spacing. For example, 3 characters at density 2 give a
     * 384-pixel grid with 120-pixel columns. It must run before any click, since every handler
     * uses adapter.
     */
    public final void setupGrid() {
        int size = charItems.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (64) * density);
        int itemWidth = (int) (60 * density);
        int horizontalSpacing = 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);


        adapter = new StrokeAdapter(getApplicationContext(), charItems);
        gridView.setAdapter(adapter);
        // A transparent selector, so the only highlight is the one getView draws for
        // selectedIndex.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap only responds once the lookup for that position has been added to
                // searchItems; earlier taps do nothing.
                if (searchItems.size() > position) {
                    currentIndex = position;
                    adapter.setSelectedIndex(position);
                    adapter.notifyDataSetChanged();
                    String title = charItems.get(position).getCharacter() + "  " + charItems.get(position).getPinyin();
                    playToneVoice(charItems.get(position).getPinyin());
                    headerView.setText(title);
                    definitionView.setText(charItems.get(position).getInfo());
                    showStrokeHtml(charItems.get(position).getStroke());
                }

            }
        });
    }

    /**
     * Draws one cell per item. The selected cell differs in background, pinyin text, colors and a
     * larger character size.
     */
    public class StrokeAdapter extends BaseAdapter {

        public List<SvgsTextItem> items;
        public Context context;

        public StrokeAdapter(Context context, List<SvgsTextItem> items) {
            this.items = items;
            this.context = context;
        }

        /**
         * Sets the position that is drawn as selected.
         */

        public void setSelectedIndex(int ind) {
            selectedIndex = ind;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.svgs_text_item, null);
            viewHolder.background = view.findViewById(R.id.background);
            viewHolder.pinyin = view.findViewById(R.id.pinyin);
            viewHolder.name = view.findViewById(R.id.word);
            viewHolder.infoLayout = view.findViewById(R.id.infoLayout);
            view.setTag(viewHolder);
            viewHolder.name.setText(items.get(position).getCharacter());

            if (StrokePractice.this.selectedIndex == position) {
                viewHolder.background.setBackgroundResource(R.drawable.middle_item_shape);
                viewHolder.pinyin.setText(charItems.get(position).getPinyin());
                viewHolder.infoLayout.setBackgroundColor(getResources().getColor(R.color.blue));
                viewHolder.name.setTextSize(28);
                viewHolder.name.setTextColor(getResources().getColor(R.color.tecnical_white));
            } else {
                viewHolder.background.setBackgroundResource(R.drawable.outline_shap);
                viewHolder.infoLayout.setBackgroundColor(getResources().getColor(R.color.sky_ground));
                // Pinyin is cleared because only the selected cell shows it.
                viewHolder.pinyin.setText("");
                viewHolder.name.setTextSize(26);
                viewHolder.name.setTextColor(getResources().getColor(R.color.technical_black));
            }
            viewHolder.name.setTypeface(Typeface.SERIF);
            return view;
        }

        /**
         * Holds the four views found in one inflated cell.
         */
        public class ViewHolder {
            public RelativeLayout background;
            public TextView pinyin;
            public TextView name;
            public TextView infoLayout;
        }
    }


}
