/*
 * Shows a paged list of the records returned by the capital-flow payment endpoint, which can be
 * filtered by the ranges "0" (all), "1" (one week), "2" (one month) and "3" (one year). Opening
 * the screen, pull-to-refresh, load-more and the four tabs each set the static page and range
 * fields and then call loadRecords. loadRecords posts them and appends the parsed rows to the list
 * held by the adapter. updateLoadState decides from the reply's size whether loading more stays
 * available. A missing login shows the no-login layout, and on resume the screen closes itself if
 * login info has gone.
 */
package com.norratra.ui.act.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norratra.adapter.RechargeRecordAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.RechargeRecordModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资金流水 充值记录
 */

public class RechargeRecordActivity extends BaseActivity implements XListView.XListViewListener{

    /**
     * Static, so the range is shared across instances and survives the activity. initData resets
     * it, and tab clicks set it before requesting so that onSuccess can detect replies for a range
     * no longer selected.
     */
    private static String dateRange = "0";
    /**
     * Zero-based page index, also static. It is incremented by onLoadMore, reset by refresh, tabs
     * and initData, and stepped back by onFailure.
     */
    private static int currentPage;

    /**
     * The adapter reads this same list object. Replies append to it, and refresh or a tab change
     * clears it first.
     */
    private List<RechargeRecordModel> records;
    private RechargeRecordAdapter adapter;

    @BindView(R.id.back) ImageView back;
    @BindView(R.id.rl_titel_break) RelativeLayout rlTitelBreak;
    @BindView(R.id.title_le) TextView titleLe;
    @BindView(R.id.title_right) TextView titleRight;
    @BindView(R.id.rl_title_right) RelativeLayout rlTitleRight;
    @BindView(R.id.img_top_tight) ImageView imgTopTight;
    @BindView(R.id.seek_right) RelativeLayout seekRight;
    @BindView(R.id.titlebar) RelativeLayout titlebar;
    @BindView(R.id.all_img) ImageView all_img;
    @BindView(R.id.all) LinearLayout all;
    @BindView(R.id.week_img) ImageView week_img;
    @BindView(R.id.week) LinearLayout week;
    @BindView(R.id.month_img) ImageView month_img;
    @BindView(R.id.month) LinearLayout month;
    @BindView(R.id.year_img) ImageView year_img;
    @BindView(R.id.year) LinearLayout year;
    @BindView(R.id.listview2) XListView listview;
    @BindView(R.id.bt_release_strategy) Button bt_release_strategy;
    @BindView(R.id.nodate_layout) LinearLayout nodate_layout;
    @BindView(R.id.login) TextView login;
    @BindView(R.id.nologin_layout) LinearLayout nologin_layout;

    /**
     * The adapter is given the same list that later replies fill, so notifying it is enough to
     * show new rows.
     */
    @Override
    protected void initView() {
        records = new ArrayList<>();
        adapter =new RechargeRecordAdapter(this,records);
        listview.setAdapter(adapter);

    }

    /**
     * Sets the icon backgrounds of the all, week, month and year tabs, in that order.
     */
    public void setTabSelected(int sel1, int sel2, int sel3, int sel4) {

        all_img.setBackgroundResource(sel1);
        week_img.setBackgroundResource(sel2);
        month_img.setBackgroundResource(sel3);
        year_img.setBackgroundResource(sel4);
    }

    /**
     * The dateRange parameter hides the static field, which lets onSuccess compare the range
     * requested with the one selected at reply time.
     */
    public void loadRecords(final String page, String dateRange) {
        Map<String, String> content = new HashMap<>();
        content.put("page", page);
        // Ten rows per page, matching the test in updateLoadState that treats any shorter reply as
        // the last page.
        content.put("size", "10");
        content.put("range", dateRange); //日期范围（0：全部；1；1周；2：1个月；3：1年）

        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.capitalFlowPaymentUrl, HttpMethod.POST, content, new HttpCallback() {
            @Override
            public void onStatus(int errorCode) {
                if (errorCode == 0) {
                    navigateTo(LoginActivity.class);
                } else if (errorCode == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                }else if(errorCode == 2) {
                    Toast.makeText(RechargeRecordActivity.this, "您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String data) {
                // A reply for a range the user has since left is discarded without touching the
                // list or the indicators.
                if (!dateRange.equals(RechargeRecordActivity.dateRange)) {
                    return;
                }
                List<RechargeRecordModel> lists = ResponseParser.parseRechargeRecordList(data);
                // Rows are appended, so successive load-more pages accumulate behind the earlier
                // ones.
                for (RechargeRecordModel populars : lists) {
                    records.add(populars);
                }
                // Tested on the whole accumulated list: a later empty page leaves earlier rows
                // visible, and only an empty first result shows the no-data layout.
                if (records.size() > 0) {
                    adapter.setRecords(records);
                    adapter.notifyDataSetChanged();
                    nodate_layout
                            .setVisibility(View.GONE);
                    nologin_layout.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.GONE);
                    nodate_layout
                            .setVisibility(View.VISIBLE);
                    nologin_layout.setVisibility(View.GONE);
                }
                // The count that decides whether more pages exist is taken from parseDetailList
                // over the same reply, not from the list parsed above.
                int getSize =  ResponseParser.parseDetailList(data).size();
                updateLoadState(getSize);
            }

            @Override
            public void onFailure(String tip) {
                // The rollback below applies for any range, but only while the failed page is
                // still the newest one requested and is above 0.
                showTip(tip, false);
                // A failed load-more steps the page back so the retry asks for the same page.
                if (currentPage > 0 && page.equals("" + currentPage)) {
                    currentPage--;
                }
                // A size of 10 keeps loading more enabled, so the user can retry after a failure.
                updateLoadState(10);
            }
        });
    }

