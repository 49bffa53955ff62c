/*
 * Lets the user search stocks by keyword, star or unstar them as favorites, and pick one either to
 * hand its code back to the caller or to open the K-line chart. Every edit in the search field
 * sends a keyword request, and the parsed rows are pushed into the one adapter built in initData.
 * Clearing the field rebuilds a tag cloud of earlier picks. That history is a JSON array of
 * name/code entries in private shared preferences, read through getHistoryJson and rewritten by
 * saveHistory. A successful favorite change re-runs the current search so the list shows the new
 * state.
 */
package com.norratra.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.adapter.SelectStockAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.kline.KlineChartActivity;
import com.norratra.model.JsonModel;
import com.norratra.model.SelectStockModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.ClearEditText;
import com.norratra.view.FlowLayout;
import com.norratra.view.FlowTagAdapter;
import com.norratra.view.TagFlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter forwards star taps to onFavoriteClick through the listener interface this class
 * implements.
 */
public class StockSeekActivity extends BaseActivity implements SelectStockAdapter.OnFavoriteClickListener {

    private RelativeLayout backLayout;
    private RelativeLayout rightLayout;
    private ListView listView;
    private ClearEditText searchEdit;
    private LinearLayout emptyLayout;
    /**
     * Launch flag "isTry", passed unchanged to the chart screen under the key
     * "from_SpeciaActivity".
     */
    private boolean isTry;
    /**
     * A value of 2 or 3 makes a pick return the stock code through setResult. Any other value,
     * including the default 0, opens the chart instead.
     */
    private int skipType;
    private TagFlowLayout tagFlowLayout;
    private LinearLayout resultLayout;
    private LayoutInflater inflater;
    private TextView tagView;
    /**
     * Rows of the latest non-empty search. The item click handler reads this list by position.
     */
    private List<SelectStockModel> stockList;
    private SelectStockAdapter adapter;


    /**
     * The chart learns which stock to show from youguApp.defaultCode, so callers set that before
     * calling here. This screen is then finished, so going back from the chart does not return to
     * the search.
     */
    private void openKlineChart(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_SpeciaActivity", isTry);
        navigateTo(KlineChartActivity.class, bundle);
        finish();
    }

