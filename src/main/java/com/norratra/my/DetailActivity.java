/*
 * Shows a paged list of the user's capital-flow records and the account's available and frozen
 * balances, filtered by one of four time ranges. initData either shows a not-logged-in panel or
 * starts two requests. loadData fetches ten records per page into dataList, which the adapter
 * shares, and loadCapitalInfo fills the balance texts. Pull-to-refresh, load-more and the four
 * range tabs all lead into loadData, and they coordinate through the static pageIndex and
 * filterType fields. Each list response ends in updateLoadState, which sets the list header and
 * footer.
 */
package com.norratra.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.adapter.BillDetailAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.CapitlModel;
import com.norratra.model.DetailModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailActivity extends BaseActivity implements XListView.XListViewListener {

    private RelativeLayout backLayout;
    private TextView zmdText;
    private TextView dayText;
    private TextView titleText;
    private LinearLayout allLayout;
    private LinearLayout weekLayout;
    private LinearLayout monthLayout;
    private LinearLayout yearLayout;
    private ImageView allImage;
    private ImageView weekImage;
    private ImageView monthImage;
    private ImageView yearImage;

    private XListView listView;

    private List<DetailModel> dataList;
    private BillDetailAdapter adapter;
    /**
     * Static, so the page and range outlive a single instance. initData, onRefresh and the tab
     * clicks reset it to 0, and only onLoadMore raises it.
     */
    private static int pageIndex;
    /**
     * Range code sent as the "range" parameter: "0" all, "1" week, "2" month, "3" year, matching
     * the tab cases in onClick.
     */
    private static String filterType = "0";
    private LinearLayout dateLayout;
    private LinearLayout noDataLayout;
    private LinearLayout noLoginLayout;
    private TextView loginText;
    private CapitlModel capitalModel;
    private Button releaseButton;

    @Override
    protected void initView() {
        releaseButton = (Button) findViewById(R.id.bt_release_strategy);
        zmdText = (TextView) findViewById(R.id.zmd_in);
        dayText = (TextView) findViewById(R.id.day_in);
        titleText = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        allLayout = (LinearLayout) findViewById(R.id.all);
        weekLayout = (LinearLayout) findViewById(R.id.week);
        loginText = (TextView) findViewById(R.id.login);
        noDataLayout = (LinearLayout) findViewById(R.id.nodate_layout);
        noLoginLayout = (LinearLayout) findViewById(R.id.nologin_layout);
        monthLayout = (LinearLayout) findViewById(R.id.month);
        dateLayout = (LinearLayout) findViewById(R.id.date_layout);
        yearLayout = (LinearLayout) findViewById(R.id.year);

        allImage = (ImageView) findViewById(R.id.all_img);
        weekImage = (ImageView) findViewById(R.id.week_img);
        monthImage = (ImageView) findViewById(R.id.month_img);
        yearImage = (ImageView) findViewById(R.id.year_img);

        listView = (XListView) findViewById(R.id.listview2);
        dataList = new ArrayList<DetailModel>();
        // The adapter is built over the same list that loadData appends to, so adding to dataList
        // and notifying is enough to show new rows.
        adapter = new BillDetailAdapter(this, dataList);

        listView.setAdapter(adapter);

        releaseButton.setVisibility(View.GONE);
    }

    /**
     * Sets the background of each of the four tab icons. Callers pass the mxdx drawable for the
     * selected tab and wxz for the other three.
     */
    public void setTabBackgrounds(int allBackId, int weekBackId, int monthBackId, int yearBackId){
        allImage.setBackgroundResource(allBackId);
        weekImage.setBackgroundResource(weekBackId);
        monthImage.setBackgroundResource(monthBackId);
        yearImage.setBackgroundResource(yearBackId);
    }

    /**
     * Requests one page of ten records for the given page number and range. The parsed records are
     * appended to dataList rather than replacing it, so callers clear the list first when starting
     * again from page 0.
     */
    public void loadData(final String page, String timeRange){
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("size", "10");
        params.put("range", timeRange);

        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.capitalFlowPagesUrl, HttpMethod.GET, params, new HttpCallback() {
            @Override
            public void onStatus(int code) {
                if(code == 0){
                    navigateTo(LoginActivity.class);
                }else if (code == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                }
                else if(code == 2) {
                    Toast.makeText(DetailActivity.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String body) {
                List<DetailModel> details = ResponseParser.parseDetailList(body);
                for (DetailModel detail : details){
                    dataList.add(detail);
                }


                // Visibility depends on the whole accumulated list, not just this page. An empty
                // later page still leaves earlier rows showing, and only an empty list brings up
                // the no-data panel.
                if (dataList.size() > 0) {
                    adapter.setDetails(dataList);
                    adapter.notifyDataSetChanged();
                    dateLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    noLoginLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }else {
                    listView.setVisibility(View.GONE);
                    dateLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noLoginLayout.setVisibility(View.GONE);
                }
                // The footer state depends on this page's count alone. For example, 7 records
                // marks the end, while 10 keeps load-more available.
                updateLoadState(ResponseParser.parseDetailList(body).size());
            }

            @Override
            public void onFailure(String errorMessage) {
                showTip(errorMessage, false);
                // Steps back only when the failed request is still the current page. If onLoadMore
                // raises pageIndex from 2 to 3 and page "3" fails, it returns to 2. If a tab click
                // has meanwhile reset pageIndex to 0, "0" does not equal "3" and nothing changes.
                if (pageIndex > 0 && ("" + pageIndex).equals(page)) {
                    pageIndex--;
                }
                // Passing 10 treats the failure as a full page, so the footer stays in load-more
                // mode and the user can pull again.
                updateLoadState(10);
            }
        });
    }

    @Override
    protected void initData() {
        titleText.setText("资金明细");
        backLayout.setVisibility(View.VISIBLE);
        // Without a saved login model, only the not-logged-in panel is shown and no request is
        // made.
        if (youguApp.getInstance().loadInfoModel() == null) {
            dateLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
        } else {
            // Reset here because the static fields may still hold the page and range from an
            // earlier visit to this screen.
            pageIndex = 0;
            filterType = "0";
            loadData("" + pageIndex,filterType);
            loadCapitalInfo();
        }
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_detail, null);
    }

    @Override
    protected void initListener() {
        backLayout.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        weekLayout.setOnClickListener(this);
        monthLayout.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        loginText.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying before the request removes stale rows at once. loadData then
        // appends page 0 into the empty list.
        dataList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        loadData("" + pageIndex,filterType);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; a failed load steps it back, so the next pull
        // asks for the same page again.
        pageIndex++;
        loadData(""+pageIndex,filterType);
    }

    /**
     * Always ends the refresh animation, then sets the footer: a count from 0 to 9 shows the
     * no-more-data state, and any other count just stops the load-more animation.
     */
    private void updateLoadState(int size) {
        listView.stopRefresh();
        // 不足一页说明没有更多数据
        if(size >= 0 && size < 10){
            listView.showNoMoreData();
        }else{
            listView.stopLoadMore();
        }
        listView.setRefreshTime("刚刚");
    }

    public void loadCapitalInfo() {
        // Fetches the capital account with no parameters and handles status codes the same way as
        // loadData.
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.capitalAccountUrl, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int code) {
                if(code == 0){
                    navigateTo(LoginActivity.class);
                }else if (code == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                }
                else if(code == 2) {
                    Toast.makeText(DetailActivity.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String body) {
                capitalModel = ResponseParser.parseCapital(body);
                // Concatenating with "" turns the balance into text whatever its type, while the
                // frozen amount is passed to setText as returned.
                zmdText.setText("" + capitalModel.getAvailableBalance());
                dayText.setText(capitalModel.getFrozenCapital());
            }

            @Override
            public void onFailure(String errorMessage) {
                showTip(errorMessage, false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.login:
                navigateTo(LoginActivity.class);
                break;
            case R.id.all:
                // Each tab sets its range, resets to page 0, clears the old rows and hides the
                // list until the response decides what to show, then highlights its own icon.
                filterType = "0";
                pageIndex = 0;
                dataList.clear();
                listView.setVisibility(View.GONE);
                loadData("0",filterType);
                setTabBackgrounds(R.drawable.mxdx, R.drawable.wxz, R.drawable.wxz, R.drawable.wxz);
                break;
            case R.id.week:
                filterType = "1";
                pageIndex = 0;
                dataList.clear();
                listView.setVisibility(View.GONE);
                loadData("0",filterType);
                setTabBackgrounds(R.drawable.wxz, R.drawable.mxdx, R.drawable.wxz, R.drawable.wxz);
                break;
            case R.id.month:
                filterType = "2";
                pageIndex = 0;
                dataList.clear();
                listView.setVisibility(View.GONE);
                loadData("0",filterType);
                setTabBackgrounds(R.drawable.wxz, R.drawable.wxz, R.drawable.mxdx, R.drawable.wxz);
                break;
            case R.id.year:
                filterType = "3";
                pageIndex = 0;
                dataList.clear();
                listView.setVisibility(View.GONE);
                loadData("0",filterType);
                setTabBackgrounds(R.drawable.wxz, R.drawable.wxz, R.drawable.wxz, R.drawable.mxdx);
                break;
        }
    }

    /**
     * Pairs with onResume so Umeng analytics records when this screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }
}