    /**
     * Always stops the refresh indicator. For example, 4 rows shows the no-more-data footer, while
     * 10 rows only stops the load-more indicator.
     */
    private void updateLoadState(int getSize) {
        listview.stopRefresh();
        if (getSize >= 0 && getSize < 10) {
            listview.showNoMoreData();
        } else {
            listview.stopLoadMore();
        }
        // "刚刚" is "just now", shown as the last refresh time.
        listview.setRefreshTime("刚刚");
    }


    @Override
    public void onLoadMore() {
        // The page is incremented before the request; starting from 0, the first load-more fetches
        // page "1".
        currentPage++;
        loadRecords("" + currentPage,dateRange);
    }

    @Override
    protected void initData() {
        titleLe.setText("充值记录");
        rlTitelBreak.setVisibility(View.VISIBLE);
        bt_release_strategy.setVisibility(View.GONE);
        // With no stored login info the no-login layout replaces the list and nothing is
        // requested.
        if(youguApp.getInstance().loadInfoModel() == null){
            nodate_layout.setVisibility(View.GONE);
            nologin_layout.setVisibility(View.VISIBLE);
        }else{
            // The static fields are reset here since they may carry values from an earlier visit
            // to this screen.
            currentPage = 0;
            dateRange = "0";
            loadRecords("" + currentPage,dateRange);
        }
    }

    @Override
    protected View createContentView() {
        // Reuses act_consumpt_record, so this screen relies on the same view ids that
        // ConsumptRecordActivity binds.
        return getLayoutInflater().inflate(R.layout.act_consumpt_record, null);
    }

    @Override
    protected void initListener() {
        // The activity handles back, tab and login clicks in onClick, as well as the list's
        // refresh and load-more callbacks.
        rlTitelBreak.setOnClickListener(this);
        listview.setXListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);

        all.setOnClickListener(this);
        week.setOnClickListener(this);
        month.setOnClickListener(this);
        year.setOnClickListener(this);
        login.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Clearing before the page-0 request makes the refreshed first page replace the old rows.
        records.clear();
        adapter.notifyDataSetChanged();
        currentPage = 0;
        loadRecords("" + currentPage,dateRange);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.rl_titel_break:
                finish();
                break;
            case R.id.login:
                navigateTo(LoginActivity.class);
                break;
            case R.id.all:
                // Setting the static range before loadRecords makes replies for the previous tab
                // fail the check in onSuccess. The list stays hidden until the new reply shows
                // either the rows or the empty layout.
                dateRange = "0";
                records.clear();
                listview.setVisibility(View.GONE);
                currentPage = 0;
                loadRecords("0",dateRange);
                // Only the tapped tab's icon is given mxdx; the rest get wxz.
                setTabSelected(R.drawable.mxdx, R.drawable.wxz,
                        R.drawable.wxz, R.drawable.wxz);
                break;
            case R.id.week:
                dateRange = "1";
                records.clear();
                listview.setVisibility(View.GONE);
                currentPage = 0;
                loadRecords("0",dateRange);
                setTabSelected(R.drawable.wxz, R.drawable.mxdx,
                        R.drawable.wxz, R.drawable.wxz);
                break;
            case R.id.month:
                dateRange = "2";
                records.clear();
                listview.setVisibility(View.GONE);
                currentPage = 0;
                loadRecords("0",dateRange);
                setTabSelected(R.drawable.wxz, R.drawable.wxz,
                        R.drawable.mxdx, R.drawable.wxz);
                break;
            case R.id.year:
                dateRange = "3";
                records.clear();
                listview.setVisibility(View.GONE);
                currentPage = 0;
                loadRecords("0",dateRange);
                setTabSelected(R.drawable.wxz, R.drawable.wxz,
                        R.drawable.wxz, R.drawable.mxdx);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches MobclickAgent.onResume so the analytics library records how long this screen was
        // shown.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Leaves the screen when login info is missing on return.
        if (youguApp.getInstance().loadInfoModel() == null) {
            closeActivity();
        }
    }
}
