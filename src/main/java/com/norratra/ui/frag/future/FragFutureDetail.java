/*
 * Shows one futures contract's live quote, its K-line charts and the controls for ordering and
 * closing positions on it. initView reads the symbol and contract number from the launching
 * intent, builds the chart tabs and contract picker, then loads the contract list. That load
 * resolves the current FutureModel, sets the trading state and starts a 3-second poll of position
 * totals, while loadDetail fetches the quote and subscribes to pushes whose QuoteProto.Quote
 * events rewrite the same FutureDetailModel. In lightning mode a chain of requests fills the
 * stop-loss list, quantity set, margin and fee labels that submitOrder later sends. Polling
 * follows pause, resume and the visible hint, and the EventBus subscription ends in onDestroy.
 */
package com.norratra.ui.frag.future;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.AgreementActivity;
import com.norratra.app.LoginActivity;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.DeviceIdUtils;
import com.norratra.format.MoneyFormat;
import com.norratra.model.InfoModel;
import com.norratra.model.SettingRemindModel;
import com.norratra.model.future.FutureDetailModel;
import com.norratra.model.future.FutureModel;
import com.norratra.model.future.FutureModelWrap;
import com.norratra.model.future.FutureTotal;
import com.norratra.model.future.FuturesStopLossOrProfit;
import com.norratra.opensource.scroller.AdvancedPagerSlidingTabStrip2;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.act.ActCommonFutrue;
import com.norratra.ui.base.ActCommon;
import com.norratra.ui.base.FragBase;
import com.norratra.ui.frag.kline.FragFutureKLineDay;
import com.norratra.ui.frag.kline.FragFutureKLineMinute;
import com.norratra.ui.frag.kline.FragFutureKLineMinuteOne;
import com.norratra.ui.frag.kline.FragFutureKLineMinutefifteen;
import com.norratra.ui.frag.kline.FragFutureKLineMinutefive;
import com.norratra.ui.frag.kline.FragFutureKLineMinutethree;
import com.norratra.ui.frag.settings.FragCertification;
import com.norratra.view.RemindDialog;
import com.norratra.view.dialog.LoadingDialog;
import com.norratra.view.dialog.UnwindDialog;
import com.norratra.view.popup.FuturePopup;
import com.norratra.view.popup.SelectorPopup;
import com.norratra.view.popup.StopLossPopup;
import app.log.Logger;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.wb.futures.quotes.server.protobuf.java.Command;
import com.wb.futures.quotes.server.protobuf.java.PushProto;
import com.wb.futures.quotes.server.protobuf.java.QuoteProto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class FragFutureDetail extends FragBase implements UnwindDialog.UnwindListener {

  /**
   * ButterKnife fills these view fields from the inflated layout, so every method that touches
   * them assumes the view already exists.
   */
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_num) TextView tvNum;
  @BindView(R.id.tv_time) TextView tvTime;
  @BindView(R.id.tv_currentprice) TextView tvCurrentprice;
  @BindView(R.id.tv_updown) TextView tvUpdown;
  @BindView(R.id.tv_buynum) TextView tvBuynum;
  @BindView(R.id.tv_soldnum) TextView tvSoldnum;
  @BindView(R.id.tv_buynum_right) TextView tvBuynumRight;
  @BindView(R.id.tv_soldnum_right) TextView tvSoldnumRight;
  @BindView(R.id.home_vp_tabs) AdvancedPagerSlidingTabStrip2 homeVpTabs;

  /**
   * Pattern "yyyy-MM-dd HH:mm:ss". showDetail uses it to parse quote times before handing them to
   * the minute chart, so it must be created before any detail is shown.
   */
  SimpleDateFormat timeFormat;

  /**
   * Child chart fragments are created lazily by showTab and then kept, so switching back to a tab
   * reuses the same instance and its loaded data. A field stays null until its tab has been opened
   * once.
   */
  FragFutureKLineMinute kLineMinuteFragment;
  FragFutureKLineDay kLineDayFragment;
  FragFutureKLineMinuteOne kLineMinuteOneFragment;
  FragFutureKLineMinutethree kLineMinuteThreeFragment;
  FragFutureKLineMinutefive kLineMinuteFiveFragment;
  FragFutureKLineMinutefifteen kLineMinuteFifteenFragment;

  @BindView(R.id.layout_fragment) FrameLayout layoutFragment;

  @BindView(R.id.tv_bottom) TextView tvBottom;
  @BindView(R.id.tv_close) TextView tvClose;
  @BindView(R.id.layout_bottom) LinearLayout layoutBottom;

  @BindView(R.id.tv_price_up) TextView tvPriceUp;
  @BindView(R.id.tv_price_down) TextView tvPriceDown;
  @BindView(R.id.layout_buy_up) LinearLayout layoutBuyUp;
  @BindView(R.id.layout_buy_down) LinearLayout layoutBuyDown;
  @BindView(R.id.tv_usable_money) TextView tvUsableMoney;
  @BindView(R.id.tv_money_rmb) TextView tvMoneyRmb;
  @BindView(R.id.tv_money_left) TextView tvMoneyLeft;
  @BindView(R.id.tv_rechange) TextView tvRechange;
  @BindView(R.id.tv_margin) TextView tvMargin;
  @BindView(R.id.tv_cost) TextView tvCost;
  @BindView(R.id.tv_stop_profit_loss) TextView tvStopProfitLoss;
  @BindView(R.id.tv_rule) TextView tvRule;
  @BindView(R.id.llLightning) LinearLayout llLightning;
  @BindView(R.id.tv_updown_speed) TextView tvUpdownSpeed;
  @BindView(R.id.img_lightning) ImageView imgLightning;
  @BindView(R.id.tv_lightning) TextView tvLightning;
  @BindView(R.id.ll_content) LinearLayout llContent;
  @BindView(R.id.layout_close) LinearLayout layoutClose;
  @BindView(R.id.layout_buynum) RelativeLayout layoutBuynum;
  @BindView(R.id.layout_currentprice) RelativeLayout layoutCurrentprice;
  @BindView(R.id.layout_title) RelativeLayout layoutTitle;
  @BindView(R.id.layout_time) RelativeLayout layoutTime;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.iv_back) ImageView ivBack;

  @BindView(R.id.tv_buy_up) TextView tvBuyUp;
  @BindView(R.id.tv_buy_fall) TextView tvBuyFall;
  @BindView(R.id.layout_devide) TextView layoutDevide;
  @BindView(R.id.layout_line) TextView layoutLine;
  @BindView(R.id.iv_green) ImageView ivGreen;
  @BindView(R.id.iv_red) ImageView ivRed;
  @BindView(R.id.sp) TextView spinner;
  @BindView(R.id.spNum) TextView spNum;

  /**
   * Contract as returned by the per-id contract request in lightning mode. Only its commodity id
   * is used, to load the stop-loss list.
   */
  private FutureModel lightningContract;
  /**
   * Latest quote snapshot. loadDetail replaces it, and each pushed quote changes it in place;
   * pushes are ignored while it is null.
   */
  private FutureDetailModel detail;
  private String symbol;
  private String contractNo;
  private String title;
  /**
   * Number of decimals used to format prices, derived from the contract's minimum price step in
   * updateTradeState and pushed to the minute chart.
   */
  private int priceScale;

  FuturePopup contractPicker;
  /**
   * Groups of contracts shown in the picker. The popup is given this same list, and loadContracts
   * clears and refills it in place.
   */
  List<FutureModelWrap> contractWraps;
  /**
   * Contract currently selected. Nearly every request URL and the order parameters come from it,
   * and most handlers return early or skip work while it is null.
   */
  private FutureModel contract;
  /**
   * Quantity sent with a lightning order. It is set by updateQuantity or by a pick in the quantity
   * popup, and only when the rate is positive.
   */
  private int totalQuantity;
  /**
   * Index of the chart tab last shown, in the same 0 to 5 order as the tab titles.
   */
  private int currentTab;

  private ArrayList<String> tabTitles;
  /**
   * Set only from the position-total poll. orderCount gates the quick-close dialog, and riseCount
   * and fallCount gate the two one-tap close requests.
   */
  private int orderCount;
  private int riseCount;
  private int fallCount;
  /**
   * Whether the lightning panel is open. It decides if the buy buttons submit an order at once or
   * open the order page.
   */
  private boolean lightningOn = false;
  /**
   * Stop-loss/profit tiers for the commodity, reversed after parsing so the last element is the
   * default tier. It is null until the lightning request chain finishes, and is nulled again when
   * another contract is picked.
   */
  private List<FuturesStopLossOrProfit> stopLossProfitList;
  /**
   * Id of the chosen tier, sent as stopLossOrProfitId. stopLossIndex points to the same tier
   * inside stopLossProfitList.
   */
  private int stopLossOrProfitId;
  /**
   * Rate taken from the contract when the stop-loss list loads. Margin labels are computed only
   * when it is greater than zero.
   */
  private BigDecimal rate;
  private BigDecimal reserveFund;
  /**
   * First comma-separated value of the chosen tier's stop-profit fee, sent as the per-unit limit
   * profit amount.
   */
  private String stopProfitFee;
  private int stopLossIndex;
  private int quantity;

  /**
   * Timer and task for the position-total poll. They are always created and cancelled together by
   * startRefresh and stopRefresh.
   */
  private Timer refreshTimer;
  private TimerTask refreshTask;
  private SelectorPopup quantityPopup;
  /**
   * Quantity choices from the contract's preset set. updateQuantity reorders it in place, and the
   * quantity popup shows it.
   */
  private List<FutureModel.SelectorModel> quantitySet;
  private StopLossPopup stopLossPopup;
  /**
   * 0 for buy up and 1 for buy down. The click handler sets it before submitOrder runs, because
   * submitOrder turns it into BuyUp or BuyFall.
   */
  private int buyType;

  /**
   * Every chart fragment is hidden first, then the chosen one is put into the container with
   * replace, which removes whatever fragment was there. Each chart is built from the key
   * "symbol/contractNo". An index outside 0 to 5 only hides the charts and commits.
   */
  private void showTab(int index) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    currentTab = index;
    hideAllFragments(transaction);
    switch (index) {
      case 0:
        if (kLineMinuteFragment == null) {
          kLineMinuteFragment = FragFutureKLineMinute.newInstance(symbol + "/" + contractNo);
        }
        transaction.replace(R.id.layout_fragment, kLineMinuteFragment);
        transaction.show(kLineMinuteFragment);
        // The minute chart is given the current price scale each time it is shown, so a scale
        // change made while another tab was open is still applied.
        kLineMinuteFragment.setSelectedIndex(priceScale);
        break;
      case 1:
        if (kLineDayFragment == null) {
          kLineDayFragment = FragFutureKLineDay.newInstance(symbol + "/" + contractNo);
          // Both branches update the MA labels with the tab index, whether the day chart is new or
          // reused.
          kLineDayFragment.updateMaLabels(index);
        } else {
          kLineDayFragment.updateMaLabels(index);
        }
        transaction.replace(R.id.layout_fragment, kLineDayFragment);
        transaction.show(kLineDayFragment);
        break;
      case 2:
        if (kLineMinuteOneFragment == null) {
          kLineMinuteOneFragment = FragFutureKLineMinuteOne.newInstance(symbol + "/" + contractNo);
        }
        transaction.replace(R.id.layout_fragment, kLineMinuteOneFragment);
        transaction.show(kLineMinuteOneFragment);
        break;
      case 3:
        if (kLineMinuteThreeFragment == null) {
          kLineMinuteThreeFragment = FragFutureKLineMinutethree.newInstance(symbol + "/" + contractNo);
        }
        transaction.replace(R.id.layout_fragment, kLineMinuteThreeFragment);
        transaction.show(kLineMinuteThreeFragment);
        break;
      case 4:
        if (kLineMinuteFiveFragment == null) {
          kLineMinuteFiveFragment = FragFutureKLineMinutefive.newInstance(symbol + "/" + contractNo);
        }
        transaction.replace(R.id.layout_fragment, kLineMinuteFiveFragment);
        transaction.show(kLineMinuteFiveFragment);
        break;
      case 5:
        if (kLineMinuteFifteenFragment == null) {
          kLineMinuteFifteenFragment = FragFutureKLineMinutefifteen.newInstance(symbol + "/" + contractNo);
        }
        transaction.replace(R.id.layout_fragment, kLineMinuteFifteenFragment);
        transaction.show(kLineMinuteFifteenFragment);
        break;
    }
    // commitAllowingStateLoss lets a tab switch commit even after the activity has saved its
    // state, where a plain commit would throw.
    transaction.commitAllowingStateLoss();
  }

  /**
   * ClipDrawable levels run from 0 to 10000, so a size is scaled by 100 to become a percentage of
   * the bar. For example, a bid size of 37 gives level 3700 and reveals 37% of the red bar. Sizes
   * above 100 exceed the top of the range.
   */
  private void setLevels(int bid, int ask) {
    ClipDrawable dRed = (ClipDrawable) ivRed.getDrawable();
    if (dRed != null) dRed.setLevel(bid * 100);
    ClipDrawable dGreen = (ClipDrawable) ivGreen.getDrawable();
    if (dGreen != null) dGreen.setLevel(ask * 100);
  }

  private void hideAllFragments(FragmentTransaction transaction) {
    if (kLineMinuteFragment != null) transaction.hide(kLineMinuteFragment);
    if (kLineDayFragment != null) transaction.hide(kLineDayFragment);
    if (kLineMinuteOneFragment != null) transaction.hide(kLineMinuteOneFragment);
    if (kLineMinuteThreeFragment != null) transaction.hide(kLineMinuteThreeFragment);
    if (kLineMinuteFiveFragment != null) transaction.hide(kLineMinuteFiveFragment);
    if (kLineMinuteFifteenFragment != null) transaction.hide(kLineMinuteFifteenFragment);
  }

  /**
   * Returns without drawing if the fragment is detached or there is no detail. A zero or positive
   * change colours the price and change red, and a negative change colours them green.
   */
  private void showDetail(FutureDetailModel detail, String symbolCode) {
    if (getActivity() == null || detail == null) {
      return;
    }
    tvName.setText(detail.getContractName());
    // Commodity number and contract number are concatenated with no separator.
    tvNum.setText(detail.getCommodityNo() + detail.getContractNo());
    tvTime.setText("本时段持仓时间至" + detail.getCurrentHoldingTime());
    tvCurrentprice.setText(MoneyFormat.formatDecimals(detail.getLastPrice(), priceScale));
    if (detail.getUpDropPrice().compareTo(new BigDecimal("0")) >= 0) {
      tvUpdown.setTextColor(getResources().getColor(R.color.red));
      tvCurrentprice.setTextColor(getResources().getColor(R.color.red));
    } else {
      tvUpdown.setTextColor(getResources().getColor(R.color.green));
      tvCurrentprice.setTextColor(getResources().getColor(R.color.green));
    }
    tvUpdown.setText(detail.getUpDropPrice().toPlainString());
    tvUpdownSpeed.setText(MoneyFormat.formatPercent(detail.getUpDropSpeed()));
    if (detail.getUpDropSpeed().compareTo(new BigDecimal("0")) >= 0) {
      tvUpdownSpeed.setTextColor(getResources().getColor(R.color.red));
    } else {
      tvUpdownSpeed.setTextColor(getResources().getColor(R.color.green));
    }
    // Size values are turned into text by string concatenation, and the same sizes then drive the
    // depth bars.
    tvBuynum.setText(detail.getBidSize() + "");
    tvSoldnum.setText(detail.getAskSize() + "");
    tvPriceUp.setText(MoneyFormat.formatDecimals(detail.getAskPrice(), priceScale));
    tvPriceDown.setText(MoneyFormat.formatDecimals(detail.getBidPrice(), priceScale));
    setLevels(detail.getBidSize(), detail.getAskSize());

    // The quote time string is parsed with timeFormat. A time that does not match the pattern is
    // only logged, so the minute chart is simply not updated for that quote. Both callers pass the
    // detail field itself, so this.detail is the same object as the parameter.
    if (kLineMinuteFragment != null && symbolCode != null) {
      try {
        Date date = timeFormat.parse(symbolCode);
        kLineMinuteFragment.updateDetail(this.detail, date);
      } catch (ParseException e) {
        ThrowableExtension.printStackTrace(e);
      }
    }
  }

  /**
   * Sends the new "symbol/contractNo" key to each chart fragment created so far. Charts not yet
   * created get the new key when showTab builds them from the updated fields.
   */
  private void notifyKLineSymbol(String symbol) {
    if (kLineMinuteFragment != null) {
      kLineMinuteFragment.setCode(symbol);
    }
    if (kLineDayFragment != null) {
      kLineDayFragment.setCode(symbol);
    }
    if (kLineMinuteOneFragment != null) {
      kLineMinuteOneFragment.setCode(symbol);
    }
    if (kLineMinuteThreeFragment != null) {
      kLineMinuteThreeFragment.updateSymbol(symbol);
    }
    if (kLineMinuteFiveFragment != null) {
      kLineMinuteFiveFragment.updateSymbol(symbol);
    }
    if (kLineMinuteFifteenFragment != null) {
      kLineMinuteFifteenFragment.updateSymbol(symbol);
    }
  }

  /**
   * The stop-profit fee may hold several comma-separated values, and only the first is shown and
   * stored. The three cost labels shrink together once the trimmed text reaches 11 characters. For
   * example, "止盈金额:" plus "$" plus "1000.00" is 13 characters and gives size 10, while "$500"
   * gives 9 characters and size 12.
   */
  private void showStopLoss(int position) {
    String[] array = stopLossProfitList.get(position).getStopProfitFee().split(",");
    String stopProfitFee1 = array[0];
    stopProfitFee = stopProfitFee1;
    tvStopProfitLoss.setText("止盈金额:" + contract.getCurrencySign() + stopProfitFee1);
    if (("" + tvStopProfitLoss.getText().toString().trim()).length() >= 11) {
      tvMargin.setTextSize(10);
      tvCost.setTextSize(10);
      tvStopProfitLoss.setTextSize(10);
    } else {
      tvMargin.setTextSize(12);
      tvCost.setTextSize(12);
      tvStopProfitLoss.setTextSize(12);
    }
  }

  /**
   * Opens the separate order page. Position 0 is buy up and 1 is buy down, and both are passed as
   * "buytype" together with the contract id. The page title reads like "Name(SYMBOL2406)-买涨",
   * built from the name, the symbol, the contract number and the side.
   */
  private void placeOrder(int position) {
    if (contract == null) return;
    Bundle bundle = new Bundle();
    String trade = "";
    switch (position) {
      case 0: //买涨
        bundle.putInt("buytype", 0);
        trade = "买涨";
        break;
      case 1: //买跌
        bundle.putInt("buytype", 1);
        trade = "买跌";
        break;
    } // 传递合约ID
    bundle.putString("contractid", contract.getId() + "");
    if (contract == null) {
      showSnackbar("请求数据失败，请稍后重试！", false);
    } else {
      String title = contract.getName() + "(" + symbol + contract.getContractNo() + ")-" + trade;
      launchIntent(ActCommonFutrue.createIntent(getActivity(), FragFutureBuy.class, title, bundle), false);
    }
  }

  /**
   * 加载止损列表
   */
  private void loadStopLossList(int commodityId) {
    // The commodity id is appended directly to the base URL.
    String url = ApiUrls.contractLossOrProfitUrl + commodityId;
    NetworkClient.getInstance(getActivity()).sendRequest(url, HttpMethod.GET, null, new HttpCallback() {
      @Override
      public void onStatus(int code) {
        if (getActivity() != null) {
          LoadingDialog.hide(getActivity());
          youguApp.getInstance().saveInfoModel((InfoModel) null);
          if (code == 0) {
            openPage(LoginActivity.class);
          } else if (code == 1) {
            showSnackbarRes(R.string.loginout_tip_other, false);
            openPage(LoginActivity.class);
          } else if (code == 2) { // 账号被冻结
            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
            openPage(LoginActivity.class);
          }
        }
      }

      @Override
      public void onSuccess(String json) {
        if (getActivity() == null) {
          return;
        }
        // Clears the old list before the reference is replaced, so anything else holding that list
        // object sees it emptied.
        if (stopLossProfitList != null) {
          stopLossProfitList.clear();
        }

        stopLossProfitList = ResponseParser.parseStopLossOrProfitList(json);
        rate = contract.getRate();
        // After the reverse, the last element is the tier that came first in the response, and it
        // becomes the default reserve fund, stop-loss fee and index. This expects a non-empty
        // response.
        Collections.reverse(stopLossProfitList);
        reserveFund = stopLossProfitList.get(stopLossProfitList.size() - 1).getReserveFund();
        BigDecimal stopLossFee = stopLossProfitList.get(stopLossProfitList.size() - 1).getStopLossFee();
        stopLossIndex = stopLossProfitList.size() - 1;
        // quantitySet must be set before updateQuantity, which reorders it and reads its smallest
        // entry.
        quantitySet = contract.getPreQuantitySet();
        spinner.setText("止损金额：" + contract.getCurrencySign() + stopLossFee);

        updateQuantity();

        if (stopLossPopup != null) {
          stopLossPopup.updateData(stopLossProfitList, contract.getCurrencySign());
        }
      }

      @Override
      public void onFailure(String message) {
        if (getActivity() != null) {
          LoadingDialog.hide(getActivity());
          showSnackbar(message, false);
        }
      }
    });
  }

  /**
   * Any running poll is cancelled first, so calling this repeatedly never leaves two timers. The
   * task fires at once and then every 3000 ms on the Timer's own thread, skipping runs while no
   * contract is selected. The quote detail is also reloaded once per start.
   */
  private void startRefresh() {
    stopRefresh();
    refreshTimer = new Timer();
    refreshTask = new TimerTask() {
      @Override
      public void run() {
        if (contract == null) {
          return;
        }
        loadPositionTotal();
      }
    };
    refreshTimer.schedule(refreshTask, 0, 3000);
    refreshDetail();
  }

  /**
   * 推送通道订阅
   */
  private void subscribeQuote() {
    // Nothing is sent when no net binder is available. The content field joins the contract number
    // and the symbol with "&", in that order.
    if (getNetBinder() != null) {
      PushProto.PushRequestBuilder
          pushRequest =
          PushProto.PushRequestBuilder.newBuilder()
              .setDeviceId(DeviceIdUtils.getDeviceId(getContext()))
              .setCommandType(Command.CommandType.PUSH_DATA)
              .setRequestId(1L)
              .setContent(contractNo + "&" + symbol)
              .build();
      getNetBinder().sendMessage(pushRequest);
    }
  }

  /**
   * 停止刷新
   */
  private void stopRefresh() {
    // Each part is cancelled and nulled on its own, so calling this when nothing is scheduled does
    // nothing.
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
   * 获取持仓汇总
   */
  private void loadPositionTotal() {
    // Requests the first page of up to 10 entries of holdings for the current symbol and contract
    // number. It reads contract without a null check, so it relies on the timer task's check.
    HashMap<String, String> params = new HashMap<>();
    params.put("page", "0");
    params.put("size", "10");
    NetworkClient.getInstance(getActivity())
        .sendRequest(ApiUrls.holdingProfitUrl + "/" + contract.getSymbol() + "/" + contract.getContractNo(), HttpMethod.GET, params, new HttpCallback() {
              @Override
              public void onStatus(int code) {
                if (getActivity() != null) {
                  if (code == 0) {
                    openPage(LoginActivity.class);
                  } else if (code == 1) {
                    showSnackbarRes(R.string.loginout_tip_other, false);
                    openPage(LoginActivity.class);
                  } else if (code == 2) { // 账号被冻结
                    if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    openPage(LoginActivity.class);
                  }
                }
              }

              @Override
              public void onSuccess(String json) {
                if (getActivity() == null) {
                  return;
                }
                FutureTotal total = ResponseParser.parseFutureTotal(json);
                if (total != null) {
                  orderCount = total.getOrderNum();
                  riseCount = total.getRiseNum();
                  fallCount = total.getFallNum();

                  // The bracketed value shows the absolute total income with a ¥ sign. The main
                  // value is that amount divided by the rate to 2 places with HALF_EVEN, in the
                  // total's own currency, with a sign chosen by the comparison. For example,
                  // income -130.50 at rate 6.5 shows "-" plus the currency sign plus 20.08, in
                  // green.
                  if (orderCount > 0) { // 有持仓
                    tvMoneyRmb.setText("(" + "¥" + total.getTotalIncome().abs() + ")");
                    if (total.getTotalIncome().compareTo(new BigDecimal("0")) >= 0) {
                      tvUsableMoney.setTextColor(getResources().getColor(R.color.red));
                      tvUsableMoney.setText(
                          "+" + total.getCurrencySign() + total.getTotalIncome().abs().divide(total.getRate(), 2, RoundingMode.HALF_EVEN));
                    } else {
                      tvUsableMoney.setTextColor(getResources().getColor(R.color.green));
                      tvUsableMoney.setText(
                          "-" + total.getCurrencySign() + total.getTotalIncome().abs().divide(total.getRate(), 2, RoundingMode.HALF_EVEN));
                    }
                  } else {
                    // With no open orders the income shows "---" in the normal text colour, so an
                    // earlier red or green state does not linger.
                    tvUsableMoney.setText("---");
                    tvMoneyRmb.setText("");
                    tvUsableMoney.setTextColor(getResources().getColor(R.color.text_main));
                  }
                }
              }

              @Override
              public void onFailure(String message) {
                if (getActivity() != null) {
                  showSnackbar(message, false);
                }
              }
            }
        );
  }

  /**
   * Same display logic as showStopLoss, but always for the last tier, which is the default after
   * the reverse in loadStopLossList.
   */
  private void updateStopProfit() {
    String stopProfitFee2 = stopLossProfitList.get(stopLossProfitList.size() - 1).getStopProfitFee();
    String[] array2 = stopProfitFee2.split(",");
    String stopProfitFee1 = array2[0];
    stopProfitFee = stopProfitFee1;
    tvStopProfitLoss.setText("止盈金额:" + contract.getCurrencySign() + stopProfitFee1);

    if (("" + tvStopProfitLoss.getText().toString().trim()).length() >= 11) {
      tvMargin.setTextSize(10);
      tvCost.setTextSize(10);
      tvStopProfitLoss.setTextSize(10);
    } else {
      tvMargin.setTextSize(12);
      tvCost.setTextSize(12);
      tvStopProfitLoss.setTextSize(12);
    }
  }

  /**
   * 判断汇率是否为正
   */
  private boolean isMarginPositive() {
    // Throws if rate is still null, so callers rely on loadStopLossList having run. A rate of zero
    // or below returns false, and the margin and fee labels are then left unchanged.
    if (rate.compareTo(new BigDecimal(0)) > 0) {
      return true;
    }
    return false;
  }

  /**
   * The popup is built around the contractWraps list object, which loadContracts later refills in
   * place, so this must run before loadContracts.
   */
  private void initContractPicker() {
    tvTitle.setText(title);
    contractWraps = new ArrayList<>();
    contractPicker = new FuturePopup(getActivity(), contractWraps);
    contractPicker.setListener(new FuturePopup.ContractSelectListener() {
      @Override
      public void onSelect(int groupIndex, int childIndex) {
        // On a pick, the selected flag moves from the old contract to the new one. The price scale
        // and state are refreshed, the charts get the new key, and the lightning panel is closed
        // with its tier list dropped, so lightning orders cannot use tiers from the previous
        // contract. If the wrap or the picked model is null nothing changes. The old contract is
        // unselected before the null check on the new one.
        contractPicker.dismiss();
        FutureModelWrap wrap = contractWraps.get(groupIndex);
        if (wrap != null) {
          if (contract != null) {
            contract.setSelected(false);
          }
          contract = wrap.getFutures().get(childIndex);
          if (contract != null) {
            symbol = contract.getSymbol();
            contractNo = contract.getContractNo();
            contract.setSelected(true);
            // updateTradeState already calls refreshDetail, so the detail for the new contract is
            // requested twice.
            updateTradeState();
            notifyKLineSymbol(symbol + "/" + contractNo);
            refreshDetail();
            llContent.setVisibility(View.GONE);
            lightningOn = false;
            stopLossProfitList = null;
          }
        }
      }
    });
  }

  /**
   * 刷新报价
   */
  private void refreshDetail() {
    loadDetail();
  }

  /**
   * 加载详情
   */
  private void loadDetail() {
    // On success the detail field is replaced, the view redrawn with the server time, and the push
    // subscription sent again for the current symbol and contract number.
    NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.futuresMarketUrl + symbol + "/" + contractNo, HttpMethod.GET, null, new HttpCallback() {
      @Override
      public void onStatus(int code) {
        if (getActivity() != null) {
          youguApp.getInstance().saveInfoModel((InfoModel) null);
          if (code == 0) {
            openPage(LoginActivity.class);
          } else if (code == 1) {
            showSnackbarRes(R.string.loginout_tip_other, false);
            openPage(LoginActivity.class);
          } else if (code == 2) { // 账号被冻结
            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
            openPage(LoginActivity.class);
          }
        }
      }

      @Override
      public void onSuccess(String json) {
        if (getActivity() == null) {
          return;
        }
        detail = ResponseParser.parseFutureDetail(json);
        if (detail != null) {
          showDetail(detail, detail.getTime());
          subscribeQuote();
        }
      }

      @Override
      public void onFailure(String message) {
        if (getActivity() != null) {
          showSnackbar(message, false);
        }
      }
    });
  }

  /**
   * 加载合约列表
   */
  private void loadContracts() {
    // "isApp" is sent as "true". The response is a grid: each inner list becomes one named group
    // in the picker.
    HashMap<String, String> params = new HashMap<>();
    params.put("isApp", "true");
    NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.contractPagesUrl, HttpMethod.GET, params, new HttpCallback() {
      @Override
      public void onStatus(int code) {
        if (getActivity() != null) {
          youguApp.getInstance().saveInfoModel((InfoModel) null);

          if (code == 0) {
            openPage(LoginActivity.class);
          } else if (code == 1) {
            showSnackbarRes(R.string.loginout_tip_other, false);
            openPage(LoginActivity.class);
          } else if (code == 2) { // 账号被冻结
            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
            openPage(LoginActivity.class);
          }
        }
      }

      @Override
      public void onSuccess(String json) {
        if (getActivity() == null) {
          return;
        }
        // The shared list is cleared before parsing, so a failed or empty response leaves the
        // picker empty.
        contractWraps.clear();
        List<List<FutureModel>> contracts = ResponseParser.parseFutureModelGrid(json);
        if (contracts != null && !contracts.isEmpty()) {
          for (List<FutureModel> fs : contracts) {
            for (FutureModel f : fs) {
              String contNo = f.getContractNo();
              String symss = f.getSymbol();

              // The contract matching the current symbol and contract number becomes the
              // selection. If none matches, the earlier contract, null on first load, is kept, and
              // updateTradeState then does nothing.
              if (contNo.equals(contractNo) && symss.equals(symbol)) {

                contract = f;
              }
            }
            FutureModelWrap wrap = new FutureModelWrap();
            // The group name comes from the first element, so each inner list must be non-empty.
            wrap.setName(fs.get(0).getProductTypeName());
            wrap.setFutures(fs);
            contractWraps.add(wrap);
          }
          contractPicker.updateData(contractWraps);
          updateTradeState();

          // Polling starts only when a login InfoModel is stored, so logged-out users see quotes
          // but no position totals.
          if (youguApp.getInstance().loadInfoModel() != null) {
            startRefresh();
          }
        }
      }

      @Override
      public void onFailure(String message) {
        if (getActivity() != null) {
          showSnackbar(message, false);
        }
      }
    });
  }

  /**
   * A null isEnable takes precedence and shows the contract as expired. Otherwise state 1 shows
   * the buy and lightning controls, state 2 shows market closed with the next trading time, and
   * any other value shows the contract as not tradable. In the last three cases all buy and
   * lightning controls are hidden.
   */
  private void updateTradeState() {
    if (contract != null) {
      // The price scale is the decimal count MoneyFormat reports for the contract's minimum price
      // step.
      priceScale = MoneyFormat.countDecimalPlaces(contract.getMinWave());
      refreshDetail();
      tvTitle.setText(title);

      if (contract.isEnable() == null) {
        layoutClose.setVisibility(View.VISIBLE);
        tvBottom.setText("合约到期");
        tvClose.setVisibility(View.GONE);

        layoutBuyUp.setVisibility(View.GONE);
        layoutBuyDown.setVisibility(View.GONE);
        llLightning.setVisibility(View.GONE);
      } else if (contract.getState() == 1) {
        layoutClose.setVisibility(View.GONE);

        layoutBuyUp.setVisibility(View.VISIBLE);
        layoutBuyDown.setVisibility(View.VISIBLE);
        llLightning.setVisibility(View.VISIBLE);
      } else if (contract.getState() == 2) {
        layoutClose.setVisibility(View.VISIBLE);
        tvBottom.setText("休市中");
        String tradingTime = contract.getNextTradingTime();
        tvClose.setText("(下一个交易时间为" + tradingTime + ")");
        tvClose.setVisibility(View.VISIBLE);

        layoutBuyUp.setVisibility(View.GONE);
        layoutBuyDown.setVisibility(View.GONE);
        llLightning.setVisibility(View.GONE);
      } else {
        layoutClose.setVisibility(View.VISIBLE);
        tvBottom.setText("异常中");
        tvClose.setText("(暂时不能交易)");
        tvClose.setVisibility(View.VISIBLE);

        layoutBuyUp.setVisibility(View.GONE);
        layoutBuyDown.setVisibility(View.GONE);
        llLightning.setVisibility(View.GONE);
      }
      if (kLineMinuteFragment != null) {
        kLineMinuteFragment.setSelectedIndex(priceScale);// 更新价格精度
      }
    }
  }

  /**
   * 打开交易规则
   */
  private void openTradeRules() {
    if (contract != null) {
      Bundle b = new Bundle();
      // The rules page address is the rules base URL plus the contract symbol plus ".html", opened
      // with the title "交易规则".
      b.putString("url", ApiUrls.rulesUrl + contract.getSymbol() + ".html");
      b.putString("title", "交易规则");
      openPageWithBundle(AgreementActivity.class, b);
    }
  }

  /**
   * First step of the lightning setup. It fetches the contract by id, then loads the stop-loss
   * tiers for its commodity id, which in turn fills the quantity, margin and fee labels.
   */
  private void requestLightningOrders() {
    if (contract != null) {
      int id = contract.getId();
      NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.futuresContractUrl + id, HttpMethod.GET, null, new HttpCallback() {
        @Override
        public void onStatus(int code) {
          if (getActivity() != null) {
            youguApp.getInstance().saveInfoModel((InfoModel) null);
            if (code == 0) {
              openPage(LoginActivity.class);
            } else if (code == 1) {
              showSnackbarRes(R.string.loginout_tip_other, false);
              openPage(LoginActivity.class);
            } else if (code == 2) { // 账号被冻结
              if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
              openPage(LoginActivity.class);
            }
          }
        }

        @Override
        public void onSuccess(String json) {
          if (getActivity() == null) {
            return;
          }

          lightningContract = ResponseParser.parseFuture(json);
          if (lightningContract != null) {
            int commodityId = lightningContract.getCommodityId();
            loadStopLossList(commodityId);
          }
        }

        @Override
        public void onFailure(String message) {
          if (getActivity() != null) {
            showSnackbar(message, false);
          }
        }
      });
    }
  }

  /**
   * Leaves the set ordered from the first two entries so that the last item is the smallest. For
   * example, [5,3,1] is reversed to [1,3,5] and then back to [5,3,1], and [1,3,5] is reversed once
   * to [5,3,1]. Either way the default quantity is 1. A single entry is unchanged. The set must be
   * non-empty.
   */
  private void updateQuantity() {
    if (quantitySet.size() > 1 && quantitySet.get(0).getQuantity() > quantitySet.get(1).getQuantity()) {
      Collections.reverse(quantitySet);
    }
    Collections.reverse(quantitySet);

    if (quantityPopup != null) {
      quantityPopup.updateData(quantitySet);
    }
    quantity = quantitySet.get((quantitySet.size() - 1)).getQuantity();
    spNum.setText("交易手数:" + quantity);

    // Margin is the default tier's reserve fund times the quantity times the rate, for example 100
    // × 1 × 6.5 = 650.0. Nothing below runs when the rate is not positive, so the tier id and
    // total quantity keep their earlier values.
    BigDecimal add = stopLossProfitList.get(stopLossProfitList.size() - 1).getReserveFund().multiply(new BigDecimal(quantity));
    if (isMarginPositive()) {

      String toPlainString1 = add.multiply(rate).toPlainString();
      tvMargin.setText("保证金:" + toPlainString1);
      updateStopProfit();
      stopLossOrProfitId = stopLossProfitList.get(stopLossProfitList.size() - 1).getId();
      totalQuantity = quantity;

      // The fee label is the opening plus the closing service fee, times the quantity. For
      // example, (10 + 10) × 2 = 40.
      BigDecimal addM = contract.getOpenwindServiceFee().add(contract.getUnwindServiceFee());
      BigDecimal add1 = addM.multiply(new BigDecimal(quantity));
      if (isMarginPositive()) {
        tvCost.setText("交易综合费:" + add1);
      }
    }
  }

  /**
   * 提交订单
   */
  private void submitOrder() {
    // Sends the chosen tier id, the quantity and the per-unit stop-loss and stop-profit amounts,
    // both with type "2". It sends a market order whose entrust price is the contract model's last
    // price, not the pushed quote.
    HashMap<String, String> map = new HashMap<>();

    map.put("contractId", contract.getId() + "");//合约ID
    map.put("stopLossOrProfitId", stopLossOrProfitId + "");//止盈止损ID
    map.put("totalQuantity", totalQuantity + "");//合约手数
    map.put("limitLossType", "2");
    // The stop-loss amount is read from stopLossIndex, so that index must point into the current
    // list.
    map.put("perUnitLimitLossAmount", stopLossProfitList.get(stopLossIndex).getStopLossFee().toPlainString());//止损金额
    map.put("limitProfitType", "2");
    map.put("perUnitLimitProfitAmount", stopProfitFee);//止盈金额
    if (buyType == 0) {
      map.put("orderType", "BuyUp");
    } else {
      map.put("orderType", "BuyFall");
    }
    map.put("buyingPriceType", "MKT");
    map.put("buyingEntrustPrice", contract.getLastPrice().toPlainString());//买入委托价

    LoadingDialog.show2(getActivity());
    NetworkClient.getInstance(getActivity()).request(ApiUrls.futuresBuyUrl, HttpMethod.POST, map, new HttpCallback() {
      @Override
      public void onStatus(int code) {
        if (getActivity() != null) {
          LoadingDialog.hide(getActivity());
          if (code == 0) {
            openPage(LoginActivity.class);
          } else if (code == 1) {
            showSnackbarRes(R.string.loginout_tip_other, false);
            openPage(LoginActivity.class);
          } else if (code == 2) { // 账号被冻结
            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
            openPage(LoginActivity.class);
          }
        }
      }

      @Override
      public void onSuccess(String json) {
        if (getActivity() != null) {
          LoadingDialog.hide(getActivity());
          // On success it opens MainActivity with tab_item_key 1 and tab_item_index 0.
          Intent intent = new Intent(getActivity(), MainActivity.class);
          intent.putExtra("tab_item_key", 1);
          intent.putExtra("tab_item_index", 0);
          startActivity(intent);
        }
      }

      @Override
      public void onFailure(String message) {
        if (getActivity() != null) {
          LoadingDialog.hide(getActivity());
          // A null failure message shows nothing. The exact text "账户可用余额不足" opens a reminder
          // dialog with only a positive button, and any other message appears as a snackbar.
          if (message != null) {
            if (message.equals("账户可用余额不足")) {
              RemindDialog dialog = new RemindDialog(getActivity()).build().setPositiveButton(null);
              dialog.hideNegativeButton();
              dialog.show();
            } else {
              showSnackbar(message, false);
            }
          }
        }
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.frag_future_detail;
  }

  /**
   * The six titles must stay in the same order as the cases in showTab, because the selected page
   * index is passed straight to it. The first tab is shown at once, without waiting for a page
   * change.
   */
  public void setupTabs(AdvancedPagerSlidingTabStrip2 tabs) {
    tabTitles = new ArrayList<String>();
    tabTitles.add("分时");
    tabTitles.add("日K");
    tabTitles.add("1分钟");
    tabTitles.add("3分钟");
    tabTitles.add("5分钟");
    tabTitles.add("15分钟");

    tabs.setViewPager(tabTitles);
    tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrollStateChanged(int position) {
        Logger.log("onPageScrollStateChanged:" + position);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.log("onPageScrolled:" + position + ":" + positionOffset + ":" + positionOffsetPixels);
      }

      @Override
      public void onPageSelected(int position) {
        showTab(position);
      }
    });
    showTab(0);
  }

  /**
   * Registers once for EventBus quotes, then reads "symbol", "contractno" and "title" from the
   * "bundle_data" bundle. If the symbol or contract number is missing, it shows an error and
   * finishes the activity. Tabs come before the picker and the picker before loadContracts, since
   * the contract list fills the picker's list.
   */
  @Override
  protected void initView() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    symbol = getActivity().getIntent().getBundleExtra("bundle_data").getString("symbol");
    contractNo = getActivity().getIntent().getBundleExtra("bundle_data").getString("contractno");
    title = getActivity().getIntent().getBundleExtra("bundle_data").getString("title");

    if (symbol == null || contractNo == null) {
      showSnackbar("数据加载出错，请稍后重试！", false);
      getActivity().finish();
    } else {
      setupTabs(homeVpTabs);
      initContractPicker();
      loadContracts();
    }
    // The lightning panel always starts hidden, matching lightningOn being false.
    llContent.setVisibility(View.GONE);
  }

  /**
   * 一次性平仓-买涨订单
   */
  @Override public void onFlatUp() {
    // Relies on riseCount from the last poll. A count above zero can only come from a poll that
    // ran with a contract selected. The path suffix 1 closes all buy-up positions for this
    // contract.
    if (riseCount <= 0) {
      showSnackbar("无买涨订单", false);
    } else {
      String url = ApiUrls.applyUnwindAllPrefixUrl + contract.getSymbol() + "/" + contract.getContractNo() + "/" + 1;
      NetworkClient.getInstance(getActivity()).sendRequest(url, HttpMethod.POST, null, new HttpCallback() {
        @Override
        public void onStatus(int code) {
          if (getActivity() != null) {
            if (code == 0) {
              openPage(LoginActivity.class);
            } else if (code == 1) {
              showSnackbarRes(R.string.loginout_tip_other, false);
              openPage(LoginActivity.class);
            } else if (code == 2) { // 账号被冻结
              if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
              openPage(LoginActivity.class);
            }
          }
        }

        @Override
        public void onSuccess(String json) {
          if (getActivity() == null) {
            return;
          }
          showSnackbar("快捷平仓成功", true);
        }

        @Override
        public void onFailure(String message) {
          if (getActivity() != null) {
            showSnackbar(message, false);
          }
        }
      });
    }
  }

  /***
   * 一次性平仓-买跌订单
   */
  @Override public void onFlatFell() {
    if (fallCount <= 0) {
      showSnackbar("无买跌订单", false);
    } else {

      // Same request as onFlatUp with path suffix 2, which closes all buy-down positions.
      String url = ApiUrls.applyUnwindAllPrefixUrl + contract.getSymbol() + "/" + contract.getContractNo() + "/" + 2;
      NetworkClient.getInstance(getActivity()).sendRequest(url, HttpMethod.POST, null, new HttpCallback() {
        @Override
        public void onStatus(int code) {
          if (getActivity() != null) {
            if (code == 0) {
              openPage(LoginActivity.class);
            } else if (code == 1) {
              showSnackbarRes(R.string.loginout_tip_other, false);
              openPage(LoginActivity.class);
            } else if (code == 2) { // 账号被冻结
              if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
              openPage(LoginActivity.class);
            }
          }
        }

        @Override
        public void onSuccess(String json) {
          if (getActivity() == null) {
            return;
          }
          showSnackbar("快捷平仓成功", true);
        }

        @Override
        public void onFailure(String message) {
          if (getActivity() != null) {
            showSnackbar(message, false);
          }
        }
      });
    }
  }

  /**
   * 检测实名认证和下单
   */
  public void checkRealNameAndOrder() {
    // Runs before a lightning order. If the settings show real-name verification is done, the
    // order is submitted. Otherwise a dialog offers the certification page, and nothing is sent.
    NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.settingRemindUrl, HttpMethod.GET, null, new HttpCallback() {
      @Override
      public void onStatus(int code) {
        LoadingDialog.hide(getActivity());
        if (code == 0) {
          openPage(LoginActivity.class);
        } else if (code == 1) {
          showSnackbarRes(R.string.loginout_tip_other, false);
          openPage(LoginActivity.class);
        } else if (code == 2) { // 账号被冻结
          if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
          openPage(LoginActivity.class);
        }
      }

      @Override
      public void onSuccess(String json) {
        if (getActivity() != null) {
          SettingRemindModel srm = ResponseParser.parseSettingRemind(json);
          if (srm != null) {
            boolean realName = srm.isSettingRealName();
            if (realName) {
              submitOrder();
            } else {
              showDialog(getActivity(), "提示", "您尚未进行实名认证，请先进行实名认证", "取消", "去认证", v -> {

                Intent intent = ActCommon.createIntent(getActivity(), FragCertification.class, "实名认证", null);

                getActivity().startActivity(intent);
              });
            }
          }
        }
      }

      @Override
      public void onFailure(String message) {
        LoadingDialog.hide(getActivity());
        showSnackbar(message, false);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in initView, so quote events stop reaching a destroyed fragment.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  /**
   * Polling stops when the fragment pauses. It is started again on resume or through
   * setUserVisibleHint.
   */
  @Override public void onPause() {
    super.onPause();
    stopRefresh();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Polling resumes only when a contract is loaded, the fragment is marked visible to the user
    // and a login is stored.
    if (contract != null && getUserVisibleHint() && youguApp.getInstance().loadInfoModel() != null) {
      startRefresh();
    }
  }

  @OnClick({
      R.id.iv_back, R.id.tv_rechange, R.id.tv_rule, R.id.llLightning, R.id.layout_buy_up, R.id.layout_buy_down, R.id.sp, R.id.spNum
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        getActivity().finish();
        break;
      // The unwind dialog calls back onFlatUp or onFlatFell on this fragment. It opens only when
      // the last poll reported open orders.
      case R.id.tv_rechange: //快捷平仓
        if (orderCount > 0) {
          UnwindDialog unwindDialog = new UnwindDialog(getActivity());
          unwindDialog.setListener(this);
          unwindDialog.show();
        } else {
          showSnackbar("暂无持仓订单", false);
        }
        break;
      case R.id.tv_rule: //交易规则
        openTradeRules();
        break;
      case R.id.llLightning: //闪电下单
        // Turning lightning off relabels the buttons and slides the panel one parent-width to the
        // right over 300 ms. Turning it on slides it in from the right and starts the request
        // chain that loads tiers and quantities.
        if (lightningOn) {
          lightningOn = false;

          tvLightning.setText("闪电下单");
          tvBuyUp.setText("买涨");
          tvBuyFall.setText("买跌");
          imgLightning.setImageResource(R.drawable.lightning_unselecd);
          llContent.setVisibility(View.GONE);
          Animation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
              Animation.RELATIVE_TO_PARENT, 0.0f);
          mHiddenAction.setDuration(300);
          llContent.setAnimation(mHiddenAction);
        } else {
          lightningOn = true;

          tvLightning.setText("已开启");
          tvBuyUp.setText("闪电买涨");
          tvBuyFall.setText("闪电买跌");
          imgLightning.setImageResource(R.drawable.lightning_selecd);
          llContent.setVisibility(View.VISIBLE);
          Animation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
              Animation.RELATIVE_TO_PARENT, 0.0f);
          mShowAction.setDuration(300);
          llContent.setAnimation(mShowAction);
          requestLightningOrders();
        }
        break;
      case R.id.layout_buy_up: //买涨
        // buyType is set before branching so that submitOrder, reached later through the real-name
        // check, knows the side. In lightning mode the order is skipped until the tiers and the
        // contract are loaded.
        buyType = 0;
        if (lightningOn) {//闪电下单
          if (stopLossProfitList == null || contract == null) {
            return;
          }
          checkRealNameAndOrder();
        } else {
          placeOrder(0);
        }
        break;
      case R.id.layout_buy_down: //买跌
        buyType = 1;
        if (lightningOn) {//闪电下单
          if (stopLossProfitList == null || contract == null) {
            return;
          }
          checkRealNameAndOrder();
        } else {
          placeOrder(1);
        }
        break;
      case R.id.sp: //选择止损
        int aWidth = spinner.getWidth();
        // The popup is created once, with the list and currency sign at that moment, and updated
        // later by loadStopLossList. Picking a tier recomputes the margin as reserve fund ×
        // quantity × rate. Only when the rate is positive does it update the stop-profit, tier id,
        // index and stop-loss label.
        if (stopLossPopup == null) {
          stopLossPopup = new StopLossPopup(getActivity(), stopLossProfitList, aWidth, contract.getCurrencySign());
          stopLossPopup.setListener(new StopLossPopup.StopLossListener() {
            @Override
            public void onSelect(int groupIndex, int childIndex) {
              reserveFund = stopLossProfitList.get(childIndex).getReserveFund();
              BigDecimal add = reserveFund.multiply(new BigDecimal(quantity));
              if (isMarginPositive()) {
                String toPlainString1 = add.multiply(rate).toPlainString();
                tvMargin.setText("保证金：" + toPlainString1);
                showStopLoss(childIndex);
                stopLossOrProfitId = stopLossProfitList.get(childIndex).getId();
                stopLossIndex = childIndex;
                spinner.setText("止损金额：" + contract.getCurrencySign() + stopLossProfitList.get(childIndex).getStopLossFee());
              }
            }
          });
        }
        if (!stopLossPopup.isShowing()) {
          stopLossPopup.showAnchored(spinner);
        }
        break;
      case R.id.spNum: //选择手数

        // The quantity popup is sized to the stop-loss selector's width. Picking an entry
        // recomputes margin and fees the same way as updateQuantity for the chosen quantity.
        int width = spinner.getWidth();
        if (quantityPopup == null) {
          quantityPopup = new SelectorPopup(getActivity(), quantitySet, width);
          quantityPopup.setListener(new SelectorPopup.QuantityListener() {
            @Override
            public void onSelect(int groupIndex, int childIndex) {
              quantity = contract.getPreQuantitySet().get(childIndex).getQuantity();

              BigDecimal add = reserveFund.multiply(new BigDecimal(quantity));
              if (isMarginPositive()) {
                String toPlainString1 = add.multiply(rate).toPlainString();
                tvMargin.setText("保证金:" + toPlainString1);

                BigDecimal addM = contract.getOpenwindServiceFee().add(contract.getUnwindServiceFee());
                BigDecimal add1 = addM.multiply(new BigDecimal(quantity));
                totalQuantity = quantitySet.get(childIndex).getQuantity();

                if (isMarginPositive()) {
                  tvCost.setText("交易综合费:" + add1);

                  spNum.setText("交易手数:" + quantity);
                }
              }
            }
          });
        }
        if (!quantityPopup.isShowing()) {
          quantityPopup.showAnchored(spNum);
        }
        break;
    }
  }

  /**
   * Runs on the main thread for every posted Quote and is ignored until a detail has been loaded.
   * An empty last price keeps the previous price and skips the change calculation.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void recevicedEventBus(QuoteProto.Quote quote) {
    if (getActivity() == null) {
      return;
    }
    // 更新行情
    String lastPrice = quote.getLastPrice();
    int askSize = (int) quote.getAskSize();

    if (detail != null) {
      if (!TextUtils.isEmpty(lastPrice)) {
        detail.setLastPrice(new BigDecimal(lastPrice));
      }

      String referencePrice = quote.getReferencePrice();//基准参考价
      if (!TextUtils.isEmpty(referencePrice) && !TextUtils.isEmpty(lastPrice)) {

        BigDecimal bd1 = new BigDecimal(referencePrice);
        BigDecimal bd2 = new BigDecimal(lastPrice);

        // 涨跌幅 = (最新价 - 参考价) / 参考价
        BigDecimal bd3 = bd2.subtract(bd1);
        BigDecimal bdff = bd1;

        if (bd1.compareTo(BigDecimal.ZERO) > 0) {
          BigDecimal PercentgeBigDecimal = bd3.divide(bdff, 4, RoundingMode.HALF_EVEN);
          detail.setUpDropSpeed(PercentgeBigDecimal);
        }

        detail.setUpDropPrice(bd3); //涨跌额
      }

      // The five ask and bid price levels are parsed without checks, so each must be a numeric
      // string. Sizes are cast to int.
      detail.setAskPrice(new BigDecimal(quote.getAskPrice()));
      detail.setAskPrice2(new BigDecimal(quote.getAskPrice2()));
      detail.setAskPrice3(new BigDecimal(quote.getAskPrice3()));
      detail.setAskPrice4(new BigDecimal(quote.getAskPrice4()));
      detail.setAskPrice5(new BigDecimal(quote.getAskPrice5()));

      detail.setAskSize(askSize);
      detail.setAskSize2((int) quote.getAskSize2());
      detail.setAskSize3((int) quote.getAskSize3());
      detail.setAskSize4((int) quote.getAskSize4());
      detail.setAskSize5((int) quote.getAskSize5());

      detail.setBidPrice(new BigDecimal(quote.getBidPrice()));
      detail.setBidPrice2(new BigDecimal(quote.getBidPrice2()));
      detail.setBidPrice3(new BigDecimal(quote.getBidPrice3()));
      detail.setBidPrice4(new BigDecimal(quote.getBidPrice4()));
      detail.setBidPrice5(new BigDecimal(quote.getBidPrice5()));

      detail.setBidSize((int) quote.getBidSize());
      detail.setBidSize2((int) quote.getBidSize2());
      detail.setBidSize3((int) quote.getBidSize3());
      detail.setBidSize4((int) quote.getBidSize4());
      detail.setBidSize5((int) quote.getBidSize5());

      // The quote's time string goes to showDetail, which parses it for the minute chart.
      String symbolCode = quote.getTime();
      showDetail(detail, symbolCode);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Polling follows user visibility. Unlike onResume, this starts without checking login or
    // contract, and relies on the timer task skipping runs while contract is null.
    if (isVisibleToUser) {
      startRefresh();
    } else {
      stopRefresh();
    }
  }
}
