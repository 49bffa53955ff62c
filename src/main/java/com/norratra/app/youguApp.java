/*
 * Acts as the process-wide Application that the activities reach through getInstance. It keeps the
 * signed-in account and token in memory and mirrors them in a user table through UserInfoStore.
 * When memory is empty, loadInfoModel rebuilds the account from the first stored row, and
 * getToken2 falls back to it. onCreate records the instance, then, outside the leak-analysis
 * process, sets up push, leak detection, the channel name and the database.
 */
package com.norratra.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.norratra.app.greendao.DatabaseManager;
import com.norratra.app.greendao.UserInfoStore;
import com.norratra.model.InfoModel;
import com.norratra.model.OptionModel;
import com.norratra.model.UserInfo;
import com.squareup.leakcanary.LeakCanary;

import java.math.BigDecimal;
import java.util.List;

public class youguApp extends Application {
    public static String channel;
    private static youguApp instance;
    private InfoModel infoModel = null;
    public static String signKey = "YOUR_SIGN_KEY";
    private String token;
    /**
     * Static and shared by the whole process; null until setOptionModels is called.
     */
    public static List<OptionModel> optionModels;
    public static String defaultCode = "000001";
    public static int status = 0;
    //测试开关
    public static boolean debugFlag = false;
    //H5页面
    public static String homeUrl = "http://app.example/phone/#/home/top";

    public static Context appContext;


    public static List<OptionModel> getOptionModels() {
        return optionModels;
    }

    public static void setOptionModels(List<OptionModel> optionModels) {
        youguApp.optionModels = optionModels;
    }

    /**
     * Returns the instance stored in onCreate, so it is null if called before onCreate runs.
     */
    public static synchronized youguApp getInstance() {
        return instance;
    }

    private void initGreenDao(){
        DatabaseManager.getInstance().init(this);
    }

    /**
     * A null argument clears the token and the stored user row; otherwise the token and a copy of
     * the fields are written. Balances go through toPlainString, so a value such as 1E+3 is stored
     * as "1000".
     */
    public void saveInfoModel(InfoModel infoModel) {
        this.infoModel = infoModel;

        if (null == infoModel) {
            setToken("");
            UserInfoStore.clearUserInfo();
        } else {
            setToken(infoModel.getToken());

            UserInfo userInfo = new UserInfo();
            userInfo.setAvailableBalance(infoModel.getAvailableBalance().toPlainString());
            userInfo.setBalance(infoModel.getBalance().toPlainString());
            userInfo.setHeadPortrait(infoModel.getHeadPortrait());
            userInfo.setId(infoModel.getId());
            userInfo.setPhone(infoModel.getPhone());
            userInfo.setPromotionCode(infoModel.getPromotionCode());
            userInfo.setSerialCode(infoModel.getSerialCode());
            userInfo.setToken(infoModel.getToken());

            UserInfoStore.saveUserInfo(userInfo);
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before any other application code runs, which is why it
        // sits in attachBaseContext rather than onCreate.
        MultiDex.install(this);

    }

    /**
     * Serves the cached token if set; otherwise it loads the account and caches its token. For
     * example, with an empty cache and a stored token "abc", it returns "abc" and later calls skip
     * the load. A missing account or an empty stored token returns "".
     */
    public String getToken2() {
        if (TextUtils.isEmpty(token)) {
            InfoModel model = loadInfoModel();
            if (null == model) {
                return "";
            } else {
                this.token = model.getToken();
            }
        }

        if (TextUtils.isEmpty(token)) {
            return "";
        } else {
            return token;
        }
    }

    public InfoModel loadInfoModel() {
        // The rebuilt model is cached, so the table is read again only after saveInfoModel(null)
        // resets it.
        if (null == infoModel) {


            List<UserInfo> userInfoList = UserInfoStore.loadUserInfo();

            if (null == userInfoList || userInfoList.isEmpty()) {
                return null;
            } else {
                // Only the first row is used, however many are stored.
                UserInfo userInfo = userInfoList.get(0);

                infoModel = new InfoModel();
                // Parses the strings written by saveInfoModel back into BigDecimal.
                infoModel.setAvailableBalance(new BigDecimal(userInfo.getAvailableBalance()));
                infoModel.setBalance(new BigDecimal(userInfo.getBalance()));
                infoModel.setHeadPortrait(userInfo.getHeadPortrait());
                infoModel.setId(userInfo.getId());
                infoModel.setPhone(userInfo.getPhone());
                infoModel.setPromotionCode(userInfo.getPromotionCode());
                infoModel.setSerialCode(userInfo.getSerialCode());
                infoModel.setToken(userInfo.getToken());
            }
        }

        return infoModel;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the analyzer check, so getInstance is non-null even in that process.
        instance = this;

        if (LeakCanary.isInAnalyzerProcess((Context) this)) {
            //This process is dedicated to LeakCanary for heap analysis.
            //You should not init your app in this process.
            return;
        }

        appContext = getApplicationContext();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        LeakCanary.install(this);

        channel = com.umeng.analytics.AnalyticsConfig.getChannel(this);
        // The database is set up last, after push, leak detection and the channel name.
        initGreenDao();
    }

}
