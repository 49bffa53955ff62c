/*
 * Home screen fragment that shows a two-page banner, a scrolling welcome notice, a row of shortcut
 * tiles and one list that switches between three news tabs, all loaded from the same knowledge
 * search endpoint. initView finds the views, builds one adapter per tab over its own list and
 * shows the first tab's adapter. initData routes the tile taps to onClick, fills the notice and
 * banner, and starts the news requests. The requests run as a chain: each success starts the next,
 * so a failure stops every later tab from loading. selectTab only recolours the tab labels, moves
 * the underline and swaps which adapter the RecyclerView shows; the three lists keep their data.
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
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norratra.adapter.ItemViewHolder;
import com.norratra.adapter.HeaderFooterListAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.app.AgreementActivity;
import com.norratra.app.R;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.check.NetworkUtils;
import com.norratra.format.ClickThrottle;
import com.norratra.home.CommonActivity;
import com.norratra.home.CommonQuestionActivity;
import com.norratra.home.StockSeekActivity;
import com.norratra.model.BannerModel;
import com.norratra.model.digiccy.DigiccyNewsModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.ActBase;
import com.norratra.view.MarqueTextView;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wb.futures.quotes.server.protobuf.java.QuoteMessageProto.QuoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.log.Logger;

/**
 * Acts as the banner's item filler and tap delegate. It also passes itself as the click listener
 * for the tiles in initData, so its base class must supply the View.OnClickListener type that
 * onClick overrides.
 */
public class FragHomeFuture3 extends BaseFargment implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String> {

    private BGABanner banner;
    private MarqueTextView noticeText;
    /**
     * The six tappable tiles; initData routes each to onClick, and three of them act as the tab
     * headers passed to selectTab.
     */
    private LinearLayout internationalFuturesLayout, futureLayout, infoLayout, safetyLayout, typeLayout, type3Layout;
    /**
     * Single list view shared by all three tabs; selectTab swaps its adapter rather than its data.
     */
    RecyclerView futureList;
    /**
     * Backs tab 0. requestNews replaces this reference with the freshly parsed list and hands it
     * to newsAdapter, whereas the other two lists are cleared and refilled in place.
     */
    private ArrayList<DigiccyNewsModel> newsList;
    private HeaderFooterListAdapter<DigiccyNewsModel> newsAdapter;
    /**
     * Backs tab 1 and is refilled in place by requestFlashNews.
     */
    private List<DigiccyNewsModel> flashNewsList;
    private HeaderFooterListAdapter<DigiccyNewsModel> flashNewsAdapter;
    /**
     * Backs tab 2 and holds the type 3 results minus their first two entries.
     */
    private List<DigiccyNewsModel> subNewsList;
    private HeaderFooterListAdapter<DigiccyNewsModel> subNewsAdapter;
    /**
     * Tab labels; the selected one uses the text_main colour and the others text_second.
     */
    private TextView topText1, topText2, topText3;
    /**
     * Underline under each tab; selectTab keeps exactly one of them visible.
     */
    private TextView terLins1, terLins2, terLins3;
    /**
     * Host activity, cast in onAttach; attaching to a host that is not an ActBase throws
     * ClassCastException there.
     */
    ActBase baseActivity;

