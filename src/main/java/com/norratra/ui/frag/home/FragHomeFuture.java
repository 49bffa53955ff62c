/*
 * Builds the futures home screen: a two-page banner, a fixed scrolling notice, quick-entry buttons
 * and a news list with three tabs. The three tabs share a single RecyclerView, and selectTab swaps
 * its adapter and highlights the chosen header. News arrives over HTTP in a chain. The futures
 * feed loads first, a successful reply triggers the jdgc feed, and that in turn triggers the npbb
 * feed. Pull-to-refresh restarts the chain. initView finds the views, builds the adapters and
 * registers the EventBus subscriber and a connectivity receiver. initData depends on those views,
 * so it must run after initView. The receiver is unregistered in onDestroyView and the EventBus
 * subscription in onDestroy.
 */
package com.norratra.ui.frag.home;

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

import com.norratra.adapter.HeaderFooterListAdapter;
import com.norratra.adapter.ItemViewHolder;
import com.norratra.api.ApiUrls;
import com.norratra.app.AgreementActivity;
import com.norratra.app.MainActivity;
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
import com.norratra.model.FutureNewsModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.ActBase;
import com.norratra.ui.empty.ActBaseInfo;
import com.norratra.ui.empty.ActFutureNews;
import com.norratra.ui.empty.ActnewsInfo;
import com.norratra.ui.empty.FragFutureLearning;
import com.norratra.view.MarqueTextView;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.futures.quotes.server.protobuf.java.QuoteMessageProto.QuoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragHomeFuture extends BaseFargment implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String> {

    /**
     * The one list view shared by all three news tabs. Which feed it shows depends only on the
     * adapter that selectTab last attached.
     */
    RecyclerView futureRecycler;
    /**
     * Set in onAttach by casting the host context, so hosting this fragment in anything that is
     * not an ActBase throws ClassCastException.
     */
    ActBase activity;
    private BGABanner banner;
    private MarqueTextView notoText;
    private LinearLayout internationalFuturesLayout, futureLayout, infoLayout, safetyLayout, layoutType, layoutType3;
    private TextView topText1, topText2, topText3, terLins, terLins2, terLins3;
    /**
     * Each of the three lists backs one adapter. The loaders refill these same list objects in
     * place instead of replacing them.
     */
    private List<FutureNewsModel.NewsBean> jdgcNews;
    private ArrayList<FutureNewsModel.NewsBean> futureNews;
    private List<FutureNewsModel.NewsBean> npbbNews;
    private HeaderFooterListAdapter<FutureNewsModel.NewsBean> jdgcNewsAdapter;
    private HeaderFooterListAdapter<FutureNewsModel.NewsBean> futureNewsAdapter;
    private HeaderFooterListAdapter<FutureNewsModel.NewsBean> npbbNewsAdapter;
    /**
     * Passes connectivity-change broadcasts to NetworkUtils.checkNetworkState. It is registered in
     * initView and removed in onDestroyView.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkUtils.checkNetworkState(context);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.home;
    }

    @Override
    protected void initView() {

        // Registration is guarded because initView can run again while the subscriber is still
        // registered, since only onDestroy unregisters it. EventBus throws if the same subscriber
        // is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        notoText = (MarqueTextView) findView(R.id.noto_text);

        banner = (BGABanner) findView(R.id.bm_banner);
        banner.setDelegate(this);//设置轮播图上图片的点击
        internationalFuturesLayout = (LinearLayout) findView(R.id.international_futures);
        safetyLayout = (LinearLayout) findView(R.id.safety);
        futureLayout = (LinearLayout) findView(R.id.future);
        infoLayout = (LinearLayout) findView(R.id.info);
        layoutType = (LinearLayout) findView(R.id.layout_type);
        layoutType3 = (LinearLayout) findView(R.id.layout_type3);
        topText1 = (TextView) findView(R.id.top_text1);
        topText2 = (TextView) findView(R.id.top_text2);
        topText3 = (TextView) findView(R.id.top_text3);
        terLins = (TextView) findView(R.id.ter_lins);
        terLins2 = (TextView) findView(R.id.ter_lins2);
        terLins3 = (TextView) findView(R.id.ter_lins3);

        futureRecycler = (RecyclerView) findView(R.id.home_vp_future);


        jdgcNews = new ArrayList<>();
        futureNews = new ArrayList<>();
        npbbNews = new ArrayList<>();

        // The three adapters bind items the same way and differ only in the list they wrap. The
        // AdapterView listener passed here does nothing, and item taps are handled by the
        // layout_whole listener set in bindItem.
        futureNewsAdapter = new HeaderFooterListAdapter<FutureNewsModel.NewsBean>(futureNews, R.layout.info_news_item,new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        }) {

            @Override
            protected void bindItem(ItemViewHolder holder, final FutureNewsModel.NewsBean news, int position) {
                holder.setImageUrl(R.id.iv_news, news.getImage());
                holder.setItemText(R.id.tv_content, news.getTitle());
                holder.setItemText(R.id.tv_time, news.getShowtime());
                holder.setItemClickListener(R.id.layout_whole, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ClickThrottle gates repeated taps. When a tap passes, the tapped item's
                        // news id goes to ActnewsInfo under the key "id".
                        if (ClickThrottle.isClickAllowed()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", news.getNewsid());
                            navigateTo(ActnewsInfo.class,bundle);
                        }
                    }
                });
            }
        };


        // Adapter for the tab at index 1. Its binding and tap handling match the futures adapter.
        jdgcNewsAdapter = new HeaderFooterListAdapter<FutureNewsModel.NewsBean>(jdgcNews, R.layout.info_news_item,new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        }) {

            @Override
            protected void bindItem(ItemViewHolder holder, final FutureNewsModel.NewsBean news, int position) {
                holder.setImageUrl(R.id.iv_news, news.getImage());
                holder.setItemText(R.id.tv_content, news.getTitle());
                holder.setItemText(R.id.tv_time, news.getShowtime());
                holder.setItemClickListener(R.id.layout_whole, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickThrottle.isClickAllowed()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", news.getNewsid());
                            navigateTo(ActnewsInfo.class,bundle);
                        }
                    }
                });

            }
        };

        // Adapter for the tab at index 2, which is filled last in the loading chain.
        npbbNewsAdapter = new HeaderFooterListAdapter<FutureNewsModel.NewsBean>(npbbNews,
                R.layout.info_news_item, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        }) {


            @Override
            protected void bindItem(ItemViewHolder holder, final FutureNewsModel.NewsBean news, int position) {
                holder.setImageUrl(R.id.iv_news, news.getImage());
                holder.setItemText(R.id.tv_content, news.getTitle());
                holder.setItemText(R.id.tv_time, news.getShowtime());
                holder.setItemClickListener(R.id.layout_whole, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickThrottle.isClickAllowed()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", news.getNewsid());
                            navigateTo(ActnewsInfo.class,bundle);
                        }
                    }
                });
            }
        };


        futureRecycler.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) futureRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        futureRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The futures adapter is attached first, which matches the state selectTab(0) sets up.
        futureRecycler.setAdapter(futureNewsAdapter);
        // Registered on every initView call. onDestroyView unregisters it, which keeps register
        // and unregister in pairs for each created view.
        registerNetworkReceiver();

        RefreshLayout refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh reruns the whole chain starting from the futures feed.
                // finishRefresh(500) closes the indicator after 500 ms whether or not the requests
                // have returned.
                loadFutureNews();
                refreshlayout.finishRefresh(500);
            }
        });
        // Loading more is turned off, so each tab only ever holds what one request returns: up to
        // 30 futures items or 20 items for each of the other two feeds.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // Sends clicks from the quick-entry views and tab headers to onClick below. These views
        // are looked up in initView, so initView has to run before this method.
        internationalFuturesLayout.setOnClickListener(this);
        futureLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        safetyLayout.setOnClickListener(this);
        layoutType.setOnClickListener(this);
        layoutType3.setOnClickListener(this);
        findView(R.id.iv_guide).setOnClickListener(this);
        findView(R.id.homeseek).setOnClickListener(this);
        findView(R.id.guizes).setOnClickListener(this);
        findView(R.id.imgCustomerService).setOnClickListener(this);


        showNotice();
        // loadBanners does not read its argument, so null is passed.
        loadBanners(null);
        loadFutureNews();
    }

    @Override
    protected void initListener() {

    }

    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkReceiver, filter);
    }


    /**
     * 绑定数据到控件上
     */
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        Glide.with(this).load(model).placeholder(R.drawable.home_def).error(R.drawable.home_def)
                .dontAnimate().centerCrop().into(itemView);
    }

    /**
     * 绑定数据到控件上
     */
    private void loadBanners(List<BannerModel> banners) {
        // The banner receives exactly two inflated static pages, so it only has positions 0 and 1.
        List<View> vie = new ArrayList<>();
        vie.add(View.inflate(getActivity(), R.layout.banner_one, null));
        vie.add(View.inflate(getActivity(), R.layout.banner_two, null));
        banner.setData(vie);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {

        // Position 0 opens the learning screen. Position 1 opens MainActivity with the extras
        // tab_item_key 2 and tab_item_index 1.
        if (position == 0) {
            navigateTo(FragFutureLearning.class);
        } else if (position == 1) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("tab_item_key", 2);
            intent.putExtra("tab_item_index", 1);
            startActivity(intent);
        } else if (position == 2) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("tab_item_key", 1);
            intent.putExtra("tab_item_index", 1);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevicedEventBus(List<QuoteMessage> quoteMessages) {

    }

    /**
     * Index 0 is the futures feed, 1 is jdgc and 2 is npbb. Each case colours the chosen header
     * text_main and the others text_second, shows only its own underline, and attaches its own
     * adapter. Any other index changes nothing.
     */
    private void selectTab(int index) {
        if (index == 0) {
            topText1.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            topText2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            topText3.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            terLins.setVisibility(View.VISIBLE);
            terLins2.setVisibility(View.INVISIBLE);
            terLins3.setVisibility(View.INVISIBLE);
            futureRecycler.setAdapter(futureNewsAdapter);
        } else if (index == 1) {
            topText1.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            topText2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            topText3.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            terLins2.setVisibility(View.VISIBLE);
            terLins.setVisibility(View.INVISIBLE);
            terLins3.setVisibility(View.INVISIBLE);
            futureRecycler.setAdapter(jdgcNewsAdapter);
        } else if (index == 2) {
            topText1.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            topText2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_second));
            topText3.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            terLins2.setVisibility(View.INVISIBLE);
            terLins.setVisibility(View.INVISIBLE);
            terLins3.setVisibility(View.VISIBLE);
            futureRecycler.setAdapter(npbbNewsAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        // Some branches go through ClickThrottle and some do not: homeseek and guizes navigate on
        // every tap. The three tab headers map to indices as follows: international_futures to 0,
        // layout_type to 1 and layout_type3 to 2.
        switch (view.getId()) {
            case R.id.iv_guide:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // AgreementActivity receives the page to load under the key "url" and its
                    // heading under the key "title".
                    bundle.putString("url", ApiUrls.howToPlayUrl);
                    bundle.putString("title", "玩法");
                    navigateTo(AgreementActivity.class, bundle);
                }
                break;
            case R.id.homeseek:
                navigateTo(StockSeekActivity.class);
                break;
            case R.id.layout_type:
                selectTab(1);
                break;
            case R.id.layout_type3:
                selectTab(2);
                break;
            case R.id.international_futures:
                selectTab(0);
                break;
            case R.id.info:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // Both knowledge entries open ActBaseInfo with the text from a string resource
                    // under "content". They differ only in which resource and which title they
                    // pass.
                    bundle.putString("content", getResources().getString(R.string.future_info_base));
                    bundle.putString("title", "基础知识");
                    navigateTo(ActBaseInfo.class, bundle);
                }
                break;
            case R.id.safety:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", getResources().getString(R.string.future_info_safety));
                    bundle.putString("title", "安全知识");
                    navigateTo(ActBaseInfo.class, bundle);
                }
                break;
            case R.id.future:
                if (ClickThrottle.isClickAllowed()) {
                    navigateTo(ActFutureNews.class);
                }
                break;
            case R.id.guizes:
                navigateTo(CommonQuestionActivity.class);
                break;
            case R.id.imgCustomerService:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // The "from" extra names this fragment as the caller of CommonActivity.
                    bundle.putString("from", "FragHomeFuture");
                    navigateTo(CommonActivity.class,bundle);
                }
                break;
            default:
        }

    }

    /**
     * The notice is a fixed string set once from initData. No request is made for it.
     */
    private void showNotice() {
        setNoticeText();
    }

    //设置系统公告文字
    private void setNoticeText() {
        notoText.setText("您好，欢迎光临星河汇！星河汇让您掌握更多期货知识，助您成功！");
    }

    /**
     * First link of the loading chain, asking for up to 30 futures items. A failed request or a
     * detached fragment stops the chain, and the other two tabs then keep whatever they showed
     * before.
     */
    private void loadFutureNews() {
        NetworkClient.getInstance(getActivity()).getPublic("http://newsapi.eastmoney.com/kuaixun/v2/api/yw?encode=qhdd&source=app&sys=android&banner=banner&limit=30&version=7002261", null, new HttpCallback() {
            @Override
            public void onStatus(int state) {

            }

            @Override
            public void onSuccess(String data) {
                // A null activity means the fragment was detached while the request was in flight,
                // so the reply is dropped and the chain stops.
                if (getActivity() != null) {

                    FutureNewsModel futureNewsModel = ResponseParser.parseFutureNews(data);
                    if (futureNewsModel != null) {
                        List<FutureNewsModel.NewsBean> newsBeans = futureNewsModel.getNews();
                        if (newsBeans != null) {
                            // The list is cleared and refilled in place so that futureNewsAdapter
                            // keeps pointing at the same object. If the reply has no news list,
                            // the old items stay, but setItems still runs.
                            futureNews.clear();
                            futureNews.addAll(newsBeans);
                        }
                        futureNewsAdapter.setItems(futureNews);
                    }
                    // The jdgc request is sent only after the futures reply has been handled. For
                    // example, a pull-to-refresh sends the futures request, then the jdgc request,
                    // then the npbb request, one after another.
                    loadJdgcNews();
                }
            }

            // A failure changes no list and shows nothing to the user. It only ends the chain.
            @Override
            public void onFailure(String erro) {
                if (getActivity() == null) {
                    return;
                }

            }
        });

    }

    /**
     * Second link of the chain, asking for up to 20 items. It refills jdgcNews in place and then
     * starts loadNpbbNews if the fragment is still attached.
     */
    private void loadJdgcNews() {
        NetworkClient.getInstance(getActivity()).getPublic("http://newsapi.eastmoney.com/kuaixun/v2/api/yw?encode=jdgc&source=app&sys=android&banner=banner&limit=20&version=7002261", null, new HttpCallback() {
            @Override
            public void onStatus(int state) {

            }

            @Override
            public void onSuccess(String data) {
                if (getActivity() != null) {

                    FutureNewsModel futureNewsModel = ResponseParser.parseFutureNews(data);
                    if (futureNewsModel != null) {
                        List<FutureNewsModel.NewsBean> newsBeans = futureNewsModel.getNews();
                        if (newsBeans != null) {
                            jdgcNews.clear();
                            jdgcNews.addAll(newsBeans);
                        }
                        jdgcNewsAdapter.setItems(jdgcNews);
                    }
                    // npbb is requested only once a jdgc reply has arrived, so a jdgc failure
                    // leaves the npbb tab unchanged.
                    loadNpbbNews();

                }
            }

            @Override
            public void onFailure(String erro) {
                if (getActivity() == null) {
                    return;
                }
            }
        });

    }

    /**
     * Last link of the chain, asking for up to 20 items. It refills npbbNews in place and starts
     * no further request.
     */
    private void loadNpbbNews() {
        NetworkClient.getInstance(getActivity()).getPublic("http://newsapi.eastmoney.com/kuaixun/v2/api/yw?encode=npbb&source=app&sys=android&banner=banner&limit=20&version=7002261", null, new HttpCallback() {
            @Override
            public void onStatus(int state) {
            }

            @Override
            public void onSuccess(String data) {
                if (getActivity() != null) {

                    FutureNewsModel futureNewsModel = ResponseParser.parseFutureNews(data);
                    if (futureNewsModel != null) {
                        List<FutureNewsModel.NewsBean> newsBeans = futureNewsModel.getNews();
                        if (newsBeans != null) {
                            npbbNews.clear();
                            npbbNews.addAll(newsBeans);
                        }
                        npbbNewsAdapter.setItems(npbbNews);

                    }

                }
            }

            @Override
            public void onFailure(String erro) {
                if (getActivity() == null) {
                    return;
                }
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored by cast, so this throws at attach time if the host is not an ActBase.
        activity = (ActBase) context;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register() in initView. It runs in onDestroy rather than
        // onDestroyView, so the subscription outlives a destroyed view.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView() while getActivity() is still usable. Each call
        // matches one registration from initView, and unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(networkReceiver);

        super.onDestroyView();
    }
}
