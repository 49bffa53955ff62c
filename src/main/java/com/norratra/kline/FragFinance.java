/*
 * Shows a stock's financial summary in a ListView, fetched from the crawler endpoint with type
 * "financial_summary" for youguApp.defaultCode. initData builds the adapter over financeList, and
 * loadFinanceList fills that list from the parsed response. The fetch starts through loadData,
 * which FragNewsBase calls the first time the tab becomes visible. Status codes 0, 1 and 2 from
 * the server send the user to LoginActivity.
 */
package com.norratra.kline;

import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.norratra.adapter.FinanceInfoAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.FinanceInfoModel;
import com.norratra.parser.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragFinance extends FragNewsBase {

    private ListView listView;

    private ArrayList<FinanceInfoModel> financeList;
    private FinanceInfoAdapter adapter;
    /**
     * Private and never changed in this class, so every request asks for page 0. Being static, it
     * is shared by all instances.
     */
    private static int page = 0;


    /**
     * new instance
     * @return FragNewsBase
     */
    public static FragNewsBase newInstance() {
        FragNewsBase newFragment = new FragFinance();
        return newFragment;

    }

    @Override
    protected void initView() {
        listView = (ListView) findView(R.id.finance_lv);
    }

    @Override
    protected void initData() {
        // The adapter is given this same list, and onSuccess appends to it, so initData must run
        // before any response arrives.
        financeList = new ArrayList<>();

        adapter = new FinanceInfoAdapter(getActivity(), financeList);
        listView.setAdapter(adapter);
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_finance;
    }

    @Override
    protected void initListener() {

    }

    /**
     * load finance
     */
    public void loadFinanceList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", "10");
        params.put("type", "financial_summary");
        // The stock code is read when the request is built, so it follows whatever defaultCode
        // holds at that moment.
        params.put("code", youguApp.defaultCode);

        NetworkClient.getInstance(getActivity())
                .request(ApiUrls.crawlerDataUrl, HttpMethod.POST, params, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        // Status 0 goes straight to login, 1 shows a signed-in-elsewhere tip
                        // first, and 2 shows a frozen-account toast only if the fragment is still
                        // attached. Any other status is ignored here.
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

                        List<FinanceInfoModel> list = ResponseParser.parseFinanceInfoList(result);

                        if (list != null) {
                            // New items are appended to what is already shown, and nothing in this
                            // class clears the list.
                            financeList.addAll(list);
                        }
                        // Runs even when parsing returned null, so the adapter is refreshed with
                        // the unchanged list.
                        adapter.setItems(financeList);

                    }

                    @Override
                    public void onFailure(String error) {
                        showTip(error,false);

                    }
                });

    }



    @Override
    protected void loadData() {
        // Called by FragNewsBase only on the first visible hint, so the list is fetched once per
        // fragment instance.
        loadFinanceList();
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
