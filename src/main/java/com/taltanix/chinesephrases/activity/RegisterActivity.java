/*
 * Validates the registration form, sends a signed request with the device details, and on a
 * success response saves the returned session and opens MainActivity. onCreate binds the three
 * input fields and the LoadingDialog before the submit listener is attached. onClick then calls
 * register, which runs its checks in order and stops at the first failure with a centered toast.
 * register builds a new Handler for each attempt, and NetworkUtil delivers the reply to it, where
 * arg1 separates a network failure from a received body. The random key made for each request is
 * captured by that handler, because the reply is decrypted with the same key.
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

import app.common.DeviceInfo;
import app.common.EmailValidator;
import app.common.LoadingDialog;
import app.common.Md5Util;
import app.common.NetworkUtil;
import app.common.crypto.AesCipher;
import app.common.crypto.RandomKeyGenerator;
import app.common.crypto.RequestSigner;
import app.common.crypto.ResponseDecoder;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends SwipeActivity implements View.OnClickListener {
	public EditText emailInput, passwordInput, confirmPasswordInput;
	public LoadingDialog loadingDialog;
	public Handler handler;

	public RegisterActivity() {
		OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

		// 设置连接和超时、传输超时都是30秒
		okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
		okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);
		okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);

		OkHttpClient okHttpClient = okHttpClientBuilder.build();
	}

	@SuppressLint("HandlerLeak")
	public final void register(Context context) throws Exception {
		String email = emailInput.getText().toString().trim();
		if (TextUtils.isEmpty(email)) {
			Toast toast = Toast.makeText(RegisterActivity.this, R.string.register_activity_toast_email_empty_tips, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		if (!EmailValidator.isValid(email)) {
			Toast toast = Toast.makeText(RegisterActivity.this, R.string.register_activity_toast_email_incorrect_tips, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		String password = passwordInput.getText().toString().trim();
		String confirmPassword = confirmPasswordInput.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			Toast toast = Toast.makeText(RegisterActivity.this, R.string.register_activity_toast_password_empty_tips, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		// Length is counted after trim. A password of "  abcde  " has 5 characters and is
		// rejected, while any 6 to 16 character password passes.
		if (password.length() < 6 || password.length() > 16) {
			Toast toast = Toast.makeText(RegisterActivity.this, R.string.register_activity_toast_password_tips, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		if (!password.equals(confirmPassword)) {
			Toast toast = Toast.makeText(RegisterActivity.this, R.string.register_activity_toast_inconsistent_password, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}

		// A TreeMap iterates its keys in sorted order, so the parameters reach RequestSigner.sign
		// in the same order no matter what order they were put in.
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("email", email);
		// Only the MD5 hash of the password goes into the request.
		params.put("password", Md5Util.md5(password));
		// The uuid is made only once, as the MD5 of the device id, when the stored value is empty.
		// Later registrations reuse the saved value.
		if (sp.getUuid().equals("")) {
			String uuid = Md5Util.md5(DeviceInfo.getDeviceId());
			sp.setUuid(uuid);
			params.put("uuid", uuid);
		} else {
			params.put("uuid", sp.getUuid());
		}
		DeviceInfo.getBrand();
		params.put("deviceBrand", "Chinese GG");
		params.put("systemLanguage", DeviceInfo.getSystemLanguage());
		params.put("systemModel", DeviceInfo.getSystemModel());
		params.put("systemVersion", DeviceInfo.getSystemVersion());
		// This 16-character key is passed to sign and is used again in the handler to decrypt the
		// reply, so both steps use the same value.
		String randomKey = RandomKeyGenerator.generate(16);
		ArrayList encryptParamList = RequestSigner.sign(params, randomKey);

		// 处理返回消息
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The dialog is dismissed before any branching, so it closes for network errors,
				// unknown codes and unparseable bodies alike.
				loadingDialog.dismiss();
				if (msg.arg1 == 0) { // 网络不可用
					Toast toast = Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else if (msg.arg1 == 1) { // 返回成功
					String data = (String) msg.obj;
					System.out.println(data);

					JSONObject dataObj;
					try {
						dataObj = new JSONObject(data);
						// Only the codes 10023 (success) and 10021 (email already exists) are
						// acted on. Any other code leaves the form as it is, with no toast.
						int errcode = dataObj.getInt("msg");

						Log.d("RegisterActivity", "msg:" + errcode);

						if (errcode == 10023) {

							String encryptData = dataObj.getString("data");
							// The "data" field is decrypted with this request's randomKey and then
							// passed through ResponseDecoder. The result must be JSON holding
							// userId and accessToken, or the JSONException branch is taken.
							String decryptData = AesCipher.decrypt(encryptData, randomKey);
							String userData = ResponseDecoder.decode(decryptData);
							JSONObject userDataObj = new JSONObject(userData);
							String userId = userDataObj.getString("userId");
							String accessToken = userDataObj.getString("accessToken");

							Log.d("RegisterActivity", errcode + ", userId:" + userId);

							Toast toast = Toast.makeText(context, R.string.registerSuccess, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

							sp.setLogin(true);
							sp.setUserId(userId);
							sp.setEmail(email);
							sp.setToken(accessToken);

							// The new screen receives reconnectFlag 1. Both this activity and
							// LoginActivity.instance are then finished, so neither stays on the
							// back stack above MainActivity.
							Intent intent = new Intent(getApplicationContext(), MainActivity.class);
							intent.putExtra("reconnectFlag", 1);
							startActivity(intent);
							finish();
							LoginActivity.instance.finish();

						} else if (errcode == 10021) {
							Log.d("sampletech", "email exist");

							Toast toast = Toast.makeText(context, R.string.register_activity_toast_email_exist_tips,
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

						}

					} catch (JSONException e) {
						// A malformed body or a missing key only prints the stack trace. The
						// dialog has already been dismissed at this point.
						e.printStackTrace();
					}
				}
			}
		};

		// The dialog is shown just before the request and stays up until the handler receives its
		// message.
		loadingDialog.show();
		NetworkUtil.sendRequest(encryptParamList, NetworkUtil.getBaseUrl() + "/sample_ssm_app/appuser/register.do", handler);
	}

	public final void initViews() {
		TextView textView = findViewById(R.id.head_tv_des);
		// The back area in the header closes this screen, and swiping anywhere also closes it.
		textView.setText(R.string.registerNow); // 立即注册
		RelativeLayout backLayout = findViewById(R.id.head_layout_back);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setSwipeAnyWhere(true);
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is handled. Exceptions thrown by register are printed rather than
		// shown.
		switch (v.getId()) {
		case R.id.register_btn_submit:
			try {
				register(RegisterActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// The input fields and loadingDialog are assigned before the submit listener is set,
		// because register reads them as soon as it is called.
		initViews();
		emailInput = findViewById(R.id.register_edit_email);
		passwordInput = findViewById(R.id.register_edit_password);
		confirmPasswordInput = findViewById(R.id.register_edit_password_again);
		Button submitBtn = findViewById(R.id.register_btn_submit);
		loadingDialog = new LoadingDialog(this, 1);
		submitBtn.setOnClickListener(this);
	}


}
