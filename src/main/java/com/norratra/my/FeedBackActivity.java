/*
 * Shows the feedback screen with the app's version name and a contact row. Tapping that row opens
 * the phone dialer with the number displayed in tv_phone.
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

public class FeedBackActivity extends BaseActivity {

    private RelativeLayout contactLayout;
    private TextView versionText;
    private TextView phoneText;
    private TextView titleText;
    private RelativeLayout backLayout;


    /**
     * Reads the versionName of this app's own package from PackageManager. If the package lookup
     * throws NameNotFoundException, it prints the stack trace and returns the initial empty
     * string.
     */
    public static String getVersionName(Context context)
    {
        String version = "";
        try
        {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            ThrowableExtension.printStackTrace(e);
        }
        return version;
    }

    private void dialPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user. For example, "12345" becomes the URI tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNumber));
        // Starts the dialer activity in a new task rather than on top of this screen's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        contactLayout = (RelativeLayout) findViewById(R.id.rl_contact);
        versionText = (TextView) findViewById(R.id.tv_now_version);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        titleText = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);

        titleText.setText("意见反馈");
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
        contactLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_contact:
                // The number dialled is whatever text the phone view currently shows, so changing
                // that layout text changes the number called.
                dialPhone(phoneText.getText().toString());
                break;
            case R.id.rl_titel_break:
                closeActivity();
                break;
        }
    }
}
