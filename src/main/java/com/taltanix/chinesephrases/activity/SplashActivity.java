/*
 * Shows a full-screen splash and, 3000 ms later, opens MainActivity and finishes itself. If the
 * stored token is empty, it first sends a device registration request. The request carries a uuid,
 * fixed brand text and the system language, model and version, signed with a freshly generated
 * key. On response code 20201 the registration handler decrypts and decodes the data with that
 * same key and stores the userId and accessToken it contains. The request runs alongside the
 * timer, so the switch to MainActivity never waits for the response.
 */
package com.taltanix.chinesephrases.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.taltanix.chinesephrases.R;

import app.common.DeviceInfo;
import app.common.Md5Util;
import app.common.NetworkUtil;
import app.common.crypto.AesCipher;
import app.common.crypto.RandomKeyGenerator;
import app.common.crypto.RequestSigner;
import app.common.crypto.ResponseDecoder;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    /**
     * These static helpers let splashHandler and the delayed runnable reach this instance's
     * handler and navigation.
     */
    public static void navigateToMain(SplashActivity activity) {
        activity.openMainActivity();
    }

    public static Handler getSplashHandler(SplashActivity activity) {
        return activity.splashHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

         /* 隐藏信息栏 */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Registration is attempted only while no token is stored. Exceptions while building or
        // sending the request are printed, and the splash timer is still scheduled.
        if (sp.getToken().equals("")) {
            try {
                registerDevice();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // After 3000 ms the runnable sends message 0 to splashHandler, which opens MainActivity
        // and finishes this screen, unless the screen was destroyed first. Registration never
        // delays this.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.getSplashHandler(SplashActivity.this).sendEmptyMessage(0);
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending runnable and any queued message, so a splash closed early never opens
        // MainActivity.
        splashHandler.removeCallbacksAndMessages(null);
    }

    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @SuppressLint("HandlerLeak")
    public Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            navigateToMain(SplashActivity.this);
        }
    };

    /**
     * 如果token不可用，则发送注册请求
     *
     * @throws Exception
     */
    @SuppressLint("HandlerLeak")
    public final void registerDevice() throws Exception {
        // 组装要发送的参数
        TreeMap<String, Object> params = new TreeMap<>();

        String uuid = "";

        // The uuid is created once, as an MD5 hash of the device id, then saved. Later
        // registrations reuse the saved value.
        if (sp.getUuid().equals("")) {
            uuid = Md5Util.md5(DeviceInfo.getDeviceId());
            sp.setUuid(uuid);
            params.put("uuid", uuid);
        } else {
            uuid = sp.getUuid();
            params.put("uuid", uuid);
        }

        params.put("deviceBrand", "Chinese GG");

        params.put("systemLanguage", DeviceInfo.getSystemLanguage());

        params.put("systemModel", DeviceInfo.getSystemModel());

        params.put("systemVersion", DeviceInfo.getSystemVersion());

        // A new key is made for each request. The handler below captures this same variable, so a
        // response is decrypted with the key of the request that produced it.
        String key = RandomKeyGenerator.generate(16);

        ArrayList signedParams = RequestSigner.sign(params, key);
        // 发送注册请求
        @SuppressLint("HandlerLeak") Handler registerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 获取响应码
                // Only arg1 == 1 is handled; any other value is ignored.
                if (msg.arg1 == 1) {
                    // The response body is expected as a String in obj.
                    String responseData = (String) msg.obj;

                    System.out.println(responseData);
                    try {
                        JSONObject jObj = new JSONObject(responseData);
                        // A missing or non-integer "msg" field throws JSONException, which is
                        // caught below, so nothing is stored.
                        int message = jObj.getInt("msg");
                        Log.d("SplashActivity", "msg:" + message);
                        // Only 20201 stores credentials. 20200 only logs, and any other code is
                        // ignored.
                        if (message == 20201) {
                            // 解析data
                            String encryptedData = jObj.getString("data");
                            // The payload is decrypted with the request key, decoded, and then
                            // parsed. It must contain userId and accessToken, or the JSONException
                            // path skips storing both.
                            String decryptedData = AesCipher.decrypt(encryptedData, key);
                            String decodedData = ResponseDecoder.decode(decryptedData);

                            JSONObject dataJObj = new JSONObject(decodedData);
                            String userId = dataJObj.getString("userId");
                            String accessToken = dataJObj.getString("accessToken");

                            Log.d("SplashActivity", message + ", userId:" + userId);

                            sp.setUserId(userId);
                            sp.setToken(accessToken);
                        } else if (message == 20200) {
                            Log.d("examplecorp", "获取token失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        String postSystemInfoURL = NetworkUtil.getBaseUrl() + "/examplecorp_ssm_app/appuser/postSystemInfo.do";
        // The handler is passed to sendRequest; it acts only on messages whose arg1 is 1.
        NetworkUtil.sendRequest(signedParams, postSystemInfoURL, registerHandler);
    }
}
