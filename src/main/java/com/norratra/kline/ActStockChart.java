/*
 * Drives a stock detail screen with a quote header for one stock, four chart pages in a pager, and
 * a ranking list below them. The stock codes come from the intent extra "codeList". The checked
 * entry becomes currentCode, and the title popup can later change it and push the new code into
 * every chart fragment. While the screen is resumed, a Timer reloads the quote and the ranking for
 * currentCode every three seconds, and onPause stops it. selectedTab is updated by both tab
 * buttons and swipes, so a stock switch reloads only the visible page.
 */
package com.norratra.kline;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norratra.adapter.StockListAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFragmentActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.DisplayUtils;
import com.norratra.format.MoneyFormat;
import com.norratra.model.NewmarketModel;
import com.norratra.model.StringCheckModel;
import com.norratra.opensource.scroller.ScrollableHelper;
import com.norratra.opensource.scroller.ScrollableLayout;
import com.norratra.parser.ResponseParser;
import com.norratra.view.NoScrollViewPager;
import com.norratra.view.SelectPopupWindow;
import com.norratra.view.TitleBar;
import com.norratra.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  股票详情页
 */
public class ActStockChart extends BaseFragmentActivity implements ScrollableHelper.OnScrollListener{
    @BindView(R.id.titlebar)
    TitleBar titlebar;
	/**
	 * Last quote parsed by loadMarketQuote; it is replaced on each successful response and then
	 * rendered by showMarketData.
	 */
	private NewmarketModel currentMarket;
	/**
	 * Backing list for the ranking rows, created in setListeners. The same instance is handed to
	 * the adapter and is refilled in place on each ranking response.
	 */
	ArrayList<NewmarketModel> stockList;
	StockListAdapter adapter;
	SelectPopupWindow stockPopup;
	/**
	 * Stock choices from the intent extra; each entry's checked flag marks the current stock, and
	 * the list stays null when the extra is absent.
	 */
	private ArrayList<StringCheckModel> stockCodeList;

	@BindView(R.id.homeSlayout)
	ScrollableLayout homeSlayout;
	@BindView(R.id.dcphGroup_topBtnContainer)
	LinearLayout topBtnContainer;


	@BindView(R.id.tab_text_1)
	TextView topText1;
	@BindView(R.id.tab_text_2)
	TextView topText2;
	@BindView(R.id.tab_text_3)
	TextView topText3;
	@BindView(R.id.tab_text_4)
	TextView topText4;
	@BindView(R.id.terLins)
	TextView terLins;
	@BindView(R.id.terLins2)
	TextView terLins2;
	@BindView(R.id.terLins3)
	TextView terLins3;
	@BindView(R.id.terLins4)
	TextView terLins4;
	@BindView(R.id.dcphGroup_topBtn01)
	LinearLayout dcphGroupTopBtn01;
	@BindView(R.id.dcphGroup_topBtn02)
	LinearLayout dcphGroupTopBtn02;
	@BindView(R.id.dcphGroup_topBtn03)
	LinearLayout dcphGroupTopBtn03;
    @BindView(R.id.dcphGroup_topBtn04)
    LinearLayout dcphGroupTopBtn04;
	@BindView(R.id.noScrollViewPager)
	NoScrollViewPager generViewPager;
	@BindView(R.id.tv_Date)
	TextView tvDate;
	@BindView(R.id.tv_status)
	TextView tvStatus;
	@BindView(R.id.tv_num)
	TextView tvNum;
	@BindView(R.id.tv_upnums)
	TextView tvUpnum;
	@BindView(R.id.tv_uppercent)
	TextView tvUppercent;
	@BindView(R.id.iv_stock_upDown)
	ImageView ivUpDown;

