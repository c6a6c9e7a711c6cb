/*
 * Builds the settings screen: a four-row list for profile, language, about and login or logout,
 * study statistics read from AppPreferences, a pro-version banner and shortcuts to the calendar
 * page. onCreateView inflates the layout, binds userPrefs, fills items and attaches the
 * ListAdapter. onResume rebuilds the list and rewrites the statistics each time the screen comes
 * back. getDateMsg rewrites the same statistics whenever a ValueHolder event arrives while the
 * fragment is between onStart and onStop. Row positions in the click handler depend on the order
 * in which loadItems adds rows.
 */
package com.taltanix.chinesephrases.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.AboutActivity;
import com.taltanix.chinesephrases.activity.CalendarActivity;
import com.taltanix.chinesephrases.activity.LanguageActivity;
import com.taltanix.chinesephrases.activity.LoginActivity;
import com.taltanix.chinesephrases.activity.MainActivity;
import com.taltanix.chinesephrases.activity.ProVersionActivity;
import com.taltanix.chinesephrases.activity.UserInfoActivity;
import com.taltanix.chinesephrases.adapter.ListAdapter;

import app.base.core.data.DataCleaner;
import app.clockin.model.ValueHolder;
import app.common.AppPreferences;
import app.common.LanguageUtils;
import app.common.ListItem;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSetting extends Fragment {
    /**
     * Backing list shared with the adapter; loadItems refills this same instance, so
     * notifyDataSetChanged sees the new rows without a new adapter.
     */
    public ArrayList<ListItem> items = new ArrayList<ListItem>();
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public TextView titleView;
    public AppPreferences userPrefs;
    /**
     * Daily practice durations in milliseconds, e.g. 1000 * 60 * 30 = 1,800,000; the statistics
     * code compares getDayPlTime against these exactly to pick the target label.
     */
    public long thirtyMinutes = 1000 * 60 * 30;
    public long twentyMinutes = 1000 * 60 * 20;
    public long fifteenMinutes = 1000 * 60 * 15;
    public long tenMinutes = 1000 * 60 * 10;
    public View rootView;

    /**
     * Sticky subscription: when the fragment registers in onStart, a ValueHolder that was posted
     * sticky is delivered at once, and delivery runs on the main thread, so views are touched
     * directly; rootView already exists because onStart follows onCreateView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDateMsg(ValueHolder valueHolder){
        String value = valueHolder.getValue();
        Log.i("FragmentSecond","设置有效日期---getPLCount------"+userPrefs.getPlCount());
        TextView studyDurationText = rootView.findViewById(R.id.study_duration_text);
        // Converts the stored milliseconds to minutes and rounds half-up to one decimal, then the
        // int cast drops the decimal: 89,000 ms gives 1.483, rounded 1.5, shown as 1; 179,999 ms
        // gives 2.99998, rounded 3.0, shown as 3.
        float minutes = userPrefs.getPlCount()/ (float)1000/ (float)60;
        studyDurationText.setText(""+(int)new BigDecimal(minutes).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        //累计学习时间
        TextView totalTimeText = rootView.findViewById(R.id.total_time_text);
        totalTimeText.setText(""+userPrefs.getAccumulatedStudyTime());
        //连续学习时间
        TextView consecuiveTimeText = rootView.findViewById(R.id.consecuive_time_text);
        Log.i("FragmentSecond","设置有效日期-----"+userPrefs.getContinuousStudyTime());
        consecuiveTimeText.setText(""+userPrefs.getContinuousStudyTime());
        //每日训练词条
        TextView studyCountText = rootView.findViewById(R.id.study_count_text);
        // Defaults to /15, so a daily duration that matches none of the four constants still shows
        // /15; 1,200,000 ms matches twentyMinutes and gives /20.
        String target="/15";
        if (userPrefs.getDayPlTime()==tenMinutes){
            target="/10";
        }else if(userPrefs.getDayPlTime()==fifteenMinutes){
            target="/15";
        }else if(userPrefs.getDayPlTime()==twentyMinutes) {
            target="/20";
        }else if(userPrefs.getDayPlTime()==thirtyMinutes){
            target="/30";
        }
        studyCountText.setText(""+target);
        // Only when the posted value equals this literal does DataCleaner.clear run on the current
        // context; any other value just refreshes the statistics.
        if(value.equals("2222")){
            new DataCleaner().clear(getContext());
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout parameters are not resolved
        // against a container.
        rootView = inflater.inflate(R.layout.fragment_setting, null);
        titleView = rootView.findViewById(R.id.lnslTitle);
        // userPrefs must be set before loadItems runs below, because loadItems reads the login
        // flag.
        userPrefs= AppPreferences.getInstance(getContext());
        setupVipBanner();
        // The days block and the duration block both open the same CalendarActivity.
        LinearLayout daysLayout=rootView.findViewById(R.id.ll_dynamic);
        daysLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                startActivity(intent);

            }
        });
        LinearLayout durationLayout=rootView.findViewById(R.id.ll_duration);
        durationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                startActivity(intent);
            }
        });
        recyclerView =rootView.findViewById(R.id.grid_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Rows are filled before the adapter is built, so the first layout already shows all four.
        loadItems();
        adapter = new ListAdapter(getContext(),items );
        recyclerView.setAdapter(adapter);

        // Positions follow the order in loadItems: 0 profile, 1 language, 2 about, 3 login or
        // logout.
        adapter.setOnItemClickListener(new ListAdapter.OnListItemClickListener() {
            @Override
            public void onItemLongClick(int pos) {
                Toast.makeText(getContext(),"长按"+pos,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemClick(int pos) throws Exception {
                // The profile page needs a signed-in user; otherwise a prompt is shown and the
                // login screen opens instead.
                if(pos==0){
                    if(userPrefs.isLogin()){
                        Intent intent = new Intent(getContext(), UserInfoActivity.class);
                        startActivity(intent);
                    }else{
                        Toast.makeText(getContext(), R.string.please_login, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }

                }else if(pos==1){
                    Intent intent = new Intent(getContext(), LanguageActivity.class);
                    startActivity(intent);

                }else if(pos==2){
                    Intent intent = new Intent(getContext(), AboutActivity.class);
                    startActivity(intent);
                }else if(pos==3){
                    // Row 3 is labelled logout only when logged in, so the same position either
                    // signs out or opens the login screen.
                    if(userPrefs.isLogin()){
                        Log.i("acmesoft","onLogoutClick");
                        // Logout runs DataCleaner.clear, then resets the account preferences, then
                        // starts MainActivity and finishes the hosting activity.
                        DataCleaner dataCleaner = new DataCleaner();
                        dataCleaner.clear(getContext());
                        clearUserData();
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }else{
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });


        if(userPrefs.isMember()== false &&  userPrefs.isRated()==false){
        }
        //点击
        ImageButton iconView = rootView.findViewById(R.id.top_icon);
        // The top icon opens a fixed web address through ACTION_VIEW, handled by whatever app
        // claims that address.
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppStore();
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits getDateMsg to the time the fragment
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redoing the list and statistics on every resume lets changes made on other screens, such
        // as the login state or the language label, appear when the user comes back.
        titleView.setText(R.string.setting);
        Log.i("FragmentSecond","刷新数据");
        loadItems();
        adapter.notifyDataSetChanged();
        setupVipBanner();
        Log.i("FragmentSecond","设置有效日期 onResume");
        Log.i("FragmentSecond","设置有效日期---------"+userPrefs.getPlCount());
        TextView studyDurationText = rootView.findViewById(R.id.study_duration_text);
        float minutes = userPrefs.getPlCount()/ (float)1000/ (float)60;
        studyDurationText.setText(""+(int)new BigDecimal(minutes).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        //累计学习时间
        TextView totalTimeText = rootView.findViewById(R.id.total_time_text);
        totalTimeText.setText(""+userPrefs.getAccumulatedStudyTime());
        //连续学习时间
        TextView consecuiveTimeText = rootView.findViewById(R.id.consecuive_time_text);
        Log.i("FragmentSecond","设置有效日期-----"+userPrefs.getContinuousStudyTime());
        consecuiveTimeText.setText(""+userPrefs.getContinuousStudyTime());
        //每日训练词条
        TextView studyCountText = rootView.findViewById(R.id.study_count_text);
        String target="/15";
        if (userPrefs.getDayPlTime()==tenMinutes){
            target="/10";
        }else if(userPrefs.getDayPlTime()==fifteenMinutes){
            target="/15";
        }else if(userPrefs.getDayPlTime()==twentyMinutes) {
            target="/20";
        }else if(userPrefs.getDayPlTime()==thirtyMinutes){
            target="/30";
        }
        studyCountText.setText(""+target);


    }

    /**
     * Clears before adding, so repeated calls from onResume never duplicate rows; the fourth row's
     * label follows the current login flag.
     */
    public void loadItems(){
        items.clear();
        items.add(new ListItem(getContext().getString(R.string.profile_info),""));
        // The language row carries the current label from LanguageUtils as its second value.
        items.add(new ListItem(getContext().getString(R.string.language_setting),LanguageUtils.getLanguageLabel()));
        items.add(new ListItem(getContext().getString(R.string.about_us),""));
        if(userPrefs.isLogin()){
            items.add(new ListItem(getContext().getString(R.string.logout),""));
        }else {
            items.add(new ListItem(getContext().getString(R.string.login),""));
        }
    }

    /**
     * Sets the login flag false and blanks the SKU, member expiry date, email and username; called
     * right after DataCleaner.clear during logout.
     */
    public final void clearUserData() {
        userPrefs.setLogin(false);
        userPrefs.setCurrentSku("");
        userPrefs.setMemberExpiredDate("");
        userPrefs.setEmail("");
        userPrefs.setUsername("");
    }

    /**
     * 应用跳转
     */
    public void openAppStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.apple.com/id/app/como-korean-korean-alphabet/id1627450512"));
        startActivity(intent);
    }

    /**
     * Always shows the unlock text. It is called from both onCreateView and onResume, and each
     * call replaces the banner's click listener with a new one that opens ProVersionActivity.
     */
    public final void setupVipBanner() {
        TextView vipStatusText = rootView.findViewById(R.id.vip_time_text);
        vipStatusText.setText(getContext().getString(R.string.unlock_pro));
        Log.i("FragmentSecond","设置有效日期 Explore the benefit of VIP");

        rootView.findViewById(R.id.vip_pleer_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProVersionActivity.class);
                startActivity(intent);
            }
        });
    }


}
