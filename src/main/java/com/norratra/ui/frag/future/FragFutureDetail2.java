/*
 * Shows a live quote screen for one futures contract and lets the user switch contracts, buy up or
 * down, read the trading rules or recharge. The symbol and contract number come from the launching
 * intent and form the key that both the chart pages and the market request use. While the fragment
 * is resumed and a login is saved, a timer polls the account balance and the quote every 3 seconds
 * and binds them into the views. A separate contract-list request fills the popup groups and picks
 * currentFuture by symbol, which drives the title, the trading state bar and the buy and rules
 * actions.
 */
package com.norratra.ui.frag.future;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norratra.adapter.KLinePagerAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.AgreementActivity;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.check.Validator;
import com.norratra.format.MoneyFormat;
import com.norratra.model.AccountModel;
import com.norratra.model.InfoModel;
import com.norratra.model.SettingRemindModel;
import com.norratra.model.future.FutureDetailModel;
import com.norratra.model.future.FutureModel;
import com.norratra.model.future.FutureModelWrap;
import com.norratra.my.AccountChargeActivity;
import com.norratra.opensource.scroller.AdvancedPagerSlidingTabStrip;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.act.ActCommonFutrue;
import com.norratra.ui.base.ActCommon;
import com.norratra.ui.base.FragBase;
import com.norratra.ui.frag.kline.FragFutureKLineDay;
import com.norratra.ui.frag.kline.FragFutureKLineHand;
import com.norratra.ui.frag.kline.FragFutureKLineMinute;
import com.norratra.ui.frag.kline.FragFutureKLineMinuteOne;
import com.norratra.ui.frag.kline.FragFutureKLineMinutefifteen;
import com.norratra.ui.frag.kline.FragFutureKLineMinutefive;
import com.norratra.ui.frag.kline.FragFutureKLineMinutethree;
import com.norratra.ui.frag.settings.FragCertification;
import com.norratra.view.NoScrollViewPager;
import com.norratra.view.popup.FuturePopup;