	@BindView(R.id.tv_openprice)
	TextView tvOpenprice;
	@BindView(R.id.tv_preprice)
	TextView tvPreprice;
	@BindView(R.id.tv_hightprice)
	TextView tvHightprice;
	@BindView(R.id.tv_hightpriceLeft)
	TextView tvHightpriceLeft;
	@BindView(R.id.tv_lowprice)
	TextView tvLowprice;
	@BindView(R.id.tv_lowpriceLeft)
	TextView tvLowpriceLeft;
	@BindView(R.id.tv_totalprice)
	TextView tvTotalprice;
	@BindView(R.id.tv_totalvolume)
	TextView tvTotalvolume;

	@BindView(R.id.tv_newprice)
	TextView tvNewprice;//最新价

	@BindView(R.id.tv_stockrank)
	TextView tvStockrank;//涨幅

	@BindView(R.id.actStock_Xlv)
	XListView actStockXlv;
	/**
	 * The order of this list fixes the tab index. The stock-switch code casts index 0 to
	 * HourKlineFragment and every other index to FragKLineBase, so a new page must fit that split.
	 */
	ArrayList<Fragment> fragments = new ArrayList<>();
	private KlinePagerAdapter pagerAdapter;
	@BindView(R.id.layout_today)
	LinearLayout layoutToday;
	/**
	 * Written by both onPageSelected and the tab buttons, and read when a stock switch decides
	 * which page to reload.
	 */
	private int selectedTab;//当前选中的页
	private String currentCode;
    /**
     * The price header toggles 3 and 4, and the change header toggles 1 and 2. Switching from one
     * header to the other always starts at 3 or 1.
     */
    private int rankType = 1;//涨幅为1和为2，价格3和4

	// 刷新
	private Timer refreshTimer;
	/**
	 * Both fields are nulled in onPause so onResume builds fresh ones, because a cancelled Timer
	 * cannot schedule again and a cancelled TimerTask cannot be rescheduled.
	 */
	private TimerTask refreshTask;
	@Override
	protected View createContentView() {
		setupTransparentStatusBar();
		return getLayoutInflater().inflate(R.layout.act_stock_chart, null);
	}

