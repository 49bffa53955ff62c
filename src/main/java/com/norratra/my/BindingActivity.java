/*
 * Collects a name, ID card number, bank card number and phone number, then binds the bank card
 * once an SMS code is entered. initView looks up the views and starts fetching a picture code; its
 * session id and the typed picture code go with each SMS request. Typing in the phone field
 * enables or disables the send-code view. The bind button checks the phone, bank and ID numbers
 * locally before posting them. A successful bind leads to checkPayPassword, which closes the
 * screen, or first opens InitPayPassActivity when no payment password is set.
 */
package com.norratra.my;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.norratra.callback.BooleanCallback;
import com.norratra.callback.HttpCallback;
import com.norratra.check.ButtonStateHelper;
import com.norratra.check.CodeCountDownTimer;
import com.norratra.check.LuhnChecker;
import com.norratra.check.Validator;
import com.norratra.model.ImgCode;
import com.norratra.model.SettingRemindModel;
import com.norratra.parser.ResponseParser;
import com.norratra.format.BitmapUtils;
import com.norratra.format.ClickThrottle;
import com.norratra.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡界面
 */
public class BindingActivity extends BaseActivity implements TextWatcher {
	private TextView titleView;
	private RelativeLayout titleBar;
	private EditText nameInput, cardInput, bankCardInput, phoneInput, codeInput;
	private TextView sendCodeView, bindButton;
    private EditText imgCodeInput;  // 图形验证码输入框
    private ImageView imgCodeView;  // 图形验证码图片
	/**
	 * Created anew on each send-code click and kept in a field so that onFailure of the SMS
	 * request can stop the latest countdown.
	 */
	CodeCountDownTimer countDownTimer;
	/**
	 * Last payment-password reminder settings parsed in checkPayPassword.
	 */
	private SettingRemindModel remindModel;
	/**
	 * Session id from the last parsed picture-code response, sent with each SMS request. It stays
	 * null until a picture code loads.
	 */
	private String sessionId;

    /**
     * 加载并显示图形验证码
     */
    private void loadImageCode() {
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
		nameInput = (EditText) findViewById(R.id.ed_name);
		cardInput = (EditText) findViewById(R.id.ed_card);
		bankCardInput = (EditText) findViewById(R.id.card_no);
		phoneInput = (EditText) findViewById(R.id.ed_phone);
		codeInput = (EditText) findViewById(R.id.ed_code);
		sendCodeView = (TextView) findViewById(R.id.send_code);
		bindButton = (TextView) findViewById(R.id.binding_bt);
	    imgCodeInput = (EditText) findViewById(R.id.et_imgcode);
        imgCodeView = (ImageView) findViewById(R.id.iv_code);
        // Runs after imgCodeView is assigned, because the success callback draws into it.
        loadImageCode();
	}

