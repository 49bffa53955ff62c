/*
 * Home tab that shows a banner, a welcome line, shortcut tiles and a three-column grid of contract
 * quotes that updates live. initView registers with EventBus and a connectivity receiver, builds
 * the grid adapter over futureList and starts loadFutures. initData attaches tile click handlers
 * and loads again. A successful load flattens the server's grouped contracts into futureList,
 * replaces some display names, refreshes the grid and sends a push request through the host
 * activity's net binder. Pushed quote lists arrive on the main thread in recevicedEventBus, which
 * updates matching rows in place. EventBus is released in onDestroy and the receiver in
 * onDestroyView.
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
import com.norratra.ui.frag.info.FragNews;
import com.norratra.view.MarqueTextView;
import com.bumptech.glide.Glide;
import com.wb.futures.quotes.server.protobuf.java.Command;
import com.wb.futures.quotes.server.protobuf.java.QuoteMessageProto;
import com.wb.futures.quotes.server.protobuf.java.PushProto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 证券tab
 */
public class FragHomeFuture2 extends BaseFargment implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>
{

    private LinearLayout internationalFuturesLayout;
    private LinearLayout safetyLayout, futureLayout, infoLayout, typeLayout, typeLayout3, newsLayout, highLayout;
    
    private BGABanner banner;
    private MarqueTextView notoTextView;

    private TextView topText1, topText2, topText3, terLinsText, terLins2Text, terLins3Text;
    
    RecyclerView futureRecycler;

    /**
     * Host activity, set in onAttach. sendPushRequest needs its net binder to request quote
     * pushes.
     */
    ActBase activity;


    private HeaderFooterListAdapter<FutureModel> futureAdapter;
    /**
     * Created once in initView, then only cleared and refilled in place. Grid positions, the click
     * handler's position lookup and notifyItemChanged indexes therefore all refer to the same
     * entries.
     */
    private ArrayList<FutureModel> futureList;
    


    /**
     * Each connectivity-change broadcast hands the context to NetworkUtils.checkNetworkState. The
     * receiver is registered in initView and unregistered in onDestroyView.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
            {
                NetworkUtils.checkNetworkState(context);
            }

        }
    };


    /**
     * Opens FragFutureDetail inside ActCommonFutrue with the symbol, contractno and title extras.
     * A null model does nothing.
     */
    private void openFutureDetail(FutureModel future)
    {
        if(future != null)
        {
            Bundle bundle = new Bundle();
            bundle.putString("symbol", future.getSymbol());
            bundle.putString("contractno", future.getContractNo());
            bundle.putString("title", future.getName());
            Intent intent = ActCommonFutrue.createIntent(getActivity(), FragFutureDetail.class, null, bundle);
            navigateTo(intent, false);// 打开指定的详情页.
        }
    }
    
    /**
     * The banner is filled with two views inflated from the banner_one and banner_two layouts.
     */
    private void setBannerData(List<BannerModel> banners)
    {
        List<View> views = new ArrayList<>();
        views.add(View.inflate(getActivity(), R.layout.banner_one, null));//当轮播数据是布局文件时，可调用此方法设置数据
        views.add(View.inflate(getActivity(), R.layout.banner_two, null));
        banner.setData(views);
    }


    /**
     * 发推送请求
     */
    private void sendPushRequest()
    {
        // Sends only when the host activity has a net binder. Otherwise no push is requested and
        // the grid keeps the prices from the last HTTP load.
        if(activity != null && activity.getNetBinder() != null)
        {
            // A PUSH_DATA command with request id 2, tagged with this device's id. The quotes it
            // yields reach recevicedEventBus through EventBus.
            PushProto.PushRequestBuilder ppr = PushProto.PushRequestBuilder.newBuilder()
                    .setDeviceId(DeviceIdUtils.getDeviceId(getContext()))
                    .setCommandType(Command.CommandType.PUSH_DATA).setRequestId(2L)
                    .build();

            activity.getNetBinder().sendMessage(ppr);
        }
    }

    private void loadFutures()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("isApp", "true");

