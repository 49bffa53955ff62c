package com.norratra.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.model.InfoModel;
import com.norratra.my.AccountChargeActivity;
import com.norratra.my.PayBankWebViewActivity;
import com.norratra.my.PaySelectActivity;
import com.norratra.my.ZfbTransferActivity;
import com.norratra.my.PayWebViewActivity;
import com.norratra.my.RechargeActivity;
import com.norratra.my.RechargeSuccessdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.CoreApi;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /** What the pay page's button does: confirm the order, then hand its state to the app's bridge. */
    private static void payOnThePage(PayWebViewActivity page, String url) throws Exception {
        // This GET fetches the same URL the WebView was told to load, because Robolectric's
        // WebView never runs its HTML.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The page's script has to call the bridge under this name. Without this check, invoking
        // the bridge directly below would prove nothing about the page.
        assertTrue(html.contains("appInterface.rechargeCallback"));
        // A POST with an empty amount confirms the order, which the URL already fixes. The JSON
        // reply holds the resulting state under "result".
        String reply = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("amount", "").build()).build()).execute().body().string();
        String state = new org.json.JSONObject(reply).getString("result");
        WebView web = page.findViewById(R.id.web_view);
        // This is the object the activity registered under "appInterface", reached through the
        // WebView shadow in place of running script.
        Object bridge = shadowOf(web).getJavascriptInterface("appInterface");
        java.lang.reflect.Method m = bridge.getClass().getMethod("rechargeCallback", String.class, String.class);
        // getMethod finds the public method, but the bridge's class may not be public, and
        // reflection then refuses the call unless access is opened.
        m.setAccessible(true);
        // The order id passed to the bridge is the URL's last path segment; for a URL ending in
        // "/abc" it is "abc".
        m.invoke(bridge, url.substring(url.lastIndexOf('/') + 1), state);
    }

    @Test
    public void amountFromPaySelectIsPaidOnThePayPage() throws Exception {
        CoreApi.User u = Account.login();
        PaySelectActivity select = Robolectric.buildActivity(PaySelectActivity.class).setup().get();
        ((EditText) select.findViewById(R.id.editText)).setText("100");
        // The 100 typed on the selection page must reach RechargeActivity through the started
        // intent.
        select.findViewById(R.id.rech_bt).performClick();
        Intent toRecharge = shadowOf(select).getNextStartedActivity();

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, toRecharge).setup().get();
        assertEquals("银联充值", Account.text(recharge, R.id.title_le));
        assertEquals("100", Account.text(recharge, R.id.editText));
        recharge.findViewById(R.id.rech_bt).performClick();
        // The pay URL comes from a server round trip, so the test polls until the page starts its
        // next activity.
        Account.await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), toPay.getComponent().getClassName());

        PayWebViewActivity page = Robolectric.buildActivity(PayWebViewActivity.class, toPay).setup().get();
        // The pay page receives its URL in the "path" extra and must load exactly that URL.
        String url = toPay.getStringExtra("path");
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        payOnThePage(page, url);
        // The balance only reaches 100 if the page, the POST and the bridge call all ran in order.
        assertEquals(new BigDecimal("100"), u.balance);
        assertEquals(RechargeSuccessdActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // After a successful payment, both the pay page and the recharge page that opened it must
        // be finishing.
        assertTrue(page.isFinishing());
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void eachChannelKeepsItsAmountLimits() throws Exception {
        Account.login();
        InfoModel info = youguApp.getInstance().loadInfoModel();
        info.setAvailableBalance(new BigDecimal("0.50"));
        youguApp.getInstance().saveInfoModel(info);
        // channel, refused below, refused above, accepted, pay page
        String[][] cases = {{"2", "4.99", "2000.01", "2000", PayWebViewActivity.class.getName()},
                {"3", "4", "4501", "5", PayWebViewActivity.class.getName()},
                {"7", "9.99", "50000.01", "50000", PayBankWebViewActivity.class.getName()}};
        // For example, channel 2 refuses 4.99 and 2000.01 but accepts 2000, so its range is 5 to
        // 2000. Channel 7 accepts up to 50000 and opens the bank web page in place of the ordinary
        // pay page.
        for (String[] c : cases) {
            // The channel number travels as the int extra "bundle_data", the same extra the charge
            // menu sets.
            RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                    new Intent().putExtra("bundle_data", Integer.parseInt(c[0]))).setup().get();
            assertEquals("0.50", Account.text(recharge, R.id.balance));
            for (String refused : new String[]{c[1], c[2], "."}) {
                ((EditText) recharge.findViewById(R.id.editText)).setText(refused);
                // A lone "." is tested alongside the range limits: like them, it must open no
                // page.
                recharge.findViewById(R.id.rech_bt).performClick();
                // Settling before the null check means a start that would come late still gets
                // caught.
                Account.settle();
                assertNull(c[0] + " " + refused, shadowOf(recharge).getNextStartedActivity());
            }
            ((EditText) recharge.findViewById(R.id.editText)).setText(c[3]);
            recharge.findViewById(R.id.rech_bt).performClick();
            Account.await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
            assertEquals(c[0], c[4],
                    shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void chargeMenuOpensChannelsAndTheEnterpriseAlipayPage() throws Exception {
        CoreApi.User u = Account.login();
        AccountChargeActivity menu = Robolectric.buildActivity(AccountChargeActivity.class).setup().get();
        // Each pair maps a menu row to the channel number its click must put in "bundle_data". The
        // default 0 matches none of the expected values, so a missing extra fails.
        int[][] rows = {{R.id.ll_yinlian, 6}, {R.id.ll_bank, 7}, {R.id.ll_qq, 2}, {R.id.ll_jingdong, 3}, {R.id.ll_zhifubao, 4}};
        for (int[] row : rows) {
            menu.findViewById(row[0]).performClick();
            assertEquals(row[1], shadowOf(menu).getNextStartedActivity().getIntExtra("bundle_data", 0));
        }
        menu.findViewById(R.id.ll_qyzhifubao).performClick();
        Account.await(() -> shadowOf(menu).peekNextStartedActivity() != null);
        String url = shadowOf(menu).getNextStartedActivity().getDataString();
        // The enterprise page asks for the amount; its limits are those of the quick alipay channel.
        OkHttpClient http = new OkHttpClient();
        String refused = http.newCall(new Request.Builder().url(url).post(new FormBody.Builder().add("amount", "5001").build()).build())
                .execute().body().string();
        // The refusal reply for 5001 must name 5000, the channel's upper limit.
        assertTrue(refused.contains("5000"));
        http.newCall(new Request.Builder().url(url).post(new FormBody.Builder().add("amount", "300").build()).build()).execute().close();
        // The balance is exactly 300, so the refused 5001 was never credited.
        assertEquals(new BigDecimal("300"), u.balance);
    }

    @Test
    public void alipayTransferOpensItsPayPage() throws Exception {
        Account.login();
        ZfbTransferActivity page = Robolectric.buildActivity(ZfbTransferActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_zfb_account)).setText("payer@example.com");
        ((EditText) page.findViewById(R.id.et_fill_money)).setText("88");
        page.findViewById(R.id.rech_bt).performClick();
        Account.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The transfer page leaves the app through an ACTION_VIEW intent instead of an in-app web
        // view.
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("http://trading-platform.example/tactics/standin/pay/"));
    }
}