	/**
	 * 更新顶部按钮状态
	 */
	private void updateTopTabs(int position) {
		// The selected tab gets orange text and a visible underline, and the other three get
		// text_second with hidden underlines. A position outside 0..3 changes nothing.
		if (position == 0) {
			topText1.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.orange));
			topText2.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.text_second));
			topText3.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.text_second));
            topText4.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.text_second));

			terLins.setVisibility(View.VISIBLE);
			terLins2.setVisibility(View.INVISIBLE);
			terLins3.setVisibility(View.INVISIBLE);
            terLins4.setVisibility(View.INVISIBLE);
		} else if (position == 1) {
			topText1.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.text_second));
			topText2.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.orange));
			topText3.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.text_second));
            topText4.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.text_second));

            terLins.setVisibility(View.INVISIBLE);
			terLins2.setVisibility(View.VISIBLE);
			terLins3.setVisibility(View.INVISIBLE);
            terLins4.setVisibility(View.INVISIBLE);
		} else if (position == 2) {
			topText1.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.text_second));
			topText2.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.text_second));
			topText3.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.orange));
            topText4.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.text_second));

            terLins.setVisibility(View.INVISIBLE);
			terLins2.setVisibility(View.INVISIBLE);
			terLins3.setVisibility(View.VISIBLE);
            terLins4.setVisibility(View.INVISIBLE);
        }else if (position == 3) {
            topText1.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.text_second));
            topText2.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.text_second));
            topText3.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.text_second));
            topText4.setTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.orange));

            terLins.setVisibility(View.INVISIBLE);
            terLins2.setVisibility(View.INVISIBLE);
            terLins3.setVisibility(View.INVISIBLE);
            terLins4.setVisibility(View.VISIBLE);
        }
	}

	/**
	 * Serves the same fragment instances held in the list and doubles as the pager's page
	 * listener, so swipes keep the tab strip and selectedTab in step.
	 */
	private class KlinePagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener{
		private ArrayList<Fragment> fragments;

		public KlinePagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.fragments = list;
			// Registering in the constructor ties this adapter to generViewPager, and it replaces
			// any listener set earlier.
			generViewPager.setOnPageChangeListener(this);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragments.get(arg0);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int pos) {
			updateTopTabs(pos);
			// Swipes update selectedTab here, so a later stock switch reloads the page actually on
			// screen.
			selectedTab = pos;
		}
	}

	/**
	 *  显示指定股票的ui展示
	 * @param model
	 */
	private void showMarketData(NewmarketModel model) {
		// A null model, such as after a failed parse, leaves the previous values on screen.
		if(model != null) {
			if (model.isTradeTime()) {
				tvStatus.setText("交易中");
			} else {
				tvStatus.setText("休市中");
			}
			tvDate.setText(model.getTradeDay());
			tvNum.setText("" + model.getLastPrice());

			// The percent pattern multiplies by 100, so 0.0123 renders as "1.23%".
			DecimalFormat df2 = new DecimalFormat("0.00%");

			tvOpenprice.setText(model.getOpenPrice());
			tvPreprice.setText(model.getPreClsPrice());
			tvHightprice.setText(model.getHighestPrice());
			tvLowprice.setText(model.getLowestPrice());
			tvTotalprice.setText(MoneyFormat.formatCompact(model.getTurnover()) + "元");
			tvTotalvolume.setText(MoneyFormat.formatCompact(model.getVolume()) + "手");

			// Only a change strictly above zero is red with an added "+", so 0.35 shows as
			// "+0.35". Zero or a negative change goes green with no sign added, so a negative
			// value shows only its own minus sign.
			if (model.getUpDropPrice().compareTo(new BigDecimal(0)) > 0) {
				tvNum.setTextColor(getResources().getColor(R.color.red));
				ivUpDown.setImageResource(R.drawable.icon_stock_up);
				tvUpnum.setTextColor(getResources().getColor(R.color.red));
				tvUpnum.setText("+" + model.getUpDropPrice());
				tvUppercent.setTextColor(getResources().getColor(R.color.red));
				tvUppercent.setText("+" + df2.format(model.getUpDropSpeed()));
				tvOpenprice.setTextColor(getResources().getColor(R.color.red));//开盘价
				tvHightprice.setTextColor(getResources().getColor(R.color.red));//最高价
				tvLowprice.setTextColor(getResources().getColor(R.color.red));//最低价
			} else {
				tvNum.setTextColor(getResources().getColor(R.color.green));//最新价
				ivUpDown.setImageResource(R.drawable.icon_stock_down);
				tvUpnum.setTextColor(getResources().getColor(R.color.green));
				tvUpnum.setText("" + model.getUpDropPrice());
				tvUppercent.setTextColor(getResources().getColor(R.color.green));
				tvUppercent.setText(df2.format(model.getUpDropSpeed()));
				tvOpenprice.setTextColor(getResources().getColor(R.color.green));//开盘价
				tvHightprice.setTextColor(getResources().getColor(R.color.green));//最高价
				tvLowprice.setTextColor(getResources().getColor(R.color.green));//最低价
			}
		}
	}

	/**
	 * Sends a GET to /stock/{type}/ranking with rankType and size as parameters; callers pass
	 * currentCode as the type and 20 as the size.
	 */
	private void loadRanking(String type,int rankType, int size){
		HashMap<String , String > mapParams = new HashMap<>();
		mapParams.put("rankType",""+rankType);
		mapParams.put("size",""+size);
		String url = "/stock/" + type + "/ranking";
		NetworkClient.getInstance(getCurrentActivity()).sendRequest(url,HttpMethod.GET, mapParams, new HttpCallback() {
			@Override
			public void onStatus(int status) {
				// Status 0 goes straight to login, 1 first shows the signed-in-elsewhere message,
				// and 2 first shows a frozen-account toast. Any other status is ignored here.
				if(status == 0){
					launchActivity(LoginActivity.class);
				}else if (status == 1) {
					showResSnackbar(R.string.loginout_tip_other,false);//账号在其他地方登录
					launchActivity(LoginActivity.class);
				}else if(status == 2){
					Toast.makeText(ActStockChart.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
					launchActivity(LoginActivity.class);
				}

			}

			@Override
			public void onSuccess(String result) {
				ArrayList<NewmarketModel> list = (ArrayList<NewmarketModel>) ResponseParser.parseNewmarketList(result);
				if(list != null){
					stockList.clear();
					// The contents are replaced in place rather than swapping the list, because
					// the adapter holds this same instance.
					stockList.addAll(list);
				}
				// Runs even when parsing returned null, so the adapter redraws with the previous
				// rows.
				adapter.setItems(stockList);
			}

			@Override
			public void onFailure(String msg) {
				showSnackbar(msg,false);
			}
		});

	}

	/**
	 * Puts a right-hand arrow on each sort header. The active header shows up or down and the
	 * other shows the neutral icon, so type 2 gives a neutral price arrow and a down arrow on
	 * change.
	 */
	private void updateSortArrows(int type){
		tvNewprice.setCompoundDrawablePadding(DisplayUtils.dpToPx(getCurrentActivity(), 5));
		tvStockrank.setCompoundDrawablePadding(DisplayUtils.dpToPx(getCurrentActivity(), 5));

		Drawable downMap = ContextCompat.getDrawable(getCurrentActivity(), R.drawable.icon_updown_down);
		// The bounds must be set first because setCompoundDrawables draws using each drawable's
		// bounds as given.
		downMap.setBounds(0, 0, downMap.getMinimumWidth(), downMap.getMinimumHeight());

		Drawable upMap = ContextCompat.getDrawable(getCurrentActivity(), R.drawable.icon_updown_up);
		upMap.setBounds(0, 0, upMap.getMinimumWidth(), upMap.getMinimumHeight());

		Drawable normalMap = ContextCompat.getDrawable(getCurrentActivity(), R.drawable.icon_updown_none);
		normalMap.setBounds(0, 0, normalMap.getMinimumWidth(), normalMap.getMinimumHeight());

		if(type == 1 || type ==2){
			tvNewprice.setCompoundDrawables(null, null,normalMap, null);
			if(type == 1){
				tvStockrank.setCompoundDrawables(null, null,upMap, null);
			}else{
				tvStockrank.setCompoundDrawables(null, null,downMap, null);
			}
		}else{
			// Every type other than 1 or 2 lands here: 3 shows a down arrow on price, and anything
			// else, such as 4, shows up.
			tvStockrank.setCompoundDrawables(null, null,normalMap, null);
			if(type == 3){
				tvNewprice.setCompoundDrawables(null, null,downMap, null);
			}else{
				tvNewprice.setCompoundDrawables(null, null,upMap, null);
			}
		}
	}

	/**
	 * 初始化部分数据
	 */
	private void initStockSwitcher() {
		stockCodeList = getIntent().getParcelableArrayListExtra("codeList");
		// If several entries are checked, the last one wins the code and title. If none is
		// checked, currentCode stays null and the fragments are built with null.
		if (stockCodeList != null && !stockCodeList.isEmpty()) {
			for (StringCheckModel stock : stockCodeList) {
				if (stock.isChecked()) {
					currentCode = stock.getCode();
					// The chosen code is also stored in the app-wide default code that other
					// screens read.
					youguApp.defaultCode=currentCode;
					titlebar.setTitleImage(stock.getName(),R.drawable.icon_arrow_down);
				}
			}
		}

		stockPopup = new SelectPopupWindow(getCurrentActivity(),stockCodeList);
		stockPopup.setOnItemSelectListener(new SelectPopupWindow.OnItemSelectListener(){

			@Override
			public void onItemSelected(int position) {
				// After this loop exactly one entry is checked, the tapped one, and currentCode
				// holds its code.
				titlebar.setTitle(stockCodeList.get(position).getName());
				for (int i = 0; i < stockCodeList.size(); i++) {
					if (position == i) {
						stockCodeList.get(i).setChecked(true);
						currentCode = stockCodeList.get(position).getCode();
					} else {
						stockCodeList.get(i).setChecked(false);
					}
				}
				//每次点击都要刷新市场头部汇总
				loadMarketQuote(currentCode);
				// 遍历所有的fragments修改当前合约
				for (int t = 0; t < fragments.size(); t++) {
					// Every fragment gets the new code, but only the visible one loads data now,
					// so the others use the code once they reload.
					Fragment fragment = fragments.get(t);
					if (fragment != null) {
						if(t == 0){
							((HourKlineFragment)fragment).setStockCode(currentCode);
						}else{
							((FragKLineBase) fragment).setStockCode(currentCode);
						}
					}
				}
				// 只刷新当前Fragment
				if (selectedTab == 0) {
					((HourKlineFragment) pagerAdapter.getItem(selectedTab)).requestKlineData(currentCode);
				}else{
					// Day, week and month pages are reloaded for today's date in yyyy-MM-dd form.
					SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
					String curDate =  formatter.format(new Date());
					((FragKLineBase) pagerAdapter.getItem(selectedTab)).loadData(currentCode,curDate);
				}
			}
		});

		titlebar.setTitleClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(stockPopup == null){
					new SelectPopupWindow(getCurrentActivity(),stockCodeList);
					stockPopup.showWithDim(titlebar);
				}else{
					// Refreshing the items after showing lets the popup reflect the checked flags
					// changed by the last selection.
					stockPopup.showWithDim(titlebar);
					stockPopup.updateItems(stockCodeList);
				}
			}
		});
	}


	/**
	 * Builds the quote URL by appending the code to ApiUrls.marketUrl. It stores the parsed model
	 * in currentMarket and renders it, and both the timer and stock switches call it.
	 */
	public void loadMarketQuote(String type){
		String url = ApiUrls.marketUrl+type;
		NetworkClient.getInstance(getCurrentActivity()).sendRequest(url,HttpMethod.GET, null, new HttpCallback() {
			@Override
			public void onStatus(int status) {
				if(status == 0){
					launchActivity(LoginActivity.class);
				}else if (status == 1) {
					showResSnackbar(R.string.loginout_tip_other, false);//账号在其他地方登录
					launchActivity(LoginActivity.class);
				}else if(status == 2){
					Toast.makeText(ActStockChart.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
					launchActivity(LoginActivity.class);
				}
			}
			@Override
			public void onSuccess(String result) {
				currentMarket = ResponseParser.parseNewmarket(result);
				// Rendering is skipped when no current activity is available.
				if(getCurrentActivity() != null) {
					showMarketData(currentMarket);
				}
			}

			@Override
			public void onFailure(String msg) {
				showSnackbar(msg,false);
			}
		});

	}



	@Override
	public View getScrollableView() {
		// 返回可滚动的列表视图
		return actStockXlv;
	}

	@Override
	protected void initData(){
	}

	@Override
	protected void initViews() {
		// Lets the scrollable layout ask this activity, through getScrollableView, which list
		// scrolls inside it.
		homeSlayout.getHelper().setScrollableContainer(this);
	}

	@Override
	protected void setListeners() {
		// This must run before the fragments are created, because it sets the currentCode they are
		// built with.
		initStockSwitcher();//头部股票切换
		HourKlineFragment tmfragment = HourKlineFragment.getInstance(currentCode);
		DayKLineFragment dyfragment = DayKLineFragment.newInstance(currentCode);
		WeekKLineFragment wkfragment = WeekKLineFragment.newInstance(currentCode);
		MonthKLineFragment mofragment = MonthKLineFragment.newInstance(currentCode);
		// The order of these adds gives index 0 intraday, 1 day, 2 week and 3 month, matching the
		// four tab buttons.
		fragments.add(tmfragment);
		fragments.add(dyfragment);
		fragments.add(wkfragment);
		fragments.add(mofragment);

		pagerAdapter = new KlinePagerAdapter(getSupportFragmentManager(), fragments);

		generViewPager.setAdapter(pagerAdapter);
		generViewPager.invalidate();
		pagerAdapter.notifyDataSetChanged();

		actStockXlv.setPullRefreshEnable(false);
		actStockXlv.setPullLoadEnable(false);
		stockList = new ArrayList<NewmarketModel>();

		adapter = new StockListAdapter(getCurrentActivity(),stockList);
		actStockXlv.setAdapter(adapter);
		actStockXlv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				// Clicked positions are shifted by one against stockList, so position 0 is ignored
				// and position 3 opens stockList[2].
				if(position > 0 && position <= stockList.size()){
					// The detail screen is told which stock to show through the app-wide default
					// code, not through an intent extra.
					youguApp.defaultCode = stockList.get(position-1).getInstrumentId();
					launchActivity(KlineChartActivity.class);
				}
			}
		});
	}


	@Override
	public void onClick(View v) {
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Stops the periodic refresh while the screen is not in the foreground and drops both
		// objects so onResume can recreate them.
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

		if (refreshTimer == null) {
			refreshTimer = new Timer();
		}
		if (refreshTask == null) {
			refreshTask = new TimerTask() {
				public void run() {
					loadMarketQuote(currentCode);  //个股实时数据
					loadRanking(currentCode,rankType,20);//股票排行数据
				}
			};
		}
		// The first run is immediate and later runs come every 3000 ms on the Timer's background
		// thread, each one reloading both the quote and the ranking.
		refreshTimer.schedule(refreshTask, 0, 3 * 1000);

	}

	@OnClick({R.id.dcphGroup_topBtn01, R.id.dcphGroup_topBtn02,
			  R.id.dcphGroup_topBtn03, R.id.dcphGroup_topBtn04,
			  R.id.tv_newprice,R.id.tv_stockrank})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.dcphGroup_topBtn01:
				updateTopTabs(0);
				// Both button taps and swipes update selectedTab, so a stock switch reloads the
				// page that is currently shown.
				selectedTab = 0;// 正要选中
				// setCurrentItem also triggers onPageSelected when the page changes, which repeats
				// the tab update and the selectedTab assignment.
				generViewPager.setCurrentItem(0);
				break;
			case R.id.dcphGroup_topBtn02:
				updateTopTabs(1);
				selectedTab = 1;// 正要选中
				generViewPager.setCurrentItem(1);
				break;
			case R.id.dcphGroup_topBtn03:
				updateTopTabs(2);
				selectedTab = 2;// 正要选中
				generViewPager.setCurrentItem(2);
				break;
			case R.id.dcphGroup_topBtn04:
				updateTopTabs(3);
				selectedTab = 3;// 正要选中
				generViewPager.setCurrentItem(3);
				break;
            case R.id.tv_newprice://最新价排序
				// Tapping price first sorts by 3, and each further tap flips between 3 and 4.
				if(rankType == 3){
					rankType = 4;
				}else{
					rankType = 3;
				}
				updateSortArrows(rankType);
				// The ranking is reloaded at once so the new order shows without waiting for the
				// next timer tick.
				loadRanking(currentCode,rankType,20);
				break;
            case R.id.tv_stockrank://涨幅排序
				// Tapping change while price sorting is active goes to 1, and each further tap
				// flips between 1 and 2.
				if(rankType == 1){
					rankType = 2;
				}else{
					rankType = 1;
				}
				updateSortArrows(rankType);
				loadRanking(currentCode,rankType,20);
				break;
		}
	}
}