    @Override
    protected void initView() {

        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        rightLayout = (RelativeLayout) findViewById(R.id.rl_title_right);
        listView = (ListView) findViewById(R.id.select_listview);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.his_flowlayout);
        resultLayout = (LinearLayout) findViewById(R.id.result_layout);
        searchEdit = (ClearEditText) findViewById(R.id.edits);
        emptyLayout = (LinearLayout) findViewById(R.id.record);
        inflater = LayoutInflater.from(this);
    }


    /**
     * Posts the code under the key "stockCodes" and re-runs the search with the field's current
     * text on success. Status 0, 1 and 2 all send the user to login: 1 also shows the signed-out
     * tip and 2 shows the frozen-account toast. Any other status does nothing here.
     */
    public void addStock(final String stockCode) {

        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("stockCodes", stockCode);
        NetworkClient.getInstance(getHostActivity()).request(ApiUrls.addFavoriteStockUrl, HttpMethod.POST, postParams, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(StockSeekActivity.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String result) {
                searchStocks(searchEdit.getText().toString());
            }

            @Override
            public void onFailure(String msg) {
                showTip(msg, false);
            }
        });
    }


    /**
     * Moves a pick to the end of the stored list so the newest is last. Entries are matched by
     * name, not code. For example, stored [A, B] and a pick of A becomes [B, A]. The write uses
     * commit, so it finishes before this method returns.
     */
    public void saveHistory(String name, String code) {

        Type type = new TypeToken<List<JsonModel>>() {
        }.getType();
        Gson gson = new Gson();
        List<JsonModel> list = gson.fromJson(getHistoryJson(), type);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(name)) {
                list.remove(i);
            }
        }
        JsonModel jsonModel = new JsonModel();
        jsonModel.setName(name);
        jsonModel.setCode(code);
        list.add(jsonModel);
        String tel = gson.toJson(list);
        SharedPreferences pref = getSharedPreferences("selects", MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("stock", tel).commit();
    }

    @Override
    public void onFavoriteClick(boolean isChecked, String stockCode) {

        if (youguApp.getInstance().loadInfoModel() == null) {
            navigateTo(LoginActivity.class);
        } else {
            if (!isChecked) {
                addStock(stockCode);
            } else {
                removeStock(stockCode);
            }
        }
    }

    @Override
    protected void initData() {

        isTry = getIntent().getBooleanExtra("isTry", false);
        skipType = getIntent().getIntExtra("skipType", 0);
        backLayout.setVisibility(View.VISIBLE);
        // The adapter wraps this list once. Later searches hand their new lists to it through
        // setStocks.
        stockList = new ArrayList<>();
        adapter = new SelectStockAdapter(this, stockList, this);
        listView.setAdapter(adapter);
        refreshHistory();

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One request goes out per text change. That includes the change that empties the
                // field, which sends an empty keyword.
                searchStocks(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field also brings back the history tags. The empty-keyword search
                // above still runs.
                if (s.toString().length() == 0) {
                    refreshHistory();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (stockList.size() > 0) {
                    // Skip types 2 and 3 behave the same: the chosen code goes back to the caller
                    // and nothing is saved to history.
                    if(skipType == 2){
                        Intent intent = new Intent();
                        intent.putExtra("code", stockList.get(position).getCode());
                        setResult(RESULT_OK, intent);
                        finish();
                    }else if(skipType == 3){
                        Intent intent = new Intent();
                        intent.putExtra("code", stockList.get(position).getCode());
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        // Only picks that lead to the chart are recorded in history.
                        saveHistory(stockList.get(position).getName(), stockList.get(position).getCode());
                        youguApp.defaultCode = stockList.get(position).getCode();
                        openKlineChart();
                    }
                }
            }
        });
    }

    /**
     * Same flow as addStock, but it posts to the remove URL with the single key "stockCode".
     */
    public void removeStock(final String stockCode) {

        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("stockCode", stockCode);
        NetworkClient.getInstance(getHostActivity()).request(ApiUrls.removeFavoriteStockUrl, HttpMethod.POST, postParams, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(StockSeekActivity.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String result) {
                searchStocks(searchEdit.getText().toString());
            }

            @Override
            public void onFailure(String msg) {
                showTip(msg, false);
            }
        });
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_stock_seek, null);
    }


    /**
     * Sends the keyword as a GET parameter, and the parsed result replaces stockList. A non-empty
     * result hides the empty layout, shows the results and refreshes the adapter. An empty result
     * shows the empty layout and hides the results without updating the adapter.
     */
    public void searchStocks(String key) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("keyword", key);
        NetworkClient.getInstance(getHostActivity()).request(ApiUrls.selectStockUrl, HttpMethod.GET, postParams, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(StockSeekActivity.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String result) {
                stockList = ResponseParser.parseSelectStockList(result);
                if (stockList.size() > 0){
                    emptyLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    adapter.setStocks(stockList);
                    adapter.notifyDataSetChanged();
                }else{
                    emptyLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                showTip(msg, false);
            }
        });
    }

    @Override
    protected void initListener() {
        backLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }


    /**
     * Stored "[]" or an empty string only hides the empty layout and leaves the tag layout as it
     * was. Otherwise one tag is built per stored entry, oldest first. A tap on a tag follows the
     * same skipType rule as a list row but does not re-save history.
     */
    public void refreshHistory() {

        if ("[]".equals(getHistoryJson()) || getHistoryJson().length() <= 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            Type type = new TypeToken<List<JsonModel>>() {
            }.getType();
            final Gson gson = new Gson();
            final List<JsonModel> history = gson.fromJson(getHistoryJson(), type);
            List<String> tags = new ArrayList<>();
            int num = history.size();
            if (history.size() > 12) {
                num = history.size();
            } else {
                num = history.size();
            }
            // Every stored entry becomes a tag.
            for (int i = 0; i < num; i++) {
                tags.add(history.get(i).getName());
            }

            tagFlowLayout.setAdapter(new FlowTagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, final int position, String str) {

                    // The tagView field is overwritten for each tag. The click listener reads
                    // history and position, so every tag still returns its own code.
                    tagView = (TextView) inflater.inflate(R.layout.tv, tagFlowLayout, false);
                    tagView.setText(str);
                    tagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(skipType == 2){
                                Intent intent = new Intent();
                                intent.putExtra("code", history.get(position).getCode());
                                setResult(RESULT_OK, intent);
                                finish();
                            }else if(skipType == 3){
                                Intent intent = new Intent();
                                intent.putExtra("code", history.get(position).getCode());
                                setResult(RESULT_OK, intent);
                                finish();
                            }else {
                                youguApp.defaultCode = history.get(position).getCode();
                                openKlineChart();
                            }
                        }
                    });

                    return tagView;
                }
            });
        }
    }


    /**
     * Returns "[]" when nothing has been stored yet, so callers always get a parseable JSON array.
     */
    public String getHistoryJson() {
        String tel;
        SharedPreferences pref = getSharedPreferences("selects", MODE_PRIVATE);
        tel = pref.getString("stock", null);
        if (tel == null) {
            return "[]";
        } else {
            return tel;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.rl_title_right:
                navigateTo(CommonQuestionActivity.class);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MobclickAgent pause and resume calls are paired across the two lifecycle methods.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty query is fetched again whenever the screen comes back to the front.
        if (!"".equals(searchEdit.getText().toString())) {
            searchStocks(searchEdit.getText().toString());
        }
        MobclickAgent.onResume(this);
    }
}
