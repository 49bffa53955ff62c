/*
 * Checks the promotion page's code, user count, commission and user list for a user who has
 * promoted two others. Three users log in; the last becomes the promoter of the other two, and one
 * promoted user recharges 1000 by calling the server's pay endpoints directly with OkHttp. The
 * page loads its figures and list after opening, so values are awaited, and a pause and resume
 * checks that reloading replaces the list rather than adding to it.
 */
package com.norratra.account;

import static org.junit.Assert.assertEquals;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.norratra.app.R;
import com.norratra.my.GeneralizeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.AccountApi;
import standin.CoreApi;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /** The promoted user recharges through the stand-in's own channel and pay page. */
    private static void recharge(CoreApi.User u, String amount) throws Exception {
        OkHttpClient http = new OkHttpClient();
        // Starts a quick-pay order for the amount with the user's token in the Authorization
        // header.
        String reply = http.newCall(new Request.Builder().url("http://trading-platform.example/tactics/quickpay/quickbank")
                .header("Authorization", u.token).post(new FormBody.Builder().add("amount", amount).build()).build())
                .execute().body().string();
        // The reply's result holds the URL of the pay page for this order.
        String url = new JSONObject(reply).getJSONObject("result").getString("url");
        // Posting an empty form to that pay page completes the payment, the same step its button
        // would take.
        http.newCall(new Request.Builder().url(url).post(new FormBody.Builder().build()).build()).execute().close();
    }

    @Test
    public void codeCountCommissionAndUsersAreShown() throws Exception {
        CoreApi.User a = Account.login();
        CoreApi.User b = Account.login();
        CoreApi.User me = Account.login();
        AccountApi.promoted(me, a);
        AccountApi.promoted(me, b);
        // Only a recharges; b counts as a promoted user with no recharge.
        recharge(a, "1000");
        ActivityController<GeneralizeActivity> shown = Robolectric.buildActivity(GeneralizeActivity.class).setup();
        GeneralizeActivity page = shown.get();
        Account.await(() -> Account.text(page, R.id.commission).length() > 0 && Account.text(page, R.id.code).length() > 0);
        assertEquals(me.promotionCode, Account.text(page, R.id.code));
        assertEquals("2", Account.text(page, R.id.myuser));
        // The commission expected from a's 1000 recharge is 10.00, a hundredth of it, shown with
        // two decimals.
        assertEquals("10.00", Account.text(page, R.id.commission));
        ListView users = page.findViewById(R.id.user_listview);
        Account.await(() -> ((HeaderViewListAdapter) users.getAdapter()).getWrappedAdapter().getCount() >= 2);
        assertEquals(2, ((HeaderViewListAdapter) users.getAdapter()).getWrappedAdapter().getCount());
        // Coming back to the page loads the users again in place of the old rows.
        shown.pause().resume();
        // Settling both before and after the wait lets every reload land, so a list that appended
        // rows would show four instead of two.
        Account.settle();
        Account.await(() -> ((HeaderViewListAdapter) users.getAdapter()).getWrappedAdapter().getCount() >= 2);
        Account.settle();
        assertEquals(2, ((HeaderViewListAdapter) users.getAdapter()).getWrappedAdapter().getCount());
    }
}
