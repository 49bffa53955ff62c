/*
 * Shows one stock's detail screen: a header of live quote fields, four swipeable K-line chart
 * pages picked by a row of tabs, a tabbed news area, and buttons for favourites, buying and a
 * free-trial flow. The stock code comes from the launching intent, and initContent builds the
 * chart pages from it on first start and on every new intent. While the activity is resumed, a
 * timer calls loadQuote every three seconds, and the favourite actions call it once more when they
 * succeed. loadQuote stores the parsed quote in stockModel, which the favourite button reads to
 * decide between adding and removing.
 */
package com.norratra.kline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.adapter.NewsPagerAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFragmentActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.home.FreeEventActivity;
import com.norratra.home.StockSeekActivity;
import com.norratra.model.NewmarketModel;
import com.norratra.opensource.scroller.APSTSViewPager;
import com.norratra.opensource.scroller.AdvancedPagerSlidingTabStrip;
import com.norratra.opensource.scroller.ScrollableHelper;
import com.norratra.opensource.scroller.ScrollableLayout;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.ActCommon;
import com.norratra.ui.frag.option.FragApply2;
import com.norratra.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * k线图
 */
public class KlineChartActivity extends BaseFragmentActivity {
    // 四个K线Fragment
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    // 分时title
    private TextView topText1, topText2, topText3, topText4;
    // 四个切换Fragment指示
    private TextView tabIndicator1, tabIndicator2, tabIndicator3, tabIndicator4;
    // 分时title的容和titleLayout
    private LinearLayout topBtn1Layout, topBtn2Layout, topBtn3Layout, topBtn4Layout;
    // 收藏按钮
    private ImageView collectImage;
    // 限时免费布局
    private RelativeLayout tryBuyLayout;
    // 购买布局
    private RelativeLayout buyLayout;
    /**
     * Header quote fields; loadQuote fills them from each parsed response and recolours the price
     * fields by the sign of the change.
     */
    private TextView nameText, codeText, lastPriceText, preClosePriceText, upDropPriceText, upDropSpeedText,
            openPriceText, highPriceText, lowPriceText, upLimitPriceText, downLimitPriceText, titleText;
    /**
     * Code shared by every request and launch from this screen; initContent sets it on each
     * intent.
     */
    private String stockCode;
    private RelativeLayout titleBreakLayout;
    private LinearLayout topButtonContainer;
    private TextView buyStockText, buyOptionsText;
    private LinearLayout collectLayout;

    /**
     * buyButton leads to the free-event page or the buy page depending on fromSpecial;
     * changeButton opens stock search in trial mode.
     */
    private TextView buyButton, changeButton;

    /**
     * Rebuilt by each initContent call; it also registers itself as the chart pager's page-change
     * listener.
     */
    private KlineChartPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    //最新行情
    private NewmarketModel stockModel;

    /**
     * Read from the intent extra "from_SpeciaActivity"; it switches the bottom bar to the trial
     * layout and changes the buy button's target.
     */
    private boolean fromSpecial;

    /**
     * Parent scroller of the news area, told which news page currently scrolls so nested scrolling
     * follows the visible tab.
     */
    private ScrollableLayout scrollableLayout;
    private APSTSViewPager newsViewPager;
    private AdvancedPagerSlidingTabStrip newsTabStrip;

    /**
     * News pages in tab order; setupTabs indexes this list by the selected tab position.
     */
    private ArrayList<FragNewsBase> newsFragments;

