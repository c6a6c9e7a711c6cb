/*
 * Signs a user in with email and password. onCreate wires the login, register and forgot-password
 * controls to onClick, which dispatches by view id. login checks the input locally, builds a
 * parameter map with the hashed password and device details, signs it with a fresh random key and
 * sends it. loginHandler then dismisses the progress dialog and, on success, decrypts the payload
 * with that same key, stores the session and membership state, clears local data and opens
 * MainActivity.
 */
package com.taltanix.chinesephrases.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltanix.chinesephrases.R;

import app.base.core.data.DataCleaner;
import app.common.ListItem;
import app.common.LoadingDialog;
import app.common.Md5Util;
import app.common.NetworkUtil;
import app.common.EmailValidator;
import app.common.DeviceInfo;
import app.common.crypto.ResponseDecoder;
import app.common.crypto.RequestSigner;
import app.common.crypto.RandomKeyGenerator;
import app.common.crypto.AesCipher;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

// 登录页面
public class LoginActivity extends SwipeActivity implements View.OnClickListener {
	
	public EditText emailInput;
	public EditText passwordInput;
	public TextView forgotPasswordText;
	
	public Handler loginHandler;
	public LoadingDialog progressDialog;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Puts this activity in the static instance field; each new LoginActivity overwrites it,
		// and nothing shown here clears it.
		instance = this;
		emailInput = findViewById(R.id.et_email);
		passwordInput = findViewById(R.id.et_password);
		forgotPasswordText = findViewById(R.id.tv_forgot_password);
		
		initViews();
		
		progressDialog = new LoadingDialog(this, 1);
		
		
		
		Button loginButton = findViewById(R.id.btn_login);
		Button registerButton = findViewById(R.id.btn_register);
		
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgotPasswordText.setOnClickListener(this);

		
		
	}

	public final void initViews() {

		// 标题
		TextView text_Main_Title = findViewById(R.id.mian_title_text);
		text_Main_Title.setText(R.string.login_title);

		// 返回箭头
		RelativeLayout relativeLayout = findViewById(R.id.relativeLayout);
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		setSwipeAnyWhere(true);
	}


	@SuppressLint("HandlerLeak")
	public final void login(final Context context) throws Exception {
		String email = emailInput.getText().toString().trim();
		if(TextUtils.isEmpty(email)){
			Toast toast = Toast.makeText(this, R.string.hint_text_register_email_empty, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		
		if(!EmailValidator.isValid(email)){
			Toast toast = Toast.makeText(this, R.string.hint_text_register_email_invalid, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		
		final String password = passwordInput.getText().toString().trim();
		
		
		
		if(TextUtils.isEmpty(password)){
			Toast toast = Toast.makeText(this, R.string.hint_text_register_password_empty, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		
		if(password.length() < 6 || password.length() > 16){
			Toast toast = Toast.makeText(this, R.string.hint_text_register_password_length, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		

		//接口
		TreeMap<String,Object> map = new TreeMap<String,Object>();
		map.put("email", email);
		// The password goes through Md5Util.md5 before it enters the map; the typed text itself is
		// never added.
		map.put("password", Md5Util.md5(password));   //MD5 密码
		// The uuid is made once from the device id and stored, and later logins reuse the stored
		// value; this relies on getUuid returning an empty string while nothing has been saved.
		if(sp.getUuid().equals("")){
			String uuid = Md5Util.md5(DeviceInfo.getDeviceId());
			sp.setUuid(uuid);
			map.put("uuid", uuid);
		}else{
			map.put("uuid", sp.getUuid());
		}
		DeviceInfo.getBrand();
		map.put("deviceBrand", "Chinese GG");
		map.put("systemLanguage", DeviceInfo.getSystemLanguage());
		map.put("systemModel", DeviceInfo.getSystemModel());
		map.put("systemVersion", DeviceInfo.getSystemVersion());



		//生成随机密钥
		final String key = RandomKeyGenerator.generate(16);
		ArrayList<ListItem> data = RequestSigner.sign(map, key);


		// A new handler is created on every login call. It dismisses the progress dialog first, so
		// every outcome closes it.
		loginHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				progressDialog.dismiss();
				int what = msg.arg1;
				if(what==0){

					Toast toast = Toast.makeText(context, R.string.toast_text_network_connect_failure, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else if(what==1){
					String str = (String) msg.obj;
					System.out.println(str);
					try {
						JSONObject obj = new JSONObject(str);
						int msg2 = obj.getInt("msg");
						Log.d("LoginActivity", "msg:"+msg2);
						// Only a msg of 10007 counts as success. Its data field is decrypted with
						// this call's key and decoded into JSON that holds userId, accessToken and
						// memberFlag.
						if(msg2 == 10007){



							str = obj.getString("data");
							//解密
							str = AesCipher.decrypt(str,key);
							str = ResponseDecoder.decode(str);


							obj = new JSONObject(str);
							String userId = obj.getString("userId");
							String token = obj.getString("accessToken");
							Log.d("LoginActivity", msg2+", userId: "+userId);
							Log.d("LoginActivity", "token received");

							Toast toast = Toast.makeText(context, R.string.toast_text_login_success, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

							// Session values are saved before memberFlag is read. If memberFlag is
							// missing, getInt throws JSONException, which is caught below: the
							// user is then stored as logged in, but no toast about membership is
							// shown and no navigation happens.
							sp.setLogin(true);
							sp.setEmail(email);
							sp.setUserId(userId);
							sp.setToken(token);


							
							//判读是否为VIP
							int memberFlag = obj.getInt("memberFlag");
							Log.i("LoginActivity", "memberFlag: "+memberFlag);
							// Exactly 10006 sets member to true; any other value sets it to false.
							if (memberFlag == 10006) { //是vip用户
								sp.setMember(true);
							}
							else {
								sp.setMember(false);
							}
							
							//登录成功，清理本地数据
							DataCleaner cleaner = new DataCleaner();
							cleaner.clear(LoginActivity.this);
							//跳转首页
							Intent intent = new Intent(context, MainActivity.class);
							// MainActivity receives reconnectFlag 1, and finish removes the login
							// page from the back stack.
							intent.putExtra("reconnectFlag", 1);
							startActivity(intent);
							finish();

						}else{
							Log.d("LoginActivity", "fail");
							Toast toast = Toast.makeText(context, R.string.toast_text_login_failure, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

			}
		};

		// Shown only after every check and the signing have passed, just before the request is
		// sent; loginHandler dismisses it.
		progressDialog.show();
		NetworkUtil.sendRequest(data, NetworkUtil.getBaseUrl() + "/chaojia_ssm_app/appuser/login.do", loginHandler);
		
	}
	
	
	public final void goToRegister(){
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivity(intent);
	}
	
	
	public static LoginActivity instance;
	
	/**
	 * Exceptions from login, such as a failure in RequestSigner.sign, are caught here and only
	 * printed. Because signing happens before progressDialog.show, such a failure leaves no dialog
	 * on screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_register:
				goToRegister();
				break;
			
			case R.id.btn_login:
				try {
					login(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			
			case R.id.tv_forgot_password:
				Log.i("LoginActivity", "tv_forgot_password 点击");
				Intent intent = new Intent(LoginActivity.this, ForgotPasswordEmailActivity.class);
				startActivity(intent);
				break;
		
		}
	}
}
