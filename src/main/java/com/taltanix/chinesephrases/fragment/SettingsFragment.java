/*
 * Shows the settings screen: a fixed list of six actions, a pro-version button, study statistics
 * read from preferences, and a rating prompt. onCreateView inflates the layout, loads the
 * preferences singleton and a loading dialog, then wires the button and the list. onResume
 * refreshes the statistics each time the fragment returns. List clicks are dispatched by position,
 * so the order of items in buildItems decides which action each row triggers. Restoring a purchase
 * sends a signed request and handles the reply on a Handler, which updates the member flag in
 * preferences.
 */
package com.taltanix.chinesephrases.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.LanguageActivity;
import com.taltanix.chinesephrases.activity.LoginActivity;
import com.taltanix.chinesephrases.activity.MainActivity;
import com.taltanix.chinesephrases.activity.ProVersionActivity;
import com.taltanix.chinesephrases.activity.UserInfoActivity;
import com.taltanix.chinesephrases.adapter.SettingsItemRVAdapter;

import app.clockin.model.SettingItem;
import app.common.AppPreferences;
import app.common.LoadingDialog;
import app.common.NetworkUtil;
import app.common.crypto.AesCipher;
import app.common.crypto.RandomKeyGenerator;
import app.common.crypto.RequestSigner;
import app.common.crypto.ResponseDecoder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Created empty so buildItems can tell a first call from a later one; the adapter receives
     * this same list object, so the fragment and the adapter share it.
     */
    public List<SettingItem> items = new ArrayList<>();
    public SettingsItemRVAdapter settingsAdapter;
    public AppPreferences userPrefs;
    public LoadingDialog loadingDialog;

    /**
     * Daily study targets in milliseconds, for example 10 * 60 * 1000 = 600000; onResume compares
     * the stored daily time against these by exact equality.
     */
    public long duration10Min = 10 * 60 * 1000L;
    public long duration15Min = 15 * 60 * 1000L;
    public long duration20Min = 20 * 60 * 1000L;
    public long duration30Min = 30 * 60 * 1000L;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated first because initProButton, initRecyclerView and onResume all look up child
        // views through rootView.
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // Both must exist before the list and the rating dialog are set up, since their click
        // handlers and restorePurchase read userPrefs and show loadingDialog.
        userPrefs = AppPreferences.getInstance(getContext());
        loadingDialog = new LoadingDialog(getContext(), 1);

        initProButton();
        initRecyclerView();

        // The prompt reappears on every view creation until the user taps its rate button;
        // cancelling leaves the flag unset.
        if (!userPrefs.isRated()) {
            showRatingDialog(getContext());
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // buildItems returns the existing list once it is filled, so this only rebinds the rows
        // rather than adding a second set.
        buildItems();
        settingsAdapter.notifyDataSetChanged();

        Log.i("SettingsFragment", "设置有效日期 onResume");
        Log.i("SettingsFragment", "设置有效日期---------" + userPrefs.getPlCount());

        // 学习总天数
        TextView dayCountTV = rootView.findViewById(R.id.day_count);
        // Divides the stored count by 1000 and then by 60, rounds half-up to one decimal, then
        // truncates to int; 177600 gives 2.96, rounds to 3.0 and shows 3, while 150000 gives 2.5
        // and shows 2.
        float totalDaysInProgram = userPrefs.getPlCount() / 1000.0f / 60.0f;
        BigDecimal bd = new BigDecimal(totalDaysInProgram);
        bd= bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        int showDays = (int) bd.floatValue();
        dayCountTV.setText("" + showDays);

        // 累计天数
        TextView accumulateDaysTV = rootView.findViewById(R.id.accumulated_day_count);
        accumulateDaysTV.setText("" + userPrefs.getAccumulatedStudyTime());

        // 连续天数
        TextView continuousDaysTV = rootView.findViewById(R.id.contiguous_day_count);
        Log.i("SettingsFragment", "设置有效日期-----" + userPrefs.getContinuousStudyTime());
        continuousDaysTV.setText("" + userPrefs.getContinuousStudyTime());

        // 学习时长
        TextView studyDurationTV = rootView.findViewById(R.id.study_duration);
        // Stays /15 when the stored daily time matches none of the four constants, such as an
        // unset or unexpected value.
        String durationStr = "/15";

        // Exact long comparison: 900000 picks /15 and 1200000 picks /20, while any value between
        // them falls through to the default.
        if (userPrefs.getDayPlTime() == duration10Min) {
            durationStr = "/10";
        } else if (userPrefs.getDayPlTime() == duration15Min) {
            durationStr = "/15";
        } else if (userPrefs.getDayPlTime() == duration20Min) {
            durationStr = "/20";
        } else if (userPrefs.getDayPlTime() == duration30Min) {
            durationStr = "/30";
        }

        studyDurationTV.setText( "" + durationStr);
    }

    public final void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.settings_item_list);

        // On first creation this fills the empty field and returns it, so items and the adapter's
        // list are the object that onResume later refreshes.
        items = buildItems();

        settingsAdapter = new SettingsItemRVAdapter(getContext(), items);
        settingsAdapter.setOnItemClickListener(new SettingsItemRVAdapter.OnSettingsItemClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemClick(int position) throws Exception {
                Log.i("SettingsFragment", "position:" + position);
                // Positions follow the add order in buildItems: 0 email, 1 rate, 2 language, 3 log
                // in, 4 restore purchase, 5 account; reordering that method without changing these
                // branches sends clicks to the wrong action.
                if (position == 0) {
                    /* Create the Intent */
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);

                    /* Fill it with Data */
                    emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                    // ACTION_SENDTO with a mailto URI is answered by email apps; the subject is
                    // prefilled and the body left empty.
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Chinese GG Feedback & Help");
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

                    getActivity().startActivity(emailIntent);
                } else if (position == 1) { // rate
                    // Opens the store page for this app's own package; if no app handles the
                    // market scheme, the exception is caught and a toast is shown instead.
                    Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), "Couldn't launch the market !",
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (position == 2) { // language
                    Intent intent = new Intent(getContext(), LanguageActivity.class);
                    startActivity(intent);
                } else if (position == 3) { // log in
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                } else if (position == 4) { // restore purchase
                    try {
                        // restorePurchase sends the stored token and user id, so logged-out users
                        // get a dialog whose positive button opens the login screen.
                        if (userPrefs.isLogin()) { // 已登录，直接进入恢复购买流程
                            restorePurchase();
                        } else { // 为登录的弹出登录框
                            AlertDialog dialog;
                            dialog = new AlertDialog.Builder(getContext())
                                    .setTitle(getContext().getString(R.string.dialog_info))
                                    .setMessage(getContext().getString(R.string.dialog_restore))
                                    .setNegativeButton(getContext().getString(R.string.dialog_cancel_btn), null)
                                    .setPositiveButton(getContext().getString(R.string.log_in), new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface arg0, int arg1) {
                                            Intent intent = new Intent(getContext(), LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    })
                                    .show();
                            // An AlertDialog's buttons exist only after show(), which is why the
                            // colors are applied after the builder chain.
                            dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                            dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(getContext().getResources().getColor(R.color.golden_yellow));
                        }
                    } catch (Exception e) {
                        // Also catches exceptions thrown by restorePurchase, which are printed and
                        // not shown to the user.
                        e.printStackTrace();
                    }
                } else if (position == 5) { // 账户
                    Log.d("samplecorptech", "用户名" + userPrefs.getUsername());
                    Intent intent = new Intent(getContext(), UserInfoActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(settingsAdapter);
    }

    public final List<SettingItem> buildItems() {
        // The early return makes repeated calls from onResume add nothing; the list is never
        // cleared, so titles keep the strings resolved at first build until a new fragment
        // instance is created.
        if (items.size() != 0) {
            return items;
        }

        // Each item gets a title from resources and an empty subtitle; the add order defines the
        // positions handled in the click listener.
        SettingItem emailItem = new SettingItem();
        emailItem.setTitle(getActivity().getString(R.string.email));
        emailItem.setSubtitle("");
        items.add(emailItem);

        SettingItem rateItem = new SettingItem();
        rateItem.setTitle(getActivity().getString(R.string.rate));
        rateItem.setSubtitle("");
        items.add(rateItem);

        SettingItem languageItem = new SettingItem();
        languageItem.setTitle(getActivity().getString(R.string.language));
        languageItem.setSubtitle("");
        items.add(languageItem);

        SettingItem loginItem = new SettingItem();
        loginItem.setTitle(getActivity().getString(R.string.log_in));
        loginItem.setSubtitle("");
        items.add(loginItem);

        SettingItem restoreItem = new SettingItem();
        restoreItem.setTitle(getActivity().getString(R.string.restore_purchase));
        restoreItem.setSubtitle("");
        items.add(restoreItem);

        SettingItem accountItem = new SettingItem();
        accountItem.setTitle(getActivity().getString(R.string.account));
        accountItem.setSubtitle("");
        items.add(accountItem);


        for (SettingItem item : items) {
            Log.i("SettingsFragment", "initRvData: " + item);
        }

        return items;
    }

    public final void initProButton() {
        rootView.findViewById(R.id.pro_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProVersionActivity.class);
                startActivity(intent);
            }
        });
    }

    public final void showRatingDialog(final Context context) {

        // Uses android.app.AlertDialog, unlike the androidx dialog in the list click handler; the
        // negative button only dismisses.
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.five_start))
                .setMessage(context.getString(R.string.five_start_desc))
                .setPositiveButton(context.getString(R.string.rate), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Marked rated before the store is launched, so the prompt stops appearing
                        // even when the store cannot be opened.
                        userPrefs.setRated(true);

                        final Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Couldn't launch the market !",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.dialog_cancel_btn), null)
                .show();

        // Colors are set after show(), once the dialog's buttons exist.
        alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    public final void restorePurchase() throws Exception {
        // Shown before the request and dismissed by the handler on the first message it gets,
        // whatever the result.
        loadingDialog.show();

        // 随机字符作为对称加密 key
        String signKey = RandomKeyGenerator.generate(16);

        // A TreeMap keeps the parameters sorted by key, so their iteration order is fixed:
        // accessToken, then userId.
        TreeMap<String, Object> map = new TreeMap<>();

        map.put("accessToken", userPrefs.getToken());
        map.put("userId", userPrefs.getUserId());

        ArrayList postData = RequestSigner.sign(map, signKey);

        // The no-argument Handler binds to the looper of the calling thread, so replies are
        // handled on the thread that started the restore.
        Handler loginHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                loadingDialog.dismiss();
                // An arg1 of 0 is logged as a connection failure and an arg1 of 1 carries the
                // response text in obj; any other value only dismisses the dialog.
                if (msg.arg1 == 0) {
                    Log.d("SettingsFragment", "连接失败 connect error");
                } else if (msg.arg1 == 1) {
                    String str = (String) msg.obj;
                    Log.d("SettingsFragment", str);

                    try {
                        JSONObject json = new JSONObject(str);
                        // A missing or non-numeric msg throws JSONException, which is caught below
                        // and leaves membership unchanged.
                        int retcode = json.getInt("msg");
                        Log.d("SettingsFragment", "msg: " + retcode);

                        // Only 10008 leads to decoding the data; any other code is logged and the
                        // stored member flag is not touched.
                        if (retcode == 10008) {

                                String key = json.getString("data");
                                // Decrypted with the key generated for this request, then decoded
                                // into JSON text that holds memberFlag.
                                key = AesCipher.decrypt(key, signKey);
                                // 响应数据解码
                                String responseData = ResponseDecoder.decode(key);
                                JSONObject dataJson = new JSONObject(responseData);
                                int memberFlag = dataJson.getInt("memberFlag");
                                Log.i("SettingsFragment", "memberFlag: " + memberFlag);
                                // 10006 sets membership, shows a centered toast and opens
                                // MainActivity; any other flag clears membership, so a restore can
                                // also revoke a stored one.
                                if (memberFlag == 10006) {

                                    userPrefs.setMember(true);

                                    Toast toast = Toast.makeText(getContext(), R.string.purchase_restored, Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();

                                    Intent intent = new Intent(getContext(), MainActivity.class);
                                    startActivity(intent);
                                } else {

                                    userPrefs.setMember(false);
                                }
                        } else {
                            Log.d("SettingsFragment", "重连失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        };

        // A fixed path is appended to the base URL; the handler above receives the outcome as
        // messages.
        String loginUrl = NetworkUtil.getBaseUrl() + "/samplecorp_ssm_app/appuser/restorePurchase.do";
        NetworkUtil.sendRequest(postData, loginUrl, loginHandler);
    }
}
