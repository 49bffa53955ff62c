/*
 * Account settings screen that loads the user's settings on every resume, fills the status rows,
 * and routes taps to bank card, payment password, login password, certification or logout screens
 * based on that response. Changing the avatar is a chain of results: storage permission (200),
 * gallery pick (300), crop into the photo file (400), then a multipart upload with the user's
 * token. photoFileName, set in initData, ties the crop output and the upload to one file, and
 * settingRemindModel, set by the settings response, gates the routing taps.
 */
package com.norratra.my;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.UpdatePassActivity;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.FileUtils;
import com.norratra.model.InfoModel;
import com.norratra.model.SettingRemindModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.ActCommon;
import com.norratra.ui.frag.settings.FragCertification;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AccountActivity extends BaseActivity{
	private RelativeLayout bankCardLayout,payPassLayout,updatePassLayout,logoutLayout,uploadHeadLayout,certificationLayout,backLayout;
	private TextView payPassStatus,bankCardStatus,phoneText,certificationStatus,titleText;
	/**
	 * Set once per screen by initData; the crop writes to this name and the upload reads it back,
	 * so both steps must see the same value.
	 */
	private String photoFileName;
	/**
	 * Null until loadAccountInfo parses a response; until then taps on the bank card, payment and
	 * login password rows do nothing.
	 */
	private SettingRemindModel settingRemindModel;
	private static int REQUEST_CODE_CERTIFICATION = 1001;
	/**
	 * Sends the file as form field "file" under its name after the last '/', with the token as the
	 * Authorization header, and reports the outcome by toast.
	 */
	private void uploadImage(String path) {
		
		File  file= new File(path);
		// A missing file ends here with a toast and no request.
		if (!file.exists()) {
			Toast.makeText(this, "上传失败 ", Toast.LENGTH_SHORT).show();
			return;
		}
		// For a path ending in /images/portrait_42.jpg this yields portrait_42.jpg.
		String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
		OkHttpClient mOkHttpClient = new OkHttpClient();
		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/png"), file))
				.build();
		final Request request = new Request.Builder()
				.addHeader("Authorization", getToken5())
				.url(ApiUrls.headPortraitUrl)
				.post(requestBody)
				.build();

		Call call = mOkHttpClient.newCall(request);
		// enqueue runs the call off the main thread, and its callbacks arrive on a background
		// thread, so each toast is posted through runOnUiThread.
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(AccountActivity.this, "上传失败 "+" e.getLocalizedMessage()="+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
            // The body is read and dropped; success is judged only by HTTP status, where
            // isSuccessful means a code from 200 to 299.
            response.body().string();
            final Response finalResponse = response;
            runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (finalResponse.isSuccessful()) {
								Toast.makeText(AccountActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(AccountActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
							}
						}
			});
			}
		});
	}
	
	private void openCertification(){
		Intent intent = ActCommon.createIntent(this, FragCertification.class, "实名认证", null);
		startActivityForResult(intent, REQUEST_CODE_CERTIFICATION);
	}
	
	/**
	 * Start of the avatar change; the permission check decides whether the gallery opens now or
	 * after the grant.
	 */
	private void prepareImagePick() {
		Environment.getExternalStorageDirectory();
		checkStoragePermission();
	}

	private void checkStoragePermission() {
		int permissionCheck = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			// Code 200 is matched in onRequestPermissionsResult, which opens the gallery once the
			// grant arrives.
			ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
					200);
		} else {
			openGallery();
		}
	}

	private void openGallery() {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider
						.getUriForFile(getApplicationContext(), "com.norratra.app.fileprovider", getPhotoFile
								()));
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivityForResult(intent, 300);
			}else{
				startActivityForResult(intent, 300);
			}

		}catch (ActivityNotFoundException e){
            ThrowableExtension.printStackTrace(e);
            Toast.makeText(this, "打开相册失败", Toast.LENGTH_SHORT).show();
        }
	}

	/**
	 * Only builds the path in the image directory; the file itself is created later by the crop
	 * app, and photoFileName must already be set.
	 */
	private File getPhotoFile() {
		File dir = FileUtils.getImageDir(this);
		File file = new File(dir, photoFileName);
		return file;
	}


	@Override
	protected void initView() {
		titleText = (TextView)findViewById(R.id.title_le);
		backLayout = (RelativeLayout)findViewById(R.id.rl_titel_break);
		bankCardLayout = (RelativeLayout)findViewById(R.id.bank_car);
		payPassLayout = (RelativeLayout)findViewById(R.id.pay_pass);
		updatePassLayout = (RelativeLayout)findViewById(R.id.upda_pass);
		logoutLayout = (RelativeLayout)findViewById(R.id.out_login);
		payPassStatus = (TextView)findViewById(R.id.pass_setting);
		bankCardStatus = (TextView)findViewById(R.id.car_setting);
		phoneText = (TextView)findViewById(R.id.acount_phone);
		uploadHeadLayout = (RelativeLayout)findViewById(R.id.rl_upload_heed);
		certificationLayout = (RelativeLayout)findViewById(R.id.layout_certification);
		certificationStatus = (TextView)findViewById(R.id.tv_certification);
	}
	
	/**
	 * Turns the picked image into a 1:1, 300 by 300 crop request saved to getPhotoFile and started
	 * with code 400; a null result Intent does nothing.
	 */
	public void cropImage(final Intent data) {

		if (data != null) {
			Intent intent = new Intent("com.android.camera.action.CROP");

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// The picked content Uri is resolved to a file path and wrapped in a FileProvider
				// Uri so the crop app gets read access on N and later.
				File photoFiles = new File(FileUtils.getPathFromUri(AccountActivity.this, data
						.getData()));
				Uri photoUris = FileProvider.getUriForFile(getHostActivity(), "com.norratra.app.fileprovider", photoFiles);
				final Uri imageUris = Uri.fromFile(getPhotoFile());

				intent.setDataAndType(photoUris, "image/*");

				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUris);
				intent.putExtra("noFaceDetection", false);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}else {
				final Uri imageUri = data.getData();
				final Uri imageUris = Uri.fromFile(getPhotoFile());

				// From KitKat the gallery may return a document Uri, so it is turned into a plain
				// file Uri; older versions pass the Uri unchanged.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					String path = FileUtils.getPathFromUri(AccountActivity.this, imageUri);
					intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
				}else {
					intent.setDataAndType(imageUri, "image/*");
				}

			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUris);
		}
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			// With return-data false the cropped image is not sent back in the Intent, so the 400
			// result reads it from the photo file instead.
			intent.putExtra("return-data", false);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			startActivityForResult(intent, 400);

		}
	}

	public void saveLoginInfo(String name, String pwd) {
		// Writes synchronously with commit; logout passes empty strings here to clear the stored
		// login.
		SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
		preferences
				.edit()
				.putString("name", name)
				.putString("pass", pwd).commit();
	}

	@Override
	protected void initData() {
		titleText.setText("账户设置");
		backLayout.setVisibility(View.VISIBLE);
		// Without stored user info the phone row is left as laid out.
		if (youguApp.getInstance().loadInfoModel() != null) {
			phoneText.setText(youguApp.getInstance().loadInfoModel().getPhone());
		}
		
		// Must run before any image pick, because getPhotoFile builds its path from this name.
		generatePhotoFileName();
	}

	@Override
	protected View createContentView() {
		return getLayoutInflater().inflate(R.layout.activity_account, null);
	}

	@Override
	protected void initListener() {
		backLayout.setOnClickListener(this);
		bankCardLayout.setOnClickListener(this);
		payPassLayout.setOnClickListener(this);
		updatePassLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		uploadHeadLayout.setOnClickListener(this);
		certificationLayout.setOnClickListener(this);
	}
	
	/**
	 * A reply (success or a status) clears the user, the saved login and the screen; onFailure
	 * does nothing.
	 */
	public void logout() {
		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.logoutUrl, HttpMethod.POST, null, new HttpCallback() {

			@Override
			public void onSuccess(String response) {
				onStatus(0);
			}
			
			@Override
			public void onFailure(String msg) {
				
			}

			@Override
			public void onStatus(int status) {
			    // Clears the stored user, then the saved login, then opens the login screen and
			    // finishes so this screen is not left behind it.
			    youguApp.getInstance().saveInfoModel((InfoModel) null);
				saveLoginInfo("", "");
				navigateTo(LoginActivity.class);
				finish();
			}
		});
	}
	
	/**
	 * Requests the settings summary and fills the status rows; an unparsable reply is sent to
	 * onFailure with its own message.
	 */
	public void loadAccountInfo() {
		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.settingRemindUrl, HttpMethod.POST, null, new HttpCallback() {
			
			@Override
			public void onFailure(String msg) {
				showTip(msg,false);
			}
			
			@Override
			public void onSuccess(String response) {
				settingRemindModel = ResponseParser.parseSettingRemind(response);
				if (settingRemindModel == null) {
					onFailure("请求数据失败");
				}else {
					// Once real-name verification is done the row is disabled, so the
					// certification screen cannot be opened again.
					if (settingRemindModel.isSettingRealName()) {
						certificationStatus.setText("已认证");
						certificationLayout.setEnabled(false);
					}else {
						certificationStatus.setText("未认证");
						certificationLayout.setEnabled(true);
					}
					if (settingRemindModel.isSettingPaymentPassword()) {
						payPassStatus.setText("已设置");
					}else {
						payPassStatus.setText("未设置");
					}
					// A count of 2 shows "2" next to the bank card row; 0 hides the label.
					if (settingRemindModel.getBindCardCount()>0) {
						bankCardStatus.setVisibility(View.VISIBLE);
						bankCardStatus.setText(settingRemindModel.getBindCardCount()+"");
					}else {
						bankCardStatus.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onStatus(int status) {
				// Statuses 0, 1 and 2 each send the user to login, 1 and 2 with their own message;
				// any other status is ignored.
				if (status == 0) {
					navigateTo(LoginActivity.class);
				}else if(status == 1){
					showTip(R.string.loginout_tip_other,false);
					navigateTo(LoginActivity.class);
				}else if (status == 2) {
					Toast.makeText(AccountActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
					navigateTo(LoginActivity.class);
				}
			}
		});
	}

	/**
	 * Gives the Authorization value for the upload: the stored token, or an empty string when no
	 * user info is stored.
	 */
	public String getToken5(){

		if (youguApp.getInstance().loadInfoModel() == null) {
			return "";
		}
		return youguApp.getInstance().loadInfoModel().getToken();
	}
	
	public void generatePhotoFileName() {
		// The millisecond timestamp gives each screen instance its own name, such as portrait_
		// followed by the current millis and .jpg.
		photoFileName = "portrait_" + System.currentTimeMillis() + ".jpg";
	}

	/**
	 * Result 300 moves a picked image to cropping and 400 uploads the cropped file; cancelled
	 * results and other codes fall through with no action.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 300:
			if (resultCode == RESULT_OK) {
				cropImage(data);
			}
			break;
		case 400:
			if (resultCode == RESULT_OK) {
				try {
					File photoFile = getPhotoFile();
					// A crop app can report OK without writing the file, so the file is checked
					// before uploading.
					if (photoFile != null && photoFile.exists()) {

						String path = photoFile.getAbsolutePath();
						uploadImage(path);
					}else{
						Toast.makeText(this, "图片选择失败", Toast.LENGTH_SHORT).show();
					}
				}catch (Exception e){
                    ThrowableExtension.printStackTrace(e);
                    Log.d("tag",e.getMessage());
					Toast.makeText(this, "图片选择失败", Toast.LENGTH_SHORT).show();
				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.rl_upload_heed:
			prepareImagePick();
			break;
		case R.id.layout_certification:
			openCertification();
			break;
		case R.id.bank_car:
			if (settingRemindModel != null) {
				// Users with at least one card go to the card list, others to the binding screen.
				if (settingRemindModel.getBindCardCount()>0) {
					navigateTo(MyBankCardActivity.class);
				}else {
					navigateTo(BindingActivity.class);
				}
			}
			break;
		case R.id.pay_pass:
			if (settingRemindModel != null) {
				// With a payment password set, the change screen is opened with the phone from the
				// settings reply; otherwise the setup screen opens.
				if (settingRemindModel.isSettingPaymentPassword()) {
					Intent changPayIntent = new Intent(this,ChangPayPassActivity.class);
					changPayIntent.putExtra("phone",settingRemindModel.getPhone());
					startActivity(changPayIntent);
				}else {
					navigateTo(InitPayPassActivity.class);
				}
			}
			break;
		case R.id.upda_pass:
			if (settingRemindModel != null) {
				Intent updateIntent = new Intent(AccountActivity.this, UpdatePassActivity.class);
				updateIntent.putExtra("phone", settingRemindModel.getPhone());
				startActivity(updateIntent);
			}
			break;
		case R.id.out_login:
			// logout is not called directly; it runs from the listener passed to showDialog.
			showDialog(this, "提示", "你是否要退出当前账户", "取消", "确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					logout();
				}
			});
			break;
		case R.id.rl_titel_break:
			closeActivity();
			break;
		default:
			break;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume so the analytics session covers exactly
		// the time this screen is shown.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 200:
				// grantResults can be empty when the request is interrupted, so its length is
				// checked before reading the first entry.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					openGallery();
				} else {
					Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions,
						grantResults);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the status rows refresh after returning from the bank card,
		// password or certification screens; without stored user info the screen closes.
		if (youguApp.getInstance().loadInfoModel()!=null) {
			loadAccountInfo();
		}else {
			closeActivity();
		}
		MobclickAgent.onResume(this);
	}
}
