/*
 * Shows two switchable lists in one RecyclerView: futures contracts loaded from the contract-pages
 * API, and up to 50 ranking entries loaded from a ranking endpoint. A pull-to-refresh reloads both
 * lists together. The futures response arrives grouped; it is flattened, some display names are
 * rewritten, and a quote-push subscription is then sent through the host activity's net binder.
 * Pushed quotes come in over EventBus on the main thread and update the price and change ratio of
 * matching rows in place. The two tab headers swap which adapter is attached, and tapping a row
 * opens a detail screen or a K-line chart.
 */
package com.norratra.ui.empty;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratra.adapter.ItemViewHolder;
import com.norratra.adapter.HeaderFooterListAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.api.MarketCodes;
import com.norratra.app.AgreementActivity;
import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.base.BaseFargment;
import com.norratra.callback.HttpCallback;
import com.norratra.format.ClickThrottle;
import com.norratra.format.DeviceIdUtils;
import com.norratra.format.MoneyFormat;
import com.norratra.home.CommonActivity;
import com.norratra.home.CommonQuestionActivity;
import com.norratra.home.StockSeekActivity;
import com.norratra.kline.ActStockChart;
import com.norratra.kline.KlineChartActivity;
import com.norratra.model.NewmarketModel;
import com.norratra.model.StringCheckModel;
import com.norratra.model.future.FutureModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.act.ActCommonFutrue;
import com.norratra.ui.base.ActBase;
import com.norratra.ui.frag.future.FragFutureDetail;
import com.wb.futures.quotes.server.protobuf.java.Command;
import com.wb.futures.quotes.server.protobuf.java.PushProto;
import com.wb.futures.quotes.server.protobuf.java.QuoteMessageProto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragFutureList extends BaseFargment {
    private LinearLayout internationalLayout;
    private LinearLayout typeLayout;
    private TextView internationalTab;
    private TextView rankingTab;
    private TextView indicator1;
    private TextView indicator2;
    /**
     * Shared by both lists; switchTab attaches one adapter or the other, so neither list is
     * reloaded when tabs change.
     */
    RecyclerView recyclerView;
    /**
     * Set in onAttach by casting the host context; subscribeQuotes reads its net binder from here.
     */
    ActBase activity;
    private HeaderFooterListAdapter<FutureModel> futureAdapter;
    private HeaderFooterListAdapter<NewmarketModel> rankingAdapter;
    /**
     * The same instance is handed to futureAdapter and refilled in place by loadFutureList.
     * recevicedEventBus uses an index into this list as the adapter position, so list order must
     * match row order.
     */
    private ArrayList<FutureModel> futureList;
    /**
     * The same instance is handed to rankingAdapter and refilled in place by loadRankingList.
     */
    private List<NewmarketModel> rankingList;
    /**
     * 0 means the futures tab and 1 the ranking tab; only switchTab writes it. Because it is
     * static, the value is shared by every instance of this fragment.
     */
    private static int currentTab = 0;

    /**
     * onClick sets the checked flag on exactly one entry and then passes the whole list to
     * ActStockChart.
     */
    ArrayList<StringCheckModel> exchangeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.home_future;
    }

    @Override
    protected void initView() {
        // Registering an already registered subscriber makes EventBus throw, so a second call to
        // initView on the same instance must skip it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        internationalLayout = (LinearLayout) findView(R.id.international_futures);
        typeLayout = (LinearLayout) findView(R.id.layout_type);
        internationalTab = (TextView) findView(R.id.top_text1);
        rankingTab = (TextView) findView(R.id.top_text2);
        indicator1 = (TextView) findView(R.id.ter_lins);
        indicator2 = (TextView) findView(R.id.ter_lins2);

        recyclerView = (RecyclerView) findView(R.id.home_vp_future);

        rankingList = new ArrayList<>();
        futureList = new ArrayList<>();
        // A tap stores the instrument id in MarketCodes.primaryCode and also passes it as
        // "bundle_data" to the K-line screen, provided the click throttle allows it.
        rankingAdapter = new HeaderFooterListAdapter<NewmarketModel>(rankingList, R.layout.layout_stock_item, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickThrottle.isClickAllowed()) {
                    // Positions outside the current list, including any position when the list is
                    // empty, are ignored.
                    if (position >=0 && position < rankingList.size()) {
                        MarketCodes.primaryCode = rankingList.get(position).getInstrumentId();
                        Bundle bundle = new Bundle();
                        bundle.putString("bundle_data", rankingList.get(position).getInstrumentId());
                        navigateTo(KlineChartActivity.class, bundle);
                    }
                }
            }
        }) {
            @Override
            protected void bindItem(ItemViewHolder holder, NewmarketModel model, int position) {
                String code = model.getInstrumentId();
                String price = model.getLastPrice()+"";
                holder.setItemText(R.id.tv_name, model.getName());
                holder.setItemText(R.id.tv_code, code);
                holder.setItemText(R.id.tv_price, price);

                // Zero or positive change shows red with a leading "+", and negative change shows
                // green. For example, a ratio of 0 gives a red "+" followed by the formatted zero.
                BigDecimal gainRatio = model.getUpDropSpeed();

                if (gainRatio.compareTo(new BigDecimal(0)) >= 0) {
                    holder.setTextColorRes(R.id.tv_price, R.color.red);
                    holder.setTextColorRes(R.id.tv_updown, R.color.red);
                    String str = "+" + MoneyFormat.formatPercent(gainRatio);
                    holder.setItemText(R.id.tv_updown, str);
                } else {
                    holder.setTextColorRes(R.id.tv_price, R.color.green);
                    holder.setTextColorRes(R.id.tv_updown, R.color.green);
                    String str = MoneyFormat.formatPercent(gainRatio);
                    holder.setItemText(R.id.tv_updown, str);
                }
            }
        };
        // A tap passes the row's model straight to openFutureDetail, with no throttle check.
        futureAdapter =  new HeaderFooterListAdapter<FutureModel>(futureList, R.layout.future_list_item, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openFutureDetail(futureList.get(position));
            }
        }) {
            @Override
            protected void bindItem(ItemViewHolder holder, FutureModel model, int position) {
                bindFutureItem(holder, model);
            }
        };

        // With change animations disabled, the notifyItemChanged calls made for each quote push
        // redraw the row directly, without a cross-fade.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The futures adapter is attached first, which matches tab 0.
        recyclerView.setAdapter(futureAdapter);
        com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

                // Both lists reload whichever tab is showing. finishRefresh(500) closes the
                // indicator after a fixed delay and does not wait for either response.
                loadFutureList();
                loadRankingList();
                refreshLayout.finishRefresh(500);
            }
        });
        // Neither list pages, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
    }
    @Override
    protected void initData() {
        // Both tab headers use this fragment as their listener; onClick tells them apart by view
        // id.
        internationalLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);

        // Both lists stay empty until these asynchronous callbacks fill them.
        loadFutureList();
        loadRankingList();
    }

    @Override
    protected void initListener() {
    }

    /**
     * Asks for ranking type 3 with a page size of 50. A successful response replaces rankingList
     * and pushes it to rankingAdapter.
     */
    public void loadRankingList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("rankType", "3");
        params.put("size", "50");
        NetworkClient.getInstance(getActivity()).sendRequest("http://www.quotes.example/tactics" + "/stock/1A0001/ranking", HttpMethod.GET, params, new HttpCallback() {
            @Override
            public void onStatus(int errorCode) {

            }

            @Override
            public void onSuccess(String result) {
                // If parsing returns null, the previous entries are kept, but the adapter is still
                // handed the list again.
                ArrayList<NewmarketModel> objects = (ArrayList<NewmarketModel>) ResponseParser.parseNewmarketList(result);
                if (objects != null) {
                    rankingList.clear();
                    rankingList.addAll(objects);
                }
                rankingAdapter.setItems(rankingList);
            }

            @Override
            public void onFailure(String errorMsg) {
                // The error text is shown as a tip, and the list keeps its previous contents.
                showTip(errorMsg, false);
            }
        });
    }

    /**
     * Binds one contract row. A state of 1 shows the trading icon, 2 shows the closed icon, and
     * any other value shows the error icon. The last price is formatted with as many decimals as
     * countDecimalPlaces reports for the contract's minimum price step. A null model leaves the
     * row untouched.
     */
    private void bindFutureItem(ItemViewHolder holder, FutureModel futureModel) {
        if (futureModel != null) {
            holder.setCircleImageUrl(R.id.iv_logo, futureModel.getIcon());
            if (futureModel.getState()==1) {
                holder.setImageRes(R.id.iv_type,R.drawable.icon_status_trade);
            } else if (futureModel.getState()==2) {
                holder.setImageRes(R.id.iv_type, R.drawable.icon_status_close);
            } else {
                holder.setImageRes(R.id.iv_type, R.drawable.icon_status_error);
            }
            int count = MoneyFormat.countDecimalPlaces(futureModel.getMinWave());
            holder.setItemText(R.id.tv_name, futureModel.getName());
            holder.setItemText(R.id.tv_summary, futureModel.getContractDesc());
            holder.setItemText(R.id.tv_profit, MoneyFormat.formatDecimals(futureModel.getLastPrice(), count));
            holder.setItemText(R.id.tv_time, futureModel.getCurrentTradeTimeDesc());

            // A non-negative change paints the price text and the percent badge background red; a
            // negative change paints them green. Unlike ranking rows, no "+" is prepended.
            BigDecimal upDropSpeed = futureModel.getUpDropSpeed();
            if (upDropSpeed.compareTo(new BigDecimal(0)) >= 0) {
                holder.setTextColorRes(R.id.tv_profit, R.color.red);
                holder.setBackgroundColorRes(R.id.tv_profitspeed, R.color.red);
            } else {
                holder.setTextColorRes(R.id.tv_profit, R.color.green);
                holder.setBackgroundColorRes(R.id.tv_profitspeed, R.color.green);
            }
            holder.setItemText(R.id.tv_profitspeed, MoneyFormat.formatPercent(upDropSpeed));
        }
    }

    /**
     * Opens FragFutureDetail inside ActCommonFutrue with symbol, contract number and display name.
     * Because names may already have been rewritten in loadFutureList, "title" carries the
     * rewritten name. A null model does nothing.
     */
    private void openFutureDetail(FutureModel futureModel) {
        if (futureModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("symbol", futureModel.getSymbol());
            bundle.putString("contractno", futureModel.getContractNo());
            bundle.putString("title", futureModel.getName());
            navigateTo(ActCommonFutrue.createIntent(getActivity(), FragFutureDetail.class, null, bundle), false);
        }
    }

    /**
     * Only 0 and 1 are handled; any other value leaves the tab, its colors and the adapter
     * unchanged.
     */
    private void switchTab(int i) {
        if (i == 0) {
            currentTab = i;
            internationalTab.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            rankingTab.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            indicator1.setVisibility(View.VISIBLE);
            indicator2.setVisibility(View.INVISIBLE);
            recyclerView.setAdapter(futureAdapter);
        } else if (i == 1) {
            currentTab = i;
            internationalTab.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            rankingTab.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            indicator2.setVisibility(View.VISIBLE);
            indicator1.setVisibility(View.INVISIBLE);

            recyclerView.setAdapter(rankingAdapter);
        }
    }

    /**
     * Sends a single push request after each successful futures load. If the host activity or its
     * net binder is missing, nothing is sent and rows keep their loaded prices until the next
     * refresh.
     */
    private void subscribeQuotes() {

        // 订阅行情推送
        if (activity != null && activity.getNetBinder() != null)
        {

            PushProto.PushRequestBuilder pushRequestBuilder = PushProto.PushRequestBuilder.newBuilder()
                    .setDeviceId(DeviceIdUtils.getDeviceId(getContext())) //设备标识
                    .setCommandType(Command.CommandType.PUSH_DATA) //订阅行情
                    .setRequestId(2L) //二级行情类型
                    .build();

            activity.getNetBinder().sendMessage(pushRequestBuilder);
        }
    }

    /**
     * Navigates only when exchangeList has entries. The list, with its checked flags, is passed as
     * a parcelable list under "codeList".
     */
    private void openStockChart() {
        if (exchangeList != null && !exchangeList.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("codeList", exchangeList);
            navigateTo(ActStockChart.class, bundle);
        }
    }

    /**
     * Requests contract pages with isApp=true. On success it flattens the groups into futureList
     * in response order, rewrites some names, refreshes the adapter and subscribes to quotes.
     */
    private void loadFutureList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("isApp","true");
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.contractPagesUrl, HttpMethod.GET, params, new HttpCallback() {
            @Override
            public void onStatus(int errorCode) {

            }

            @Override
            public void onSuccess(String result) {
                // The response can arrive after the fragment has detached, so the result is
                // dropped in that case.
                if (getActivity() != null) {
                    List<List<FutureModel>> futureModelGrid = ResponseParser.parseFutureModelGrid(result);
                    // A null or empty grid keeps the previous rows and skips the push
                    // subscription.
                    if (futureModelGrid != null && !futureModelGrid.isEmpty()) {
                        futureList.clear();
                        for (List<FutureModel> vg : futureModelGrid) {
                            futureList.addAll(vg);
                        }
                        // Each listed display name is replaced with another name and a fixed
                        // description; names not listed are left unchanged. Quote matching in
                        // recevicedEventBus uses contract number and symbol, not name, so these
                        // renames do not affect live updates.
                        for (FutureModel model : futureList) {
                            if ("美原油".equals(model.getName())) {
                                model.setName("ZET");
                                model.setContractDesc("新上市，值得期待");
                            }
                            if ("美铜".equals(model.getName())) {
                                model.setName("ELA");
                                model.setContractDesc("新上市，值得期待");
                            }
                            if ("美黄金".equals(model.getName())) {
                                model.setName("STORJ");
                                model.setContractDesc("新上市，值得期待");
                            }
                            if ("美白银".equals(model.getName())) {
                                model.setName("SNT");
                                model.setContractDesc("新上市，值得期待");
                            }
                            if ("德指".equals(model.getName())) {
                                model.setName("ITC");
                                model.setContractDesc("新上市，值得期待");
                            }
                            if ("纳斯达克".equals(model.getName())) {
                                model.setName("XRP");
                                model.setContractDesc("新上市，值得期待");
                            }
                            if ("小恒生".equals(model.getName())) {
                                model.setName("XRP");
                                model.setContractDesc("新上市，值得期待");
                            }
                            if ("恒生指数".equals(model.getName())) {
                                model.setName("WICC");
                                model.setContractDesc("新上市，值得期待");
                            }
                            if ("A50".equals(model.getName())) {
                                model.setName("ACT");
                                model.setContractDesc("新上市，值得期待");
                            }
                            if ("英镑".equals(model.getName())) {
                                model.setName("HT");
                                model.setContractDesc("新上市，值得期待");
                            }
                            if ("加元".equals(model.getName())) {
                                model.setName("USDT");
                                model.setContractDesc("新上市，值得期待");
                            }
                            if ("欧元".equals(model.getName())) {
                                model.setName("OMG");
                                model.setContractDesc("新上市，值得期待");
                            }
                            if ("澳元".equals(model.getName())) {
                                model.setName("NANO");
                                model.setContractDesc("新上市，值得期待");
                            }
                        }
                        // Rows are set before subscribing, so the first pushed quotes already have
                        // rows to match.
                        futureAdapter.setItems(futureList);
                        subscribeQuotes();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed futures load is ignored, and the previous rows stay shown.
                if (getActivity() == null) {

                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not an ActBase.
        activity = (ActBase) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView. The fragment keeps receiving quote pushes
        // until this point.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Tab ids switch tabs. The info, guide and customer-service entries go through the click
        // throttle. Each exchange id checks exactly one entry of exchangeList and needs the list
        // to reach that index.
        switch(v.getId()) {
            case R.id.international_futures:  // 国际期货
                switchTab(0);
                break;
            case R.id.info:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", getResources().getString(R.string.future_info_base));
                    bundle.putString("title", "基础知识");
                    navigateTo(ActBaseInfo.class, bundle);
                }
                break;
            case R.id.iv_guide:  // 玩法
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", ApiUrls.howToPlayUrl);
                    bundle.putString("title", "玩法");
                    navigateTo(AgreementActivity.class,bundle);
                }
                break;
            case R.id.guizes:  // 常见问题
                navigateTo(CommonQuestionActivity.class);
                break;
            case R.id.imgCustomerService: // 客服
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "FragHomeFuture");
                    navigateTo(CommonActivity.class,bundle);
                }
                break;
            case R.id.homeseek:  // 搜索
                navigateTo(StockSeekActivity.class);
                break;
            case R.id.layout_type:  // 排行榜
                switchTab(1);
                break;
            // For example, with three entries, layout_exchange1 checks index 0, unchecks 1 and 2,
            // then opens the chart.
            case R.id.layout_exchange1:
                if (exchangeList != null && !exchangeList.isEmpty()) {
                    for (int i = 0; i < exchangeList.size(); i ++) {
                        if (i == 0) {
                            exchangeList.get(i).setChecked(true);
                        } else {
                            exchangeList.get(i).setChecked(false);
                        }
                    }
                    openStockChart();
                }
                break;
            case R.id.layout_exchange2:
                // At least two entries are needed, because index 1 is the one checked.
                if (exchangeList != null && exchangeList.size() >= 2) {
                    for (int i = 0; i < exchangeList.size(); i ++) {
                        if (i == 1) {
                            exchangeList.get(i).setChecked(true);
                        } else {
                            exchangeList.get(i).setChecked(false);
                        }
                    }
                    openStockChart();
                }
                break;
            case R.id.layout_exchange3:
                // At least three entries are needed, because index 2 is the one checked.
                if (exchangeList != null && exchangeList.size() >= 3) {
                        for (int i = 0; i < exchangeList.size(); i ++) {
                            if (i == 2) {
                                exchangeList.get(i).setChecked(true);
                            } else {
                                exchangeList.get(i).setChecked(false);
                            }
                        }
                        openStockChart();
                    }
                break;
            default:
                break;
        }
    }

    /***
     * 接收行情推送，更新对应合约的最新价和涨跌幅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevicedEventBus(List<QuoteMessageProto.QuoteMessage> quoteMessages) {
        // Every message is compared with every row, and a row matches only when both contract
        // number and symbol are equal. The last price is always updated. The change ratio is
        // recomputed only when the previous close is positive, as (last − prevClose) / prevClose
        // rounded half-even to 4 places; for example, 105 against 100 gives 0.0500. Otherwise the
        // old ratio stays. Each matched row is redrawn by its index.
        if (getActivity() != null && futureList != null && !futureList.isEmpty()) {
            for (QuoteMessageProto.QuoteMessage quoteMessage : quoteMessages) {
                for (int i = 0; i < futureList.size(); i ++) {
                    FutureModel futureModel = futureList.get(i);
                    if (quoteMessage.getContractNo().equals(futureModel.getContractNo()) && quoteMessage.getSymbol().equals(futureModel.getSymbol())) {
                            BigDecimal newPrice = new BigDecimal(quoteMessage.getLastPrice());
                            BigDecimal preClose = new BigDecimal(quoteMessage.getPrevClosePrice());
                            futureModel.setLastPrice(new BigDecimal(quoteMessage.getLastPrice()));
                        if (preClose.compareTo(BigDecimal.ZERO) > 0) {
                            futureModel.setUpDropSpeed(newPrice.subtract(preClose).divide(preClose, 4, RoundingMode.HALF_EVEN));
                            futureModel.setLastPrice(new BigDecimal(quoteMessage.getLastPrice()));
                        }
                        futureAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }
}
