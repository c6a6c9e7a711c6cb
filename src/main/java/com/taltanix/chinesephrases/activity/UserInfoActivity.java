/*
 * Fills a swipe-closable screen from the stored account. It shows the email as stored, and one of
 * two strings chosen by whether the account is a member. The action bar's left area closes the
 * screen.
 */
package com.taltanix.chinesephrases.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltanix.chinesephrases.R;

/**
 * 用户信息: the logged-in account's email and member status.
 */
public class UserInfoActivity extends SwipeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setSwipeAnyWhere(true);

        TextView actionBarTitle = findViewById(R.id.action_bar_title);
        actionBarTitle.setText(R.string.user_info_title);
        RelativeLayout actionBarLeft = findViewById(R.id.action_bar_left);
        actionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView emailText = findViewById(R.id.user_info_email);
        // sp is inherited. Both values are read once here, so changes made while the screen is
        // open do not show until it is created again.
        emailText.setText(sp.getEmail());
        TextView memberText = findViewById(R.id.user_info_member);
        memberText.setText(sp.isMember() ? R.string.user_info_member : R.string.user_info_not_member);
    }
}
