/*
 * Shows an about screen as a four-row list and acts on a tap according to the row's position: it
 * emails support, opens the store listing, restores a purchase, or does nothing for the version
 * row. Restoring a purchase needs a logged-in user. It signs the stored token and user id with a
 * fresh random key and posts them through NetworkUtil; a Handler then reads the reply, decrypts
 * its data with that same key and stores the membership flag. The sp and loadingDialog fields come
 * from BaseActivity and are set only once setContentView has run.
 */
package com.taltanix.chinesephrases.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.adapter.ListAdapter;

import app.common.DeviceInfo;
import app.common.ListItem;
import app.common.NetworkUtil;
import app.common.crypto.AesCipher;
import app.common.crypto.RequestSigner;
import app.common.crypto.RandomKeyGenerator;
import app.common.crypto.ResponseDecoder;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends SwipeActivity {
    /**
     * Static entry point used by the click listener. It only forwards to restorePurchase and lets
     * that method's exceptions reach the caller, which catches them.
     */
    public static void requestRestorePurchase(AboutActivity aboutActivity) throws Exception {
        aboutActivity.restorePurchase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.setContentView also sets sp and loadingDialog and may start ad loading, so
        // it has to run before anything here uses those fields.
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.top_bar_title_tv)).setText(R.string.about);
        findViewById(R.id.top_bar_back_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSwipeAnyWhere(true);
        RecyclerView mRecyclerView = findViewById(R.id.rv_about);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row order matters because ItemClickListener picks its action by index: 0 is support, 1
        // is rate, 2 is restore purchase and 3 is version. Inserting a row shifts every action
        // after it.
        ArrayList<ListItem> data = new ArrayList<>();
        data.add(new ListItem(getString(R.string.support), ""));
        data.add(new ListItem(getString(R.string.rate), ""));
        data.add(new ListItem(getString(R.string.restore_purchase), ""));
        data.add(new ListItem(getString(R.string.version), DeviceInfo.getVersionName(this)));
        ListAdapter listAdapter = new ListAdapter(this, data);
        mRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new ItemClickListener());
    }

    /**
     * Maps a tap to its action by list index. Position 3, the version row, and any other index
     * fall through every branch and do nothing.
     */
    class ItemClickListener implements ListAdapter.OnListItemClickListener {
        ItemClickListener() {
        }

        @Override
        public void onItemClick(int position) {
            AlertDialog dialog;
            if (position == 0) {
                // ACTION_SENDTO with a mailto URI restricts the handlers to mail apps. The body
                // starts with two empty lines, followed by one line each for brand, language,
                // system version, model and app version.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:support@app.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Korean Letter Google Play");
                intent.putExtra(Intent.EXTRA_TEXT, "\n\nBrand: " + DeviceInfo.getBrand() + "\nLanguage: " + DeviceInfo.getSystemLanguage() + "\nSystemVersion: " + DeviceInfo.getSystemVersion() + "\nSystemModel: " + DeviceInfo.getSystemModel() + "\nVersion: " + DeviceInfo.getVersionName(AboutActivity.this));
                startActivity(intent);
                return;
            }
            if (position == 1) {
                // The market scheme needs a store app to handle it. Without one, startActivity
                // throws ActivityNotFoundException and a toast is shown instead.
                Uri uri = Uri.parse("market://details?id=" + AboutActivity.this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AboutActivity.this, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (position == 2) {
                try {
                    // Restoring needs the stored token and user id, so a logged-out user gets a
                    // dialog offering the login screen instead of a request.
                    if (AboutActivity.this.sp.isLogin()) {
                        AboutActivity.requestRestorePurchase(AboutActivity.this);
                    } else {
                        dialog = new AlertDialog.Builder(AboutActivity.this).setTitle(AboutActivity.this.getString(R.string.warn)).setMessage(AboutActivity.this.getString(R.string.user_not_login)).setNegativeButton(AboutActivity.this.getString(R.string.cancel), (DialogInterface.OnClickListener) null).setPositiveButton(AboutActivity.this.getString(R.string.local_login), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(AboutActivity.this, LoginActivity.class);
                                AboutActivity.this.startActivity(intent);
                            }
                        }).show();
                        // getButton returns the buttons only after show(), so the colouring must
                        // stay after it.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(AboutActivity.this.getResources().getColor(R.color.x_color_ff2e2e));
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(AboutActivity.this.getResources().getColor(R.color.x_color_666666));
                    }
                } catch (Exception e2) {
                    // Any exception from signing or sending the restore request ends up here and
                    // is only printed.
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public void onItemLongClick(int position) {
            // Only shows a short toast containing the pressed position.
            Toast.makeText(AboutActivity.this, "长按" + position, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Relies on sp and loadingDialog having been set by BaseActivity.setContentView. The loading
     * dialog stays up until the Handler receives a message, and the Handler dismisses it first
     * whatever the outcome.
     */
    public final void restorePurchase() throws Exception {
        this.loadingDialog.show();
        // This key is passed to RequestSigner.sign now and to AesCipher.decrypt when the reply
        // arrives, so the Handler must capture this same local value.
        String randomKey = RandomKeyGenerator.generate(16);
        // TreeMap keeps its keys sorted, so the parameters reach RequestSigner.sign as accessToken
        // then userId, whatever order they were put in.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("accessToken", this.sp.getToken());
        treeMap.put("userId", this.sp.getUserId());
        ArrayList delayLogMap = RequestSigner.sign(treeMap, randomKey);
        // A Handler built with no arguments is bound to the Looper of the thread that calls
        // restorePurchase. handleMessage treats arg1 0 as a connection failure and 1 as success
        // with the response string in obj. Any other value only dismisses the loading dialog.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                AboutActivity.this.loadingDialog.dismiss();
                int i = message.arg1;
                if (i == 0) {
                    Log.d("SettingActivity", "连接失败 connect error");
                    return;
                }
                if (i == 1) {
                    String json = (String) message.obj;
                    Log.d("SettingActivity", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only a msg of 10008 leads to decrypting data, and any other value shows
                        // the connection-failure dialog. A missing key or malformed JSON throws
                        // JSONException, which is printed and shows no dialog.
                        int msg = jsonObject.getInt("msg");
                        Log.d("SettingActivity", "msg: " + msg);
                        if (msg == 10008) {
                            String serverData2 = jsonObject.getString("data");
                            // The data field is decrypted with this request's randomKey, passed
                            // through ResponseDecoder.decode, and parsed again as JSON, which must
                            // hold an integer memberFlag.
                            String encData = ResponseDecoder.decode(AesCipher.decrypt(serverData2, randomKey));
                            JSONObject jsonObject1 = new JSONObject(encData);
                            int memberFlag = jsonObject1.getInt("memberFlag");
                            Log.i("SettingActivity", "memberFlag: " + memberFlag);
                            // A memberFlag of 10006 marks the user as a member in preferences, and
                            // any other value clears it. Either way, a dialog reports the result.
                            // BaseActivity checks isMember in setContentView, so the change
                            // affects ads only on screens set up afterwards.
                            if (memberFlag == 10006) {
                                AboutActivity.this.sp.setMember(true);
                                new AlertDialog.Builder(AboutActivity.this).setTitle("提示").setMessage("恢复购买成功！您已是会员！").setNegativeButton("OK", (DialogInterface.OnClickListener) null).show();
                            } else {
                                AboutActivity.this.sp.setMember(false);
                                new AlertDialog.Builder(AboutActivity.this).setTitle("提示").setMessage("恢复购买成功！您不是会员！").setNegativeButton("OK", (DialogInterface.OnClickListener) null).show();
                            }
                        } else {
                            Log.d("SettingActivity", "重连失败");
                            new AlertDialog.Builder(AboutActivity.this).setTitle("提示").setMessage("网络连接失败失败！").setNegativeButton("OK", (DialogInterface.OnClickListener) null).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        NetworkUtil.sendRequest(delayLogMap, NetworkUtil.getBaseUrl() + "/chaojia_ssm_app/appuser/restorePurchase.do", mHandler);
    }
}
