package com.norratra.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norratra.Pages;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.act.ActCommonFutrue;
import com.norratra.ui.frag.future.FragFutureBuy;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.CoreApi;
import standin.FuturesApi;
import standin.StandIn;

/** Futures trading through the app's pages against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FuturesTest {
    /**
     * Counts users created in this run, so two logins within the same nanosecond window still get
     * different phone numbers.
     */
    private static int phones;
    private CoreApi.User user;

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Before
    public void login() throws Exception {
        // ButterKnife's click debouncer is static and re-enabled by a post to the main looper; a
        // click at the end of an earlier test leaves it off for good.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so it is set with a null target.
        debounce.setBoolean(null, true);
        // A fresh default EventBus: the old one stops delivering on the main thread when an earlier
        // test ended with a delivery queued on the looper Robolectric then cleared.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static instance cleared, the next EventBus.getDefault() builds a new bus.
        bus.set(null, null);
        // The phone is "1370000" plus four digits: the counter plus nanoTime modulo 5000,
        // zero-padded. For example, counter 1 and remainder 234 give "0235".
        user = CoreApi.create("1370000" + String.format("%04d", ++phones + (int) (System.nanoTime() % 5000)), "pw123456");
        CoreApi.login(user);
        // The large balance keeps trades below from being refused for lack of money.
        user.balance = new BigDecimal("100000");
        user.realName = "张三";
        // The user's info is wrapped in the server's success envelope, run through the app's own
        // parser, and stored as the cached info model that pages read.
        youguApp.getInstance().saveInfoModel(ResponseParser.parseInfo(new Gson().toJson(StandIn.ok("result", CoreApi.info(user)))));
    }

    @After
    public void close() {
        Pages.closeAll();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The 30-second limit is wall time. A timeout returns quietly, and the assert that follows
        // each call reports the failure.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round advances the main looper's clock by 200 ms, so posted UI work and timers
            // run. The short sleep then gives network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    static FuturesApi.Order order(CoreApi.User u, String type, String priceType, String price, int quantity) {
        Map<String, String> p = new HashMap<>();
        p.put("contractId", "3");
        p.put("orderType", type);
        p.put("buyingPriceType", priceType);
        p.put("buyingEntrustPrice", price);
        p.put("totalQuantity", String.valueOf(quantity));
        p.put("stopLossOrProfitId", "31");
        return (FuturesApi.Order) FuturesApi.place(u, p);
    }

    /** The futures tab of the hub, opened on a page as a notice or an order does. */
    static FragmentActivity futuresTab(int page) {
        // tab_item_key 1 selects the futures tab. tab_item_index picks its page; in these tests 0
        // is the entrust list, 1 the holdings and 2 the settled list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("tab_item_key", 1).putExtra("tab_item_index", page);
        return Pages.open(MainActivity.class, intent);
    }

    static <T extends Fragment> T page(FragmentActivity main, Class<T> type) {
        // The hub's top-level fragments hold their pages in child managers, so both levels are
        // searched and the first match wins. The result is null until the page is attached, which
        // is why callers put a null check in their waits.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
        }
        return null;
    }

    static ListAdapter rows(Fragment page) {
        ListView list = page.getView().findViewById(R.id.rv_list);
        // ListView wraps its adapter in a HeaderViewListAdapter once header or footer views exist.
        // Wrapped-adapter positions start at the first data row, while ListView positions count
        // the header first.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Whether the page shows its empty-list or login prompt. */
    static boolean prompts(Fragment page) {
        // isShown is true only when the view and every ancestor are visible, so a prompt inside a
        // hidden container counts as not shown.
        return page.getView().findViewById(R.id.bt_release_strategy).isShown() || page.getView().findViewById(R.id.login).isShown();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void positionsShowProfitFromTheQuotesAndClose() throws Exception {
        FuturesApi.Contract oil = FuturesApi.contract("CL", "2401");
        oil.still = true;
        oil.setLast(new BigDecimal("72.50"));
        // Two lots are bought at market before the tab opens, so the holdings page finds the
        // position on its first load.
        FuturesApi.Order up = order(user, "BuyUp", "MKT", "72.50", 2);
        FragmentActivity main = futuresTab(1);
        com.norratra.ui.frag.future.FragFutureHold hold = page(main, com.norratra.ui.frag.future.FragFutureHold.class);
        await(() -> hold != null && rows(hold).getCount() == 1);
        assertEquals(1, rows(hold).getCount());
        assertFalse(prompts(hold));

        // Bought at the ask 72.51; the price moves up 20 ticks: the bid 72.70 gives 19 ticks x $10 x 2 lots.
        oil.setLast(new BigDecimal("72.71"));
        // The row recomputes profit from each new quote; the wait lets the page's refresh pick up
        // 72.71.
        await(() -> text(rows(hold).getView(0, null, null), R.id.tv_dollar).equals("+$380.00"));
        assertEquals("+$380.00", text(rows(hold).getView(0, null, null), R.id.tv_dollar));
        TextView total = hold.getView().findViewById(R.id.tv_rmb);
        // The RMB total is the dollar profit at 7.10 (380 × 7.10 = 2698), shown without decimals.
        await(() -> total.getText().toString().equals("+¥2698"));
        assertEquals("+¥2698", total.getText().toString());

        BigDecimal before = user.balance;
        // Closing the only position must empty the page: the list goes, the no-data layout and
        // prompt appear, and the total hides.
        rows(hold).getView(0, null, null).findViewById(R.id.tv_sold).performClick();
        View list = hold.getView().findViewById(R.id.rv_list);
        await(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, hold.getView().findViewById(R.id.nodate_layout).getVisibility());
        assertTrue(prompts(hold));
        assertFalse(total.isShown());
        // The realised 2698.00 is credited to the balance, and the position's reserve leaves
        // frozen entirely.
        assertEquals(new BigDecimal("2698.00"), user.balance.subtract(before));
        assertEquals(0, user.frozen.signum());
    }

    static FragmentActivity orderForm(int buyType) throws InterruptedException {
        return orderForm("3", buyType);
    }

    static FragmentActivity orderForm(String contract, int buyType) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString("contractid", contract);
        bundle.putInt("buytype", buyType);
        Intent intent = ActCommonFutrue.createIntent(RuntimeEnvironment.getApplication(), FragFutureBuy.class, "美原油", bundle);
        FragmentActivity form = Pages.open(ActCommonFutrue.class, intent);
        android.widget.GridView tiers = form.findViewById(R.id.ngv_stoploss);
        // The form can only be used after both the contract name and the stop-loss tiers have
        // loaded. Clicking earlier would submit without a tier.
        await(() -> text(form.getWindow().getDecorView(), R.id.tv_name).length() > 0
                && tiers.getAdapter() != null && tiers.getAdapter().getCount() > 0);
        return form;
    }

    @Test
    public void aMarketOrderBecomesAPosition() throws Exception {
        FuturesApi.contract("CL", "2401").still = false;
        FragmentActivity form = orderForm(1);
        View root = form.getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.et_buynum)).setText("3");
        BigDecimal before = user.balance;
        // With buytype 1 the left button must place a BuyFall order for the 3 lots typed.
        root.findViewById(R.id.layout_buy_left).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After a successful order, the form returns to the hub on the futures tab.
        assertEquals(1, next.getIntExtra("tab_item_key", -1));

        // Index 0 holds the newest order. The reversal test relies on the same ordering.
        Map<String, Object> position = FuturesApi.ordersOf(user).get(0);
        assertEquals("BuyFall", position.get("orderType"));
        assertEquals(3, position.get("totalQuantity"));
        assertEquals("Position", position.get("state"));
        // Reserve: the first tier's 400 a lot, 3 lots at 7.10; fee 30 a lot.
        assertEquals(new BigDecimal("8520.00"), user.frozen);
        // Only the fee leaves the balance: 30 × 3 × 7.10 = 639. The 8520 reserve is held in frozen
        // instead.
        assertEquals(new BigDecimal("639.00"), before.subtract(user.balance));
    }

    /** Confirms the app's AlertDialogBuilder dialog that is showing. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.alert_positive).performClick();
    }

    @Test
    public void aLimitOrderWaitsAndIsCancelled() throws Exception {
        FuturesApi.Contract oil = FuturesApi.contract("CL", "2401");
        oil.still = true;
        oil.setLast(new BigDecimal("72.50"));
        BigDecimal before = user.balance;
        // The 70.00 limit sits below the 72.50 market, so the order stays posted and shows in the
        // entrust list.
        order(user, "BuyUp", "LMT", "70.00", 1);
        FragmentActivity main = futuresTab(0);
        com.norratra.ui.frag.future.FragFutureDelegate entrust = page(main, com.norratra.ui.frag.future.FragFutureDelegate.class);
        await(() -> entrust != null && rows(entrust).getCount() == 1);
        View row = rows(entrust).getView(0, null, null);
        // Only the first three characters of the label are compared; the rest follows them.
        assertEquals("指定价", text(row, R.id.tv_buy_type).substring(0, 3));
        assertFalse(prompts(entrust));

        row.findViewById(R.id.tv_sold).performClick();
        confirm();
        await(() -> "BuyingCanceled".equals(FuturesApi.ordersOf(user).get(0).get("state")));
        assertEquals("BuyingCanceled", FuturesApi.ordersOf(user).get(0).get("state"));
        // A cancelled order gives everything back. compareTo is used so that values of different
        // scale still count as equal.
        assertEquals(0, before.compareTo(user.balance));
        assertEquals(0, user.frozen.signum());
    }

    @Test
    public void aFilledOrderCannotBeCancelled() throws Exception {
        FuturesApi.Contract oil = FuturesApi.contract("CL", "2401");
        oil.still = true;
        oil.setLast(new BigDecimal("72.50"));
        order(user, "BuyUp", "LMT", "70.00", 1);
        FragmentActivity main = futuresTab(0);
        com.norratra.ui.frag.future.FragFutureDelegate entrust = page(main, com.norratra.ui.frag.future.FragFutureDelegate.class);
        await(() -> entrust != null && rows(entrust).getCount() == 1);
        View row = rows(entrust).getView(0, null, null);

        oil.setLast(new BigDecimal("69.98"));
        row.findViewById(R.id.tv_sold).performClick();
        confirm();
        await(() -> !"Posted".equals(FuturesApi.ordersOf(user).get(0).get("state")));
        // One extra second of looper time lets a late cancel reply be handled. The order must
        // still read Position afterwards, at its limit price.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Map<String, Object> filled = FuturesApi.ordersOf(user).get(0);
        assertEquals("Position", filled.get("state"));
        assertEquals(new BigDecimal("70.00"), filled.get("buyingPrice"));
    }

    @Test
    public void aStopLossClosesThePositionIntoTheSettledList() throws Exception {
        FuturesApi.Contract oil = FuturesApi.contract("CL", "2401");
        oil.still = true;
        oil.setLast(new BigDecimal("72.50"));
        // One lot short at market, opened at the bid 72.49.
        order(user, "BuyFall", "MKT", "72.50", 1);
        // Short from the bid 72.49; the ask 72.96 is 47 ticks against it, past the 400 stop.
        oil.setLast(new BigDecimal("72.95"));
        // The stop has already fired, so the closed position is looked for in the settled list
        // (page 2).
        FragmentActivity main = futuresTab(2);
        com.norratra.ui.frag.future.FragFutureSettle settled = page(main, com.norratra.ui.frag.future.FragFutureSettle.class);
        await(() -> settled != null && rows(settled).getCount() == 1);
        assertEquals("-$470.00", text(rows(settled).getView(0, null, null), R.id.tv_dollar));
        assertFalse(prompts(settled));

        ListView list = settled.getView().findViewById(R.id.rv_list);
        // Position 1 is the first data row, because the header takes position 0.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        FragmentActivity page = Pages.open(ActCommonFutrue.class, detail);
        View root = page.getWindow().getDecorView();
        await(() -> text(root, R.id.tv_sold_type).length() > 0);
        assertEquals("达到止损", text(root, R.id.tv_sold_type));
        // The close is recorded at the ask that crossed the stop, 72.96.
        assertEquals("72.96", text(root, R.id.tv_sold_price));
    }

    /** Whether a view under root shows the text (the snackbar adds its own). */
    static boolean shows(View root, String text) {
        // Searching the whole tree finds the message in the snackbar's own TextView, which is not
        // part of the form's layout.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theOrderFormKeepsItsRules() throws Exception {
        FragmentActivity form = orderForm("2", 0);
        View root = form.getWindow().getDecorView();
        TextView quantity = root.findViewById(R.id.et_buynum);

        // More lots than the contract's per-order limit of 20.
        quantity.setText("21");
        root.findViewById(R.id.layout_buy_left).performClick();
        await(() -> shows(root, "购买数量不在范围内"));
        assertTrue(shows(root, "购买数量不在范围内"));

        // A limit price must be a whole number of ticks (0.5 here).
        quantity.setText("1");
        // Idling lets the quantity change settle before the price dialog opens.
        shadowOf(Looper.getMainLooper()).idle();
        // The right button opens the limit-price dialog.
        root.findViewById(R.id.layout_buy_right).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog price = ShadowDialog.getLatestDialog();
        ((TextView) price.findViewById(R.id.et__money)).setText("16500.3");
        // 16500.3 / 0.5 = 33000.6 is not whole, so the price is refused and no order is placed.
        price.findViewById(R.id.btn_pos).performClick();
        assertTrue(shows(root, "请输入0.5的整数倍！"));
        assertTrue(FuturesApi.ordersOf(user).isEmpty());

        // Short of money: the recharge prompt.
        user.balance = new BigDecimal("100");
        ((TextView) price.findViewById(R.id.et__money)).setText("16400.5");
        // 16400.5 / 0.5 = 32801 is whole, so the tick check passes and the funds check is reached
        // with a balance of only 100.
        price.findViewById(R.id.btn_pos).performClick();
        // The same dialog reference is reused, so the wait is for the newest dialog to carry an
        // alert message.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.alert_message) != null);
        Dialog lack = ShadowDialog.getLatestDialog();
        assertEquals("账户余额不足，请充值！", ((TextView) lack.findViewById(R.id.alert_message)).getText().toString());
        assertTrue(FuturesApi.ordersOf(user).isEmpty());
    }

    @Test
    public void theDetailShowsPushedQuotesAndClosesQuickly() throws Exception {
        FuturesApi.Contract oil = FuturesApi.contract("CL", "2401");
        oil.still = true;
        oil.setLast(new BigDecimal("72.50"));
        order(user, "BuyUp", "MKT", "72.50", 1);
        QuoteFeedTest.socket();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", "CL");
        bundle.putString("contractno", "2401");
        bundle.putString("title", "美原油");
        Intent intent = ActCommonFutrue.createIntent(RuntimeEnvironment.getApplication(),
                com.norratra.ui.frag.future.FragFutureDetail.class, null, bundle);
        FragmentActivity page = Pages.open(ActCommonFutrue.class, intent);
        View root = page.getWindow().getDecorView();
        // The first price shown must match the contract's last price of 72.50.
        await(() -> text(root, R.id.tv_currentprice).equals("72.50"));
        assertEquals("72.50", text(root, R.id.tv_currentprice));
        assertEquals("本时段持仓时间至04:55", text(root, R.id.tv_time));

        oil.setLast(new BigDecimal("72.80"));
        await(() -> text(root, R.id.tv_currentprice).equals("72.80"));
        // The ask is one tick above and the bid one tick below the new last of 72.80.
        assertEquals("72.81", text(root, R.id.tv_price_up));
        assertEquals("72.79", text(root, R.id.tv_price_down));

        await(() -> {
            // The tap is repeated on every poll until a dialog holding the flat-up option appears.
            root.findViewById(R.id.tv_rechange).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvFlatUp) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFlatUp).performClick();
        // A quick close from the detail page unwinds the order and records the user's own request
        // as the cause.
        await(() -> "Unwind".equals(FuturesApi.ordersOf(user).get(0).get("state")));
        assertEquals("UserApplyUnwind", FuturesApi.ordersOf(user).get(0).get("windControlType"));
    }

    @Test
    public void aContractListPausedWhileLoadingStaysStopped() throws Exception {
        Intent intent = ActCommonFutrue.createIntent(RuntimeEnvironment.getApplication(),
                com.norratra.ui.frag.future.FragFutureList.class, "期货", null);
        ActivityController<ActCommonFutrue> page = Robolectric.buildActivity(ActCommonFutrue.class, intent).setup();
        ListView list = page.get().findViewById(R.id.rv_list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Seven rows: three product headers plus four contracts.
        await(() -> rows.getCount() == 7);
        // The user pulls the list and leaves before it answers.
        com.norratra.ui.frag.future.FragFutureList fragment = (com.norratra.ui.frag.future.FragFutureList)
                page.get().getSupportFragmentManager().findFragmentById(R.id.common_content);
        // Called directly, as a pull would call it, then paused at once, before any reply.
        fragment.onRefresh();
        page.pause();
        // The sleep lets the reply arrive off the main thread; the idle then delivers it to the
        // paused fragment.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        java.lang.reflect.Field timer = com.norratra.ui.frag.future.FragFutureList.class.getDeclaredField("refreshTimer");
        timer.setAccessible(true);
        // A reply that lands after pausing must not start the refresh timer again.
        assertNull(timer.get(fragment));
        // This controller was built directly rather than through Pages, so the test ends its
        // lifecycle itself.
        page.stop().destroy();
    }

    @Test
    public void theContractListGroupsContractsMovesWithTheFeedAndOpensTheDetail() throws Exception {
        FuturesApi.Contract gold = FuturesApi.contract("GC", "2402");
        gold.still = true;
        gold.setLast(new BigDecimal("2030.5"));
        QuoteFeedTest.socket();
        Intent intent = ActCommonFutrue.createIntent(RuntimeEnvironment.getApplication(),
                com.norratra.ui.frag.future.FragFutureList.class, "期货", null);
        FragmentActivity page = Pages.open(ActCommonFutrue.class, intent);
        ListView list = page.findViewById(R.id.rv_list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> rows.getCount() == 7);
        // Three product types, each a header row before its contracts.
        assertEquals("股指期货", text(rows.getView(0, null, null), R.id.tv_title));
        // Row 5 is the third header, which puts gold at row 6.
        assertEquals("贵金属", text(rows.getView(5, null, null), R.id.tv_title));
        assertEquals("2030.5", text(rows.getView(6, null, null), R.id.tv_price));

        // The quote feed opened above must move the row's price without a reload.
        gold.setLast(new BigDecimal("2032.5"));
        await(() -> text(rows.getView(6, null, null), R.id.tv_price).equals("2032.5"));
        assertEquals("2032.5", text(rows.getView(6, null, null), R.id.tv_price));

        // List position 7 is adapter row 6, gold, because of the header.
        list.performItemClick(null, 7, 0);
        Intent detail = shadowOf(page).getNextStartedActivity();
        // The detail intent names the fragment class in "bundle_class" and carries the contract in
        // the "bundle_data" bundle.
        assertEquals(com.norratra.ui.frag.future.FragFutureDetail.class.getName(), detail.getStringExtra("bundle_class"));
        assertEquals("GC", detail.getBundleExtra("bundle_data").getString("symbol"));
        assertEquals("2402", detail.getBundleExtra("bundle_data").getString("contractno"));
    }

    @Test
    public void aPositionIsReversedThenAllAreClosed() throws Exception {
        FuturesApi.Contract oil = FuturesApi.contract("CL", "2401");
        oil.still = true;
        oil.setLast(new BigDecimal("72.50"));
        order(user, "BuyUp", "MKT", "72.50", 2);
        FragmentActivity main = futuresTab(1);
        com.norratra.ui.frag.future.FragFutureHold hold = page(main, com.norratra.ui.frag.future.FragFutureHold.class);
        await(() -> hold != null && rows(hold).getCount() == 1);

        // Reversing places a new BuyFall order of the same size at index 0, and closes the old
        // position as BackhandUnwind.
        rows(hold).getView(0, null, null).findViewById(R.id.tv_buyagain).performClick();
        await(() -> FuturesApi.ordersOf(user).size() == 2);
        Map<String, Object> reversed = FuturesApi.ordersOf(user).get(0);
        assertEquals("BuyFall", reversed.get("orderType"));
        assertEquals(2, reversed.get("totalQuantity"));
        assertEquals("BackhandUnwind", FuturesApi.ordersOf(user).get(1).get("windControlType"));

        // Idling lets the list refresh after the reversal land before close-all is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        View closeAll = hold.getView().findViewById(R.id.tv_soldout);
        Pages.tap(closeAll);
        confirm();
        await(() -> "Unwind".equals(FuturesApi.ordersOf(user).get(0).get("state")));
        assertEquals("Unwind", FuturesApi.ordersOf(user).get(0).get("state"));
        // The close-all control hides once no open positions remain.
        await(() -> !closeAll.isShown());
        assertFalse(closeAll.isShown());
        // With every position closed, nothing may stay frozen.
        assertEquals(0, user.frozen.signum());
    }

    @Test
    public void aPositionsStopsAreMovedATick() throws Exception {
        FuturesApi.Contract oil = FuturesApi.contract("CL", "2401");
        oil.still = true;
        oil.setLast(new BigDecimal("72.50"));
        order(user, "BuyUp", "MKT", "72.50", 1);
        FragmentActivity main = futuresTab(1);
        com.norratra.ui.frag.future.FragFutureHold hold = page(main, com.norratra.ui.frag.future.FragFutureHold.class);
        await(() -> hold != null && rows(hold).getCount() == 1);

        rows(hold).getView(0, null, null).findViewById(R.id.tv_settingstop).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_loss_add) != null);
        Dialog stops = ShadowDialog.getLatestDialog();
        // Bought at 72.51 with a 400 stop (40 ticks): one tick up leaves 39 ticks, 390 a lot.
        assertEquals("72.11", ((TextView) stops.findViewById(R.id.tv_loss_price)).getText().toString());
        // The stop starts at 72.51 − 0.40 = 72.11. One tick up gives 72.12, which is 39 ticks, or
        // 390 a lot.
        stops.findViewById(R.id.iv_loss_add).performClick();
        stops.findViewById(R.id.btn_pos).performClick();
        await(() -> new BigDecimal("390").compareTo((BigDecimal) FuturesApi.ordersOf(user).get(0).get("perUnitLimitLossAmount")) == 0);
        assertEquals("390", FuturesApi.ordersOf(user).get(0).get("perUnitLimitLossAmount").toString());
        // Moving the stop must leave the 400 take-profit unchanged. compareTo ignores scale.
        assertEquals(0, new BigDecimal("400").compareTo((BigDecimal) FuturesApi.ordersOf(user).get(0).get("perUnitLimitProfitAmount")));
    }
}
