/*
 * Lists the selectable languages in a RecyclerView. onCreate sets the title and the back arrow,
 * then gives LanguageListAdapter the labels from LanguageUtils together with the index of the
 * current language, so the adapter has both the list and the current selection.
 */
package com.taltanix.chinesephrases.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.adapter.LanguageListAdapter;

import app.common.LanguageUtils;

// 语言设置页面
public class LanguageActivity extends SwipeActivity {
	
	public LanguageListAdapter languageListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        RecyclerView list=findViewById(R.id.language_list);
        
        // 标题
        TextView text_Main_Title = findViewById(R.id.mian_title_text);
        text_Main_Title.setText(R.string.settings_language_menu);

        // 返回箭头
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSwipeAnyWhere(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public int getExtraLayoutSpace(RecyclerView.State state) {
                // Asks RecyclerView to lay out an extra 300 pixels beyond the visible area, so
                // rows just off screen are built before they scroll into view.
                return 300;
            }
        };

        list.setLayoutManager(linearLayoutManager);
        languageListAdapter = new LanguageListAdapter(this);
        languageListAdapter.setLanguages(LanguageUtils.languageLabels, LanguageUtils.getLanguageIndex());
        list.setAdapter(languageListAdapter);
    }
}
