/*
 * Starts a payment-password change for the phone number passed in the "phone" extra, which is
 * shown in phoneText. The user requests an SMS code, guarded by a picture code and its session id,
 * and types the code. The submit button is enabled only while the code field holds at least four
 * characters. On click, the phone and a four-character code are checked, and the code is sent to
 * the server for validation. When the server accepts it, PayPassActivity starts with the code and
 * phone as extras, and this screen closes.
 */
package com.norratra.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.check.CodeCountDownTimer;
import com.norratra.check.Validator;
import com.norratra.model.ImgCode;
import com.norratra.parser.ResponseParser;
import com.norratra.format.BitmapUtils;
import com.norratra.format.ClickThrottle;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改支付密码界面
 */
public class ChangPayPassActivity extends BaseActivity implements
		TextWatcher {
	private TextView titleView;
	private RelativeLayout titleBar;
	private TextView phoneText;
	private EditText codeInput;
	private Button submitButton;
	private TextView sendCodeView;
    private EditText imgCodeInput;  // 图形验证码输入框
    private ImageView imgCodeView;  // 图形验证码图片
	/**
	 * Session id from the last parsed picture-code response, sent with each SMS request. It is
	 * null until one loads.
	 */
	private String sessionId;

	/**
	 * 检查服务器校验验证码
	 * 
	 * @param code 验证码
	 * @param phone 手机号
	 */
	private void requestPayPassCode(final String code, final String phone) {

		// The code is appended directly to the validation URL for a GET. code and phone are final
		// so the success callback can forward them. Status 0 goes to login, 1 shows the
		// loginout_tip_other tip then goes to login, and 2 toasts that the account is frozen then
		// goes to login.
		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.paymentPwdValidationUrl + code, HttpMethod.GET,
				null, new HttpCallback() {

					@Override
					public void onStatus(int status) {
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						} else if (status == 2) {
							Toast.makeText(ChangPayPassActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String data) {
						Intent intent = new Intent(ChangPayPassActivity.this, PayPassActivity.class);
						intent.putExtra("code", code);
						intent.putExtra("phone", phone);
						startActivity(intent);
						// Runs after startActivity so this screen is not left under
						// PayPassActivity.
						closeActivity();
					}

					@Override
					public void onFailure(String msg) {
						showTip(msg, false);
					}

				});
	}
	
    /**
     * 加载并显示图形验证码
     */
    private void loadImageCode() {
        // On success, replaces sessionId and shows the decoded image together. A null parse leaves
        // both unchanged, and status callbacks are ignored.
        NetworkClient.getInstance(this).sendRequest(ApiUrls.authImgUrl, HttpMethod.GET, null, new HttpCallback() {

            @Override
            public void onStatus(int status) {
            }

            @Override
            public void onSuccess(String data) {
                ImgCode imgCode = ResponseParser.parseImgCode(data);
                if (imgCode != null) {
                    sessionId = imgCode.getSessionId();
                    Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(imgCode.getImgData());
                    imgCodeView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailure(String msg) {

                showTip(msg, false);
            }
        });
    }
	
	@Override
	protected void initView() {
		titleView = (TextView) findViewById(R.id.title_le);
		titleBar = (RelativeLayout) findViewById(R.id.rl_titel_break);
		phoneText = (TextView) findViewById(R.id.editText);
		codeInput = (EditText) findViewById(R.id.code);
		sendCodeView = (TextView) findViewById(R.id.send_code_chang);
		submitButton = (Button) findViewById(R.id.regis_bt);
        imgCodeInput = (EditText) findViewById(R.id.et_imgcode);
        imgCodeView = (ImageView) findViewById(R.id.iv_code);
        // Runs after imgCodeView is assigned, because the success callback draws into it.
        loadImageCode();
	}

	/**
	 * Same request as the bank-card screen, but onClick passes type "5". Success shows nothing. On
	 * failure the countdown keeps running, because the timer is only a local variable in onClick.
	 */
	public void requestSmsCode(String phone, String imgCode, String type) {
		Map<String, String> params = new HashMap<>();
		params.put("phone", phone);
		params.put("imgCode", imgCode);
		params.put("sessionId", sessionId);
		params.put("type", type);

		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.sendSmsUrl, HttpMethod.POST, params, new HttpCallback() {

			@Override
			public void onStatus(int status) {
				if (status == 0) {
					navigateTo(LoginActivity.class);
				} else if (status == 1) {
					showTip(R.string.loginout_tip_other, false);
					navigateTo(LoginActivity.class);
				} else if (status == 2) {
					Toast.makeText(ChangPayPassActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
					navigateTo(LoginActivity.class);
				}
			}

			@Override
			public void onSuccess(String data) {
			}

			@Override
			public void onFailure(String msg) {
				showTip(msg, false);
			}
		});
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Only codeInput has this watcher. For example, "123" keeps the button disabled with
		// testbgclick; the fourth character enables it with testbg. Longer text also enables it,
		// and onClick then rejects it.
		if (s.length() >= 4) {
			submitButton.setEnabled(true);
			submitButton.setClickable(true);
			submitButton.setBackground(getResources().getDrawable(R.drawable.testbg));
		} else {
			submitButton.setEnabled(false);
			submitButton.setClickable(false);
			submitButton.setBackground(getResources().getDrawable(R.drawable.testbgclick));
		}
	}

	@Override
	protected void initData() {
		titleView.setText("修改支付密码");
		titleBar.setVisibility(View.VISIBLE);
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
		phoneText.setTypeface(typeFace);
		codeInput.setTypeface(typeFace);
		// The phone comes only from the launching intent; nothing on this screen edits it.
		String phone = getIntent().getStringExtra("phone");
		phoneText.setText(phone);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Only clickability is cleared here. afterTextChanged then sets both enabled and clickable
		// from the new length.
		submitButton.setClickable(false);
	}

	@Override
	protected View createContentView() {
		return getLayoutInflater().inflate(R.layout.activity_chang_pay_pass, null);
	}

	@Override
	protected void initListener() {
		sendCodeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleBar.setOnClickListener(this);
		codeInput.addTextChangedListener(this);
		imgCodeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_code_chang:
			// A local 60-second timer ticking every second. Nothing else holds it, so it cannot be
			// cancelled from the request callbacks.
			CodeCountDownTimer countDownTimer = new CodeCountDownTimer(60000, 1000, sendCodeView); // 倒计时60s
			countDownTimer.start();
			String phone = phoneText.getText().toString().trim();
            String imgCode = imgCodeInput.getText().toString().trim();
			requestSmsCode(phone, imgCode, "5");
			break;
		case R.id.regis_bt:
			String codeStr = codeInput.getText().toString().trim();
			String phoneStr = phoneText.getText().toString().trim();
			// The phone is checked again even though it came from the intent, so a missing or
			// malformed extra stops here.
			if (!Validator.isPhoneNumber(phoneStr)) {
				Toast.makeText(ChangPayPassActivity.this, "请输入正确11位手机号码", Toast.LENGTH_SHORT).show();
				break;
			}
			// The code must be exactly four characters. For example, "12345" enables the button
			// but is rejected here.
			if(codeStr.length() != 4){
				Toast.makeText(ChangPayPassActivity.this, "请输入正确4位验证码", Toast.LENGTH_SHORT).show();
				break;
			}
			requestPayPassCode(codeStr, phoneStr);
			break;
		case R.id.rl_titel_break:
			closeActivity();
			break;
        case R.id.iv_code:
            if (ClickThrottle.isClickAllowed()) {
                loadImageCode();
            }
            break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
