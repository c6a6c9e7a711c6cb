/*
 * Lets a user ask for a password-reset email. A tap on the send button checks the typed address
 * and builds the signed, encrypted form with a fresh 16-character key. It then shows the loading
 * dialog and posts the request. A Handler made for that send receives the result, dismisses the
 * dialog and shows a toast for the reply code.
 */
package com.taltanix.chinesephrases.activity;

import android.annotation.SuppressLint;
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

import app.common.EmailValidator;
import app.common.ListItem;
import app.common.LoadingDialog;
import app.common.NetworkUtil;
import app.common.crypto.RandomKeyGenerator;
import app.common.crypto.RequestSigner;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

// 忘记密码：输入账号邮箱，请服务器发送重设密码的邮件
public class ForgotPasswordEmailActivity extends SwipeActivity implements View.OnClickListener {

	public EditText emailInput;
	public LoadingDialog progressDialog;
	public Handler sendHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password_email);

		TextView titleText = findViewById(R.id.mian_title_text);
		titleText.setText(R.string.forgot_password_title);
		RelativeLayout backLayout = findViewById(R.id.relativeLayout);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		setSwipeAnyWhere(true);

		emailInput = findViewById(R.id.et_forgot_email);
		Button sendButton = findViewById(R.id.btn_forgot_send);
		sendButton.setOnClickListener(this);
		progressDialog = new LoadingDialog(this, 1);
	}

	@SuppressLint("HandlerLeak")
	public final void sendEmail() throws Exception {
		// Surrounding spaces are dropped before both checks and before sending.
		String email = emailInput.getText().toString().trim();
		if (TextUtils.isEmpty(email)) {
			showToast(R.string.hint_text_register_email_empty);
			return;
		}
		if (!EmailValidator.isValid(email)) {
			showToast(R.string.hint_text_register_email_invalid);
			return;
		}

		// A TreeMap, so RequestSigner signs the parameters in sorted key order.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("email", email);
		// A new key for every send; RequestSigner puts it in the form next to the data it
		// encrypts.
		String key = RandomKeyGenerator.generate(16);
		ArrayList<ListItem> data = RequestSigner.sign(map, key);

		// Created on the UI thread inside sendEmail, so its messages run there; each send replaces
		// the previous handler.
		sendHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				progressDialog.dismiss();
				// arg1 of 0 means the connection failed; 1 carries the reply text in obj; any
				// other value only closes the dialog.
				if (msg.arg1 == 0) {
					showToast(R.string.toast_text_network_connect_failure);
				} else if (msg.arg1 == 1) {
					try {
						// The reply's "msg" field must be an integer code; a reply that is not
						// such JSON is printed as a stack trace and shows no toast.
						int code = new JSONObject((String) msg.obj).getInt("msg");
						Log.d("ForgotPasswordEmail", "msg:" + code);
						// 10031: 邮件已发送；10032: 邮箱未注册
						if (code == 10031) {
							showToast(R.string.forgot_password_sent);
						} else if (code == 10032) {
							showToast(R.string.forgot_password_email_unknown);
						} else {
							showToast(R.string.network_error);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};

		// The dialog is shown before the request starts and is closed only by the handler.
		progressDialog.show();
		NetworkUtil.sendRequest(data, NetworkUtil.getBaseUrl() + "/chaojia_ssm_app/appuser/forgotPassword.do", sendHandler);
	}

	public void showToast(int resId) {
		Toast toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_forgot_send) {
			try {
				// Anything sendEmail throws is printed only; no toast is shown for it.
				sendEmail();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
