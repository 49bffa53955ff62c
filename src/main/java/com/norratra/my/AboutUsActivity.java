/*
 * Shows the app's version name and a contact row; tapping that row opens the phone dialer with the
 * number read from the on-screen phone text, and the back row closes the screen. initView must run
 * before initData and initListener, since both use the views it looks up and would throw on null
 * otherwise.
 */
package com.norratra.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class AboutUsActivity extends BaseActivity{
	private RelativeLayout rlContact,backLayout;
	private TextView versionText,phoneText,titleText;
	
	/**
	 * 获取当前应用的版本号
	 */
	public static String getVersionName(Context context)  {
		// Starts empty so a failed package lookup returns an empty string instead of null, which
		// setText accepts.
		String versionName = "";
		try {
			PackageInfo packInfo = context.getApplicationContext()
					.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		    ThrowableExtension.printStackTrace(e);
		}  
		return versionName;
	}
	
	private void dialPhone(String phoneNum) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still presses
		// call, so no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + phoneNum));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}


	@Override
	protected void initView() {
		rlContact = (RelativeLayout)findViewById(R.id.rl_contact);
		versionText = (TextView)findViewById(R.id.tv_now_version);
		phoneText = (TextView)findViewById(R.id.tv_phone);
		titleText = (TextView)findViewById(R.id.title_le);
		backLayout = (RelativeLayout)findViewById(R.id.rl_titel_break);
		titleText.setText("关于我们");
		backLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		String version = getVersionName(this);
		versionText.setText(version);
	}

	@Override
	protected View createContentView() {
		return getLayoutInflater().inflate(R.layout.activity_feedback, null);
	}

	@Override
	protected void initListener() {
		rlContact.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_contact:
			// The number dialed is whatever tv_phone currently shows, so changing that text in the
			// layout changes the number.
			dialPhone(phoneText.getText().toString());
			break;
		case R.id.rl_titel_break:
			closeActivity();
			break;
		default:
			break;
		}
	}

}