    /**
     * EventBus matches subscribers on the erased parameter type, so any List posted on the bus
     * reaches this method on the main thread, whatever its element type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevicedEventBus(List<QuoteMessage> messageList) {
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base fragment; every findView id below must exist in it.
        return R.layout.home3;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        noticeText = (MarqueTextView) findView(R.id.noto_text);
        banner = (BGABanner) findView(R.id.bm_banner);
        // Sends banner taps to onBannerItemClick.
        banner.setDelegate(this);

        internationalFuturesLayout = (LinearLayout) findView(R.id.international_futures);
        safetyLayout = (LinearLayout) findView(R.id.safety);
        futureLayout = (LinearLayout) findView(R.id.future);
        infoLayout = (LinearLayout) findView(R.id.info);
        typeLayout = (LinearLayout) findView(R.id.layout_type);
        type3Layout = (LinearLayout) findView(R.id.layout_type3);
        topText1 = (TextView) findView(R.id.top_text1);
        topText2 = (TextView) findView(R.id.top_text2);
        topText3 = (TextView) findView(R.id.top_text3);
        terLins1 = (TextView) findView(R.id.ter_lins);
        terLins2 = (TextView) findView(R.id.ter_lins2);
        terLins3 = (TextView) findView(R.id.ter_lins3);
        futureList = (RecyclerView) findView(R.id.home_vp_future);
        // The three lists are created before the adapters because each adapter is built over its
        // list.
        flashNewsList = new ArrayList<>();
        newsList = new ArrayList<>();
        subNewsList = new ArrayList<>();

        // Tab 0 adapter. Each row gets the item image, title and formatted time. A tap on the
        // whole row opens the article page with the item's id and type as strings, for example an
        // id of 42 becomes "42". Clicks are handled through layout_whole, so the item listener
        // passed here does nothing.
        newsAdapter = new HeaderFooterListAdapter<DigiccyNewsModel>(newsList, R.layout.info_news_item,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                }) {
            @Override
            protected void bindItem(ItemViewHolder itemHolder, final DigiccyNewsModel item, final int position) {
                itemHolder.setImageUrl(R.id.iv_news, item.getImgUrl());
                itemHolder.setItemText(R.id.tv_content, item.getTitle());
                itemHolder.setItemText(R.id.tv_time, item.getTimeFormat());
                itemHolder.setItemClickListener(R.id.layout_whole, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Navigation happens only when ClickThrottle allows the tap; a rejected
                        // tap opens nothing.
                        if (ClickThrottle.isClickAllowed()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + item.getId());
                            bundle.putString("type", "" + item.getType() + "");
                            navigateTo(ActWebFutureNews.class, bundle);
                        }
                    }
                });
            }
        };
        // Tab 1 adapter, with the same row binding and tap behaviour as tab 0 but backed by
        // flashNewsList.
        flashNewsAdapter = new HeaderFooterListAdapter<DigiccyNewsModel>(flashNewsList, R.layout.info_news_item,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                }) {
            @Override
            protected void bindItem(ItemViewHolder itemHolder, final DigiccyNewsModel item, final int position) {
                itemHolder.setImageUrl(R.id.iv_news, item.getImgUrl());
                itemHolder.setItemText(R.id.tv_content, item.getTitle());
                itemHolder.setItemText(R.id.tv_time, item.getTimeFormat());
                itemHolder.setItemClickListener(R.id.layout_whole, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isClickAllowed()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + item.getId());
                            bundle.putString("type", "" + item.getType() + "");
                            navigateTo(ActWebFutureNews.class, bundle);
                        }
                    }
                });
            }
        };
        // Tab 2 adapter, with the same binding again, backed by subNewsList.
        subNewsAdapter = new HeaderFooterListAdapter<DigiccyNewsModel>(subNewsList, R.layout.info_news_item,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                }) {
            @Override
            protected void bindItem(ItemViewHolder itemHolder, final DigiccyNewsModel item, final int position) {
                itemHolder.setImageUrl(R.id.iv_news, item.getImgUrl());
                itemHolder.setItemText(R.id.tv_content, item.getTitle());
                itemHolder.setItemText(R.id.tv_time, item.getTimeFormat());
                itemHolder.setItemClickListener(R.id.layout_whole, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isClickAllowed()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + item.getId());
                            bundle.putString("type", "" + item.getType() + "");
                            navigateTo(ActWebFutureNews.class, bundle);
                        }
                    }
                });
            }
        };
        // Disables Changes Animations
        futureList.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) futureList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Rows are laid out vertically.
        futureList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Showing tab 0's adapter first matches the highlight state that selectTab(0) would set.
        futureList.setAdapter(newsAdapter);

        // Registered on the host activity; onDestroyView unregisters it, so the two calls must
        // stay paired across view creation and destruction.
        registerConnectivityReceiver();// 注册网络变化监听
        RefreshLayout refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull to refresh reruns the whole chain from the tab 0 request, so all three tabs
                // reload.
                requestNews();
                // The spinner closes after 500 ms whether or not the requests have finished.
                refreshlayout.finishRefresh(500);
            }
        });
        // Load more is off because every request asks only for page 1.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // Treats the model string as an image source. home_def shows while loading and on error,
        // no fade is applied, and the image is centre-cropped to fill the view.
        Glide.with(this)
                .load(model)
                .placeholder(R.drawable.home_def)
                .error(R.drawable.home_def)
                .dontAnimate()
                .centerCrop()
                .into(itemView);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {

    }

    @Override
    protected void initData() {
        // All six tiles share this fragment as their listener, so onClick tells them apart by view
        // id.
        internationalFuturesLayout.setOnClickListener(this);
        futureLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        safetyLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        type3Layout.setOnClickListener(this);

        // Local setup runs first, then the network chain that fills the three tabs.
        showNotice();
        loadBanner(null);
        requestNews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the banner with two locally inflated page layouts rather than image models.
     */
    private void loadBanner(List<BannerModel> banners) {
        List<View> views = new ArrayList<>();
        views.add(View.inflate(getActivity(), R.layout.banner_one, null));
        views.add(View.inflate(getActivity(), R.layout.banner_two, null));
        banner.setData(views);
    }

