/*
 * Robolectric UI tests that drive the app's pages against a local server started once for the
 * class, then check both the screens and the server's records. Each test first makes a new user
 * with login(), which also loads that user into youguApp, and only then opens a page with open()
 * or Pages.open(). It then taps views and polls with await() until the views or the server's state
 * show the result: StockApi favourites, openHolds counts or the user's balance. StockApi.tradeTime
 * is static state that some tests set, and close() clears it and closes every page after each
 * test.
 */
package com.norratra.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norratra.Pages;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.fragment.HoldsFragment;
import com.norratra.hold.TransactionDetailActivity;
import com.norratra.home.FreeEventActivity;
import com.norratra.home.StockSeekActivity;
import com.norratra.kline.ActStockChart;
import com.norratra.kline.ActWebBase;
import com.norratra.kline.BuyActivity;
import com.norratra.kline.KlineChartActivity;
import com.norratra.my.NoticeHoldActivity;
import com.norratra.model.SelectStockModel;
import com.norratra.model.StringCheckModel;
import com.norratra.parser.ResponseParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.CoreApi;
import standin.StandIn;
import standin.StockApi;

@RunWith(RobolectricTestRunner.class)
public class StocksTest {
    /**
     * Counter appended to each generated phone number. It is static, so it keeps growing across
     * tests and two logins in one run end differently.
     */
    private static int phones;

    /**
     * Runs once for the whole class, so every test shares one server and keeps its data apart only
     * by using its own new user.
     */
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @After
    public void close() {
        // Clears the trading-hours value that buy() and several tests set. Without this, the next
        // test would inherit it.
        StockApi.tradeTime = null;
        Pages.closeAll();
    }

    /**
     * Polls for up to 10 s of wall-clock time. Each round runs the main looper's tasks due within
     * the next 200 ms of Robolectric time, then sleeps 20 ms of real time so network threads can
     * deliver responses. The last check is returned, so a condition that turns true just at the
     * deadline still passes; false means a timeout, and callers assert on it.
     */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** A logged-in user with money, a pay password and a real name. */
    static CoreApi.User login() {
        // The phone number is "1370000", then nanoTime % 10000 with no zero padding, then the
        // counter. For example, a remainder of 42 and counter 3 give "1370000423", so the length
        // varies.
        CoreApi.User u = CoreApi.create("1370000" + (System.nanoTime() % 10000) + (phones++), "pw123456");
        // These values are set on the server's record before login. Later tests compare balances
        // against this 100000.
        u.balance = new BigDecimal("100000");
        u.paymentPassword = "123456";
        u.realName = "张三";
        CoreApi.login(u);
        // Wraps the server's info for u in an ok response under "result", serializes it with Gson
        // and runs it through the app's own ResponseParser. The result is stored in youguApp, so
        // pages opened afterwards see this user.
        youguApp.getInstance().saveInfoModel(ResponseParser.parseInfo(new Gson().toJson(StandIn.ok("result", CoreApi.info(u)))));
        return u;
    }

    /**
     * Builds an explicit intent for the page, with at most one string extra (none when key is
     * null). Pages.open() returns the running activity instance.
     */
    static <T extends Activity> T open(Class<T> page, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Pages.open(page, intent);
    }

    static String text(Activity page, int id) {
        // The id must name a TextView; any other view type fails the cast.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** All the text a view shows, its children's included. */
    static String texts(View view) {
        // EditText and Button are TextViews too, so their text is returned here.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        // Views that are neither TextViews nor groups add nothing. Each child's text is followed
        // by a space, so contains() checks can match text anywhere in a row.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return all.toString();
    }

    /** The message of the alert dialog showing last, or "". */
    static String message() {
        // Walks every dialog shown so far, in the shadow's order, and returns the first that is
        // still showing and has an alert_message view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.alert_message);
            if (dialog.isShowing() && message != null) {
                return message.getText().toString();
            }
        }
        return "";
    }

    /** Types the pay password into the pay dialog once it shows. */
    static void pay(FragmentActivity page, String password) throws InterruptedException {
        // No button is tapped after the password is typed. The tests that expect a hold therefore
        // rely on the text entry alone to submit the payment.
        assertTrue(await(() -> page.getSupportFragmentManager().findFragmentByTag("Pay") != null));
        DialogFragment pay = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("Pay");
        ((EditText) pay.getDialog().findViewById(R.id.pay_pwd)).setText(password);
    }