	/**
	 * Posts phone, typed picture code, current sessionId and the given type to the SMS endpoint.
	 * onClick calls it with type "3" after starting the countdown, so onFailure must undo the
	 * countdown.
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
				// Status 0 goes straight to the login screen. Status 1 first shows the
				// loginout_tip_other tip. Status 2 toasts that the account is frozen and cannot
				// log in. Any other status does nothing. The other requests in this file follow
				// the same pattern.
				if (status == 0) {
					navigateTo(LoginActivity.class);
				} else if (status == 1) {
					showTip(R.string.loginout_tip_other, false);
					navigateTo(LoginActivity.class);
				} else if (status == 2) {
					Toast.makeText(BindingActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
					navigateTo(LoginActivity.class);
				}
			}

			@Override
			public void onSuccess(String data) {
				showTip("验证码已发送", true);
			}

			@Override
			public void onFailure(String msg) {
				showTip(msg, false);
				// countDownTimer is null only before the first send-code click. cancel stops the
				// ticks, and calling onFinish directly runs the finish step now instead of after
				// 60 seconds.
				if (countDownTimer != null) {
					countDownTimer.cancel();
					countDownTimer.onFinish();
				}
			}
		});
	}
	
	/**
	 * Shows a loading dialog, then posts the five values. Each of the three callbacks hides the
	 * dialog before doing anything else. Success toasts and chains into checkPayPassword.
	 */
	public void bindBankCard(String name, String cardNo, String phone, String bankNum, String code) {
		LoadingDialog.show2(BindingActivity.this);
		Map<String, String> params = new HashMap<>();
		params.put("name", name);
		params.put("idCard", cardNo);
		params.put("phone", phone);
		params.put("bankCard", bankNum);
		params.put("verificationCode", code);

		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.bindBankCardUrl, HttpMethod.POST, params, new HttpCallback() {

			@Override
			public void onStatus(int status) {
				LoadingDialog.hide(BindingActivity.this);
				if (status == 0) {
					navigateTo(LoginActivity.class);
				} else if (status == 1) {
					showTip(R.string.loginout_tip_other, false);
					navigateTo(LoginActivity.class);
				} else if (status == 2) {
					Toast.makeText(BindingActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
					navigateTo(LoginActivity.class);
				}
			}

			@Override
			public void onSuccess(String data) {
				LoadingDialog.hide(BindingActivity.this);
				Toast.makeText(BindingActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
				checkPayPassword();
			}

			@Override
			public void onFailure(String msg) {
				LoadingDialog.hide(BindingActivity.this);
				showTip(msg, false);
			}
		});
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only phoneInput carries this watcher, so s is the phone text. For example, 10 characters
		// leave send-code disabled; 11 or more enable it.
		if (s.length() < 11) {
			sendCodeView.setEnabled(false);
			return;
		}
		sendCodeView.setEnabled(true);
		// Binds the button state helper to the five inputs, leaving out the picture-code input.
		// The callback sets the bind button's background to testbg when the result is true and to
		// testbgclick otherwise.
		new ButtonStateHelper.ButtonBinder(bindButton).bind(nameInput, cardInput,
				bankCardInput, phoneInput, codeInput);
		ButtonStateHelper.setStateCallback(new BooleanCallback() {

			@Override
			public void onResult(boolean result) {
				if (result) {
					bindButton.setBackgroundResource(R.drawable.testbg);
				} else {
					bindButton.setBackgroundResource(R.drawable.testbgclick);
				}
			}
		});
	}
	
	@Override
	protected void initData() {
		titleView.setText("绑定银行卡");
		titleBar.setVisibility(View.VISIBLE);
		// Loads the font from assets once and applies it to the five inputs. The picture-code
		// input keeps its default font.
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
		nameInput.setTypeface(typeFace);
		cardInput.setTypeface(typeFace);
		bankCardInput.setTypeface(typeFace);
		phoneInput.setTypeface(typeFace);
		codeInput.setTypeface(typeFace);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		sendCodeView.setEnabled(false);
	}

	@Override
	protected View createContentView() {
		return getLayoutInflater().inflate(R.layout.activity_binding, null);
	}

	
	@Override
	protected void initListener() {
		// Every clickable view is routed to this activity's onClick.
		titleBar.setOnClickListener(this);
		phoneInput.addTextChangedListener(this);
		bindButton.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
        imgCodeView.setOnClickListener(this);
	}

	/**
	 * 检查支付密码
	 */
	public void checkPayPassword() {
		// Called only after a successful bind. If the settings say a payment password exists, the
		// screen simply closes. Otherwise InitPayPassActivity is started and this screen closes
		// behind it.
		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.settingRemindUrl, HttpMethod.GET,
				null, new HttpCallback() {

					@Override
					public void onStatus(int status) {
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						} else if (status == 2) {
							Toast.makeText(BindingActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String data) {
						remindModel = ResponseParser.parseSettingRemind(data);
						if (remindModel.isSettingPaymentPassword()) {
							closeActivity();
						} else {
							navigateTo(InitPayPassActivity.class);
							closeActivity();
						}

					}

					@Override
					public void onFailure(String msg) {
						showTip(msg, false);
					}
				});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_titel_break:
			closeActivity();
			break;
		case R.id.send_code:
			// A 60 000 ms timer ticking every 1 000 ms starts before the request, so the countdown
			// shows at once. The new timer overwrites the field, so a failure cancels only this
			// latest one.
			countDownTimer = new CodeCountDownTimer(60000, 1000, sendCodeView);
			countDownTimer.start();
			String phone = phoneInput.getText().toString().trim();
            String imgCode = imgCodeInput.getText().toString().trim();
			requestSmsCode(phone, imgCode, "3");
			break;
		case R.id.binding_bt:
			// Runs only when the throttle allows. Checks run in order: phone length, then a Luhn
			// check on the bank number, then the ID number. The first failure shows its tip and
			// breaks out without a request. Name and SMS code are sent as typed.
			if (ClickThrottle.isClickAllowed()) {
				String nameStr = nameInput.getText().toString().trim();
				String cardStr = cardInput.getText().toString().trim();
				String phoneStr = phoneInput.getText().toString().trim();
				String bankNumStr = bankCardInput.getText().toString().trim();
				String codeStr = codeInput.getText().toString().trim();
				// The trimmed phone must be exactly 11 characters. For example, 12 digits enabled
				// send-code but fail here.
				if (phoneStr.length() != 11) {
					showTip("请输入正确11位手机号码", false);
					break;
				}
				if (!LuhnChecker.isValid(bankNumStr)) {
					showTip("请输入合法的银行卡号", false);
					break;
				}
				if (!Validator.isValidCardNumber(cardStr)) {
					showTip("请输入合法身份证号", false);
					break;
				}
				bindBankCard(nameStr, cardStr, phoneStr, bankNumStr, codeStr);
			}
			break;
        case R.id.iv_code:
            if (ClickThrottle.isClickAllowed()) {
                // Tapping the image fetches a fresh picture code and session id, throttled like
                // the bind button.
                loadImageCode();
            }
            break;
		}
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so analytics sees when this screen is left.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
