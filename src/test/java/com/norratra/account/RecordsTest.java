/*
 * Checks the account record pages for one user whose account holds a recharge of 300, a withdrawal
 * of -50 and a fee of -8. The capital flow page must list all three lines and their total. The
 * recharge and withdrawal record pages must each list only their own kind. A row click on either
 * page opens a detail page: the test reads that page's intent from the Robolectric shadow and
 * builds the page from it.
 */
package com.norratra.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.my.DetailActivity;
import com.norratra.my.RechargeDtailActivity;
import com.norratra.my.WithdrawalDtailActivity;
import com.norratra.ui.act.mine.RechargeRecordActivity;
import com.norratra.ui.act.mine.WithdrawalRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import standin.AccountApi;
import standin.CoreApi;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Unwraps a HeaderViewListAdapter, which ListView uses when headers or footers are added, so
     * counts and positions refer to data rows only; otherwise getCount would also count the header
     * rows.
     */
    private static ListAdapter rows(android.app.Activity page) {
        ListView list = page.findViewById(R.id.listview2);
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    /**
     * Gives the logged-in user one line of each kind; the signed amounts sum to 300 - 50 - 8 =
     * 242, the total checked on the capital flow page.
     */
    private static CoreApi.User userWithFlows() {
        CoreApi.User u = Account.login();
        AccountApi.credit(u, "Recharge", new BigDecimal("300"), "充值");
        AccountApi.credit(u, "Withdrawals", new BigDecimal("-50"), "提现");
        AccountApi.credit(u, "ServiceFee", new BigDecimal("-8"), "沪铜");
        return u;
    }

    @Test
    public void capitalFlowListsEveryLineAndTheBalance() throws Exception {
        userWithFlows();
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class).setup().get();
        // Waits for both the three rows and a non-empty total, so neither assertion below runs
        // against a half-filled page.
        Account.await(() -> rows(page).getCount() == 3 && Account.text(page, R.id.zmd_in).length() > 0);
        assertEquals(3, rows(page).getCount());
        assertEquals("242", Account.text(page, R.id.zmd_in));
        assertEquals("0", Account.text(page, R.id.day_in));
    }

    @Test
    public void rechargeAndWithdrawalRecordsKeepToTheirKind() throws Exception {
        userWithFlows();
        RechargeRecordActivity recharges = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        Account.await(() -> rows(recharges).getCount() > 0);
        assertEquals(1, rows(recharges).getCount());
        // Builds the first row view with the list as parent and clicks it; the row's listener
        // starts the detail page, whose intent is then read back and launched.
        rows(recharges).getView(0, null, recharges.findViewById(R.id.listview2)).performClick();
        Intent detail = shadowOf(recharges).getNextStartedActivity();
        RechargeDtailActivity page = Robolectric.buildActivity(RechargeDtailActivity.class, detail).setup().get();
        assertEquals("300", Account.text(page, R.id.tv_income));

        WithdrawalRecordActivity withdrawals = Robolectric.buildActivity(WithdrawalRecordActivity.class).setup().get();
        Account.await(() -> rows(withdrawals).getCount() > 0);
        assertEquals(1, rows(withdrawals).getCount());
        View row = rows(withdrawals).getView(0, null, withdrawals.findViewById(R.id.listview2));
        // The list row keeps the sign of the flow (-50), while the detail page below shows the
        // bare amount 50 and the remark that was passed to credit.
        assertEquals("-50", ((TextView) row.findViewById(R.id.alter)).getText().toString());
        row.performClick();
        WithdrawalDtailActivity withdrawal = Robolectric.buildActivity(WithdrawalDtailActivity.class,
                shadowOf(withdrawals).getNextStartedActivity()).setup().get();
        assertEquals("50", Account.text(withdrawal, R.id.tv_income));
        assertTrue(withdrawal.findViewById(R.id.tv_remain_money).isShown());
        assertEquals("提现", Account.text(withdrawal, R.id.tv_remain_money));
    }
}