    /**
     * 展示公告
     */
    private void showNotice() {
        setNoticeText();
    }

    private void setNoticeText() {
        // Fixed welcome text for the marquee view.
        noticeText.setText("您好，欢迎光临期货攻略大师！期货攻略大师让您掌握更多期货知识，助您成功！");
    }

    /**
     * Tab 0 request: type 2, first page, up to 30 items.
     */
    private void requestNews() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("pageSize", "30");
        params.put("currentPage", "1");
        NetworkClient.getInstance(getActivity()).getWithAppHeaders(ApiUrls.knowledgeSearchUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // A callback can arrive after the fragment has detached, and returning here keeps
                // it from touching views or starting the next request.
                if (getActivity() == null) {
                    return;
                }
                Logger.log(data);
                // The cast needs the parser to return an ArrayList; any other List implementation
                // would throw ClassCastException here.
                newsList = (ArrayList<DigiccyNewsModel>) ResponseParser.parseDigiccyNewsList(data);
                newsAdapter.setItems(newsList);
                // Tab 1 is fetched only after tab 0 succeeds.
                requestFlashNews();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
            }

            @Override
            public void onStatus(int code) {
            }
        });
    }

    /**
     * 速览消息
     */
    private void requestFlashNews() {

        // Tab 1 request: type 6, first page, up to 30 items.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6");
        params.put("pageSize", "30");
        params.put("currentPage", "1");
        NetworkClient.getInstance(getActivity()).getWithAppHeaders(ApiUrls.knowledgeSearchUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (getActivity() == null) {
                    return;
                }

                ArrayList<DigiccyNewsModel> lists = (ArrayList<DigiccyNewsModel>) ResponseParser.parseDigiccyNewsList(data);
                // A null parse result leaves the earlier items in place. The same list object
                // stays attached to the adapter, so it is cleared and refilled instead of
                // replaced.
                if (lists != null) {
                    flashNewsList.clear();
                    flashNewsList.addAll(lists);
                }
                flashNewsAdapter.setItems(flashNewsList);
                // Tab 2 is fetched only after tab 1 succeeds.
                requestSubNews();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getActivity() == null) {
                }
            }

            @Override
            public void onStatus(int code) {
            }
        });
    }

    /**
     * 去掉前两条后显示
     */
    private void requestSubNews() {

        // Tab 2 request: type 3 with subType 35, first page, up to 30 items.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("subType", "35");
        params.put("pageSize", "30");
        params.put("currentPage", "1");
        NetworkClient.getInstance(getActivity()).getWithAppHeaders(ApiUrls.knowledgeSearchUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (getActivity() == null) {
                    return;
                }
                ArrayList<DigiccyNewsModel> lists = (ArrayList<DigiccyNewsModel>) ResponseParser.parseDigiccyNewsList(data);
                if (lists != null) {
                    subNewsList.clear();
                    subNewsList.addAll(lists);
                    // Drops the first two results, one guarded removal at a time so short lists
                    // are safe: 30 results leave 28, one result leaves none, and an empty result
                    // stays empty.
                    if (!subNewsList.isEmpty()) {
                        subNewsList.remove(0);
                    }
                    if (!subNewsList.isEmpty()) {
                        subNewsList.remove(0);
                    }
                    // The adapter is updated only inside the null check, so a null parse keeps the
                    // last shown items.
                    subNewsAdapter.setItems(subNewsList);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getActivity() == null) {
                }
            }

            @Override
            public void onStatus(int code) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Detail pages go through ClickThrottle, the tab
        // headers call selectTab directly, and unknown ids do nothing.
        switch (view.getId()) {
            case R.id.homeseek:
                navigateTo(StockSeekActivity.class);
                break;
            case R.id.imgCustomerService:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // Tells CommonActivity which screen opened it.
                    bundle.putString("from", "FragHomeFuture");
                    navigateTo(CommonActivity.class, bundle);
                }
                break;
            case R.id.info:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // The page body comes from a string resource, and the title is fixed text.
                    bundle.putString("content", getResources().getString(R.string.future_info_base));
                    bundle.putString("title", "基础知识");
                    navigateTo(ActBaseInfo.class, bundle);
                }
                break;
            case R.id.international_futures:
                // Header to tab mapping: international_futures is 0, layout_type is 1 and
                // layout_type3 is 2, matching the adapters in selectTab.
                selectTab(0);
                break;
            case R.id.layout_type:
                selectTab(1);
                break;
            case R.id.safety:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", getResources().getString(R.string.future_info_safety));
                    bundle.putString("title", "安全知识");
                    navigateTo(ActBaseInfo.class, bundle);
                }
                break;
            case R.id.layout_type3:
                selectTab(2);
                break;
            case R.id.future:
                if (ClickThrottle.isClickAllowed()) {
                    navigateTo(ActFutureNews.class);
                }
                break;
            case R.id.guizes:
                navigateTo(CommonQuestionActivity.class);
                break;
            case R.id.iv_guide:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // Opens the how-to-play URL in the agreement web page with a fixed title.
                    bundle.putString("url", ApiUrls.howToPlayUrl);
                    bundle.putString("title", "玩法");
                    navigateTo(AgreementActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets one label to text_main and the others to text_second, shows only the matching underline
     * and attaches that tab's adapter. Any type other than 0, 1 or 2 changes nothing.
     */
    private void selectTab(int type) {
        if (type == 0) {
            topText1.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            topText2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            topText3.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            terLins1.setVisibility(View.VISIBLE);
            terLins2.setVisibility(View.INVISIBLE);
            terLins3.setVisibility(View.INVISIBLE);
            futureList.setAdapter(newsAdapter);
        } else if (type == 1) {
            topText1.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            topText2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            topText3.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            terLins2.setVisibility(View.VISIBLE);
            terLins1.setVisibility(View.INVISIBLE);
            terLins3.setVisibility(View.INVISIBLE);
            futureList.setAdapter(flashNewsAdapter);
        } else if (type == 2) {
            topText1.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            topText2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            topText3.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            terLins2.setVisibility(View.INVISIBLE);
            terLins1.setVisibility(View.INVISIBLE);
            terLins3.setVisibility(View.VISIBLE);
            futureList.setAdapter(subNewsAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initView before the view goes away. Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        getActivity().unregisterReceiver(connectivityReceiver);
        super.onDestroyView();
    }

    /**
     * Dynamic registration for connectivity change broadcasts, scoped to the host activity's
     * lifetime.
     */
    public void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Created with the fragment instance, so it already exists when initView registers it.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity changes reach this receiver, and it hands the receiving context to
            // NetworkUtils to react to the new state.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 此处对状态变更做处理
                NetworkUtils.checkNetworkState(context);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host for later use; the cast fails at attach time on any other host type.
        baseActivity = (ActBase) context;
    }
}