    /** Opens the buy page for 600000, waits for the fees and taps buy. */
    static BuyActivity buy(boolean open) throws InterruptedException {
        // Must be set before the page opens, so that its trading-hours check sees this value.
        // close() resets it.
        StockApi.tradeTime = open;
        BuyActivity page = open(BuyActivity.class, "bundle_data", "600000");
        // The fee total stays empty until the server's fee data has arrived, so tapping earlier
        // would act on a page without prices.
        assertTrue(await(() -> text(page, R.id.numbercount).length() > 0));
        Thread.sleep(600); // the app takes one tap per 600 ms (ClickThrottle)
        page.findViewById(R.id.buy_bt).performClick();
        return page;
    }

    @Test
    public void watchListShowsIndicesAndFavouritesAndSwipesToPinAndDelete() throws Exception {
        CoreApi.User u = login();
        // Favourites are stored on the server before the page opens, so the first load already
        // returns both.
        StockApi.favourites(u).addAll(Arrays.asList("600000", "000002"));
        MainActivity main = open(MainActivity.class, null, null);
        // Position 1 of the bottom bar is the watch-list tab. Its list exists only after the tab's
        // view is created, hence the await below.
        main.onItemSelected(1);
        assertTrue(await(() -> main.findViewById(R.id.listview) != null));
        RecyclerView list = main.findViewById(R.id.listview);
        // Waiting for two laid-out children, not just two adapter items, makes
        // findViewHolderForAdapterPosition() return holders for both rows.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        assertTrue(await(() -> "上证指数".equals(text(main, R.id.exchange1))));
        // 600000 is a Shanghai code and 000002 a Shenzhen code, so each row should show its market
        // tag.
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("SH"));
        assertTrue(texts(list.findViewHolderForAdapterPosition(1).itemView).contains("SZ"));
        // Row 1's right menu: button 0 pins, button 1 deletes.
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(1).itemView;
        ((ViewGroup) row.getChildAt(2)).getChildAt(0).performClick();
        // Pinning row 1 (000002) moves it to the top, both on the server and in the list, where
        // row 0 now shows 万科A.
        assertTrue(await(() -> StockApi.favourites(u).equals(Arrays.asList("000002", "600000"))
                && texts(list.findViewHolderForAdapterPosition(0).itemView).contains("万科A")));
        // Row 0 is now 000002, so its delete button leaves only 600000.
        row = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        ((ViewGroup) row.getChildAt(2)).getChildAt(1).performClick();
        assertTrue(await(() -> StockApi.favourites(u).equals(Arrays.asList("600000"))));
    }

    @Test
    public void anEmptyWatchListShowsRecommendations() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, null, null);
        main.onItemSelected(1);
        assertTrue(await(() -> main.findViewById(R.id.option_grid) != null
                && ((GridView) main.findViewById(R.id.option_grid)).getAdapter() != null));
        // With no favourites, the empty-state view shows, and its grid offers six stocks.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_option).getVisibility());
        assertEquals(6, ((GridView) main.findViewById(R.id.option_grid)).getAdapter().getCount());
    }

    @Test
    public void indexDetailShowsTheIndexAndTheRanking() throws Exception {
        login();
        ArrayList<StringCheckModel> indices = new ArrayList<>();
        for (String[] index : new String[][]{{"上证指数", "1A0001"}, {"深证成指", "2A01"}}) {
            StringCheckModel model = new StringCheckModel();
            model.setName(index[0]);
            model.setCode(index[1]);
            // isEmpty() is true only for the first model, so the first index (上证指数) starts
            // checked.
            model.setChecked(indices.isEmpty());
            indices.add(model);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActStockChart.class).putParcelableArrayListExtra("codeList", indices);
        ActStockChart page = Pages.open(ActStockChart.class, intent);
        ListView ranking = page.findViewById(R.id.act_stock_xlv);
        // The ListView's count includes two items beyond the nine ranking rows.
        assertTrue(await(() -> ranking.getAdapter().getCount() == 9 + 2));
        assertTrue(await(() -> text(page, R.id.tv_num).length() > 0));
        // The switcher under the title picks the other index.
        page.findViewById(R.id.title_le).performClick();
        // The switcher's choices appear in the latest popup window, whose content is a ListView.
        // Position 1 is the second index.
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        rows.performItemClick(null, 1, 1);
        assertEquals("深证成指", text(page, R.id.title_le));
        // This reads the test's own list, which the page updated when the choice was made.
        assertTrue(indices.get(1).isChecked());
    }

    @Test
    public void searchAddsAStockAndATapOnAFavouriteRemovesIt() throws Exception {
        CoreApi.User u = login();
        StockSeekActivity page = open(StockSeekActivity.class, null, null);
        ((EditText) page.findViewById(R.id.edits)).setText("招商");
        ListView results = page.findViewById(R.id.select_listview);
        assertTrue(await(() -> results.getAdapter().getCount() == 1));
        results.getAdapter().getView(0, null, results).findViewById(R.id.add).performClick();
        assertTrue(await(() -> StockApi.favourites(u).contains("600036")));
        assertTrue(await(() -> ((SelectStockModel) results.getAdapter().getItem(0)).getFavorite()));
        results.getAdapter().getView(0, null, results).findViewById(R.id.add).performClick();
        assertTrue(await(() -> StockApi.favourites(u).isEmpty()));
    }

    @Test
    public void stockDetailShowsTheQuoteAndAddsTheFavourite() throws Exception {
        CoreApi.User u = login();
        // KlineChartActivity opened without extras shows youguApp.defaultCode, so this field picks
        // the stock.
        youguApp.defaultCode = "600519";
        KlineChartActivity page = open(KlineChartActivity.class, null, null);
        assertTrue(await(() -> "贵州茅台".equals(text(page, R.id.name))));
        page.findViewById(R.id.collect).performClick();
        assertTrue(await(() -> StockApi.favourites(u).contains("600519")));
        // The tabs under the chart: news, company profile, financial summary; a news row opens the article.
        ListView news = page.findViewById(R.id.news_lv);
        assertTrue(await(() -> news.getAdapter().getCount() == 10 + 2));
        ViewPager tabs = page.findViewById(R.id.home_vp_main);
        tabs.setCurrentItem(1);
        assertTrue(await(() -> text(page, R.id.tv_info).contains("600519")));
        tabs.setCurrentItem(2);
        assertTrue(await(() -> ((ListView) page.findViewById(R.id.finance_lv)).getAdapter().getCount() == 4));
        news.performItemClick(null, 1, 1);
        // Robolectric only records the intent the page started, so the article page is opened by
        // hand from it.
        Intent article = shadowOf(page).getNextStartedActivity();
        ActWebBase web = Pages.open(ActWebBase.class, article);
        // The article arrives through loadDataWithBaseURL(), so the shadow's last call holds the
        // HTML to check.
        assertTrue(await(() -> shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("贵州茅台公告第1号"));
    }

    @Test
    public void strategyBuyChargesFeesAndDeferralThenTheHoldIsSold() throws Exception {
        CoreApi.User u = login();
        BuyActivity page = buy(true);
        // 10000 applied, stop loss 8 %: service fee 18, reserve 10000 * (0.08 + 0.02), one day's deferral 5.
        assertEquals("1023.00", text(page, R.id.numbercount));
        pay(page, "123456");
        assertTrue(await(() -> StockApi.openHolds(u, null) == 1));
        // 100000 − 1023 = 98977: the whole fee total leaves the balance once the hold opens.
        assertEquals(0, u.balance.compareTo(new BigDecimal("98977")));

        // After the purchase, a dialog about deferral (递延) appears, and its positive button leads
        // to the holds page.
        assertTrue(await(() -> message().contains("递延")));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NoticeHoldActivity.class.getName(), next.getComponent().getClassName());
        NoticeHoldActivity holds = Pages.open(NoticeHoldActivity.class, next);
        ListView list = holds.findViewById(R.id.listview);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        // Waits out the 600 ms tap throttle before the sell tap.
        Thread.sleep(600);
        list.getAdapter().getView(1, null, list).findViewById(R.id.hold_sell).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        assertTrue(await(() -> StockApi.openHolds(u, null) == 0));
        // The reserve comes back less the loss, which never passes the reserve.
        assertTrue(u.balance.compareTo(new BigDecimal("98977")) >= 0);
        // The settled list shows the sale; its row opens the trade's details.
        ListView settled = holds.findViewById(R.id.listview_settle);
        // Refreshing every HoldsFragment on the page makes the settled list fetch the sale just
        // made.
        for (android.support.v4.app.Fragment tab : holds.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HoldsFragment) {
                ((HoldsFragment) tab).onRefresh();
            }
        }
        assertTrue(await(() -> settled.getAdapter().getCount() == 3));
        // Tapping the row view that the adapter builds opens the trade's details, and
        // shadowOf(holds) records that start.
        settled.getAdapter().getView(1, null, settled).performClick();
        assertEquals(TransactionDetailActivity.class.getName(), shadowOf(holds).getNextStartedActivity().getComponent().getClassName());
        // Opened without a trade, the details page only closes.
        assertTrue(open(TransactionDetailActivity.class, null, null).isFinishing());
    }

    @Test
    public void aShorterPeriodResetsTheChoicesAndATipLeavesThePageBuying() throws Exception {
        CoreApi.User u = login();
        StockApi.tradeTime = true;
        BuyActivity page = open(BuyActivity.class, "bundle_data", "600000");
        assertTrue(await(() -> text(page, R.id.numbercount).length() > 0));
        // 12倍 and 100000 are offered only for 10天; 20天 has two levels and three amounts.
        ((GridView) page.findViewById(R.id.levelGridView)).performItemClick(null, 2, 2);
        ((GridView) page.findViewById(R.id.moneyGridView)).performItemClick(null, 3, 3);
        assertTrue(text(page, R.id.zfzs_tv).endsWith("12.00%"));
        ((GridView) page.findViewById(R.id.dayGridView)).performItemClick(null, 1, 1);
        assertTrue(text(page, R.id.zfzs_tv).endsWith("8.00%"));
        // A tip's 确定 closes only the tip.
        page.findViewById(R.id.img_service_cost).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        // The tip's tap counts toward the 600 ms throttle, so the test waits before tapping buy.
        Thread.sleep(600);
        page.findViewById(R.id.buy_bt).performClick();
        pay(page, "123456");
        assertTrue(await(() -> StockApi.openHolds(u, null) == 1));
    }

    @Test
    public void aFavouriteTapWithoutAQuoteChangesNothing() throws Exception {
        CoreApi.User u = login();
        youguApp.defaultCode = "999999"; // no such stock, so no quote comes
        KlineChartActivity page = open(KlineChartActivity.class, null, null);
        page.findViewById(R.id.collect).performClick();
        // A fixed second of looper time is used instead of await(), because the check expects
        // nothing to change; await() would spend its full 10 s on a condition that stays false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(StockApi.favourites(u).isEmpty());
    }

    @Test
    public void buyingOutsideTradingHoursShowsTheClosedNotice() throws Exception {
        CoreApi.User u = login();
        BuyActivity page = buy(false);
        // Outside trading hours, the buy tap shows a notice instead of the pay dialog, so no Pay
        // fragment exists and nothing is ordered.
        assertTrue(await(() -> message().contains("非交易时间")));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("Pay"));
        assertEquals(0, StockApi.openHolds(u, null));
    }

    @Test
    public void aWrongPayPasswordBuysNothing() throws Exception {
        CoreApi.User u = login();
        pay(buy(true), "654321");
        // Two seconds of looper time give a rejected payment time to come back. The balance must
        // stay at the 100000 that login() set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, StockApi.openHolds(u, null));
        assertEquals(0, u.balance.compareTo(new BigDecimal("100000")));
    }

    @Test
    public void freeStrategyIsPublishedOnceWithoutCharge() throws Exception {
        CoreApi.User u = login();
        StockApi.tradeTime = true;
        FreeEventActivity page = open(FreeEventActivity.class, "code", "000001");
        assertTrue(await(() -> "平安银行".equals(text(page, R.id.tv_name))));
        page.findViewById(R.id.bt_publish).performClick();
        pay(page, "123456");
        // The user leaves the page at once; the pay dialog still closes.
        new Instrumentation().callActivityOnSaveInstanceState(page, new Bundle());
        assertTrue(await(() -> StockApi.openHolds(u, "3") == 1));
        // The balance is unchanged, which shows the free strategy was ordered without any charge.
        assertEquals(0, u.balance.compareTo(new BigDecimal("100000")));
        assertTrue(await(() -> page.getSupportFragmentManager().findFragmentByTag("Pay") == null));
    }

    @Test
    public void aFreeStrategyWithoutItsStockIsNotOrdered() throws Exception {
        CoreApi.User u = login();
        StockApi.tradeTime = true;
        // The stand-in has no stock 999999, so its market request fails.
        FreeEventActivity page = open(FreeEventActivity.class, "code", "999999");
        page.findViewById(R.id.bt_publish).performClick();
        pay(page, "123456");
        // Without market data for the stock, the app shows the 数据异常 toast after payment and places
        // no order.
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StockApi.openHolds(u, null));
    }
}
