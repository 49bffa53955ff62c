/*
 * Builds a home screen with a banner, a welcome marquee, navigation tiles and a three-column grid
 * of contract quotes. The grid is filled by an HTTP request in loadFutureList, whose JSON is
 * flattened into futureList and relabeled. After that, a push request goes out through the host
 * activity's net binder. Quote lists that later arrive as EventBus events on the main thread
 * update matching rows in place. Clicks and quote updates both index futureList by adapter
 * position, so its order must match the adapter's items. The connectivity receiver and the
 * EventBus subscription are set up in initView; the receiver is released in onDestroyView and the
 * subscription in onDestroy.
 */
package com.norratra.ui.empty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norratra.adapter.HeaderFooterListAdapter;
import com.norratra.adapter.ItemViewHolder;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.AgreementActivity;
import com.norratra.app.R;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.check.NetworkUtils;
import com.norratra.format.ClickThrottle;
import com.norratra.format.DeviceIdUtils;
import com.norratra.format.MoneyFormat;
import com.norratra.home.CommonActivity;
import com.norratra.home.CommonQuestionActivity;
import com.norratra.home.StockSeekActivity;
import com.norratra.model.BannerModel;
import com.norratra.model.future.FutureModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.act.ActCommonFutrue;
import com.norratra.ui.base.ActBase;
import com.norratra.ui.frag.future.FragFutureDetail;
import com.norratra.view.MarqueTextView;
import com.bumptech.glide.Glide;
import com.wb.futures.quotes.server.protobuf.java.Command;
import com.wb.futures.quotes.server.protobuf.java.PushProto;
import com.wb.futures.quotes.server.protobuf.java.QuoteMessageProto.QuoteMessage;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragHomeFuture4 extends BaseFargment implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String> {

    RecyclerView futureRecycler;
    /**
     * Host activity, set in onAttach and null before it; requestPushData sends through its net
     * binder.
     */
    ActBase activity;
    private LinearLayout internationalFuturesLayout;
    private LinearLayout safetyLayout, futureLayout;
    private LinearLayout infoLayout;
    private LinearLayout typeLayout, typeLayout3;
    private TextView topText1, topText2, topText3, terLins1, terLins2, terLins3;
    private LinearLayout newHomeLayout, highHomeLayout;
    private BGABanner banner;

    private MarqueTextView notoText;
    private HeaderFooterListAdapter<FutureModel> futureAdapter;
    /**
     * Flat list of every contract shown in the grid, cleared and refilled on each successful load;
     * positions in it are adapter positions.
     */
    private ArrayList<FutureModel> futureList;
    /**
     * On each connectivity change broadcast it hands the context to
     * NetworkUtils.checkNetworkState; registered in initView and unregistered in onDestroyView.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkUtils.checkNetworkState(context);
            }
        }
    };

    /**
     * A null model is ignored; otherwise symbol, contract number and the displayed name (after any
     * relabeling) go as "symbol", "contractno" and "title" extras to a detail screen hosted by
     * ActCommonFutrue with a null title.
     */
    private void openFutureDetail(FutureModel futureModel) {
        if (futureModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("symbol", futureModel.getSymbol());
            bundle.putString("contractno", futureModel.getContractNo());
            bundle.putString("title", futureModel.getName());
            navigateTo(ActCommonFutrue.createIntent(getActivity(), FragFutureDetail.class, null, bundle),
                    false);
        }
    }

    /**
     * Shows two pages inflated from fixed layouts; initData calls it with null.
     */
    private void setBannerData(List<BannerModel> list) {
        List<View> views = new ArrayList<>();
        View view = View.inflate(getActivity(), R.layout.banner_one, null);
        View view2 = View.inflate(getActivity(), R.layout.banner_two, null);
        views.add(view);
        views.add(view2);
        banner.setData(views);
    }


    /**
     * 从push服务器获取行情
     */
    private void requestPushData() {
        // Sends nothing when the fragment is detached or the binder is not yet available, so no
        // push request is made for that load.
        if (activity != null && activity.getNetBinder() != null) {
            // A PUSH_DATA command carrying this device's id and the fixed request id 2.
            PushProto.PushRequestBuilder request = PushProto.PushRequestBuilder.newBuilder()
                    .setDeviceId(DeviceIdUtils.getDeviceId(getContext()))
                    .setCommandType(Command.CommandType.PUSH_DATA)
                    .setRequestId(2L)
                    .build();
            activity.getNetBinder().sendMessage(request);
        }
    }

    /**
     * GETs the contract pages with isApp=true; only the success path changes state, and a failure
     * or an empty result leaves the current grid as it is.
     */
    private void loadFutureList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("isApp", "true");
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.contractPagesUrl, HttpMethod.GET, map, new HttpCallback() {
            @Override
            public void onStatus(int status) {

            }

            @Override
            public void onSuccess(String jsonStr) {
                // A detached fragment ignores the reply, because the adapter and views may already
                // be gone.
                if (getActivity() != null) {
                    List<List<FutureModel>> result = ResponseParser.parseFutureModelGrid(jsonStr);
                    // A null or empty parse result returns without clearing, so the previous rows
                    // stay on screen.
                    if (null != result && !result.isEmpty()) {
                        // Sub-lists are appended in order, so a result of [[a, b], [c]] gives [a,
                        // b, c], which the grid lays out row by row.
                        futureList.clear();
                        for (List<FutureModel> subList : result) {
                            futureList.addAll(subList);
                        }

                        // Each name that equals one of the fixed strings below is replaced with a
                        // fixed label, and unmatched names stay as they are. The checks run one
                        // after another on the current name, but no replacement label equals a
                        // later key, so each model is renamed at most once.
                        for (FutureModel futureModel :
                                futureList) {

                            if ("美原油".equals(futureModel.getName())) {
                                futureModel.setName("ZET");
                            }
                            if ("美铜".equals(futureModel.getName())) {
                                futureModel.setName("ELA");
                            }
                            if ("美黄金".equals(futureModel.getName())) {
                                futureModel.setName("STORJ");
                            }
                            if ("美白银".equals(futureModel.getName())) {
                                futureModel.setName("SNT");
                            }
                            if ("德指".equals(futureModel.getName())) {
                                futureModel.setName("ITC");
                            }
                            if ("纳斯达克".equals(futureModel.getName())) {
                                futureModel.setName("XRP");
                            }
                            if ("小恒生".equals(futureModel.getName())) {
                                futureModel.setName("XRP");
                            }
                            if ("恒生指数".equals(futureModel.getName())) {
                                futureModel.setName("WICC");
                            }
                            if ("A50".equals(futureModel.getName())) {
                                futureModel.setName("ACT");
                            }
                            if ("英镑".equals(futureModel.getName())) {
                                futureModel.setName("HT");
                            }
                            if ("加元".equals(futureModel.getName())) {
                                futureModel.setName("USDT");
                            }
                            if ("欧元".equals(futureModel.getName())) {
                                futureModel.setName("OMG");
                            }
                            if ("澳元".equals(futureModel.getName())) {
                                futureModel.setName("NANO");
                            }
                        }
                        futureAdapter.setItems(futureList);
                        // The push request is sent only after the rows exist, because
                        // recevicedEventBus updates existing rows and drops quotes while
                        // futureList is empty.
                        requestPushData();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // Returns without touching the list, so a failed request keeps the last rows
                // shown.
                if (getActivity() == null) {
                    return;
                }
            }
        });
    }

    private void showWelcome() {
        setWelcomeText();
    }

    private void setWelcomeText() {
        notoText.setText("您好，欢迎光临星河汇！星河汇让您掌握更多期货知识，助您成功！");
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so a repeated initView must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        notoText = (MarqueTextView) findView(R.id.noto_text);
        banner = (BGABanner) findView(R.id.bm_banner);
        banner.setDelegate(this);
        internationalFuturesLayout = (LinearLayout) findView(R.id.international_futures);
        safetyLayout = (LinearLayout) findView(R.id.safety);
        futureLayout = (LinearLayout) findView(R.id.future);
        infoLayout = (LinearLayout) findView(R.id.info);
        typeLayout = (LinearLayout) findView(R.id.layout_type);
        typeLayout3 = (LinearLayout) findView(R.id.layout_type3);
        newHomeLayout = (LinearLayout) findView(R.id.layout_home_new);
        highHomeLayout = (LinearLayout) findView(R.id.layout_home_high);

        topText1 = (TextView) findView(R.id.top_text1);
        topText2 = (TextView) findView(R.id.top_text2);
        topText3 = (TextView) findView(R.id.top_text3);
        terLins1 = (TextView) findView(R.id.ter_lins);
        terLins2 = (TextView) findView(R.id.ter_lins2);
        terLins3 = (TextView) findView(R.id.ter_lins3);
        futureRecycler = (RecyclerView) findView(R.id.home_vp_future);
        futureList = new ArrayList<>();
        // The listener's position i indexes futureList directly, relying on the adapter holding
        // items in the same order.
        futureAdapter = new HeaderFooterListAdapter<FutureModel>(futureList, R.layout.follow_item, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openFutureDetail(futureList.get(i));
            }
        }) {
            @Override
            protected void bindItem(ItemViewHolder holder, FutureModel model, int pos) {
                // The price is shown with as many decimals as MoneyFormat counts in the contract's
                // minimum price step, so contracts with different steps keep their own precision.
                int minPoint = MoneyFormat.countDecimalPlaces(model.getMinWave());
                holder.setItemText(R.id.tv_name, model.getName());
                holder.setItemText(R.id.tv_price, MoneyFormat.formatDecimals(model.getLastPrice(), minPoint));
                BigDecimal upDownSpeed = model.getUpDropSpeed();
                // A change of zero or more colors speed, percent and price red, and a negative
                // change colors them green; for example, a speed of 0 shows red.
                if (upDownSpeed.compareTo(new BigDecimal(0)) >= 0) {
                    holder.setTextColorRes(R.id.tv_updown_speed, R.color.red);
                    holder.setTextColorRes(R.id.tv_updown_percent, R.color.red);
                    holder.setTextColorRes(R.id.tv_price, R.color.red);

                } else {
                    holder.setTextColorRes(R.id.tv_updown_speed, R.color.green);
                    holder.setTextColorRes(R.id.tv_updown_percent, R.color.green);
                    holder.setTextColorRes(R.id.tv_price, R.color.green);
                }
                // The absolute change is printed with toPlainString, so it never appears in
                // exponent form.
                holder.setItemText(R.id.tv_updown_speed, model.getUpDropPrice().toPlainString());
                holder.setItemText(R.id.tv_updown_percent, MoneyFormat.formatPercent(upDownSpeed));
            }
        };
        futureRecycler.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) futureRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Three contracts per row.
        futureRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        futureRecycler.setAdapter(futureAdapter);
        // Registered once per view; onDestroyView unregisters it, and the two calls must stay
        // paired.
        registerConnectivityReceiver();//注册网络监听
        com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) findView(R.id.refreshLayout);
        // A pull reloads the list and closes the indicator after 500 ms whether or not the request
        // has finished.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadFutureList();
                refreshlayout.finishRefresh(500);
            }
        });
        loadFutureList();
        // Only pull-to-refresh is used; loading more at the bottom is disabled.
        refreshLayout.setEnableLoadMore(false);

    }

    /**
     * Loads the page image by URL with Glide into the banner's image view, showing the same
     * default drawable while loading and on error, centre-cropped and without a fade.
     */
    @Override
    public void fillBannerItem(BGABanner bgaBanner, ImageView imageView, String subUrl, int i) {
        Glide.with(this)
                .load(subUrl)
                .placeholder(R.drawable.home_def)
                .error(R.drawable.home_def)
                .dontAnimate()
                .centerCrop()
                .into(imageView);
    }

    @Override
    protected void initData() {
        // Every tile below routes its click to this fragment's onClick.
        internationalFuturesLayout.setOnClickListener(this);
        futureLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        safetyLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        typeLayout3.setOnClickListener(this);
        newHomeLayout.setOnClickListener(this);
        highHomeLayout.setOnClickListener(this);
        showWelcome();
        setBannerData(null);
        loadFutureList();
    }

    @Override
    public void onBannerItemClick(BGABanner bgaBanner, ImageView imageView, @Nullable String s, int i) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home4;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Uses getActivity, so it must run while the fragment is attached; it listens only for
     * CONNECTIVITY_ACTION.
     */
    public void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        getActivity().registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActBase, or this cast throws ClassCastException.
        activity = (ActBase) context;
    }

    @Override
    public void onClick(View v) {
        // Most branches open their screen only when ClickThrottle.isClickAllowed agrees, so taps
        // the throttle rejects are dropped; the search and rules entries open without that check.
        switch (v.getId()) {
            case R.id.safety:
                if (ClickThrottle.isClickAllowed()) {
                    // The three level tiles open ActCommonFutrue hosting a level-specific fragment
                    // with a fixed title and no extras.
                    navigateTo(ActCommonFutrue.createIntent(getActivity(), FragDigiccyHigh.class, "高手", null),
                            false);
                }
                break;
            case R.id.future:
                if (ClickThrottle.isClickAllowed()) {
                    navigateTo(ActCommonFutrue.createIntent(getActivity(), FragDigiccyNewHands.class, "新手", null),
                            false);
                }
                break;
            case R.id.info:
                if (ClickThrottle.isClickAllowed()) {
                    navigateTo(ActCommonFutrue.createIntent(getActivity(), FragDigiccyAdvanced.class, "进阶", null),
                            false);
                }
                break;
            case R.id.layout_home_new:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // The article body comes from a string resource and is passed with a fixed
                    // title to ActBaseInfo under "content" and "title".
                    bundle.putString("content", getResources().getString(R.string.future_info_base));
                    bundle.putString("title", "基础知识");
                    navigateTo(ActBaseInfo.class, bundle);
                }
                break;
            case R.id.layout_home_high:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", getResources().getString(R.string.future_info_safety));
                    bundle.putString("title", "风险意识");
                    navigateTo(ActBaseInfo.class, bundle);
                }
                break;

            case R.id.iv_guide:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // The guide screen receives the rules page address under "url" rather than
                    // inline content.
                    bundle.putString("url", ApiUrls.howToPlayUrl);
                    bundle.putString("title", "玩法");
                    navigateTo(AgreementActivity.class, bundle);
                }
                break;
            case R.id.imgCustomerService:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // "from" tells CommonActivity which screen opened it.
                    bundle.putString("from", "FragHomeFuture");
                    navigateTo(CommonActivity.class, bundle);
                }
                break;
            case R.id.homeseek:
                navigateTo(StockSeekActivity.class);
                break;
            case R.id.guizes:
                navigateTo(CommonQuestionActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super; unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered, so this relies on initView having run for this view.
        getActivity().unregisterReceiver(connectivityReceiver);

        super.onDestroyView();
    }

    /**
     * Runs on the main thread and returns when the fragment is detached or no rows are loaded.
     * Each quote is matched against every row by both contract number and symbol, so the cost is
     * quotes × rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevicedEventBus(List<QuoteMessage> quoteMessages) {
        if (getActivity() == null) {
            return;
        }
        if (null != futureList && !futureList.isEmpty()) {
            for (QuoteMessage quote : quoteMessages) {
                for (int j = 0; j < futureList.size(); j++) {
                    FutureModel model = futureList.get(j);
                    if (quote.getContractNo().equals(model.getContractNo()) && quote.getSymbol().equals(model.getSymbol())) {
                        BigDecimal newPrice = new BigDecimal(quote.getLastPrice());
                        BigDecimal yesterdayClosePrice = new BigDecimal(quote.getPrevClosePrice());
                        model.setLastPrice(new BigDecimal(quote.getLastPrice()));//第一时间计算当前最新价格
                        // The change fields are set only when the previous close is positive,
                        // which avoids dividing by zero. For example, last 105 and previous close
                        // 100 give a change of 5 and a speed of 5/100 = 0.0500, kept to four
                        // places with HALF_EVEN.
                        if (yesterdayClosePrice.compareTo(BigDecimal.ZERO) > 0) {
                            BigDecimal upDownSpeed = newPrice.subtract(yesterdayClosePrice).divide(yesterdayClosePrice, 4, RoundingMode.HALF_EVEN);
                            model.setUpDropSpeed(upDownSpeed);
                            model.setUpDropPrice(newPrice.subtract(yesterdayClosePrice));
                            model.setLastPrice(new BigDecimal(quote.getLastPrice()));
                        }
                        // Re-binds only this cell, so bindItem recomputes its colors and text.
                        futureAdapter.notifyItemChanged(j);
                    }
                }
            }
        }
    }
}
