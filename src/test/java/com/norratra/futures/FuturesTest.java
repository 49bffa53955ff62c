package com.norratra.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.act.ActCommonFutrue;
import com.norratra.ui.frag.future.FragFutureBuy;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    private static int phones;
    private CoreApi.User user;

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Before
    public void login() {
        user = CoreApi.create("1370000" + String.format("%04d", ++phones + (int) (System.nanoTime() % 5000)), "pw123456");
        CoreApi.login(user);
        user.balance = new BigDecimal("100000");
        user.realName = "张三";
        youguApp.getInstance().saveInfoModel(ResponseParser.parseInfo(new Gson().toJson(StandIn.ok("result", CoreApi.info(user)))));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("tab_item_key", 1).putExtra("tab_item_index", page);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static <T extends Fragment> T page(FragmentActivity main, Class<T> type) {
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
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void positionsShowProfitFromTheQuotesAndClose() throws Exception {
        FuturesApi.Contract oil = FuturesApi.contract("CL", "2401");
        oil.still = true;
        oil.setLast(new BigDecimal("72.50"));
        FuturesApi.Order up = order(user, "BuyUp", "MKT", "72.50", 2);
        FragmentActivity main = futuresTab(1);
        com.norratra.ui.frag.future.FragFutureHold hold = page(main, com.norratra.ui.frag.future.FragFutureHold.class);
        await(() -> hold != null && rows(hold).getCount() == 1);
        assertEquals(1, rows(hold).getCount());

        // Bought at the ask 72.51; the price moves up 20 ticks: the bid 72.70 gives 19 ticks x $10 x 2 lots.
        oil.setLast(new BigDecimal("72.71"));
        await(() -> text(rows(hold).getView(0, null, null), R.id.tv_dollar).equals("+$380.00"));
        assertEquals("+$380.00", text(rows(hold).getView(0, null, null), R.id.tv_dollar));
        TextView total = hold.getView().findViewById(R.id.tv_rmb);
        await(() -> total.getText().toString().equals("+¥2698"));
        assertEquals("+¥2698", total.getText().toString());

        BigDecimal before = user.balance;
        rows(hold).getView(0, null, null).findViewById(R.id.tv_sold).performClick();
        View empty = hold.getView().findViewById(R.id.nodate_layout);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, hold.getView().findViewById(R.id.rv_list).getVisibility());
        assertEquals(new BigDecimal("2698.00"), user.balance.subtract(before));
        assertEquals(0, user.frozen.signum());
    }
}
