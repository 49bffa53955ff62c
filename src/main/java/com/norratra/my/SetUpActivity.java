/*
 * Settings screen that shows the cache size and lets the user clear it, shows whether real-name
 * certification is done, and signs the user out. The static helpers cover the internal cache and,
 * when external storage is mounted, the external cache: getFolderSize sums bytes recursively,
 * formatSize turns the total into a short label, and deleteFolder removes the files under each
 * root. On every resume the screen requires a non-empty token and a saved info model, and
 * otherwise goes to LoginActivity. Only after that check does it request the settings status and
 * fill the certification row. Logout, and any status code from the server, clear the saved info
 * model and route back to login.
 */
package com.norratra.my;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.InfoModel;
import com.norratra.model.SettingRemindModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.ActCommon;
import com.norratra.ui.frag.settings.FragCertification;
import com.norratra.view.CleanCacheDialog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.math.BigDecimal;

/**
 * Description :[设置界面]
 */
public class SetUpActivity extends BaseActivity {

    private RelativeLayout cleanCacheLayout, aboutUsLayout, logoutLayout, titleBreakLayout,certificationLayout;
    private TextView titleText, certificationText,cacheText;
    private ImageView certificationArrow;
    /**
     * Request code sent with the certification screen launch; when that screen returns, onResume
     * reloads the certification status.
     */
    private static int certificationRequestCode = 1001;

