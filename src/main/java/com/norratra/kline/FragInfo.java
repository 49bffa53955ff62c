/*
 * Shows one company's profile, made up of listing date, office address, registered capital, issue
 * price, introduction and business scope, inside a ScrollView. initView binds the TextViews, and
 * loadData (run once by FragNewsBase on first visibility) calls loadInfo. loadInfo posts
 * youguApp.defaultCode to the company-profile endpoint, parses the reply into a CompanyInfoModel
 * and hands it to showCompanyInfo. Status codes 0, 1 and 2 route the user to LoginActivity, and
 * network failures show the error text as a tip.
 */
package com.norratra.kline;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.CompanyInfoModel;
import com.norratra.parser.ResponseParser;

import java.util.HashMap;

public class FragInfo extends FragNewsBase {

    private ScrollView scrollView;
    /**
     * Filled only by showCompanyInfo, so they keep their layout text until a response has been
     * parsed successfully.
     */
    private TextView addressView, registerCapitalView, publishPriceView, introView, scopeView, listingDateView;

    /**
     * new instance
     * @return FragNewsBase
     */
    public static FragNewsBase newInstance() {
        FragNewsBase newFragment = new FragInfo();
        return newFragment;

    }

    @Override
    protected void initView() {
        addressView = (TextView) findView(R.id.tv_addr);
        registerCapitalView = (TextView) findView(R.id.tv_registermoney);
        publishPriceView = (TextView) findView(R.id.tv_publishmoney);
        introView = (TextView) findView(R.id.tv_info);
        scopeView = (TextView) findView(R.id.tv_scope);
        listingDateView = (TextView) findView(R.id.tv_time);
        // Returned by getScrollableView, so the scroll helper tracks this ScrollView.
        scrollView = (ScrollView) findView(R.id.act_info_sv);
    }

    @Override
    protected void initData() {
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_info;
    }

    @Override
    protected void initListener() {

    }

    /**
     * load stockInfo
     */
    public void loadInfo() {
       HashMap<String,String> params = new HashMap<>();

        // The only parameter sent; the code is taken from the app-wide default at call time.
        params.put("code", youguApp.defaultCode);

        NetworkClient.getInstance(getActivity())
                .request(ApiUrls.companyProfileUrl, HttpMethod.POST, params, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        // Status 0 opens login directly, 1 shows a signed-in-elsewhere tip first,
                        // and 2 shows a frozen-account toast if still attached. Other values do
                        // nothing.
                        if (status == 0) {
                            navigateTo(LoginActivity.class);
                        }else if (status == 1) { //顶号
                            showTip(R.string.loginout_tip_other,false);
                            navigateTo(LoginActivity.class);
                        } else if (status == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {

                        // The parsed model may be null, and showCompanyInfo handles that case.
                        CompanyInfoModel model = ResponseParser.parseCompanyInfo(result);

                        showCompanyInfo(model);

                    }

                    @Override
                    public void onFailure(String error) {

                        showTip(error,false);

                    }
                });
    }

    /**
     * With a null model nothing is set, so earlier text stays on screen. Each getter's value goes
     * to its matching view.
     */
    private void showCompanyInfo(CompanyInfoModel model) {
        if (model != null) {
            listingDateView.setText(model.getShangshiriqi());
            addressView.setText(model.getBangongdizhi());
            registerCapitalView.setText(model.getZhuceziben());
            publishPriceView.setText(model.getFaxingjiage());
            introView.setText(model.getGongsijianjie());
            scopeView.setText(model.getJingyingfanwei());
        }
    }
    @Override
    protected void loadData() {
        // FragNewsBase calls this once when the tab first becomes visible.
        loadInfo();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


}
