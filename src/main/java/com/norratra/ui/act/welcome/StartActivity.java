/*
 * Splash screen that fades in the logo and then decides which screen opens next. When the
 * animation ends it may first send a version check whose reply sets youguApp.debugFlag and
 * homeUrl. In every outcome navigateNext then runs. A missing mark in the "index" preferences
 * leads to the guide, which saves the mark. Otherwise, with no stored InfoModel and a saved login
 * name, user info is fetched before the main screen opens. The guide and main classes are chosen
 * from the "future" channel or debugFlag.
 */
package com.norratra.ui.act.welcome;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.AppVersion;
import com.norratra.model.InfoModel;
import com.norratra.model.ResultModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.ActBase;
import com.norratra.ui.empty.EGuidanceActivity;
import com.norratra.ui.empty.EMainActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App启动页
 */
public class StartActivity extends ActBase implements Animation.AnimationListener {

    /**
     * Assigned by StartActivity_ViewBinding.
     */
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    /**
     * Loaded in initView; its end triggers the version check and navigation.
     */
    private Animation logoAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    // 检查当前APP的版本信息
    private void checkAppVersion(String shellIndex) {
        // Sent as a POST with deviceType "2" and the shell index chosen in onAnimationEnd.
        HashMap<String, String> values = new HashMap<>();
        values.put("deviceType", "2");
        values.put("shellIndex", shellIndex);

        NetworkClient.getInstance(StartActivity.this)
                .sendRequest(ApiUrls.currentAppVersionUrl,
                        HttpMethod.POST,
                        values,
                        new HttpCallback() {

                            @Override
                            public void onSuccess(String response) {
                                AppVersion appVersion = ResponseParser.parseAppVersion(response);
                                if (null != appVersion) {
                                    // Set before navigateNext, so openGuidance and openMain
                                    // already see the new flag.
                                    youguApp.debugFlag = appVersion.isIsOnline();
                                    youguApp.homeUrl = appVersion.getH5Link();
                                }

                                // Success, failure and status callbacks all go on to navigateNext,
                                // so startup continues even when the version check fails.
                                navigateNext();
                            }

                            @Override
                            public void onFailure(String errMsg) {
                                navigateNext();
                            }

                            @Override
                            public void onStatus(int status) {
                                navigateNext();
                            }
                        });
    }

    private void navigateNext() {
        String mark = this.getMark();
        // getMark returns "" when no mark was ever saved, which means the guide has not been shown
        // yet.
        if ("".equals(mark) || mark.length() <= 0) {
            openGuidance();
        } else {
            // A stored InfoModel goes straight to main; otherwise the saved login name decides
            // whether user info is fetched first.
            if (youguApp.getInstance().loadInfoModel() == null) {
                String loginName = this.getLoginName();
                if(loginName.length() <= 0 || loginName == null){
                    openMain();
                }else{
                    fetchUserInfo(loginName);
                }
            } else {
                openMain();
            }
        }
    }

    private void openGuidance() {
            // The "future" channel or a true debugFlag opens GuidanceActivity; any other case
            // opens EGuidanceActivity.
            if ("future".equals(youguApp.channel)) {
                openPage(GuidanceActivity.class);
            } else if (youguApp.debugFlag) {
                openPage(GuidanceActivity.class);
            } else {
                openPage(EGuidanceActivity.class);
            }
            // Saving the mark makes later launches skip the guide branch in navigateNext.
            saveMark("YGW");
        finish();
    }

    private void openMain() {
            // The same rule as openGuidance: "future" or debugFlag opens EMainActivity, otherwise
            // MainActivity.
            if ("future".equals(youguApp.channel)) {
                openPage(EMainActivity.class);
            } else if (youguApp.debugFlag) {
                openPage(EMainActivity.class);
            } else {
                openPage(MainActivity.class);
            }
        finish();
    }

    public void saveMark(String mark) {
        SharedPreferences sp = getSharedPreferences("index", MODE_PRIVATE);
        // commit writes at once, before finish, into the "index" file that getMark reads.
        sp.edit().putString("mark", mark).commit();
    }

    @Override
    protected void initView() {
        logoAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha);
        logoAnimation.setFillEnabled(true);
        // Fill-after keeps the logo at the animation's last frame instead of snapping back.
        logoAnimation.setFillAfter(true);
        ivLogo.setAnimation(logoAnimation);

        // The listener routes onAnimationEnd here, which starts navigation.
        logoAnimation.setAnimationListener(this);
    }

    /**
     * Sends the stored login name as the Authorization header. The replies are handled on the main
     * thread. Every outcome ends in openMain.
     */
    public void fetchUserInfo(final String token) {
        OkHttpClient client = new OkHttpClient();
        HashMap<String, String> postParams = new HashMap<>();
        // The stored login name is passed in as token and sent with a GET to registerUrl.
        Request request = new Request.Builder().addHeader("Authorization", token).url(ApiUrls.registerUrl).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                showSnackbar("数据请求失败，请重试！" ,false);
                openMain();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread, and only the parsing and UI work is
                // posted.
                String result = response.body().string();
                runOnUiThread(() -> {
                ResultModel resultModel = parseResult(result);
                // Only a reply whose code is "200" saves user info; other replies show their
                // message.
                if (resultModel.isDone()) {
                    InfoModel infoModel = ResponseParser.parseInfo(result);
                    if (infoModel != null) {
                        youguApp.getInstance().saveInfoModel(infoModel);
                        // Sets the token on the model read back after saving, not on the parsed
                        // one directly.
                        youguApp.getInstance().loadInfoModel().setToken(token);
                    }

                } else {
                    showSnackbar(resultModel.getMessage(),false);
                }
                openMain();
                });
            }
        });
    }

    /**
     * Reads code as text: {"code":"200"} gives done, while {"code":"500","message":"x"} gives not
     * done with message "x". If parsing fails, the model keeps its defaults and the error is only
     * printed.
     */
    public ResultModel parseResult(String response){
        ResultModel resultModel = new ResultModel();
        try {
            JSONObject json = new JSONObject(response);
            if ("200".equals(json.getString("code"))) {
                resultModel.setDone(true);
            } else {
                resultModel.setDone(false);
                resultModel.setMessage(json.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultModel;
    }

    public String getMark() {
        SharedPreferences sp = getSharedPreferences("index", MODE_PRIVATE);
        // Returns "" if no mark was saved.
        String mark = sp.getString("mark", "");
        return mark;
    }

    public String getLoginName() {
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // Reads "name" from the "login" preferences, or "" when absent.
        return sp.getString("name", "");
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // "future" skips the version check; each other known channel sends its own shell index,
        // e.g. "huawei" sends "1901022", and any other channel sends "1901027".
        if ("future".equals(youguApp.channel)) {
            navigateNext();
        } else if ("yingyongbao".equals(youguApp.channel)) {
            checkAppVersion(String.valueOf(1901021));
        } else if ("huawei".equals(youguApp.channel)) {
            checkAppVersion(String.valueOf(1901022));
        } else if ("oppo".equals(youguApp.channel)) {
            checkAppVersion(String.valueOf(1901023));
        } else if ("vivo".equals(youguApp.channel)) {
            checkAppVersion(String.valueOf(1901024));
        } else if ("x360".equals(youguApp.channel)) {
            checkAppVersion(String.valueOf(1901025));
        } else if ("xiaomi".equals(youguApp.channel)) {
            checkAppVersion(String.valueOf(1901026));
        } else {
            checkAppVersion(String.valueOf(1901027));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to MobclickAgent; onPause makes the matching call.
        MobclickAgent.onResume(StartActivity.this);
    }

    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