    /**
     * 计算某一文件夹下的文件大小
     */
    public static long getFolderSize(java.io.File file) {
        // Running total of bytes over all nested files; a directory adds only what its contents
        // add.
        long size = 0;
        try {
            // listFiles returns null when the path is not a readable directory; the exception that
            // follows is caught below, so the method returns what was summed so far, which is 0
            // for a bad root.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return size;
    }

    /**
     * MethodName : formatSize
     * Description : [文件大小格式转换]
     *
     */
    public static String formatSize(double fileS) {// 转换文件大小
        // Sizes under 1024 bytes return this empty string, so the label is blank rather than
        // showing bytes.
        String fileSizeString = "";
        // Each unit step divides by 1024, and the method returns at the first unit whose value is
        // below 1024. For example, 1536 bytes gives kiloByte 1.5 and megaByte under 1, so "1.50K";
        // 5242880 bytes gives megaByte 5.0 and "5.00M".
        double kiloByte = fileS / 1024;
        if (kiloByte < 1){
            return fileSizeString;
        }
        double megaByte = kiloByte / 1024;

        if (megaByte < 1) {
            // Going through Double.toString keeps the printed decimal form before rounding to two
            // places half-up, so a value of 1.005 becomes "1.01".
            BigDecimal result2 = new BigDecimal(Double.toString(kiloByte));
            fileSizeString = result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            return fileSizeString;
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            fileSizeString = result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
            return fileSizeString;
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            fileSizeString = result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return fileSizeString;
        }
        // Anything at or above 1024 GB ends here, labelled in TB with the same two-decimal
        // rounding.
        BigDecimal result4 = new BigDecimal(teraBytes);
        fileSizeString = result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        return fileSizeString;
    }

    public static void clearCache(Context context) {
        // Empties the internal cache; the external cache is touched only while storage is mounted,
        // which matches what getCacheSize counts. The success flags from deleteFolder are not used
        // here.
        deleteFolder(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            deleteFolder(context.getExternalCacheDir());
    }

    public static String getCacheSize(Context context) {
        long total = 0;
        // The internal cache always counts; the external cache is added only when mounted, so an
        // unmounted card contributes nothing.
        long size = getFolderSize(context.getCacheDir());
        total=total+ size;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            long external_size = getFolderSize(context.getExternalCacheDir());
            total = total + external_size;
        }
        return formatSize(total);
    }

    // 删除目录下的全部内容（目录本身保留），全部成功时返回 true
    private static boolean deleteFolder(File dir) {
        // Stays false for a null or non-existent path, so only an existing directory or a deleted
        // file can report success.
        boolean success = false;
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                // A directory starts as success and turns false if any child fails, but the loop
                // keeps going so every other child is still tried. Subdirectories are kept; only
                // plain files are deleted.
                success = true;
                for (int i = 0; i < children.length; i++) {
                    if (!deleteFolder(new File(dir, children[i]))) {
                        success = false;
                    }
                }
            } else if (dir.exists()) {
                // A plain file reports the result of its own delete.
                success = dir.delete();
            }
        }
        return success;
    }

    /*
    * 获取用户设置信息(主要是实名认证)
    * */
    private void loadUserStatus() {
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.settingRemindUrl, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                // Every status callback first clears the stored info model, so a status other than
                // 0, 1 or 2 still signs the user out locally without navigating.
                youguApp.getInstance().saveInfoModel(null);
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(SetUpActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String successMsg) {
                // A null parse result is treated as a network error and routed to onFailure, which
                // shows the message as a toast.
                SettingRemindModel settingRemindModel = ResponseParser.parseSettingRemind(successMsg);
                if (settingRemindModel != null) {
                    // The response can arrive after the screen has started finishing; views are
                    // updated only while it is still active.
                    if (!isFinishing()) {
                        if (settingRemindModel.isSettingRealName()) {
                            certificationText.setText("已认证");
                            certificationArrow.setVisibility(View.INVISIBLE);
                            // Disabling the row once certified keeps its click from reaching
                            // onClick, so certification cannot be started again.
                            certificationLayout.setEnabled(false);
                        } else {
                            certificationArrow.setVisibility(View.VISIBLE);
                            certificationText.setText("未认证");
                            certificationLayout.setEnabled(true);
                        }
                    }
                } else {
                    onFailure("网路异常！");
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(getHostActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startCertification(){
        // Opens FragCertification inside the ActCommon host with the certification title and no
        // extra arguments.
        startActivityForResult(ActCommon.createIntent(this, FragCertification.class, "实名认证", null), certificationRequestCode);
    }

    @Override
    protected void initView() {
        cleanCacheLayout = (RelativeLayout) findViewById(R.id.clean_cache);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.about_us);
        logoutLayout = (RelativeLayout) findViewById(R.id.out);
        titleBreakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        certificationLayout = (RelativeLayout) findViewById(R.id.layout_certification);
        titleText = (TextView) findViewById(R.id.title_le);
        cacheText = (TextView) findViewById(R.id.cache);
        certificationText = (TextView) findViewById(R.id.tv_certification);
        certificationArrow = (ImageView) findViewById(R.id.iv_cer_next);
        titleBreakLayout.setVisibility(View.VISIBLE);
        titleText.setText("设置");
    }

    // 保存登录的用户信息
    public void  saveLoginInfo(String name,String pass){
        // Overwrites both keys in the "login" preferences; commit writes synchronously on the
        // calling thread. logout calls this with two empty strings.
        getSharedPreferences("login", MODE_PRIVATE).edit().putString("name", name).putString("pass", pass).commit();
    }

    @Override
    protected void initData() {
        // The logout row appears only when an info model is saved.
        if (youguApp.getInstance().loadInfoModel() == null){
            logoutLayout.setVisibility(View.GONE);
        }else {
            logoutLayout.setVisibility(View.VISIBLE);
        }
        // Measuring is wrapped so that an error leaves the cache label unchanged instead of ending
        // initialization.
        try {
            String cacheSize = getCacheSize(getHostActivity());
            cacheText.setText(cacheSize);
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_set_up, null);
    }

    @Override
    protected void initListener() {
        cleanCacheLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        titleBreakLayout.setOnClickListener(this);
        certificationLayout.setOnClickListener(this);
    }

    // 退出当前用户账户
    public void logout(){
        // Sign-out request. onSuccess and onStatus share the same local clearing, so the user is
        // signed out locally whether the server answers with data or with a status code. A failure
        // changes nothing and the screen stays open.
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.logoutUrl,HttpMethod.GET,null,new HttpCallback() {
            @Override
            public void onStatus(int status) {
                // Clears the info model, empties the stored name and password, opens LoginActivity
                // and finishes this screen so that back does not return to settings.
                InfoModel infoModel = null;
                youguApp.getInstance().saveInfoModel(infoModel);
                // 置空用户登录信息
                saveLoginInfo("","");
                navigateTo(LoginActivity.class);
                finish();
            }
            @Override
            public void onSuccess(String successMsg) {
                // Reuses the status path; the value 0 is not read there.
                onStatus(0);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    // Button Click Event
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.out:
                // Logout runs only from the dialog's confirm button; cancelling leaves the session
                // as it is.
                showDialog(this,"提示","你是否要退出当前账户", "取消","确定",(View v1) ->{
                            this.logout();
                        }
                );
                break;
            case R.id.about_us:
                navigateTo(AboutUsActivity.class);
                break;
            case  R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.clean_cache:
                {  // 清理缓存
                    final CleanCacheDialog dialog = new CleanCacheDialog(SetUpActivity.this, R.style.AlertDialogStyle);
                    dialog.show();
                    dialog.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clears the cache first, then measures again so the label shows what
                            // is left; the dialog is dismissed only if that measuring succeeds.
                            clearCache(SetUpActivity.this);
                            try {
                                String cacheSize = getCacheSize(getHostActivity());
                                cacheText.setText(cacheSize);
                                dialog.dismiss();
                            }catch (Exception e){
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    });
                }
                break;
            case R.id.layout_certification:
                startCertification();
                break;
            default:
                break;
        }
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
        // Both a non-empty token and a saved info model are required; if either is missing, the
        // user is sent to login and this screen finishes.
        String token = youguApp.getInstance().getToken2();
        if (TextUtils.isEmpty(token) || youguApp.getInstance().loadInfoModel() == null){
            Toast.makeText(SetUpActivity.this,"请先登录！",Toast.LENGTH_SHORT).show();
            navigateTo(LoginActivity.class);
            finish();
            // Returning here skips the status request for a signed-out user.
            return;
        }
        // Runs on every resume, including after the certification screen returns, so the row shows
        // the latest state.
        loadUserStatus();
    }


}
