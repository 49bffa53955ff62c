/*
 * Shows a logged-in user's favorite stocks in a swipeable list, with three market index summaries
 * above it and a recommended-stock grid when the list is empty. initView binds the views, initData
 * builds the lists and adapter and wires the swipe menu, and initListener attaches clicks. While a
 * login info model exists, onResume starts a timer that calls loadOptionList every 3000 ms, and
 * onPause cancels it. A non-empty list load goes to the adapter and chains into loadExponents,
 * which fills the index header and rebuilds checkModels; an empty result calls loadHomeList
 * instead. Every request shares the same status handling, which sends the user back to
 * LoginActivity.
 */
package com.norratra.ui.frag.stock;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.adapter.HomeListAdapter;
import com.norratra.adapter.OptionAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.ClickThrottle;
import com.norratra.home.StockSeekActivity;
import com.norratra.kline.ActStockChart;
import com.norratra.kline.KlineChartActivity;
import com.norratra.model.ExponentModel;
import com.norratra.model.HomeListModel;
import com.norratra.model.OptionModel;
import com.norratra.model.StringCheckModel;
import com.norratra.opensource.scroller.ScrollableHelper;
import com.norratra.opensource.scroller.ScrollableLayout;
import com.norratra.optional.CompileOptionActivity;
import com.norratra.parser.ResponseParser;
import com.norratra.view.NoGridView;
import com.norratra.view.XListView;
import com.norratra.view.recycleview.SwipeItemClickListener;
import com.norratra.view.recycleview.SwipeMenu;
import com.norratra.view.recycleview.SwipeMenuBridge;
import com.norratra.view.recycleview.SwipeMenuCreator;
import com.norratra.view.recycleview.SwipeMenuItem;
import com.norratra.view.recycleview.SwipeMenuItemClickListener;
import com.norratra.view.recycleview.SwipeMenuRecyclerView;
import com.norratra.view.recycleview.widget.DefaultItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ScrollableLayout gets listView from getScrollableView through the scroll listener; the XListView
 * pull-to-refresh hook onRefresh reloads both favorites and indexes.
 */
public class  ActOptional extends BaseActivity implements ScrollableHelper.OnScrollListener,XListView.XListViewListener {

    private GridView optionGrid;
    private HomeListAdapter gridAdapter;

    private RelativeLayout seekRightLayout;
    private TextView optionSeekText;
    private RelativeLayout titleBreakLayout;
    private LinearLayout noOptionLayout, nologinLayout;
    private SwipeMenuRecyclerView listView;
    private OptionAdapter listAdapter;
    private List<OptionModel> optionList;
    private List<ExponentModel> exponentList;
    private List<HomeListModel> homeList;
    private ScrollableLayout scrollableLayout;
    private TextView titleText;
    private LinearLayout shLayout, cyLayout, szLayout;
    private TextView exchangeName1, exchangeName2, exchangeName3;
    private TextView lastPrice1, lastPrice2, lastPrice3;
    private TextView upDropText1, upDropText2, upDropText3;
    private ImageView grailImage1, grailImage2, grailImage3;
    private TextView loginText;

    /**
     * Holds one entry per index shown in the header, in header order, and is rebuilt on each
     * showExponents call. selectCheckModel marks one entry and hands the whole list to the chart
     * screen.
     */
    ArrayList<StringCheckModel> checkModels = new ArrayList<>();

    private boolean viewsInitialized = false;

    /**
     * Created only in onResume when logged in, then cancelled and nulled in onPause, so each
     * resume gets a fresh pair.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Built through the overridable factory methods below during initData, then attached to
     * listView.
     */
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;

