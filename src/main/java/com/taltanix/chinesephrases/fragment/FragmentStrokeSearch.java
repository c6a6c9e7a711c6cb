/*
 * Lets the user type Chinese text, keeps only CJK ideographs that the pinyin database knows, and
 * opens StrokePractice with stroke data for the first remaining character. A search from the
 * keyboard or from a history chip first passes a daily quota check for non-members, then runs
 * database lookups on worker threads and hands results on through searchHandler and
 * practiceHandler; the fields query and stroke are shared by all these steps. updateSearchQuota
 * and resetExpiredQuota keep the search count and lock time in AppPreferences. History chips come
 * from SearchHistory and are shown only while the soft keyboard is visible.
 */
package com.taltanix.chinesephrases.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.ProVersionActivity;
import com.taltanix.chinesephrases.activity.StrokePractice;
import com.taltanix.chinesephrases.dao.AppDataBase;
import com.taltanix.chinesephrases.model.SvgsTextItem;
import com.taltanix.chinesephrases.utils.ZFlowLayout;

import app.data.dao.PinyinDao;
import app.clockin.model.CharacterEntry;
import app.common.AppPreferences;
import app.common.SearchHistory;
import app.common.SoftKeyBoardWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentStrokeSearch   extends Fragment {
    public View rootView;
    public EditText editText;
    public String query="";
    public PinyinDao dao;
    /**
     * Rows for the first character of the latest lookup, written from a worker thread.
     */
    public List<CharacterEntry> matches ;
    /**
     * Filled by the lookup threads and emptied one second after the practice screen opens, so each
     * search starts from an empty list.
     */
    public List<SvgsTextItem> stroke = new ArrayList<>(); //用于组合成练习的内容
    public AppPreferences userPrefs;
    public boolean shortInputLength=false; //限制
    public boolean lessThanFive=false;
    /**
     * Non-members may search while the stored count is at most 14; the limit is reached at
     * availableTimes + 1 = 15.
     */
    public int availableTimes=14; //可使用的次数
    /**
     * For non-members the filtered query must be shorter than 25 characters.
     */
    public int searchTimeLength=25; //字符长度
    public RelativeLayout historyPanel;
    public ImageView historyClear;
    public ZFlowLayout historyLayout;
    public TextView introText;
    public TextView historyTitle;
    /**
     * One day in milliseconds, 86,400,000, which fits in an int.
     */
    public int dayTime = 24 * 60 * 60 * 1000;
    /**
     * Per-instance counter that updateSearchQuota writes to preferences; it starts at 0 in each
     * new fragment instance.
     */
    public int count;


    /**
     * Only null and the empty string count as empty; a string of spaces counts as text.
     */
    public final boolean isEmpty(String word){
        if(word==null ||"".equals(word)){
            return true;
        }
        return false;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        userPrefs = AppPreferences.getInstance(getContext());
        rootView = inflater.inflate(R.layout.fragment_stroke_search, container, false);
        editText = rootView.findViewById(R.id.searchEditText);
        introText = rootView.findViewById(R.id.ho);
        historyTitle =  rootView.findViewById(R.id.bo);
        historyLayout = rootView.findViewById(R.id.zFlowLayout);
        historyClear = rootView.findViewById(R.id.char_to_pinyin_part_two_toptitle_close_img);
        ImageView close = rootView.findViewById(R.id.top_close);
        historyPanel = rootView.findViewById(R.id.history_ll);
        // History chips start hidden and are shown only by the keyboard listener.
        historyLayout.setVisibility(View.GONE);
        loadHistory();
        // Clears the stored history and the chips on screen together.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchHistory.clearHistory();
                historyLayout.removeAllViews();
            }
        });

        // 编辑框事件监听
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    Log.i("获得焦点","获得焦点");
                }else{
                    hideKeyboard();
                }
            }
        });
        final RelativeLayout mainLayout = rootView.findViewById(R.id.search_bar_layout);
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏键盘
                hideKeyboard();
            }
        });
        // The clear icon empties the field first; a tap on an already empty field hides the
        // keyboard instead.
        historyClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(editText.getText().toString().length()>0){
                    editText.setText("");
                }else{
                    hideKeyboard();
                }
            }
        });



        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL covers the Enter key from a hardware keyboard, so both it and the
                // search action start a search.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_NULL)) {
                    //逻辑 验证
                    String input = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(input))
                    {
                        // Returning false for blank input leaves the key event to default
                        // handling.
                        return false;
                    }
                    if(!editText.getText().toString().equals("")){
                        // Strips every character outside U+4E00 to U+9FA5, e.g. "ni好ma吗!" becomes
                        // "好吗"; input with none of these leaves an empty query, and then no quota
                        // is used and no lookup starts.
                        query = editText.getText().toString().replaceAll("[^\u4e00-\u9fa5]","");
                        // Members skip the check; the two flags then keep their earlier values but
                        // do not matter, because isMember already makes the condition true.
                        if(userPrefs.isMember() ==false){
                            // With a stored count of 14 the search is allowed; at 15 it is refused
                            // and the pro dialog shows instead.
                            lessThanFive = userPrefs.getStrokeSearchCount()<=availableTimes;
                            shortInputLength = query.length()<searchTimeLength;
                        }
                        if(userPrefs.isMember() | (lessThanFive & shortInputLength)){
                        if (query.length()>0){
                            // The quota is counted before the database filter, so a query whose
                            // characters are all unknown still uses one search.
                            updateSearchQuota();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 只保留数据库中存在的汉字
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // Each character is looked up by a key of the form
                                    // character":"<char>"; characters with no rows are dropped,
                                    // and the rest keep their order.
                                    for (int i = 0; i <query.length() ; i++) {
                                        char [] arrayChar  = query.toCharArray();
                                        List<CharacterEntry> ce = dao.findBckByCharacter("character\":\""+arrayChar[i]);
                                        if(ce.size()>0){
                                            stringBuilder.append(query.charAt(i));
                                        }
                                    }
                                    query = stringBuilder.toString();
                                    Message message = Message.obtain();
                                    // Hands the filtered query to searchHandler, which loads the
                                    // first character's stroke data.
                                    searchHandler.sendMessage(message);
                                }
                            }).start();
                        }
                        }else {
                            showProDialog();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        //监听软键盘的状态
        observeKeyboard();
        // dao is set only here, at the end of view creation, while every lookup runs later from a
        // user action.
        initDatabase();
        // Runs each time the view is created, so an expired limit is lifted whenever the screen is
        // rebuilt.
        resetExpiredQuota();
        return rootView;
    }

    /**
     * 更新搜索限额
     */
    public final void updateSearchQuota(){
        // Stores the counter before incrementing it, so the first call of an instance writes 0;
        // once count goes past 16 it is no longer written.
        if (count<=availableTimes+1){
            userPrefs.setStrokeSearchCount(count);
            count +=1;
        }
        // When the stored count reaches 15, the counter restarts and the lock is recorded:
        // midnight today plus one day is the next midnight, and endBuyDate is the time left until
        // then. A limit hit at 18:00, for example, stores the current time and 21,600,000 ms.
        if (userPrefs.getStrokeSearchCount()==availableTimes+1){
            count = 0;
            Calendar calendar = Calendar.getInstance();
            // Fields 13, 12, 11 and 14 are Calendar.SECOND, MINUTE, HOUR_OF_DAY and MILLISECOND,
            // so the calendar now holds the start of today.
            calendar.set(13, 0);
            calendar.set(12, 0);
            calendar.set(11, 0);
            calendar.set(14, 0);
            long convertToSecondsDayTime = calendar.getTimeInMillis() + dayTime;
            long after24HoursTime = System.currentTimeMillis();
            String endBuyDate = String.valueOf(convertToSecondsDayTime - after24HoursTime);
            userPrefs.setSearchLeftTime(String.valueOf(after24HoursTime));
            userPrefs.setSearchBtwLeftTime(endBuyDate);
        }
    }

    /**
     * 重置达到限额的数据
     */
    public final void resetExpiredQuota(){
        // Members have no quota, so there is nothing to reset.
        if(userPrefs.isMember()){ return;}

        long nowDate = System.currentTimeMillis();
        String buyDate = userPrefs.getSearchLeftTime();
        String endBuyDate = userPrefs.getSearchBtwLeftTime();
        // Both values are written together by updateSearchQuota; if either is blank there is no
        // lock to check.
        if (buyDate.equals("") | endBuyDate.equals("")){
            return;
        }

        long mills = Long.valueOf(buyDate);
        long totalTimeMills = Long.valueOf(endBuyDate);
        // Resets only when more time has passed since the lock than was left until midnight and
        // the count is still at the limit; locked at 18:00 with 21,600,000 ms, the reset happens
        // on the first check after midnight.
        if((nowDate - mills )>totalTimeMills && userPrefs.getStrokeSearchCount() == availableTimes+1) {
            userPrefs.setStrokeSearchCount(0);
        }
    }

    /**
     * 监听软键盘
     */
    public final void observeKeyboard() {
        // Keyboard shown: history, its panel, its title and the clear icon appear and the intro
        // hides. Keyboard hidden: the reverse.
        SoftKeyBoardWatcher softKeyBoardWatcher = new SoftKeyBoardWatcher(getActivity());
        softKeyBoardWatcher.setOnSoftKeyBoardChangeListener(new SoftKeyBoardWatcher.SoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                historyLayout.setVisibility(View.VISIBLE);
                historyPanel.setVisibility(View.VISIBLE);
                introText.setVisibility(View.GONE);
                historyTitle.setVisibility(View.VISIBLE);
                historyClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                historyLayout.setVisibility(View.GONE);
                historyPanel.setVisibility(View.GONE);
                introText.setVisibility(View.VISIBLE);
                historyTitle.setVisibility(View.GONE);
                historyClear.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 升级pro 弹框
     */
    public final void showProDialog() {
        // Offers the pro version: the positive button dismisses the dialog and opens
        // ProVersionActivity, and the negative button only dismisses it.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
        normalDialog.setTitle(getContext().getString(R.string.go_pro_version));
        normalDialog.setMessage(getContext().getString(R.string.go_pro_desc));
        normalDialog.setNegativeButton(getContext().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.setPositiveButton(getContext().getString(R.string.button_get_pro),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openProVersion();
                    }
                });
        AlertDialog dialog =normalDialog.create();
        // 显示
        dialog.show();
        // Dialog buttons exist only after show(), so their colours are set afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 付费 页面
     */
    public void openProVersion() {
        Intent intent = new Intent(getContext(), ProVersionActivity.class);
        startActivity(intent);
    }

    // 取首字的笔画数据后交给练习页面
    public Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Database access runs on a new thread and uses only the first character of the
            // filtered query: its wks value becomes the stroke and its bck value the info. With an
            // empty query or no rows, no practice screen opens.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (query.length()>0){
                        char [] arrayChar  = query.toCharArray();
                        matches = dao.findBckByCharacter("character\":\""+arrayChar[0]);
                        if(matches.size()>0){
                            SvgsTextItem svgsTextItem = new SvgsTextItem();
                            svgsTextItem.setCharacter(String.valueOf(arrayChar[0]));
                            svgsTextItem.setStroke(matches.get(0).getWks());
                            svgsTextItem.setInfo(matches.get(0).getBck());
                            Log.i("getBck",svgsTextItem.toString());
                            // Appended to the shared stroke list, which practiceHandler passes on
                            // to the practice screen.
                            stroke.add(svgsTextItem);
                            Message message = Message.obtain();
                            practiceHandler.sendMessage(message);
                        }
                    }
                }
            }).start();
        }
    };

    // 打开练习页面并保存历史记录
    public Handler practiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(stroke!=null){
                Intent intent = new Intent(getContext(), StrokePractice.class);
                // The list goes as a Serializable extra, together with the filtered query under
                // cnwords.
                intent.putExtra("stroke", (Serializable) stroke);
                intent.putExtra("cnwords", query);
                startActivity(intent);
                // One second after practice starts, the query is saved to history, the chips are
                // rebuilt, the field is cleared and stroke is emptied for the next search.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // 存储历史记录
                        if(!isEmpty(query)){
                            SearchHistory.getInstance(getActivity()).addHistory(query);
                        }
                        loadHistory();
                        editText.setText("");
                        stroke.clear();
                    }
                }, 1000);
            }
        }
    };

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Uses the focused view's window token; with nothing focused, the keyboard is left as it
        // is.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public final void initDatabase(){
        // AppDataBase is obtained as a shared instance and supplies the dao used by every lookup
        // here.
        AppDataBase appDataBase = AppDataBase.getInstance(getContext());
        dao = appDataBase.getPinyinDao();
    }
    public final void loadHistory(){
        SearchHistory searchHistory =SearchHistory.getInstance(getContext());
        final String [] histories =  searchHistory.getHistory();
       // Each chip gets 10-pixel margins on all sides inside the flow layout.
       ViewGroup.MarginLayoutParams chipParams = new  ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chipParams.setMargins(10, 10, 10, 10);
        // Old chips are removed first, so repeated calls do not duplicate them.
        historyLayout.removeAllViews();
        for (int i = 0; i <histories.length ; i++) {
            //循环添加数据
            if(isEmpty(histories[i])){
                return;
            }
            final View view = getLayoutInflater().inflate(R.layout.history_item, null);
            TextView title = view.findViewById(R.id.iv_title);
            title.setText(histories[i]);
            historyLayout.addView(view, chipParams);

            final int index = i;
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A chip tap fills the field with the cursor at the end and runs the same
                    // quota check as a keyboard search, but skips the character filter and
                    // database pass; only the chip's first character is looked up.
                    editText.setText(histories[index]);
                    editText.setSelection(histories[index].length());
                    if( !isEmpty(histories[index])){
                        query = histories[index];
                        if(userPrefs.isMember() ==false){
                            lessThanFive = userPrefs.getStrokeSearchCount()<=availableTimes;
                            shortInputLength = query.length()<searchTimeLength;
                        }
                        if(userPrefs.isMember() | (lessThanFive & shortInputLength)){
                            //统计
                            updateSearchQuota();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    char [] arrayChar  = query.toCharArray();
                                    matches = dao.findBckByCharacter("character\":\""+arrayChar[0]);
                                    // If that character has no rows nothing opens, though the
                                    // quota has already been counted.
                                    if(matches.size()!=0){
                                        SvgsTextItem svgsTextItem = new SvgsTextItem();
                                        svgsTextItem.setCharacter(String.valueOf(arrayChar[0]));
                                        svgsTextItem.setStroke(matches.get(0).getWks());
                                        svgsTextItem.setInfo(matches.get(0).getBck());
                                        stroke.add(svgsTextItem);
                                        Message message = Message.obtain();
                                        practiceHandler.sendMessage(message);
                                    }
                                }
                            }).start();
                        }else {
                            showProDialog();
                        }
                    }
                }
            });
        }
    }
}
