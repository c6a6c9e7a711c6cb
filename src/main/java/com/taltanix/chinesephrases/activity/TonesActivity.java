/*
 * Shows the tones introduction screen. onCreate inflates its layout, then initViews sets the title
 * and makes both the back arrow and a swipe from anywhere close the screen.
 */
package com.taltanix.chinesephrases.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltanix.chinesephrases.R;

// 声调介绍页面
public class TonesActivity extends SwipeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tones);
        initViews();
    }


    public final void initViews() {
        // 标题
        TextView text_Main_Title = findViewById(R.id.mian_title_text);
        text_Main_Title.setText(R.string.tones_title);

        // 返回箭头
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Without this call, SwipeActivity closes the screen only on a swipe that starts at the
        // left edge.
        setSwipeAnyWhere(true);
    }
}