import app.log.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragFutureDetail2 extends FragBase {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.layout_time)
    RelativeLayout layoutTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_line)
    TextView layoutLine;
    @BindView(R.id.layout_devide)
    TextView layoutDevide;
    @BindView(R.id.layout_currentprice)
    RelativeLayout layoutCurrentprice;
    @BindView(R.id.tv_currentprice)
    TextView tvCurrentprice;
    @BindView(R.id.tv_updown)
    TextView tvUpdown;
    @BindView(R.id.tv_updown_speed)
    TextView tvUpdownSpeed;
    @BindView(R.id.layout_buynum)
    RelativeLayout layoutBuynum;
    @BindView(R.id.tv_price_up)
    TextView tvPriceUp;
    @BindView(R.id.tv_price_down)
    TextView tvPriceDown;
    @BindView(R.id.tv_soldnum_right)
    TextView tvSoldnumRight;
    @BindView(R.id.tv_soldnum)
    TextView tvSoldnum;
    @BindView(R.id.tv_buynum_right)
    TextView tvBuynumRight;
    @BindView(R.id.tv_buynum)
    TextView tvBuynum;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.iv_green)
    ImageView ivGreen;
    @BindView(R.id.home_vpTabs)
    AdvancedPagerSlidingTabStrip homeVpTabs;
    @BindView(R.id.home_vpMain)
    NoScrollViewPager homeVpMain;
    @BindView(R.id.ll_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.layout_buy_up)
    LinearLayout layoutBuyUp;
    @BindView(R.id.layout_buy_down)
    LinearLayout layoutBuyDown;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.layout_close)
    LinearLayout layoutClose;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_rechange)
    TextView tvRechange;
    @BindView(R.id.tv_usable_money)
    TextView tvUsableMoney;
    @BindView(R.id.tv_money_left)
    TextView tvMoneyLeft;

    /**
     * Together with contractNo this forms the key "symbol/contractNo" passed to every chart page
     * and appended to the market URL; both are read from the intent and rewritten when the popup
     * selects a contract.
     */
    private String symbol;
    private String contractNo;
    /**
     * Last quote parsed by loadDetail; it is replaced on each successful poll and left as it was
     * when parsing returns null.
     */
    private FutureDetailModel detailModel;
    /**
     * The timer and its task are created together in startRefresh and cleared together in
     * stopRefresh; a cancelled Timer cannot be scheduled again, so each start builds new ones.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;

    /**
     * Seven chart pages in tab order, rebuilt by each setupPager call.
     */
    private ArrayList<Fragment> klineFragments;

    //合约选择
    List<FutureModelWrap> futureGroups;
    FuturePopup popup;
    /**
     * Contract currently shown; null until loadContractList finds a contract whose symbol matches,
     * or until the popup selects one, and the buy and rules actions refuse to open while it is
     * null.
     */
    private FutureModel currentFuture;
    /**
     * Page index sent with the contract-list request; as an int field it starts at 0.
     */
    private int pageNum;

    @Override
    public int getLayoutId() {
        return R.layout.frag_future_detail;
    }

    /**
     * Builds a new set of chart fragments and a new adapter on each call, so a contract switch
     * replaces every page rather than updating the old ones in place.
     */
    public void setupPager(NoScrollViewPager viewPager, AdvancedPagerSlidingTabStrip pagerSlidingTabStrip) {
        klineFragments = new ArrayList<>();
        // Every page gets the same symbol/contractNo key and differs only in the chart type its
        // class draws.
        klineFragments.add(FragFutureKLineMinute.newInstance(symbol+"/"+contractNo));
        klineFragments.add(FragFutureKLineDay.newInstance(symbol+"/"+contractNo));
        klineFragments.add(FragFutureKLineMinuteOne.newInstance(symbol+"/"+contractNo));
        klineFragments.add(FragFutureKLineMinutethree.newInstance(symbol+"/"+contractNo));
        klineFragments.add(FragFutureKLineMinutefive.newInstance(symbol+"/"+contractNo));
        klineFragments.add(FragFutureKLineMinutefifteen.newInstance(symbol+"/"+contractNo));
        klineFragments.add(FragFutureKLineHand.newInstance(symbol+"/"+contractNo));

        // Child fragment manager, because the chart pages are nested inside this fragment.
        KLinePagerAdapter adapter = new KLinePagerAdapter(getChildFragmentManager(), klineFragments);
        viewPager.setAdapter(adapter);
        pagerSlidingTabStrip.setViewPager(viewPager);
        // set a OnPageChangeListener like the root of ViewPager
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.log("onPageScrollStateChanged:" + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.log("onPageScrolled:" + position + ":" + positionOffset + ":" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Logger.log("onPageSelected:" + position);
            }

        });
        // Offscreen limit equals the page count (7), so all chart pages stay created and are not
        // rebuilt when the user moves between distant tabs.
        viewPager.setOffscreenPageLimit(klineFragments.size());
        viewPager.setCurrentItem(0);
    }
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Both values come from the "bundle_data" extra bundle under the keys "symbol" and
        // "contractno".
        symbol=getActivity().getIntent().getBundleExtra("bundle_data").getString("symbol");
        contractNo=getActivity().getIntent().getBundleExtra("bundle_data").getString("contractno");
        // Without either key there is nothing to poll, so an error is shown and the activity
        // closes; the pager and popup are only built when both are present.
        if (symbol==null||contractNo==null){
            showSnackbar("数据加载出错，请稍后重试！",false);
            getActivity().finish();
        }else {
            setupPager(homeVpMain, homeVpTabs);
            initContractList();
        }
        // Runs in both branches, so the contract list is requested even on the closing path.
        loadContractList();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling only runs while the fragment is resumed; pausing stops the timer so no requests
        // go out in the background.
        stopRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A saved InfoModel counts as logged in. Without one, polling stops and a dialog offers
        // two choices: the first closes this screen, the second opens LoginActivity.
        if (youguApp.getInstance().loadInfoModel() != null) {
            startRefresh();
        } else {
            stopRefresh();
            showDialogWithListeners(getActivity(), "提示", "您尚未登录，请先登录", "取消", "登录",
                    view -> {
                        getActivity().finish();
                    },
                    view -> {
                        openPage(LoginActivity.class);
                    });
        }
    }

    @OnClick({R.id.iv_back, R.id.layout_buy_up, R.id.layout_buy_down, R.id.tv_rule
            ,R.id.tv_title,R.id.tv_rechange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.layout_buy_up:
                // 0 and 1 are the buytype codes read by openBuyPage: 0 for buy up, 1 for buy down.
                openBuyPage(0);
                break;
            case R.id.layout_buy_down:
                openBuyPage(1);
                break;
            case R.id.tv_rule:
                openTradeRules();
                break;
            case R.id.tv_title:
                showContractPopup();
                break;
            case R.id.tv_rechange:
                checkRealName();
                break;
        }
    }

    private void openBuyPage(int buyType) {
        // buytype：0买涨，1买跌；contractid：合约id
        Bundle bundle = new Bundle();
        // The type label is added to the page title; any buyType other than 0 or 1 leaves buytype
        // unset and the label empty.
        String type = "";
        switch (buyType) {
            case 0:
                bundle.putInt("buytype", 0);
                type = "买涨";
                break;
            case 1:
                bundle.putInt("buytype", 1);
                type = "买跌";
                break;
        }
        if (currentFuture == null) {
            showSnackbar("请求数据失败，请稍后重试！", false);
        } else {
            // The contract id is passed as a string, so an id of 12 becomes "12".
            bundle.putString("contractid", currentFuture.getId()+"");
            // Title format is name(symbol)-label; for a contract named "Gold" with symbol "AB" and
            // buyType 0 this gives "Gold(AB)-" followed by the buy-up label.
            String name = currentFuture.getName() + "(" + symbol + ")" + "-" + type;
            launchIntent(ActCommonFutrue.createIntent(getActivity(), FragFutureBuy.class, name, bundle), false);
        }
    }

    /**
     * 刷新两个控件的宽度
     */
    private void updateLevelBars(int buyNum, int sellNum) {
        // Both images must hold ClipDrawables. A ClipDrawable level runs from 0 to 10000, so
        // multiplying a size by 100 makes 100 the full width; an ask size of 30 gives level 3000
        // and shows 30 percent of the red bar.
        ClipDrawable redDraw = (ClipDrawable) ivRed.getDrawable();

        if (redDraw != null) {
            redDraw.setLevel(buyNum * 100);
        }

        // The green bar follows the bid size the same way, so a bid size of 45 shows 45 percent.
        ClipDrawable greenDraw = (ClipDrawable) ivGreen.getDrawable();

        if (greenDraw != null) {
            greenDraw.setLevel(sellNum * 100);
        }
    }

    /**
     * A null model leaves every view as it was, so a failed parse keeps showing the previous
     * quote.
     */
    private void bindDetail(FutureDetailModel detailModel) {
        if (detailModel != null) {
            tvName.setText(detailModel.getContractName());
            tvNum.setText(detailModel.getCommodityNo());
            tvTime.setText("本时段持仓时间至" + detailModel.getCurrentHoldingTime());
            // toPlainString keeps BigDecimal prices out of exponent notation, so a price stored
            // with a large scale still shows as plain digits.
            tvCurrentprice.setText(detailModel.getLastPrice().toPlainString());
            tvUpdown.setText(detailModel.getUpDropPrice().toPlainString());
            tvUpdownSpeed.setText(MoneyFormat.formatPercent(detailModel.getUpDropSpeed()));
            //卖出数量 bidSize
            //买涨的ask
            tvBuynum.setText(detailModel.getAskSize() + "");
            tvSoldnum.setText(detailModel.getBidSize() + "");
            //买一，卖一价
            tvPriceUp.setText(detailModel.getAskPrice().toPlainString());
            tvPriceDown.setText(detailModel.getBidPrice().toPlainString());
            //根据买一卖一数量，更改lev
            updateLevelBars(detailModel.getAskSize(), detailModel.getBidSize());

        }
    }

    private void startRefresh() {
        // Stopping first means a second onResume never leaves an older timer running beside the
        // new one.
        stopRefresh();
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                refreshQuote();
            }
        };
        // Delay 0 makes the first poll run at once on the timer's background thread, then every
        // 3000 ms until stopRefresh cancels it.
        refreshTimer.schedule(refreshTask, 0, 3000);

    }

    private void stopRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Fetches the capital account and writes the available balance into tvUsableMoney; called by
     * refreshQuote on each poll.
     */
    private void loadAccountBalance() {
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.capitalAccountPrefixUrl,
                HttpMethod.DEFAULT, null, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        // Any status callback clears the saved login before branching, so even
                        // status codes other than 0, 1 and 2 log the user out without opening a
                        // page.
                        youguApp.getInstance().saveInfoModel((InfoModel) null);
                        if (status == 0) {
                            openPage(LoginActivity.class);
                        } else if (status == 1) {
                            showSnackbarRes(R.string.loginout_tip_other, false);
                            openPage(LoginActivity.class);
                        } else if (status == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            openPage(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        AccountModel account = ResponseParser.parseAccount(result);
                        if (account != null) {
                            BigDecimal availAbleBalance = account.getAvailableBalance();
                            // compareTo is used because BigDecimal equals also compares scale, so
                            // 0.00 would not equal 0. Zero shows a fixed text, up to 1 uses two
                            // decimals (0.5 goes through formatTwoDecimals) and above 1 uses
                            // formatAmount (250 goes through Validator).
                            if (availAbleBalance.compareTo(new BigDecimal(0)) == 0) {
                                tvUsableMoney.setText("0.0元");
                            } else if (availAbleBalance.compareTo(new BigDecimal(1)) <= 0) {
                                tvUsableMoney.setText(MoneyFormat.formatTwoDecimals(availAbleBalance) + "元");
                            } else {
                                tvUsableMoney.setText(Validator.formatAmount(availAbleBalance) + "元");
                            }
                        } else {
                            // An unparsable account response shows dashes instead of leaving an
                            // old balance.
                            tvUsableMoney.setText("---");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showSnackbar(message, false);
                    }
                });
    }

    /**
     * Builds the group list and the popup once, in initData; the list stays empty until
     * loadContractList fills it and calls updateData.
     */
    private void initContractList() {
        futureGroups = new ArrayList<>();

        popup = new FuturePopup(getActivity(), futureGroups);
        popup.setListener(new FuturePopup.ContractSelectListener() {
            @Override
            public void onSelect(int parentPosition, int position) {
                // The popup closes before the switch, and parentPosition indexes futureGroups
                // while position indexes the futures inside that group.
                popup.dismiss();
                FutureModelWrap futureGroup = futureGroups.get(parentPosition);
                if (futureGroup != null) {
                    // The old selection is cleared only when one exists, since currentFuture stays
                    // null until loadContractList matches the current symbol.
                    if (currentFuture != null) {
                        currentFuture.setSelected(false);
                    }
                    currentFuture = futureGroup.getFutures().get(position);
                    if (currentFuture != null) {
                        // Switching contract rewrites symbol and contractNo, so the next timer
                        // tick and loadDetail poll the new contract, and setupPager makes the
                        // chart pages again with the new key.
                        symbol=currentFuture.getSymbol();
                        contractNo=currentFuture.getContractNo();
                        setupPager(homeVpMain, homeVpTabs);
                        currentFuture.setSelected(true);
                        refreshContractStatus();
                        // Polls at once so the new contract's quote and balance appear without
                        // waiting for the next timer tick.
                        refreshQuote();
                    }
                }
            }
        });
    }


    /**
     * Shared by the timer and the popup selection. A missing login stops the timer, so polling
     * ends as soon as the user is logged out.
     */
    private void refreshQuote() {
        if (youguApp.getInstance().loadInfoModel() != null) {
            loadAccountBalance();
            loadDetail();
        } else {
            stopRefresh();
        }
    }

    private void loadDetail() {
        // The request path is the market URL followed by symbol/contractNo, so it always asks for
        // whatever contract those fields hold at that moment.
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.futuresMarketUrl + symbol + "/" + contractNo,
                HttpMethod.DEFAULT, null, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        // Callbacks can arrive after the fragment has left its activity, since
                        // polling keeps requests in flight; each callback returns early when there
                        // is no activity.
                        if (getActivity()==null){
                            return;
                        }
                        youguApp.getInstance().saveInfoModel((InfoModel) null);
                        if (status == 0) {
                            openPage(LoginActivity.class);
                        } else if (status == 1) {
                            showSnackbarRes(R.string.loginout_tip_other, false);
                            openPage(LoginActivity.class);
                        } else if (status == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            openPage(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (getActivity()==null){
                            return;
                        }
                        // The parsed quote is stored in detailModel before it is bound, so the
                        // field always holds the last good response.
                        detailModel = ResponseParser.parseFutureDetail(result);
                        if (detailModel != null) {
                            bindDetail(detailModel);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (getActivity()!=null){
                            showSnackbar(message, false);
                        }

                    }
                });
    }

    //合约选择
    private void loadContractList() {
        HashMap<String, String> params = new HashMap<>();
        // Requests page pageNum with 20 contracts per page.
        params.put("page", pageNum + "");
        params.put("size", "20");
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.contractPagesUrl, HttpMethod.DEFAULT, params, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                youguApp.getInstance().saveInfoModel((InfoModel) null);
                if (status == 0) {
                    openPage(LoginActivity.class);
                } else if (status == 1) {
                    showSnackbarRes(R.string.loginout_tip_other, false);
                    openPage(LoginActivity.class);
                } else if (status == 2) {
                    if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    openPage(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String result) {
                // The shared list is cleared first, so a response that parses to nothing leaves
                // the popup groups empty and no updateData call follows.
                futureGroups.clear();
                List<List<FutureModel>> futureGrid = ResponseParser.parseFutureModelGrid(result);
                if (futureGrid != null && !futureGrid.isEmpty()) {
                    for (List<FutureModel> group : futureGrid) {
                        for (FutureModel futureModel : group) {
                            // Matching is by symbol only, and a later match overwrites an earlier
                            // one, so the last contract with this symbol becomes currentFuture.
                            if (futureModel.getSymbol().equals(symbol)) {
                                currentFuture = futureModel;
                            }
                        }
                        FutureModelWrap futureGroup = new FutureModelWrap();
                        // Each group takes its name from the product type name of its first
                        // contract.
                        futureGroup.setName(group.get(0).getProductTypeName());
                        futureGroup.setFutures(group);
                        futureGroups.add(futureGroup);
                    }
                    popup.updateData(futureGroups);
                    // Runs after the groups are rebuilt so the title and trading state show the
                    // contract matched in this response.
                    refreshContractStatus();
                }
            }

            @Override
            public void onFailure(String message) {
                showSnackbar(message, false);
            }
        });
    }

    /**
     * Does nothing while currentFuture is null, which keeps the title and bottom bar as laid out
     * until a contract is known.
     */
    private void refreshContractStatus() {
        if (currentFuture != null) {
            tvTitle.setText(currentFuture.getName() + "(" + currentFuture.getSymbol() + ")");
            // State 1 shows both buy buttons and hides the closed bar. State 2 hides the buy
            // buttons and shows the next trading time. Any other value, 0 included, hides the buy
            // buttons and shows the abnormal state.
            if (currentFuture.getState() == 1) {
                layoutClose.setVisibility(View.GONE);
                layoutBuyUp.setVisibility(View.VISIBLE);
                layoutBuyDown.setVisibility(View.VISIBLE);
            } else if (currentFuture.getState() == 2) {
                layoutClose.setVisibility(View.VISIBLE);
                tvBottom.setText("休市中");
                tvClose.setText("(下一个交易时间为" + currentFuture.getNextTradingTime() + ")");
                layoutBuyUp.setVisibility(View.GONE);
                layoutBuyDown.setVisibility(View.GONE);
            } else {
                layoutClose.setVisibility(View.VISIBLE);
                tvBottom.setText("异常中");
                tvClose.setText("(暂时不能交易)");
                layoutBuyUp.setVisibility(View.GONE);
                layoutBuyDown.setVisibility(View.GONE);
            }
        }
    }

    private void openTradeRules() {
        if (currentFuture == null) {
            showSnackbar("请求数据失败，请稍后重试！", false);
            return;
        }
        Bundle bundle = new Bundle();
        // Builds the rules page from the current contract's symbol, so nothing opens until the
        // contract list has loaded and matched.
        bundle.putString("url", ApiUrls.rulesUrl + currentFuture.getSymbol() + ".html");
        bundle.putString("title", "交易规则");
        openPageWithBundle(AgreementActivity.class, bundle);
    }

    private void showContractPopup() {
        // Builds a popup only if initContractList has not. This listener only changes
        // currentFuture and the bottom bar; unlike the one in initContractList it leaves symbol,
        // contractNo and the chart pages as they were.
        if (popup == null) {
            popup = new FuturePopup(getActivity(), futureGroups);
            popup.setListener(new FuturePopup.ContractSelectListener() {
                @Override
                public void onSelect(int parentPosition, int position) {
                    FutureModelWrap futureGroup = futureGroups.get(parentPosition);
                    if (futureGroup != null) {
                        currentFuture = futureGroup.getFutures().get(position);
                        refreshContractStatus();
                    }
                }
            });
        }
        if (!popup.isShowing()) {
            // An empty list triggers a new load, but the popup still opens at once and is filled
            // when that load calls updateData.
            if (futureGroups == null || futureGroups.isEmpty()) {
                loadContractList();
            }
            popup.showDimmed(layoutTitle);
        }
    }

    /**
     * Asks the server whether real-name verification is done before allowing a recharge: done
     * opens the charge page, otherwise the certification dialog opens.
     */
    private void checkRealName() {
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.settingRemindUrl,
                HttpMethod.DEFAULT, null, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        youguApp.getInstance().saveInfoModel((InfoModel) null);
                        if (status == 0) {
                            openPage(LoginActivity.class);
                        } else if (status == 1) {
                            showSnackbarRes(R.string.loginout_tip_other, false);
                            openPage(LoginActivity.class);
                        } else if (status == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            openPage(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        SettingRemindModel model = ResponseParser.parseSettingRemind(result);
                        if (model != null) {
                            if (model.isSettingRealName()) {
                                openPage(AccountChargeActivity.class);
                            } else {
                                showCertifyDialog();
                            }
                        } else {
                            // An unparsable response goes through the same path as a network
                            // failure, so the user sees one toast in both cases.
                            onFailure("网路异常！");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Only the confirm button has a handler here; it opens the certification fragment inside
     * ActCommon, titled for real-name verification.
     */
    private void showCertifyDialog() {
        showDialog(getActivity(), "提示", "您尚未进行实名认证，请先进行认证再充值", "取消",
                "去认证",
                view -> {
                    Intent intent = ActCommon.createIntent(getActivity(), FragCertification.class, "实名认证",
                            null);
                    getActivity().startActivity(intent);
                });
    }
}
