/*
 * Shows the user's stock watchlist under a header of three market indices, a recommendation grid
 * when the watchlist is empty, or a login panel when no user info is stored. While the fragment is
 * resumed and visible, a Timer calls loadOptionalStocks every 3000 ms. Each success replaces
 * optionList, switches the visible layout and, for a non-empty list, chains loadExponents to
 * refresh the header. Swipe actions pin or remove a stock by POST and change optionList only after
 * success. Tapping a row or grid cell sets youguApp.defaultCode and opens the K-line chart;
 * tapping an index opens the chart with all three indices.
 */
package com.norratra.optional;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.home.StockSeekActivity;
import com.norratra.kline.ActStockChart;
import com.norratra.kline.KlineChartActivity;
import com.norratra.model.ExponentModel;
import com.norratra.model.HomeListModel;
import com.norratra.model.OptionModel;
import com.norratra.model.StringCheckModel;
import com.norratra.opensource.scroller.ScrollableHelper;
import com.norratra.opensource.scroller.ScrollableLayout;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the scroll helper's container, so the header can hand scrolling to the list. It also
 * implements the list-view listener, whose onLoadMore reloads both the watchlist and the indices.
 */
public class OptionalFragment extends BaseFargment implements
		ScrollableHelper.OnScrollListener, XListView.XListViewListener {
	private GridView optionGrid;
	private RelativeLayout compileLeftLayout, seekRightLayout;
	private TextView optionSeekText, loginText;
	private LinearLayout noOptionLayout,noLoginLayout;// 没有自选股票、没有登录
	private HomeListAdapter gridAdapter;

	private SwipeMenuRecyclerView listView;
	private RecyclerView.LayoutManager layoutManager;
	private RecyclerView.ItemDecoration itemDecoration;
	private OptionAdapter optionAdapter;
	private Timer refreshTimer;
	private TimerTask refreshTask;

	private TextView exchangeName1, exchangeName2, exchangeName3, price1,
			price2, price3, upDropText1, upDropText2, upDropText3;
	private ImageView grailImage1, grailImage2, grailImage3;
	/**
	 * Replaced as a whole by each watchlist fetch. Row clicks and the swipe handlers index it by
	 * adapter position, so it is expected to mirror the rows the adapter shows.
	 */
	private List<OptionModel> optionList;
	private ScrollableLayout scrollableLayout;
	/**
	 * Index quotes in header order: entries 0, 1 and 2 feed the first, second and third header
	 * slots.
	 */
	private List<ExponentModel> exponentList;
	private List<HomeListModel> homeList;
	private LinearLayout szLayout, shLayout, cyLayout;

	/**
	 * Rebuilt by showExponents with one entry per header index, in header order. It stays empty
	 * until the first index fetch succeeds.
	 */
	ArrayList<StringCheckModel> stockCheckList = new ArrayList<StringCheckModel>();
	/**
	 * Checks exactly one entry and clears the rest, so the chart screen can tell which index was
	 * tapped. Position comes from onClick and is 0, 1 or 2. If the list holds no more than
	 * position entries, for example before any index data has loaded, nothing opens.
	 */
	private void selectItem(int position){
		if (stockCheckList==null||stockCheckList.size()<=position) {
			return;
		}
		
		for (int i = 0; i < stockCheckList.size(); i++) {
			if (i==position) {
				stockCheckList.get(i).setChecked(true);
			}else {
				stockCheckList.get(i).setChecked(false);
			}
		}
		openStockChart();
	}
	
	private void openStockChart(){
		if (stockCheckList==null&&stockCheckList.isEmpty()) {
			return;
		}
		// The whole list travels under the key codeList, so the chart screen receives all three
		// indices together with their checked flags.
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("codeList", stockCheckList);
		navigateTo(ActStockChart.class,bundle);
	}

	/**
	 * Builds the same two right-side actions for every row. Their order sets the menu positions:
	 * pin is position 0 and delete is position 1, which menuItemClickListener relies on. A text
	 * color of -1 is opaque white as an ARGB int.
	 */
	private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

		@Override
		public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu,
				int viewType) {
			int width = getResources().getDimensionPixelSize(
					R.dimen.dimen_80);
			rightMenu.addMenuItem(new SwipeMenuItem(getActivity())
					.setBackground(R.color.blue).setText("顶置").setTextColor(-1)
					.setWidth(width).setHeight(LayoutParams.MATCH_PARENT));
			rightMenu.addMenuItem(new SwipeMenuItem(getActivity())
					.setBackground(R.color.red).setText("删除").setTextColor(-1)
					.setWidth(width).setHeight(LayoutParams.MATCH_PARENT));
		}
	};

	private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
		@Override
		public void onItemClick(SwipeMenuBridge menuBridge) {
			// Closing first makes the row slide back whichever action was chosen.
			menuBridge.closeMenu();

			int direction = menuBridge.getDirection();
			int adapterPosition = menuBridge.getAdapterPosition();

			// Position 0 is the pin item added first in menuCreator; any other position means
			// delete. A row already at adapter position 0 needs no pin request, so nothing is
			// sent.
			if (menuBridge.getPosition() == 0) {
				if (adapterPosition == 0) {

				} else {
					pinToTop(optionList.get(adapterPosition));
				}

			} else {
				removeFromList(optionList.get(adapterPosition));
			}
		}
	};

	/**
	 * Sends the stock code to the pin endpoint and, only on success, moves the model to the front
	 * of optionList and redraws. A null model sends nothing. List.remove matches by equals, so the
	 * model should be one held in the list.
	 */
	public void pinToTop(final OptionModel model) {
		if (model!=null) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("stockCodes", model.getCode());
			NetworkClient.getInstance(getActivity()).getPublic(
					ApiUrls.topFavoriteStockUrl, HttpMethod.POST, params,
					new HttpCallback() {
						@Override
						public void onStatus(int status) {
							// Status 0 goes straight to login, 1 shows the loginout_tip_other
							// string first, and 2 toasts an account-frozen message first; any
							// other value does nothing. The toast checks getActivity because the
							// callback can arrive after the fragment is detached. Every request in
							// this fragment repeats this mapping.
							if (status == 0) {
								navigateTo(LoginActivity.class);
							} else if (status == 1) {
								showTip(R.string.loginout_tip_other, false);
								navigateTo(LoginActivity.class);
							} else if (status == 2) {
								if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录",
										Toast.LENGTH_SHORT).show();
								navigateTo(LoginActivity.class);
							}
						}

						@Override
						public void onSuccess(String responseBody) {
							// Removing and then inserting at 0 keeps a single copy: pinning C in
							// [A, B, C] gives [C, A, B].
							optionList.remove(model);
							optionList.add(0, model);
							optionAdapter.notifyDataSetChanged();
						}

						@Override
						public void onFailure(String errorMsg) {
							showTip(errorMsg, false);
						}
					});
		}
	}

	/**
	 * A new adapter is made on each call, so every recommendation fetch replaces the grid content
	 * entirely. The click listener closes over this call's list, so grid positions map into the
	 * same data the adapter shows.
	 */
	public void showIndexGrid(final List<HomeListModel> list) {
		gridAdapter = new HomeListAdapter(getActivity(), list);
		optionGrid.setAdapter(gridAdapter);
		optionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The chart screen reads its code from this shared static field, not from an
				// intent extra.
				youguApp.defaultCode = list.get(position).getCode();
				navigateTo(KlineChartActivity.class);

			}
		});
	}

	@Override
	protected void initView() {
		optionGrid = (NoGridView) findView(R.id.option_grid);
		compileLeftLayout = (RelativeLayout) findView(R.id.compile_left);
		seekRightLayout = (RelativeLayout) findView(R.id.seek_right);
		optionSeekText = (TextView) findView(R.id.option_seek);
		noOptionLayout = (LinearLayout) findView(R.id.no_option);
		listView = (SwipeMenuRecyclerView) findView(R.id.listview);
		exchangeName1 = (TextView) findView(R.id.exchange1);
		exchangeName2 = (TextView) findView(R.id.exchange2);
		exchangeName3 = (TextView) findView(R.id.exchange3);
		price1 = (TextView) findView(R.id.number1);
		price2 = (TextView) findView(R.id.number2);
		price3 = (TextView) findView(R.id.number3);
		upDropText1 = (TextView) findView(R.id.up_number1);
		upDropText2 = (TextView) findView(R.id.up_number2);
		upDropText3 = (TextView) findView(R.id.up_number3);
		shLayout = (LinearLayout) findView(R.id.layout_sh);
		szLayout = (LinearLayout) findView(R.id.layout_sz);
		cyLayout = (LinearLayout) findView(R.id.layout_cy);
		noLoginLayout = (LinearLayout) findView(R.id.nologin_layout);
		grailImage1 = (ImageView) findView(R.id.grail_img1);
		grailImage2 = (ImageView) findView(R.id.grail_img2);
		grailImage3 = (ImageView) findView(R.id.grail_img3);
		loginText = (TextView) findView(R.id.login);
		scrollableLayout = (ScrollableLayout) findView(R.id.optional_slayout);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.optional;
	}

	@Override
	protected void initListener() {
		loginText.setOnClickListener(this);
		compileLeftLayout.setOnClickListener(this);
		seekRightLayout.setOnClickListener(this);
		optionSeekText.setOnClickListener(this);
		shLayout.setOnClickListener(this);
		szLayout.setOnClickListener(this);
		cyLayout.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		// The scrollable header hands its nested scrolling to the view returned by
		// getScrollableView, which is the stock list.
		scrollableLayout.getHelper().setScrollableContainer(this);

		// The lists start empty rather than null, so the row-click bounds check works before the
		// first fetch.
		homeList = new ArrayList<HomeListModel>();
		optionList = new ArrayList<OptionModel>();
		exponentList = new ArrayList<ExponentModel>();
		optionAdapter = new OptionAdapter(getActivity());

		layoutManager = createLayoutManager();
		itemDecoration = createItemDecoration();

		listView.setLayoutManager(layoutManager);
		listView.addItemDecoration(itemDecoration);

		listView.setSwipeItemClickListener(new SwipeItemClickListener() {

			@Override
			public void onItemClick(View itemView, int position) {
				// Guards against a click position that no longer exists after optionList was
				// replaced by a shorter fetch.
				if (position >= 0 && position < optionList.size()) {
					youguApp.defaultCode = optionList.get(position).getCode();
					navigateTo(KlineChartActivity.class);
				}
			}

		});

		listView.setSwipeMenuCreator(menuCreator);
		listView.setSwipeMenuItemClickListener(menuItemClickListener);
		listView.setAdapter(optionAdapter);
	}
	
	/**
	 * Posts the code to the remove endpoint. The local list changes only after success, so a
	 * failed request leaves the row in place and shows the error text. Unlike pinToTop there is no
	 * null check, so model must be non-null.
	 */
	public void removeFromList(final OptionModel model) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("stockCodes", model.getCode());
		NetworkClient.getInstance(getActivity()).getPublic(
				ApiUrls.removeFavoriteStockUrl, HttpMethod.POST, params,
				new HttpCallback() {
					@Override
					public void onStatus(int status) {
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						} else if (status == 2) {
							if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录",
									Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String responseBody) {
						optionList.remove(model);
						optionAdapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(String errorMsg) {
						showTip(errorMsg, false);
					}
				});
	}

	@Override
	public void onLoadMore() {
		// When the watchlist comes back non-empty, its success path also calls loadExponents, so
		// the indices can be fetched twice from one onLoadMore.
		loadOptionalStocks();
		loadExponents();
	}

	protected RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(getActivity());
	}

	protected RecyclerView.ItemDecoration createItemDecoration() {
		return new DefaultItemDecoration(ContextCompat.getColor(getActivity(),
				R.color.line), 1, 1);
	}

	/**
	 * Fetches the watchlist with no parameters and picks one of two screens by its size. A
	 * non-empty list fills the scrollable list and refreshes the indices. An empty list shows the
	 * no-watchlist panel and loads recommendations. Both branches hide the login panel and the
	 * compile_left layout.
	 */
	public void loadOptionalStocks() {
		NetworkClient.getInstance(getActivity()).getPublic(
				ApiUrls.favoriteStockListUrl, HttpMethod.GET, null,
				new HttpCallback() {
					@Override
					public void onStatus(int status) {
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						} else if (status == 2) {
							if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录",
									Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String responseBody) {
						// After this assignment, the adapter gets the new list only in the
						// non-empty branch. In the empty branch the list view is hidden, so its
						// older rows are not shown.
						optionList = ResponseParser
								.parseOptionList(responseBody);
						if (optionList.size() > 0) {
							optionAdapter.setOptions(optionList);
							scrollableLayout.setVisibility(View.VISIBLE);
							compileLeftLayout.setVisibility(View.GONE);
							noLoginLayout.setVisibility(View.GONE);
							noOptionLayout.setVisibility(View.GONE);
							youguApp.setOptionModels(optionList);
							
							loadExponents();
						} else {
							// 没有自选股时展示推荐列表
							loadHomeList();
							scrollableLayout.setVisibility(View.GONE);
							compileLeftLayout.setVisibility(View.GONE);
							noLoginLayout.setVisibility(View.GONE);
							noOptionLayout.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onFailure(String errorMsg) {
						showTip(errorMsg, false);
					}
				});
	}

	/**
	 * Fetches the market index quotes and renders them through showExponents, which also rebuilds
	 * stockCheckList for selectItem.
	 */
	public void loadExponents() {
		NetworkClient.getInstance(getActivity()).getPublic(
				ApiUrls.stockMarketExponentUrl, HttpMethod.GET, null,
				new HttpCallback() {
					@Override
					public void onStatus(int status) {
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						} else if (status == 2) {
							if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录",
									Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String responseBody) {
						exponentList = ResponseParser
								.parseExponentList(responseBody);
						showExponents(exponentList);
					}

					@Override
					public void onFailure(String errorMsg) {
						showTip(errorMsg, false);
					}
				});
	}

	public void loadHomeList() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Requests page 0 with a size of 6, so the grid shows at most the first six
		// recommendations.
		params.put("page", "0");
		params.put("size", "6");

		NetworkClient.getInstance(getActivity()).getPublic(
				ApiUrls.stockRecommendUrl, HttpMethod.GET, params,
				new HttpCallback() {
					@Override
					public void onStatus(int status) {
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						} else if (status == 2) {
							if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录",
									Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String responseBody) {
						homeList = ResponseParser.parseHomeList(responseBody);
						showIndexGrid(homeList);
					}

					@Override
					public void onFailure(String errorMsg) {
						showTip(errorMsg, false);
					}
				});
	}

	/**
	 * Reads entries 0 to 2 without a size check, so the list needs at least three entries. The
	 * percent pattern multiplies by 100 and keeps two decimals, so an up-drop speed of 0.0123
	 * prints as 1.23%, after the price change and two spaces.
	 */
	public void showExponents(List<ExponentModel> list) {
		DecimalFormat df = new DecimalFormat("0.00%");

		

		exchangeName1.setText(list.get(0).getName());
		exchangeName2.setText(list.get(1).getName());
		exchangeName3.setText(list.get(2).getName());

		price1.setText(list.get(0).getLastPrice());
		price2.setText(list.get(1).getLastPrice());
		price3.setText(list.get(2).getLastPrice());

		upDropText1.setText(list.get(0).getUpDropPrice() + "  "
				+ df.format(list.get(0).getUpDropSpeed()));
		upDropText2.setText(list.get(1).getUpDropPrice() + "  "
				+ df.format(list.get(1).getUpDropSpeed()));
		upDropText3.setText(list.get(2).getUpDropPrice() + "  "
				+ df.format(list.get(2).getUpDropSpeed()));
		
		if (stockCheckList!=null) {
			stockCheckList.clear();
		}
		
		// The bound of 3 matches the three header slots and the three positions onClick passes to
		// selectItem.
		for (int i = 0; i < 3; i++) {
			StringCheckModel stringCheckModel = new StringCheckModel();
			stringCheckModel.setName(list.get(i).getName());
			stringCheckModel.setCode(list.get(i).getCode());
			stringCheckModel.setChecked(false);
			stockCheckList.add(stringCheckModel);
		}

		// BigDecimal.compareTo returns -1, 0 or 1, so only a strictly positive change gets the red
		// up styling. A change of 0.00 falls to the green down branch, as a loss does.
		if (list.get(0).getUpDropPrice().compareTo(new BigDecimal(0)) == 1) {
			grailImage1.setBackgroundResource(R.drawable.scokd_up);
			price1.setTextColor(getResources().getColor(R.color.red));
			upDropText1.setTextColor(getResources().getColor(R.color.red));
		} else {
			grailImage1.setBackgroundResource(R.drawable.scokd_dow);
			price1.setTextColor(getResources().getColor(R.color.green));
			upDropText1.setTextColor(getResources().getColor(R.color.green));
		}

		if (list.get(1).getUpDropPrice().compareTo(new BigDecimal(0)) == 1) {
			grailImage2.setBackgroundResource(R.drawable.scokd_up);
			price2.setTextColor(getResources().getColor(R.color.red));
			upDropText2.setTextColor(getResources().getColor(R.color.red));
		} else {
			grailImage2.setBackgroundResource(R.drawable.scokd_dow);
			price2.setTextColor(getResources().getColor(R.color.green));
			upDropText2.setTextColor(getResources().getColor(R.color.green));
		}

		if (list.get(2).getUpDropPrice().compareTo(new BigDecimal(0)) == 1) {
			grailImage3.setBackgroundResource(R.drawable.scokd_up);
			price3.setTextColor(getResources().getColor(R.color.red));
			upDropText3.setTextColor(getResources().getColor(R.color.red));
		} else {
			grailImage3.setBackgroundResource(R.drawable.scokd_dow);
			price3.setTextColor(getResources().getColor(R.color.green));
			upDropText3.setTextColor(getResources().getColor(R.color.green));
		}

	}

	@Override
	public View getScrollableView() {
		return listView;
	}

	@Override
	public void onClick(View v) {
		// The header layouts map to fixed positions: layout_sh to 0, layout_sz to 1 and layout_cy
		// to 2. This matches the order in which showExponents wrote stockCheckList.
		switch (v.getId()) {
		case R.id.compile_left:
			navigateTo(CompileOptionActivity.class);
			break;
		case R.id.seek_right:
			navigateTo(StockSeekActivity.class);
			break;
		case R.id.option_seek:
			navigateTo(StockSeekActivity.class);
			break;
		case R.id.layout_sh:
			selectItem(0);
			break;
		case R.id.layout_sz:
			selectItem(1);
			break;
		case R.id.layout_cy:
			selectItem(2);
			break;
		case R.id.login:
			navigateTo(LoginActivity.class);
			break;

		default:
			break;
		}

	}

	/**
	 * Showing or hiding among sibling fragments does not call onResume or onPause, so polling is
	 * started and stopped here too. A non-null loadInfoModel counts as signed in: the task runs at
	 * once with delay 0 and then every 3000 ms. Without stored info, the login panel is the only
	 * visible layout.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if (youguApp.getInstance().loadInfoModel()!= null) {
				if (refreshTimer == null) {
					refreshTimer = new Timer();
				} else {
					refreshTimer.cancel();
				}

				if (refreshTask == null) {
					refreshTask = new TimerTask() {
						@Override
						public void run() {
							// TimerTask.run executes on the Timer's own background thread, not on
							// the main thread.
							loadOptionalStocks();
						}
					};
				}

				// 每3秒刷新一次自选股
				refreshTimer.schedule(refreshTask, 0, 3000);
			} else {
				noLoginLayout.setVisibility(View.VISIBLE);
				scrollableLayout.setVisibility(View.GONE);
				noOptionLayout.setVisibility(View.GONE);
				compileLeftLayout.setVisibility(View.GONE);
			}
		} else {
			// Both the timer and the task are cancelled and set to null so that the next show
			// builds them anew. A cancelled TimerTask cannot be scheduled again.
			if (refreshTimer != null) {
				refreshTimer.cancel();
				refreshTimer = null;
			}

			if (refreshTask != null) {
				refreshTask.cancel();
				refreshTask = null;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops polling whenever the fragment leaves the foreground, as the hidden branch of
		// onHiddenChanged does.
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
		// A hidden fragment is still resumed along with its activity, and isVisible is false then.
		// Polling waits until onHiddenChanged shows the fragment.
		if (!isVisible()) {
			return;
		}

		if (youguApp.getInstance().loadInfoModel() != null) {
			if (refreshTimer == null) {
				refreshTimer = new Timer();
			} else {
				refreshTimer.cancel();
			}

			if (refreshTask == null) {
				refreshTask = new TimerTask() {
					@Override
					public void run() {
						loadOptionalStocks();
					}
				};
			}

			refreshTimer.schedule(refreshTask, 0, 3000);
		} else {
			noLoginLayout.setVisibility(View.VISIBLE);
			scrollableLayout.setVisibility(View.GONE);
			noOptionLayout.setVisibility(View.GONE);
			compileLeftLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {

	}
}