    // 菜单点击监听。
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            // Menu position is the item's index in the right menu: 0 is the place-on-top item
            // added first by swipeMenuCreator, and any other index is delete. A row already at
            // adapter position 0 is first, so place-on-top returns without a request.
            if (menuBridge.getPosition() == 0) {
                if(adapterPosition==0){
                    return;
                }
                // adapterPosition indexes optionList directly, because the adapter is fed this
                // same list through setOptions in loadOptionList.
                placeToTop(optionList.get(adapterPosition));
            }else{
                deleteOption(optionList.get(adapterPosition));
            }

        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Both items take the width from dimen_80 and fill the row height. The order of
            // addMenuItem calls fixes the positions read in swipeMenuItemClickListener.
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_80);

            SwipeMenuItem placeToTopItem = new SwipeMenuItem(ActOptional.this)
                    .setBackground(R.color.blue_d)
                    .setText(R.string.placed_top)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(placeToTopItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(ActOptional.this)
                    .setBackground(R.color.red)
                    .setText(R.string.delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Returns early when index is past the list, for example before the first showExponents call,
     * when checkModels is still empty. Otherwise it checks exactly one entry: index 1 with three
     * models gives false, true, false, then opens the chart.
     */
    private void selectCheckModel(int index){
        if(checkModels==null || checkModels.size()<=index){
            return;
        }

        for (int j = 0; j < checkModels.size(); j++) {
            if(j==index){
                checkModels.get(j).setChecked(true);
            }else{
                checkModels.get(j).setChecked(false);
            }
        }
        openStockChart();
    }

    private void openStockChart() {

        if (checkModels == null && checkModels.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The whole list travels under "codeList", so the chart screen receives all three indexes
        // together with the flag marking which one was picked.
        bundle.putParcelableArrayList("codeList", checkModels);
        navigateTo(ActStockChart.class, bundle);
    }

    @Override
    protected void initView() {
        // Each lookup needs the layout from createContentView to be set already. initData
        // dereferences titleText, listView and the others, so initView has to run before it.
        optionGrid = (NoGridView) findViewById(R.id.option_grid);
        seekRightLayout = (RelativeLayout) findViewById(R.id.seek_right);
        optionSeekText = (TextView) findViewById(R.id.option_seek);
        noOptionLayout = (LinearLayout) findViewById(R.id.no_option);
        listView = (SwipeMenuRecyclerView) findViewById(R.id.listview);
        exchangeName1 = (TextView) findViewById(R.id.exchange1);
        exchangeName2 = (TextView) findViewById(R.id.exchange2);
        exchangeName3 = (TextView) findViewById(R.id.exchange3);
        lastPrice1 = (TextView) findViewById(R.id.number1);
        lastPrice2 = (TextView) findViewById(R.id.number2);
        lastPrice3 = (TextView) findViewById(R.id.number3);
        upDropText1 = (TextView) findViewById(R.id.up_number1);
        upDropText2 = (TextView) findViewById(R.id.up_number2);
        upDropText3 = (TextView) findViewById(R.id.up_number3);
        shLayout = (LinearLayout) findViewById(R.id.layout_sh);
        szLayout = (LinearLayout) findViewById(R.id.layout_sz);
        cyLayout = (LinearLayout) findViewById(R.id.layout_cy);
        nologinLayout = (LinearLayout) findViewById(R.id.nologin_layout);
        grailImage1 = (ImageView) findViewById(R.id.grail_img1);
        grailImage2 = (ImageView) findViewById(R.id.grail_img2);
        grailImage3 = (ImageView) findViewById(R.id.grail_img3);
        loginText = (TextView) findViewById(R.id.login);

        scrollableLayout=(ScrollableLayout)findViewById(R.id.optional_slayout);

        viewsInitialized = true;
        titleBreakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        titleText = (TextView) findViewById(R.id.title_le);
    }

    /**
     * A null model sends nothing. Otherwise the model's code is posted as stockCodes, and the
     * local order changes only after the server reports success.
     */
    public void placeToTop(final OptionModel model){
        if(model!=null){
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("stockCodes",model.getCode());

            NetworkClient.getInstance(this).sendRequest(ApiUrls.topFavoriteStockUrl, HttpMethod.POST,params, new HttpCallback() {
                @Override
                public void onStatus(int statusCode) {
                    // Status 0 opens login directly, 1 shows the signed-out tip first, and 2 shows
                    // the frozen-account toast first. Any other code falls through with no action
                    // here.
                    if(statusCode==0){
                        navigateTo(LoginActivity.class);
                    }else if(statusCode==1){
                        showTip(R.string.loginout_tip_other, false);
                        navigateTo(LoginActivity.class);
                    }else if(statusCode==2){
                        Toast.makeText(ActOptional.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();

                        navigateTo(LoginActivity.class);
                    }
                }

                @Override public void onSuccess(String string) {

                    // Removing and then inserting at index 0 moves the model to the head. For
                    // example, [A, B, C] with C placed on top becomes [C, A, B].
                    optionList.remove(model);
                    optionList.add(0,model);
                    listAdapter.notifyDataSetChanged();
                }

                @Override public void onFailure(String message) {
                    showTip(message, false);
                }
            });
        }

    }

    /**
     * A new adapter is built on every call. The click handler reads from the models passed in, not
     * the homeList field, and hands the code to KlineChartActivity only through
     * youguApp.defaultCode; no extras are set.
     */
    public void setHomeList(final List<HomeListModel> models) {

        gridAdapter = new HomeListAdapter(this, models);
        optionGrid.setAdapter(gridAdapter);
        optionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                youguApp.defaultCode = models.get(position).getCode();
                navigateTo(KlineChartActivity.class);
            }
        });
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void initData() {
        // Shows the title bar with the optional title and the search entry on the right.
        titleText.setText(R.string.optional);
        titleBreakLayout.setVisibility(View.VISIBLE);
        seekRightLayout.setVisibility(View.VISIBLE);

        // Registers this activity as the container, so ScrollableLayout asks getScrollableView for
        // the list to coordinate scrolling.
        scrollableLayout.getHelper().setScrollableContainer(this);

        // Starts with empty lists, so clicks made before the first load find size 0 instead of
        // null.
        homeList = new ArrayList<>();
        optionList = new ArrayList<>();
        exponentList = new ArrayList<>();
        listAdapter = new OptionAdapter(this);

        layoutManager = createLayoutManager();
        itemDecoration = createItemDecoration();

        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(itemDecoration);

        listView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The bounds check drops positions outside the current optionList, for example
                // after a poll has replaced it with a shorter list.
                if(position>=0 && position<optionList.size()){
                    youguApp.defaultCode = optionList.get(position).getCode();
                    navigateTo(KlineChartActivity.class);
                }
            }
        });
        listView.setSwipeMenuCreator(swipeMenuCreator);
        listView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        listView.setAdapter(listAdapter);
    }


    /**
     * Posts the model's code as stockCodes with the same status handling as placeToTop. On success
     * the model is removed by equality from optionList and the list is redrawn.
     */
    public void deleteOption(final OptionModel model) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stockCodes", model.getCode());
        NetworkClient.getInstance(ActOptional.this).sendRequest(ApiUrls.removeFavoriteStockUrl, HttpMethod.POST, params, new HttpCallback() {

            @Override
            public void onStatus(int statusCode) {
                if (statusCode == 0) {
                    navigateTo(LoginActivity.class);
                } else if (statusCode == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (statusCode == 2) {
                    Toast.makeText(ActOptional.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String string) {
                optionList.remove(model);

                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                showTip(message, false);
            }
        });
    }


    /**
     * Needs at least three entries, since indexes 0 to 2 are read without a size check. Each
     * change is coloured red when it is above zero and green when it is zero or negative.
     */
    public void showExponents(List<ExponentModel> exponentModelList) {
        // The percent pattern multiplies by 100 and keeps two decimals, so a speed of 0.0123
        // prints as "1.23%".
        DecimalFormat temp = new DecimalFormat("0.00%");
        exchangeName1.setText(exponentModelList.get(0).getName());
        exchangeName2.setText(exponentModelList.get(1).getName());
        exchangeName3.setText(exponentModelList.get(2).getName());
        lastPrice1.setText(exponentModelList.get(0).getLastPrice());
        lastPrice2.setText(exponentModelList.get(1).getLastPrice());
        lastPrice3.setText(exponentModelList.get(2).getLastPrice());

        // Rebuilding checkModels keeps its indexes 0 to 2 aligned with the three header layouts,
        // which call selectCheckModel(0), (1) and (2).
        if (checkModels!=null) {
            checkModels.clear();
        }
        for (int i = 0; i < 3; i++) {
            StringCheckModel model = new StringCheckModel();
            model.setName(exponentModelList.get(i).getName());
            model.setCode(exponentModelList.get(i).getCode());
            model.setChecked(false);
            checkModels.add(model);
        }

        // On a rise the plus sign is added by hand. A change of 12.5 with speed 0.0123 reads
        // "+12.5  +1.23%".
        if (exponentModelList.get(0).getUpDropPrice().compareTo(new BigDecimal(0)) > 0) {
            grailImage1.setBackgroundResource(R.drawable.scokd_up);
            lastPrice1.setTextColor(getResources().getColor(R.color.red));
            upDropText1.setTextColor(getResources().getColor(R.color.red));
            upDropText1.setText("+" + exponentModelList.get(0).getUpDropPrice() + "  +" + temp.format(exponentModelList.get(0).getUpDropSpeed()));
        } else {

            grailImage1.setBackgroundResource(R.drawable.scokd_dow);
            lastPrice1.setTextColor(getResources().getColor(R.color.green));
            upDropText1.setTextColor(getResources().getColor(R.color.green));
            upDropText1.setText(exponentModelList.get(0).getUpDropPrice() + "  " + temp.format(exponentModelList.get(0).getUpDropSpeed()));
        }

        if (exponentModelList.get(1).getUpDropPrice().compareTo(new BigDecimal(0)) > 0) {
            grailImage2.setBackgroundResource(R.drawable.scokd_up);
            lastPrice2.setTextColor(getResources().getColor(R.color.red));
            upDropText2.setTextColor(getResources().getColor(R.color.red));
            upDropText2.setText("+" + exponentModelList.get(1).getUpDropPrice() + "  +" + temp.format(exponentModelList.get(1).getUpDropSpeed()));
        } else {

            grailImage2.setBackgroundResource(R.drawable.scokd_dow);
            lastPrice2.setTextColor(getResources().getColor(R.color.green));
            upDropText2.setTextColor(getResources().getColor(R.color.green));
            upDropText2.setText(exponentModelList.get(1).getUpDropPrice() + "  " + temp.format(exponentModelList.get(1).getUpDropSpeed()));
        }

        if (exponentModelList.get(2).getUpDropPrice().compareTo(new BigDecimal(0)) > 0) {
            grailImage3.setBackgroundResource(R.drawable.scokd_up);
            lastPrice3.setTextColor(getResources().getColor(R.color.red));
            upDropText3.setTextColor(getResources().getColor(R.color.red));
            upDropText3.setText("+" + exponentModelList.get(2).getUpDropPrice() + "  +" + temp.format(exponentModelList.get(2).getUpDropSpeed()));
        } else {
            grailImage3.setBackgroundResource(R.drawable.scokd_dow);
            lastPrice3.setTextColor(getResources().getColor(R.color.green));
            upDropText3.setTextColor(getResources().getColor(R.color.green));
            upDropText3.setText(exponentModelList.get(2).getUpDropPrice() + "  " + temp.format(exponentModelList.get(2).getUpDropSpeed()));
        }
    }

    @Override
    public View getScrollableView() {
        // Gives ScrollableLayout the favorites list as the inner view whose scroll position it
        // follows.
        return this.listView;
    }

    @Override
    protected View createContentView() {
        // The translucent status bar is set before the layout is inflated. The layout is inflated
        // with no parent, so the base activity places it.
        setStatusBarTranslucent();
        return getLayoutInflater().inflate(R.layout.optional, null);
    }

    @Override
    protected void initListener() {
        loginText.setOnClickListener(this);
        seekRightLayout.setOnClickListener(this);
        optionSeekText.setOnClickListener(this);
        shLayout.setOnClickListener(this);
        szLayout.setOnClickListener(this);
        cyLayout.setOnClickListener(this);
        titleBreakLayout.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
            // loadOptionList also calls loadExponents when the list is non-empty, so a refresh can
            // request the indexes twice.
            loadOptionList();
            loadExponents();
    }

    /**
     * 创建LayoutManager。
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * 创建Item分割线。
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Draws a divider in the line colour between the rows of the favorites list.
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.line), 1, 1);
    }

    public void loadOptionList() {
        // A GET with no parameters. The same method also runs on every timer tick from onResume.
        NetworkClient.getInstance(ActOptional.this).sendRequest(ApiUrls.favoriteStockListUrl, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int statusCode) {
                if (statusCode == 0) {
                    navigateTo(LoginActivity.class);
                } else if (statusCode == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (statusCode == 2) {
                    Toast.makeText(ActOptional.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String string) {
                // The field is replaced by a newly parsed list on each load, so earlier references
                // to optionList no longer see later changes.
                optionList = ResponseParser.parseOptionList(string);
                if (this != null) {
                    if (optionList.size() > 0) {

                        // The adapter is handed this list, which keeps row positions and
                        // optionList indexes in step for the click and swipe handlers.
                        listAdapter.setOptions(optionList);

                        scrollableLayout.setVisibility(View.VISIBLE);
                        nologinLayout.setVisibility(View.GONE);
                        noOptionLayout.setVisibility(View.GONE);
                        // The list is also stored on youguApp for use outside this screen.
                        youguApp.setOptionModels(optionList);
                        // Each non-empty load refreshes the indexes too, so while polling the
                        // header updates every 3000 ms as well.
                        loadExponents();
                    } else {
                        // With no favorites, the adapter keeps its previous data; the list area is
                        // hidden, and the empty layout and recommendation grid are shown instead.
                        loadHomeList();
                        scrollableLayout.setVisibility(View.GONE);
                    nologinLayout.setVisibility(View.GONE);
                    noOptionLayout.setVisibility(View.VISIBLE);
                }

            }


        }

        @Override
        public void onFailure(String message) {
            showTip(message, false);
        }
    })

    ;
}


public void loadExponents() {
    // A GET with no parameters. The parsed list goes straight to showExponents, which needs at
    // least three entries.
    NetworkClient.getInstance(ActOptional.this).sendRequest(ApiUrls.stockMarketExponentUrl, HttpMethod.GET, null, new HttpCallback() {
        @Override
        public void onStatus(int statusCode) {
            if (statusCode == 0) {
                navigateTo(LoginActivity.class);
            } else if (statusCode == 1) {
                showTip(R.string.loginout_tip_other, false);
                navigateTo(LoginActivity.class);
            } else if (statusCode == 2) {
                Toast.makeText(ActOptional.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                navigateTo(LoginActivity.class);
            }
        }

        @Override
        public void onSuccess(String string) {
            exponentList = ResponseParser.parseExponentList(string);
            if (this != null) {
                showExponents(exponentList);
            }
        }

        @Override
        public void onFailure(String message) {
            showTip(message, false);
        }
    });
}

    public void loadHomeList() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Page 0 with size 6 asks for the first six recommendations for the empty-state grid.
        params.put("page", "0");
        params.put("size", "6");
        NetworkClient.getInstance(ActOptional.this).sendRequest(ApiUrls.stockRecommendUrl, HttpMethod.GET, params, new HttpCallback() {
            @Override
            public void onStatus(int statusCode) {
                if (statusCode == 0) {
                    navigateTo(LoginActivity.class);
                } else if (statusCode == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (statusCode == 2) {
                    Toast.makeText(ActOptional.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String string) {
                homeList = ResponseParser.parseHomeList(string);
                if (this != null) {
                    setHomeList(homeList);
                }
            }

            @Override
            public void onFailure(String message) {
                showTip(message, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search icon and the search text both open the stock search screen.
            case R.id.seek_right:
            case R.id.option_seek:
                navigateTo(StockSeekActivity.class);
                break;
            case R.id.compile_left:
                navigateTo(CompileOptionActivity.class);
                break;
            // The three header layouts pass 0, 1 and 2, matching the order in which showExponents
            // adds entries to checkModels.
            case R.id.layout_sh:
                selectCheckModel(0);
                break;
            case R.id.layout_sz:
                selectCheckModel(1);
                break;
            case R.id.layout_cy:
                selectCheckModel(2);
                break;
            case R.id.login:
                navigateTo(LoginActivity.class);
                break;
            case R.id.rl_titel_break:
                // Rapid repeated taps on the back area are dropped, so closeActivity runs once per
                // allowed click.
                if (ClickThrottle.isClickAllowed()) {
                    closeActivity();
                }
                break;
        }
    }

    /**
     * Stops polling while the screen is hidden. A cancelled java.util.Timer cannot schedule again,
     * so both references are nulled and onResume creates new ones.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(ActOptional.this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(ActOptional.this);
        // A non-null info model counts as logged in; only then does polling start.
        if (youguApp.getInstance().loadInfoModel() != null) {
            // 登录后每3秒刷新自选列表
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    loadOptionList();
                }
            };
            // A zero delay makes the first load run at once, then every 3000 ms until onPause.
            timer.schedule(timerTask, 0, 3000);

        } else {
            // When not logged in, only the login prompt is shown and no requests are made.
            nologinLayout.setVisibility(View.VISIBLE);
            scrollableLayout.setVisibility(View.GONE);
            noOptionLayout.setVisibility(View.GONE);
        }
    }
}
