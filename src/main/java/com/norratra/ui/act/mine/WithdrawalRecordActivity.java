/*
 * Shows the signed-in user's withdrawal records as a paged list, filtered by one of four range
 * tabs. loadRecords asks the server for 10 records per page of the current range and appends each
 * reply to the shared records list, which backs the adapter. Pull-to-refresh and the tabs restart
 * at page 0, and load-more asks for the next page. The range and page are static fields, so they
 * outlive one instance and are reset in initData. When no InfoModel is stored, the screen shows
 * the not-logged-in layout instead, and onResume closes the activity.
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

import com.norratra.adapter.WithdrawalRecordAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.InfoModel;
import com.norratra.model.WithdrawalRecordModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawalRecordActivity extends BaseActivity implements XListView.XListViewListener {
    /**
     * The adapter is built in initView over the same records list, so changes to records show
     * after notifyDataSetChanged.
     */
    private WithdrawalRecordAdapter adapter;
    /**
     * Gathers rows across pages: onSuccess appends to it, and onRefresh and the tab clicks clear
     * it.
     */
    private List<WithdrawalRecordModel> records;

    /**
     * These fields are package-private so WithdrawalRecordActivity_ViewBinding, in the same
     * package, can assign them.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rl_titel_break)
    RelativeLayout rlTitelBreak;
    @BindView(R.id.title_le)
    TextView titleLe;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_title_right)
    RelativeLayout rlTitleRight;
    @BindView(R.id.img_top_tight)
    ImageView imgTopTight;
    @BindView(R.id.seek_right)
    RelativeLayout seekRight;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.all_img)
    ImageView all_img;
    @BindView(R.id.all)
    LinearLayout all;
    @BindView(R.id.week_img)
    ImageView week_img;
    @BindView(R.id.week)
    LinearLayout week;
    @BindView(R.id.month_img)
    ImageView month_img;
    @BindView(R.id.month)
    LinearLayout month;
    @BindView(R.id.year_img)
    ImageView year_img;
    @BindView(R.id.year)
    LinearLayout year;
    @BindView(R.id.listview2)
    XListView listview;
    @BindView(R.id.bt_release_strategy)
    Button bt_release_strategy;
    @BindView(R.id.nodate_layout)
    LinearLayout nodate_layout;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.nologin_layout)
    LinearLayout nologin_layout;


    /**查询范围,0 全部，1 周，2 月，3 年*/
    private static String rangeType = "0";
    /**当前页面*/
    private static int pageIndex = 0;

    /**
     * Inflates act_consumpt_record with no parent; the bound ids below must exist in that layout.
     */
    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.act_consumpt_record, null);
    }

    @Override
    protected void initView() {
        // Must run before any loadRecords reply arrives, because onSuccess appends to records and
        // updates adapter.
        this.records = new ArrayList<>();
        this.adapter = new WithdrawalRecordAdapter(this, records);
        this.listview.setAdapter(adapter);
    }

    /**点击选项类型的图标设置及改变*/
    public void setTabIcons(int one, int two, int three, int four) {
        // onClick passes R.drawable.mxdx for the chosen tab and R.drawable.wxz for the other
        // three.
        this.all_img.setBackgroundResource(one);
        this.week_img.setBackgroundResource(two);
        this.month_img.setBackgroundResource(three);
        this.year_img.setBackgroundResource(four);
    }

    /**
     * page is a zero-based index sent as text, size is always "10", and range is "0" to "3" as in
     * rangeType.
     */
    public void loadRecords(String page, String range) {
        HashMap<String, String> values = new HashMap<>();
        values.put("page",page);
        values.put("size","10");
        values.put("range",range);
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.capitalFlowWithdrawUrl,
                HttpMethod.GET,
                values,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Drops replies for a range the user has since left: a request for "0"
                        // that returns after a tap on week (rangeType now "1") changes nothing,
                        // and updateListState is not called for it.
                        if (!range.equals(rangeType)) {
                            return;
                        }
                        List<WithdrawalRecordModel> detailModels = ResponseParser.parseWithdrawalRecordList(response);
                        // Appends rather than replaces, so page 1 follows the rows of page 0.
                        for (WithdrawalRecordModel item: detailModels) {
                            records.add(item);
                        }
                        // Visibility follows the total gathered, not this page: an empty later
                        // page keeps the list shown, while an empty first page shows
                        // nodate_layout.
                        if(records.size() > 0){
                            adapter.setRecords(records);
                            adapter.notifyDataSetChanged();
                            nodate_layout.setVisibility(View.GONE);
                            nologin_layout.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                        }else{
                            listview.setVisibility(View.GONE);
                            nodate_layout.setVisibility(View.VISIBLE);
                            nologin_layout.setVisibility(View.GONE);
                        }
                        // Passes this page's count, so a short page such as 4 rows marks the end
                        // of the data.
                        updateListState(detailModels.size());
                    }

                    @Override
                    public void onFailure(String errMsg) {
                            showTip(errMsg,false);
                            // A failed later page is requested again on the next load-more.
                            if (pageIndex > 0 && page.equals("" + pageIndex)) {
                                pageIndex--;
                            }
                            // Passing 10 makes updateListState call stopLoadMore rather than
                            // showNoMoreData, so load-more stays available after an error.
                            updateListState(10);
                    }
                    @Override
                    public void onStatus( int status){
                        // Statuses 0, 1 and 2 all open LoginActivity; 1 also shows a tip and 2 a
                        // frozen-account toast, and any other status does nothing.
                        if(status == 0){
                            navigateTo(LoginActivity.class);
                        }else if(status == 1){
                            showTip(R.string.loginout_tip_other, false);

                            navigateTo(LoginActivity.class);
                        }else if(status == 2){
                            Toast.makeText(WithdrawalRecordActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }
                });
    }

    /**
     * 刷新列表状态
     * @param recordsSize
     */
    private void updateListState(int recordsSize) {
        // Ends the refresh in every case; a count from 0 to 9 shows no more data, 10 or more only
        // ends load-more.
        listview.stopRefresh();
        if (recordsSize>=0 && recordsSize<10) {
            listview.showNoMoreData();
        } else {
            listview.stopLoadMore();
        }
        listview.setRefreshTime("刚刚");
    }


    @Override
    protected void initData() {
        // Sets the title, shows the back control and hides bt_release_strategy before anything
        // loads.
        titleLe.setText("提现记录");
        rlTitelBreak.setVisibility(View.VISIBLE);
        bt_release_strategy.setVisibility(View.GONE);
        InfoModel infoModel = youguApp.getInstance().loadInfoModel();
        // Without a stored InfoModel only the not-logged-in layout is shown and no request is
        // made.
        if(infoModel == null){
            nodate_layout.setVisibility(View.GONE);
            nologin_layout.setVisibility(View.VISIBLE);
        }else{
            // The statics are reset here because a previous instance may have left another range
            // or page in them.
            pageIndex = 0 ;
            rangeType = "0";
            loadRecords(pageIndex+"",rangeType);
        }
    }

    @Override
    protected void initListener() {
        // This activity handles the clicks of the back control, the four tabs and the login text,
        // and gets XListView's refresh and load-more callbacks.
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
        // Clears and notifies first so the old rows vanish before page 0 of the same range is
        // requested again.
        records.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        loadRecords(pageIndex+"",rangeType);
    }

    @Override
    public void onLoadMore() {
        // Advances before the request; onFailure moves it back when this page fails.
        pageIndex ++;
        loadRecords(pageIndex+"",rangeType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_titel_break:
                finish();
                break;
            case R.id.login:
                navigateTo(LoginActivity.class);
                break;
//         0 全部，1 周，2 月，3 年
            case R.id.all:
                // rangeType is set before the request so replies still on the way for the old
                // range hit the guard in onSuccess. The list stays hidden until a reply shows it
                // or the empty layout.
                rangeType = "0";
                pageIndex = 0;
                records.clear();
                listview.setVisibility(View.GONE);
                loadRecords("0",rangeType);
                setTabIcons(R.drawable.mxdx, R.drawable.wxz, R.drawable.wxz, R.drawable.wxz);
                break;
            case R.id.week:
                rangeType = "1";
                pageIndex = 0;
                records.clear();
                listview.setVisibility(View.GONE);
                loadRecords("0",rangeType);
                setTabIcons(R.drawable.wxz, R.drawable.mxdx, R.drawable.wxz, R.drawable.wxz);
                break;
            case R.id.month:
                rangeType = "2";
                pageIndex = 0;
                records.clear();
                listview.setVisibility(View.GONE);
                loadRecords("0",rangeType);
                setTabIcons(R.drawable.wxz, R.drawable.wxz,R.drawable.mxdx, R.drawable.wxz);
                break;
            case R.id.year:
                rangeType = "3";
                pageIndex = 0;
                records.clear();
                listview.setVisibility(View.GONE);
                loadRecords("0",rangeType);
                setTabIcons(R.drawable.wxz, R.drawable.wxz, R.drawable.wxz, R.drawable.mxdx);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(WithdrawalRecordActivity.this);
        // Leaves the screen when no InfoModel is stored at the time the activity resumes.
        if(youguApp.getInstance().loadInfoModel() == null){
            closeActivity();
        }
    }

    /**
     * Pairs with the MobclickAgent.onResume call so the analytics session for this page is closed.
     */
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