        // Status codes and failures change nothing, so the grid keeps whatever it last showed.
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.contractPagesUrl, HttpMethod.CONTRACT_LIST, params, new HttpCallback()
        {
            @Override
            public void onStatus(int code)
            {

            }

            @Override
            public void onSuccess(String data)
            {
                if(getActivity() == null)
                    return;

                // A null or empty result leaves the list untouched. Otherwise the list is cleared
                // and every group is appended in order, so grid position i is the i-th contract
                // across all groups.
                List<List<FutureModel>> futureModels = ResponseParser.parseFutureModelGrid(data);
                if(futureModels != null && !futureModels.isEmpty()) {
                    futureList.clear();
                    for(List<FutureModel> models:futureModels) {
                        futureList.addAll(models);
                    }

                    // A model whose name equals one of the listed strings gets the fixed
                    // replacement name paired with it, and names not listed are kept.
                    for (FutureModel futureModel : futureList) {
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
                    // Items are set before the push request is sent, so incoming quotes can find
                    // rows to match.
                    futureAdapter.setItems(futureList);

                    sendPushRequest();
                }
            }

            @Override
            public void onFailure(String data)
            {
                if(getActivity() == null)
                    return;
            }
        });
    }

    private void showWelcome()
    {
        setWelcomeText();
    }

    private void setWelcomeText()
    {
        String welcome_text = "您好，欢迎光临星汇财讯！星汇财讯让您掌握更多期货知识，助您成功！";
        notoTextView.setText(welcome_text);
    }

    @Override
    protected void initView()
    {
        // Registered before any load fills the list. Quotes that arrive while the list is empty
        // are ignored by recevicedEventBus.
        EventBus.getDefault().register(this);

        notoTextView = (MarqueTextView) findView(R.id.noto_text);

        banner = (BGABanner) findView(R.id.bm_banner);
        banner.setDelegate(this);


        internationalFuturesLayout = (LinearLayout) findView(R.id.international_futures);;
        safetyLayout = (LinearLayout) findView(R.id.safety);
        futureLayout = (LinearLayout) findView(R.id.future);
        infoLayout = (LinearLayout) findView(R.id.info);
        typeLayout = (LinearLayout) findView(R.id.layout_type);
        typeLayout3 = (LinearLayout) findView(R.id.layout_type3);
        newsLayout = (LinearLayout) findView(R.id.layout_home_new);
        highLayout = (LinearLayout) findView(R.id.layout_home_high);


        topText1 = (TextView) findView(R.id.top_text1);
        topText2 = (TextView) findView(R.id.top_text2);
        topText3 = (TextView) findView(R.id.top_text3);

        terLinsText = (TextView) findView(R.id.ter_lins);
        terLins2Text = (TextView) findView(R.id.ter_lins2);
        terLins3Text = (TextView) findView(R.id.ter_lins3);

        futureRecycler = (RecyclerView) findView(R.id.home_vp_future);

        futureList = new ArrayList<>();
        // The click position is used directly as an index into futureList, which relies on the
        // adapter showing that list in the same order.
        futureAdapter = new HeaderFooterListAdapter<FutureModel>(futureList, R.layout.follow_item, new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                openFutureDetail(futureList.get(position));
            }
        })
        {
            @Override
            protected void bindItem(ItemViewHolder viewHolder, FutureModel futureModel, int position)
            {
                // The number of decimal places in the contract's minimum wave sets the price's
                // display scale, and the quote updater uses the same scale for the change amount.
                int scale = MoneyFormat.countDecimalPlaces(futureModel.getMinWave());//取小数位数;
                viewHolder.setItemText(R.id.tv_name, futureModel.getName());
                viewHolder.setItemText(R.id.tv_price, MoneyFormat.formatDecimals(futureModel.getLastPrice(), scale));

                BigDecimal speed = futureModel.getUpDropSpeed();
                // A zero or positive change colors speed, percent and price red, and a negative
                // change colors them green.
                if (speed.compareTo(new BigDecimal(0)) >= 0)
                {
                    viewHolder.setTextColorRes(R.id.tv_updown_speed, R.color.red);
                    viewHolder.setTextColorRes(R.id.tv_updown_percent, R.color.red);
                    viewHolder.setTextColorRes(R.id.tv_price, R.color.red);
                } else
                {
                    viewHolder.setTextColorRes(R.id.tv_updown_speed, R.color.green);
                    viewHolder.setTextColorRes(R.id.tv_updown_percent, R.color.green);
                    viewHolder.setTextColorRes(R.id.tv_price, R.color.green);
                }
                // toPlainString keeps the change amount out of exponent notation.
                viewHolder.setItemText(R.id.tv_updown_speed, futureModel.getUpDropPrice().toPlainString());
                viewHolder.setItemText(R.id.tv_updown_percent, MoneyFormat.formatPercent(speed));

            }
        };

        futureRecycler.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) futureRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Three contracts per grid row.
        futureRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        futureRecycler.setAdapter(futureAdapter);


        registerNetworkReceiver();

        final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) findView(R.id.refreshLayout);
        // Pull-to-refresh reloads the contracts and closes the header after 500 ms, whether or not
        // the request has finished.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadFutures();
                refreshlayout.finishRefresh(500);
            }
        });

        // initData also calls loadFutures. Each success clears and refills the list, so
        // overlapping responses leave the contents of the last one to arrive.
        loadFutures();
        // Only pull-to-refresh is used, and load-more is disabled.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position)
    {
        // Loads the image for a banner item with home_def as placeholder and error image,
        // center-cropped and without a fade.
        Glide.with(this)
                .load(model)
                .placeholder(R.drawable.home_def)
                .error(R.drawable.home_def)
                .dontAnimate()
                .centerCrop()
                .into(itemView);
    }


    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position)
    {
    }

    @Override
    protected void initData()
    {


        // The fragment is the click listener for these tiles, and onClick dispatches on the view
        // id.
        internationalFuturesLayout.setOnClickListener(this);
        futureLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        safetyLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        typeLayout3.setOnClickListener(this);

        newsLayout.setOnClickListener(this);
        highLayout.setOnClickListener(this);

        showWelcome();
        setBannerData((List<BannerModel>)null);

        loadFutures();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.home2;
    }

    @Override
    protected void initListener()
    {
        
    }

    public void registerNetworkReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Needs an attached activity; the matching unregister happens in onDestroyView.
        getActivity().registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The host must be an ActBase, and any other context throws ClassCastException here.
        activity = (ActBase)context;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = null;

        // Most entries are gated by ClickThrottle.isClickAllowed, while homeseek and guizes
        // navigate directly.
        switch (v.getId())
        {
            case R.id.imgCustomerService:
                if (ClickThrottle.isClickAllowed())
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "FragHomeFuture");
                    navigateTo(CommonActivity.class, bundle);
                }

                break;
            case R.id.homeseek:
                navigateTo(StockSeekActivity.class);
                break;
            case R.id.layout_home_high://风险意识
                if (ClickThrottle.isClickAllowed())
                {
                     Bundle bundle = null;
                     bundle = new Bundle();
                     // The info screen gets its body from a string resource and a fixed title.
                     bundle.putString("content", getResources().getString(R.string.future_info_safety));
                     bundle.putString("title", "风险意识");
                     navigateTo(ActBaseInfo.class, bundle);
                }
                break;
            case R.id.layout_home_new://基础知识
              if (ClickThrottle.isClickAllowed())
                {
                     Bundle bundle = null;
                     bundle = new Bundle();
                     bundle.putString("content", getResources().getString(R.string.future_info_base));;
                     bundle.putString("title", "基础知识");
                     navigateTo(ActBaseInfo.class, bundle);
                }
                break;
            case R.id.guizes:
                navigateTo(CommonQuestionActivity.class);
                break;

            case R.id.iv_guide:
                if (ClickThrottle.isClickAllowed())
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", ApiUrls.howToPlayUrl);
                    bundle.putString("title", "玩法");
                    navigateTo(AgreementActivity.class, bundle);
                }
                break;

            case R.id.safety://热门资讯列表
               if (ClickThrottle.isClickAllowed())
                {
                    // Hosts the target fragment in ActCommonFutrue with the given title and no
                    // extras.
                    intent = ActCommonFutrue.createIntent(getActivity(), FragDigiccyVideoInfo.class, "热门", null);
                    navigateTo(intent, false);
                }
                break;
            case R.id.future://币圈资讯列表
               if (ClickThrottle.isClickAllowed())
                {
                   
                    intent = ActCommonFutrue.createIntent(getActivity(), FragNews.class, null, null);
                    navigateTo(intent, false);
                }
                break;
            case R.id.info://币信息
               if (ClickThrottle.isClickAllowed())
                {
                    intent = ActCommonFutrue.createIntent(getActivity(), FragDigiccyInfo.class, "文章", null);
                    navigateTo(intent, false);

                }
                break;
        }
    }

    @Override 
    public void onDestroy()
    {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView()
    {
        // Pairs with registerNetworkReceiver and needs the activity to still be attached.
        getActivity().unregisterReceiver(connectivityReceiver);

        
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevicedEventBus(List<QuoteMessageProto.QuoteMessage> quotes)
    {
        // Quotes are ignored until the fragment is attached and at least one load has filled the
        // list.
        if(getActivity() != null && futureList != null && !futureList.isEmpty()) {
            for(QuoteMessageProto.QuoteMessage quoteMessage:quotes) {
                // Every quote is compared with every row, and a row updates only when both
                // contract number and symbol match.
                for(int i=0;i<futureList.size();i++) {
                    FutureModel futureModel = futureList.get(i);
                    if (quoteMessage.getContractNo().equals(futureModel.getContractNo())) {
                        if (quoteMessage.getSymbol().equals(futureModel.getSymbol())) {
                            BigDecimal lastPrice = new BigDecimal(quoteMessage.getLastPrice());
                            BigDecimal closePrice = new BigDecimal(quoteMessage.getPrevClosePrice());
                            futureModel.setLastPrice(new BigDecimal(quoteMessage.getLastPrice()));
                            // The change is computed only when the previous close is positive,
                            // which avoids dividing by zero; otherwise only the last price
                            // changes. Example: close 100 and last 105 give a speed of 5/100 =
                            // 0.0500 at 4 places (HALF_EVEN) and a change amount of 5 at the
                            // contract's decimal scale.
                            if (closePrice.compareTo(BigDecimal.ZERO) > 0) {
                                futureModel.setUpDropSpeed(lastPrice.subtract(closePrice).divide(closePrice, 4, RoundingMode.HALF_EVEN));
                                futureModel.setUpDropPrice(lastPrice.subtract(closePrice).setScale(MoneyFormat.countDecimalPlaces(futureModel.getMinWave()), RoundingMode.HALF_EVEN));
                                futureModel.setLastPrice(new BigDecimal(quoteMessage.getLastPrice()));
                            }

                            // Refreshes only row i, relying on adapter position matching the
                            // futureList index.
                            futureAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }

    }
}
