package com.norratra.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.norratra.Pages;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.home.StockSeekActivity;
import com.norratra.format.ClickThrottle;
import com.norratra.model.OptionAskResultModel;
import com.norratra.my.MyHoldActivity;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.ActCommon;
import com.norratra.ui.frag.option.ActOptionHoldDetails;
import com.norratra.ui.frag.option.FragApply;
import com.norratra.ui.frag.option.FragApply2;
import com.norratra.ui.frag.option.FragApplyResult;
import com.norratra.ui.frag.option.optionGuize.OptionGuizeActivity;
import com.norratra.ui.frag.settings.FragCertification;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.CoreApi;
import standin.OptionApi;
import standin.StandIn;

/** The option jobs through the app's pages against the stand-in, on the stand-in's clock. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    private CoreApi.User user;

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Before
    public void login() {
        // The phone is "137" plus nanoTime modulo 10^8, zero-padded to eight digits, so each login
        // gets its own user.
        user = CoreApi.create(String.format("137%08d", System.nanoTime() % 100000000), "pw");
        CoreApi.login(user);
        user.balance = new BigDecimal("100000");
        user.realName = "张三";
        // Must match the password that buy() posts and the one the tests type into the pay dialog.
        user.paymentPassword = "123456";
        youguApp.getInstance().saveInfoModel(ResponseParser.parseInfo(new Gson().toJson(StandIn.ok("result", CoreApi.info(user)))));
        // A morning time before the cut-off, so purchases go straight to payment without the
        // non-trading prompt.
        OptionApi.serverTime("2026-03-02 10:30:00");
    }

    /** Leaves the pages as a user does (the option tab first, which stops its quote polling) and the clock as it was. */
    @After
    public void close() throws Exception {
        // Pending posts run before the tab is left, so the polling they start can then be stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Activity page : Pages.opened()) {
            if (page instanceof MainActivity) {
                page.findViewById(R.id.ll_my).performClick();
            }
        }
        Pages.closeAll();
        // Runs the callbacks that closing the pages posted.
        shadowOf(Looper.getMainLooper()).idle();
        clickable();
        // Null releases the fixed time for the next test.
        OptionApi.serverTime(null);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        // Unlike the futures helper, a timeout fails right here, after one last check.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * A click as the user makes it, some time after the last one: ClickThrottle's last click and
     * ButterKnife's debounce (re-enabled by a post that a closed dialog's view never runs) are reset.
     */
    static void click(Activity a, int id) throws Exception {
        clickable();
        // performClick returns true only when the view has a click listener, so the assert catches
        // a dead control.
        assertTrue(a.findViewById(id).performClick());
    }

    static void clickable() throws Exception {
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // With lastClickTime at 0, the next click looks long after the previous one.
        last.setLong(null, 0);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null until a dialog is showing and contains the view, so await can poll on it.
        TextView v = d == null || !d.isShowing() ? null : d.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    static MainActivity optionTab(int index) {
        // tab_item_key 2 selects the option tab.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("tab_item_key", 2).putExtra("tab_item_index", index);
        return Pages.open(MainActivity.class, i);
    }

    /** The confirmation page for a quote of 200,000 on the 2-week cycle (premium 4.5 %). */
    static FragmentActivity confirmation() {
        // The premium is 0.045 × 200000 = 9000, which takes the user from 100000 to 91000 on
        // purchase.
        OptionAskResultModel quote = new Gson().fromJson("{stockCode:'000001',stockName:'平安银行',cycleId:'1',"
                + "rightMoneyRatio:0.045,capital:200000,buyType:'市价买入',weekDay:'2周'}", OptionAskResultModel.class);
        Bundle b = new Bundle();
        b.putSerializable("bundle_data", quote);
        Intent i = ActCommon.createIntent(RuntimeEnvironment.getApplication(), FragApplyResult.class, "询价结果", b);
        return Pages.open(ActCommon.class, i);
    }

    static DialogFragment payFragment(FragmentActivity a) {
        Fragment page = a.getSupportFragmentManager().findFragmentById(R.id.common_content);
        // The pay dialog is tagged "Pay" in the content fragment's child manager. It is null until
        // shown.
        return (DialogFragment) page.getChildFragmentManager().findFragmentByTag("Pay");
    }

    void buy(String amount) throws Exception {
        Request request = new Request.Builder().url("http://trading-platform.example/tactics/stockoptiontrade/buy")
                .header("Authorization", user.token)
                .post(new FormBody.Builder().add("buyingType", "1").add("cycleId", "1").add("nominalAmount", amount)
                        .add("stockCode", "000001").add("paymentPassword", "123456").build()).build();
        // Only the side effect matters; closing releases the connection.
        new OkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void optionTabOpensOnTheNamedPageAndShowsTheRules() throws Exception {
        MainActivity main = optionTab(1);
        ViewPager pager = main.findViewById(R.id.hold_viewPagerh);
        // The pager has to land on the page named by tab_item_index.
        await(() -> pager.getCurrentItem() == 1);
        click(main, R.id.guizes);
        assertEquals(OptionGuizeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enquiryQuotesTheStockCycleAndAmount() throws Exception {
        MainActivity main = optionTab(0);
        await(() -> "平安银行".equals(text(main, R.id.tv_name)));
        click(main, R.id.layout_name);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(StockSeekActivity.class.getName(), search.getComponent().getClassName());
        // The search page's result is fed back as if the user picked 000002, and the name must
        // reload.
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("code", "000002"));
        await(() -> "万科A".equals(text(main, R.id.tv_name)));
        GridView cycles = main.findViewById(R.id.timeGridView);
        await(() -> cycles.getCount() == 4);
        // The second cycle is chosen, so the quote must report cycle id "2".
        cycles.performItemClick(null, 1, 1);
        ((TextView) main.findViewById(R.id.et_stock_money)).setText("30");
        // The amount field counts in units of 10,000, so "30" is 300000. A 19500 premium is then
        // 6.5 %.
        click(main, R.id.tv_commit);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FragApplyResult.class.getName(), next.getStringExtra("bundle_class"));
        OptionAskResultModel quote = (OptionAskResultModel) next.getBundleExtra("bundle_data").getSerializable("bundle_data");
        assertEquals("000002", quote.getStockCode());
        assertEquals("1个月", quote.getWeekDay());
        assertEquals("2", quote.getCycleId());
        assertEquals(0, new BigDecimal("19500").compareTo(quote.getPremium()));
        // Torn down while it shows, the enquiry page stops refreshing its quote.
        Fragment apply = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                // Keeps the last FragApply found across both fragment levels.
                apply = page instanceof FragApply ? page : apply;
            }
        }
        // Tearing down the hub while enquiry shows must clear the page's quote refresh timer.
        Pages.closeAll();
        Field timer = FragApply.class.getDeclaredField("refreshTimer");
        timer.setAccessible(true);
        assertNull(timer.get(apply));
    }

    @Test
    public void stockPageEnquiryQuotesItsStock() throws Exception {
        Bundle b = new Bundle();
        b.putString("bundle_data", "000002");
        Intent i = ActCommon.createIntent(RuntimeEnvironment.getApplication(), FragApply2.class, "申购", b);
        ActCommon page = Pages.open(ActCommon.class, i);
        GridView amounts = page.findViewById(R.id.moneyGridView);
        // Waits for the six amount choices and the stock name before choosing.
        await(() -> amounts.getCount() == 6 && text(page, R.id.tv_name).length() > 0);
        amounts.performItemClick(null, 2, 2);
        click(page, R.id.tv_commit);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        OptionAskResultModel quote = (OptionAskResultModel) shadowOf(page).getNextStartedActivity()
                .getBundleExtra("bundle_data").getSerializable("bundle_data");
        assertEquals("000002", quote.getStockCode());
        assertEquals(0, new BigDecimal("22500").compareTo(quote.getPremium()));
    }

    @Test
    public void amountOutsideTheRangeIsRefused() throws Exception {
        MainActivity main = optionTab(0);
        GridView cycles = main.findViewById(R.id.timeGridView);
        await(() -> cycles.getCount() == 4);
        // 25 is not a multiple of 10 (100,000), 10 is under the 20 minimum, and 1010 is over 1000;
        // each must show its message as a toast.
        for (String[] c : new String[][]{{"25", "最低20万起，10万整数倍"}, {"10", "最低20万起，10万整数倍"}, {"1010", "名义本金超出1000 万"}}) {
            ((TextView) main.findViewById(R.id.et_stock_money)).setText(c[0]);
            click(main, R.id.tv_commit);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // No refused amount may open the result page.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void purchaseChargesThePremiumAndOpensTheHoldings() throws Exception {
        FragmentActivity page = confirmation();
        click(page, R.id.tv_commit);
        await(() -> payFragment(page) != null);
        ((TextView) payFragment(page).getDialog().findViewById(R.id.pay_pwd)).setText("123456");
        // Nothing is pressed after typing the password, so the pay dialog must submit on its own
        // once it is filled.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The purchase lands on the hub's holdings page, index 1.
        assertEquals(1, next.getIntExtra("tab_item_index", 0));
        assertEquals(0, new BigDecimal("91000").compareTo(user.balance));
    }

    @Test
    public void afterTheCutOffThePurchaseWaitsForConsent() throws Exception {
        // Late in the session, the purchase must first show the non-trading prompt, and the pay
        // dialog appears only after consent.
        OptionApi.serverTime("2026-03-02 14:30:00");
        FragmentActivity page = confirmation();
        click(page, R.id.tv_commit);
        await(() -> dialogText(R.id.alert_message) != null);
        assertTrue(dialogText(R.id.alert_message).startsWith("现在是非交易时间"));
        assertNull(payFragment(page));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        await(() -> payFragment(page) != null);
    }

    @Test
    public void gatesStopThePurchase() throws Exception {
        // 1000 cannot cover the 9000 premium.
        user.balance = new BigDecimal("1000");
        FragmentActivity page = confirmation();
        click(page, R.id.tv_commit);
        await(() -> payFragment(page) != null);
        ((TextView) payFragment(page).getDialog().findViewById(R.id.pay_pwd)).setText("123456");
        await(() -> "账户余额不足，请充值！".equals(dialogText(R.id.alert_message)));
        assertEquals(0, new BigDecimal("1000").compareTo(user.balance));

        // The balance is still short here, yet the password prompt appears. The password check
        // therefore runs before the funds check, and the real-name check likewise runs before
        // both.
        user.paymentPassword = null;
        click(page, R.id.tv_commit);
        await(() -> "您还没有设置支付密码！".equals(dialogText(R.id.alert_message)));

        user.realName = null;
        click(page, R.id.tv_commit);
        await(() -> page.getSupportFragmentManager().findFragmentByTag("DialogCommon") != null);
        DialogFragment certify = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DialogCommon");
        // Confirming the real-name dialog opens the certification page.
        certify.getDialog().findViewById(R.id.bt_ok).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FragCertification.class.getName(), next.getStringExtra("bundle_class"));
    }

    /** Opens the holding's details from the holdings page and confirms the exercise. */
    Dialog exercise() throws Exception {
        MainActivity main = optionTab(1);
        ListView list = main.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // The row view at adapter position 1 is clicked to open that holding's details.
        list.getAdapter().getView(1, null, list).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        ActOptionHoldDetails page = Pages.open(ActOptionHoldDetails.class, details);
        click(page, R.id.sale);
        await(() -> dialogText(R.id.clean_cache_message) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bt_ok).performClick();
        // The details page finishes once the exercise is confirmed.
        await(page::isFinishing);
        return confirm;
    }

    @Test
    public void exercisePaysOutFromTheStockPrice() throws Exception {
        buy("200000");
        assertEquals(0, new BigDecimal("91000").compareTo(user.balance));
        // The clock moves forward to a morning before 10:00, so the exercise counts the same day.
        OptionApi.serverTime("2026-03-04 09:30:00");
        Dialog confirm = exercise();
        assertEquals("距离到期还有12天，确定行权吗？", ((TextView) confirm.findViewById(R.id.clean_cache_message)).getText().toString());
        MainActivity settled = optionTab(2);
        await(() -> text(settled, R.id.tv_settlement) != null);
        // The balance must equal the starting 100000 plus the settlement the settled page shows.
        assertEquals(0, new BigDecimal("100000").add(new BigDecimal(text(settled, R.id.tv_settlement))).compareTo(user.balance));
    }

    @Test
    public void myHoldingsShowTheOptionTotals() throws Exception {
        // A 300000 principal at 4.5 % gives the 13500 premium shown on the holdings page.
        buy("300000");
        MyHoldActivity page = Pages.open(MyHoldActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyHoldActivity.class));
        await(() -> "1".equals(text(page, R.id.tv_total_application)));
        assertEquals("300000", text(page, R.id.tv_principal));
        assertEquals("13500", text(page, R.id.tv_power_money));
    }

    @Test
    public void exerciseAfterTenIsPaidTheNextDay() throws Exception {
        buy("200000");
        // One second past 10:00, so the exercise is deferred.
        OptionApi.serverTime("2026-03-04 10:00:01");
        Dialog confirm = exercise();
        assertEquals("交易日10:00后提交的行权申请按下一交易日处理，确定行权吗？",
                ((TextView) confirm.findViewById(R.id.clean_cache_message)).getText().toString());
        // Right after the exercise nothing is paid, and the balance stays at 91000.
        assertEquals(0, new BigDecimal("91000").compareTo(user.balance));
        // The next morning the deferred exercise settles and is credited.
        OptionApi.serverTime("2026-03-05 09:00:00");
        MainActivity settled = optionTab(2);
        await(() -> text(settled, R.id.tv_settlement) != null);
        assertEquals(0, new BigDecimal("100000").add(new BigDecimal(text(settled, R.id.tv_settlement))).compareTo(user.balance));
    }
}