    /**
     * Highlights tab selectIndex in orange with its indicator visible and greys the other three;
     * any index outside 0 to 3 leaves the tabs unchanged. It is called from tab clicks and from
     * the pager's onPageSelected, so both routes keep the tab row in step with the page shown.
     */
    private void selectTab(int selectIndex) {
        if (selectIndex == 0) {
            topText1.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.orange));
            topText2.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.text_second));
            topText3.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.text_second));
            topText4.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.text_second));
            tabIndicator1.setVisibility(View.VISIBLE);
            tabIndicator2.setVisibility(View.INVISIBLE);
            tabIndicator3.setVisibility(View.INVISIBLE);
            tabIndicator4.setVisibility(View.INVISIBLE);
        } else if (selectIndex == 1) {
            topText1.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.text_second));
            topText2.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.orange));
            topText3.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.text_second));
            topText4.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.text_second));
            tabIndicator1.setVisibility(View.INVISIBLE);
            tabIndicator2.setVisibility(View.VISIBLE);
            tabIndicator3.setVisibility(View.INVISIBLE);
            tabIndicator4.setVisibility(View.INVISIBLE);
        } else if (selectIndex == 2) {
            topText1.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.text_second));
            topText2.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.text_second));
            topText3.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.orange));
            topText4.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.text_second));
            tabIndicator1.setVisibility(View.INVISIBLE);
            tabIndicator2.setVisibility(View.INVISIBLE);
            tabIndicator3.setVisibility(View.VISIBLE);
            tabIndicator4.setVisibility(View.INVISIBLE);
        } else if (selectIndex == 3) {
            topText1.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.text_second));
            topText2.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.text_second));
            topText3.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.text_second));
            topText4.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.orange));
            tabIndicator1.setVisibility(View.INVISIBLE);
            tabIndicator2.setVisibility(View.INVISIBLE);
            tabIndicator3.setVisibility(View.INVISIBLE);
            tabIndicator4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the four chart pages in the order hour, day, week, month; that order must match the
     * indexes used by selectTab and onClick. Each call rebuilds fragments, so calling it again,
     * as onNewIntent does, replaces the four pages.
     */
    private void initContent(Intent intent){
        // Trial mode hides the favourite and buy bars and shows the trial bar; otherwise the
        // reverse, so both states set all three views.
        if(fromSpecial){
            collectLayout.setVisibility(View.GONE);
            buyLayout.setVisibility(View.GONE);
            tryBuyLayout.setVisibility(View.VISIBLE);
            titleText.setText("免费体验");
        }else{
            collectLayout.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.VISIBLE);
            tryBuyLayout.setVisibility(View.GONE);
            titleText.setText("股票详情");
        }
        titleBreakLayout.setVisibility(View.VISIBLE);
        HourKlineFragment fragment1 = new HourKlineFragment();
        DayKLineFragment fragment2 = new DayKLineFragment();
        WeekKLineFragment fragment3 = new WeekKLineFragment();
        MonthKLineFragment fragment4 = new MonthKLineFragment();
        // Clearing first keeps the list at exactly four pages when initContent runs again for a
        // new intent.
        fragments.clear();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        // A new adapter instead of reusing the old one, so the pager drops the previous intent's
        // pages.
        pagerAdapter = new KlineChartPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.invalidate();
        pagerAdapter.notifyDataSetChanged();
        // The code comes from the intent; an empty or missing code falls back to the default code.
        // A given code becomes the default code, which the chart and news pages read.
        stockCode = intent.getStringExtra("bundle_data");
        if (TextUtils.isEmpty(stockCode)) {
            stockCode = youguApp.defaultCode;
        } else {
            youguApp.defaultCode = stockCode;
        }
    }

    /**
     * Opens the subscription page inside the generic host activity, passing the current code under
     * "bundle_data".
     */
    private void openApplyPage() {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data", stockCode);
        this.startActivity(ActCommon.createIntent(this, FragApply2.class, "申购", bundle));
    }

    /**
     * Builds three news pages and binds them to the pager and tab strip. The first page is made
     * the scroll container at once, because onPageSelected only fires on a later change of tab.
     */
    public void setupTabs(APSTSViewPager apstsViewPager, AdvancedPagerSlidingTabStrip advancedPagerSlidingTabStrip, final ScrollableLayout scrollableLayout) {
        newsFragments = new ArrayList<>();
        newsFragments.add(FragNews1.newInstance());
        newsFragments.add(FragInfo.newInstance());
        newsFragments.add(FragFinance.newInstance());
        apstsViewPager.setAdapter(new NewsPagerAdapter(getSupportFragmentManager(), newsFragments));
        scrollableLayout.getHelper().setScrollableContainer(newsFragments.get(0));
        advancedPagerSlidingTabStrip.setViewPager(apstsViewPager);
        advancedPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The cast requires every page in newsFragments to implement
                // ScrollableHelper.OnScrollListener; otherwise selecting that tab throws
                // ClassCastException.
                scrollableLayout.getHelper().setScrollableContainer((ScrollableHelper.OnScrollListener) KlineChartActivity.this.newsFragments.get(arg0));
            }
        });
        // A limit equal to the page count keeps all three news pages alive, so switching tabs
        // never rebuilds one.
        apstsViewPager.setOffscreenPageLimit(newsFragments.size());
        apstsViewPager.setCurrentItem(0);
    }

    /**
     * Posts the code under the key "stockCode" while a loading dialog is shown. Each of the three
     * callbacks hides the dialog first. Status 0, 1 or 2 sends the user to login, and any other
     * status only closes the dialog. On success, the quote is reloaded so the favourite icon
     * reflects the server's new flag.
     */
    public void addFavorite(final String str) {
        LoadingDialog.show2(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("stockCode", str);
        NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.addFavoriteStockUrl, HttpMethod.POST, map, new HttpCallback() {

            @Override
            public void onStatus(int i) {
                LoadingDialog.hide(KlineChartActivity.this);
                if (i == 0) {
                    launchActivity(LoginActivity.class);
                } else if (i == 1) {
                    showResSnackbar(R.string.loginout_tip_other, false);
                    launchActivity(LoginActivity.class);
                } else if (i == 2) {
                    Toast.makeText(KlineChartActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    launchActivity(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String response) {
                LoadingDialog.hide(KlineChartActivity.this);
                // Reloading the quote is what flips the icon: the icon is drawn only from
                // stockModel.getFavorite().
                loadQuote(str);
                showSnackbar("添加成功", true);
            }

            @Override
            public void onFailure(String response) {
                LoadingDialog.hide(KlineChartActivity.this);
                showSnackbar(response, false);
            }
        });
    }

    /**
     * Looks up every view before any listener or content setup. initContent and initData
     * dereference these fields, so both need this method to have run first. It ends by wiring the
     * news tabs.
     */
    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.title_le);

        titleBreakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);

        topButtonContainer = (LinearLayout) findViewById(R.id.topBtn_container);

        topBtn1Layout = (LinearLayout) findViewById(R.id.dcphGroup_topBtn01);
        topBtn2Layout = (LinearLayout) findViewById(R.id.dcphGroup_topBtn02);
        topBtn3Layout = (LinearLayout) findViewById(R.id.dcphGroup_topBtn03);
        topBtn4Layout = (LinearLayout) findViewById(R.id.dcphGroup_topBtn04);

        tabIndicator1 = (TextView) findViewById(R.id.ter_lins);
        tabIndicator2 = (TextView) findViewById(R.id.ter_lins2);
        tabIndicator3 = (TextView) findViewById(R.id.ter_lins3);
        tabIndicator4 = (TextView) findViewById(R.id.ter_lins4);

        topText1 = (TextView) findViewById(R.id.top_text1);
        topText2 = (TextView) findViewById(R.id.top_text2);
        topText3 = (TextView) findViewById(R.id.top_text3);
        topText4 = (TextView) findViewById(R.id.top_text4);

        collectImage = (ImageView) findViewById(R.id.collect_img);

        viewPager = (ViewPager) findViewById(R.id.gener_viewPager);

        this.nameText = (TextView) findViewById(R.id.name);
        this.codeText = (TextView) findViewById(R.id.code);
        this.lastPriceText = (TextView) findViewById(R.id.numbers);
        this.upDropPriceText = (TextView) findViewById(R.id.increase);
        this.upDropSpeedText = (TextView) findViewById(R.id.fall);

        this.openPriceText = (TextView) findViewById(R.id.tv_openprice);
        this.preClosePriceText = (TextView) findViewById(R.id.tv_preprice);
        this.highPriceText = (TextView) findViewById(R.id.tv_hightprice);
        this.lowPriceText = (TextView) findViewById(R.id.tv_lowprice);
        this.upLimitPriceText = (TextView) findViewById(R.id.tv_upprice);
        this.downLimitPriceText = (TextView) findViewById(R.id.tv_downprice);

        buyButton = (TextView) findViewById(R.id.click_Buy);
        changeButton = (TextView) findViewById(R.id.click_change);

        this.tryBuyLayout = (RelativeLayout) findViewById(R.id.rl_buy_try);
        this.buyLayout = (RelativeLayout) findViewById(R.id.rl_buy);

        this.buyStockText = (TextView) findViewById(R.id.tv_buy_stock);
        this.buyOptionsText = (TextView) findViewById(R.id.tv_buy_options);

        this.collectLayout = (LinearLayout) findViewById(R.id.collect);

        this.scrollableLayout = (ScrollableLayout) findViewById(R.id.home_slayout);
        this.scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int i, int i2) {
            }
        });


        this.newsViewPager = (APSTSViewPager) findViewById(R.id.home_vp_main);
        this.newsTabStrip = (AdvancedPagerSlidingTabStrip) findViewById(R.id.home_vp_tabs);
        setupTabs(this.newsViewPager, this.newsTabStrip, this.scrollableLayout);

    }

    /**
     * Fetches the quote with a GET to marketUrl with the code appended. This runs on each timer
     * tick and after a favourite change. Status codes 0 to 2 route to login the same way as the
     * favourite requests.
     */
    public void loadQuote(final String str) {
        NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.marketUrl + str, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    launchActivity(LoginActivity.class);
                } else if (status == 1) {
                    showResSnackbar(R.string.loginout_tip_other, false);
                    launchActivity(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(KlineChartActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    launchActivity(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String response) {
                // A response arriving after the activity started finishing is dropped, so views
                // are not touched during teardown.
                if (!isFinishing()) {
                    KlineChartActivity.this.stockModel = ResponseParser.parseNewmarket(response);
                    nameText.setText(stockModel.getName());
                    codeText.setText(stockModel.getInstrumentId());
                    lastPriceText.setText(stockModel.getLastPrice() + "");
                    // The percent pattern multiplies by 100 and rounds to two decimals; a speed of
                    // 0.0123 shows as "1.23%".
                    DecimalFormat format = new DecimalFormat("0.00%");
                    upDropPriceText.setText(stockModel.getUpDropPrice() + "");
                    upDropSpeedText.setText(format.format(stockModel.getUpDropSpeed()));
                    openPriceText.setText(stockModel.getOpenPrice());
                    preClosePriceText.setText(stockModel.getPreClsPrice());
                    highPriceText.setText(stockModel.getHighestPrice());
                    lowPriceText.setText(stockModel.getLowestPrice());
                    upLimitPriceText.setText(stockModel.getUpLimitPrice());
                    downLimitPriceText.setText(stockModel.getDownLimitPrice());
                    // 涨跌价和幅
                    if (stockModel.getUpDropPrice().compareTo(new BigDecimal(0))
                            > 0) {
                        // A change above zero colours the last price, change, speed, open,
                        // previous close, high and low in red. A change of zero or below makes
                        // them green. The limit prices keep their colour.
                        lastPriceText.setTextColor(getResources().getColor(R.color.red));
                        upDropPriceText.setTextColor(getResources().getColor(R.color.red));
                        upDropSpeedText.setTextColor(getResources().getColor(R.color.red));
                        openPriceText.setTextColor(getResources().getColor(R.color.red));
                        preClosePriceText.setTextColor(getResources().getColor(R.color.red));
                        highPriceText.setTextColor(getResources().getColor(R.color.red));
                        lowPriceText.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        lastPriceText.setTextColor(getResources().getColor(R.color.green));
                        upDropPriceText.setTextColor(getResources().getColor(R.color.green));
                        upDropSpeedText.setTextColor(getResources().getColor(R.color.green));
                        openPriceText.setTextColor(getResources().getColor(R.color.green));
                        preClosePriceText.setTextColor(getResources().getColor(R.color.green));
                        highPriceText.setTextColor(getResources().getColor(R.color.green));
                        lowPriceText.setTextColor(getResources().getColor(R.color.green));
                    }
                    // Icon choice from the server flag; onClick reads the same stockModel to
                    // choose between removing and adding.
                    if (stockModel.getFavorite()) {
                        collectImage.setBackgroundResource(R.drawable.jian);
                    } else {
                        collectImage.setBackgroundResource(R.drawable.add_op);
                    }

                }
            }

            @Override
            public void onFailure(String response) {
                showSnackbar(response, false);
            }
        });
    }

    /**
     * Reads the trial flag before initContent, because initContent chooses the bottom layout from
     * it.
     */
    @Override
    protected void setListeners() {
        Intent intent = getIntent();
        fromSpecial = intent.getBooleanExtra("from_SpeciaActivity", false);
        initContent(intent);
    }

    /**
     * Serves the four chart pages from the shared fragments list and doubles as the page listener.
     * Swiping therefore updates the tab row through selectTab.
     */
    private class KlineChartPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        private ArrayList<Fragment> fragmentList;

        public KlineChartPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            fragmentList = fragments;
            // Registration happens in the constructor, so each adapter built by initContent
            // replaces the previous listener.
            viewPager.setOnPageChangeListener(this);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    }

    /**
     * Sends the code under the key "stockCodes", unlike addFavorite, and shows no loading dialog.
     * On success, it reloads the quote for the stockCode field rather than the argument.
     */
    public void cancelFavorite(String str) {
        HashMap<String, String> map = new HashMap<>();
        map.put("stockCodes", str);
        NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.removeFavoriteStockUrl, HttpMethod.POST, map, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    launchActivity(LoginActivity.class);
                } else if (status == 1) {
                    showResSnackbar(R.string.loginout_tip_other, false);
                    launchActivity(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(KlineChartActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    launchActivity(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String response) {
                showSnackbar("取消成功", true);
                loadQuote(stockCode);
            }

            @Override
            public void onFailure(String response) {
                showSnackbar(response, false);
            }
        });
    }

    /**
     * The transparent status bar is set up before the layout is inflated and returned as the
     * content view.
     */
    @Override
    protected View createContentView() {
        setupTransparentStatusBar();
        return getLayoutInflater().inflate(R.layout.activity_kline_chart, null);
    }

    /**
     * Routes every clickable control to this activity's onClick.
     */
    @Override
    protected void initData() {
        titleBreakLayout.setOnClickListener(this);
        topBtn1Layout.setOnClickListener(this);
        topBtn2Layout.setOnClickListener(this);
        topBtn3Layout.setOnClickListener(this);
        topBtn4Layout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        buyStockText.setOnClickListener(this);
        buyOptionsText.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. The four chart tabs call selectTab and also move the pager to the
     * matching index (0 hour, 1 day, 2 week, 3 month).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_Buy:
                // In trial mode, the code goes to the free-event page under "code"; otherwise it
                // goes to the buy page under "bundle_data".
                if(fromSpecial) {
                    Bundle wCar1 = new Bundle();
                    wCar1.putString("code", stockCode);
                    launchActivity(FreeEventActivity.class, wCar1);
                }
                else {
                    Bundle wCar = new Bundle();
                    wCar.putString("bundle_data", stockCode);
                    launchActivity(BuyActivity.class, wCar);
                }
                break;
            case R.id.click_change:
                // "isTry" set to true opens stock search in its trial mode.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isTry", true);
                launchActivity(StockSeekActivity.class,bundle);
                break;
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.dcphGroup_topBtn01: // 分时线
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.dcphGroup_topBtn02: // 日线
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.dcphGroup_topBtn03: // 周线
                selectTab(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.dcphGroup_topBtn04: // 月线
                selectTab(3);
                viewPager.setCurrentItem(3);
                break;
            case R.id.tv_buy_options:
                openApplyPage();
                break;
            case R.id.tv_buy_stock:
                Bundle bundle1 = new Bundle();
                bundle1.putString("bundle_data", stockCode);
                launchActivity(BuyActivity.class, bundle1);
                break;
            case R.id.collect:
                // With no stored login info the user goes to login. Before the first quote,
                // stockModel is null and the tap does nothing. Otherwise the current flag decides
                // whether to cancel or add.
                if (youguApp.getInstance().loadInfoModel() == null) {
                    launchActivity(LoginActivity.class);
                } else if (stockModel == null) {
                    // The favourite state is unknown until the first quote arrives.
                } else if (stockModel.getFavorite()) {
                    cancelFavorite(stockCode);
                } else {
                    addFavorite(stockCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A new launch intent re-reads the trial flag and rebuilds the layout, chart pages and code
     * from it, just as the first start does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fromSpecial = intent.getBooleanExtra("from_SpeciaActivity", false);
        initContent(intent);
    }

    /**
     * Created in onResume and discarded in onPause; the nulls let onResume start a fresh pair each
     * time.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;

    /**
     * Stops the quote refresh whenever the activity leaves the foreground. A cancelled Timer or
     * TimerTask cannot be scheduled again, so both are dropped here.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // 开启定时拉取数据
        refreshTimer = new Timer();
        // Each tick runs on the Timer's own thread and reloads the quote for the current
        // stockCode.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                loadQuote(stockCode);
            }
        };
        // The first run happens immediately on resume, and then one runs every 3000 ms until
        // onPause cancels them.
        refreshTimer.schedule(refreshTask, 0, 3000);
    }
}
