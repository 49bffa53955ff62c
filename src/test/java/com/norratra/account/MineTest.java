/*
 * Checks the main screen's "my" tab: login prompt while signed out, the user's phone and balance
 * once signed in, and the page each account row opens. Pages opens and taps activities and closes
 * all of them after every test, and tap also waits with Account.settle so tab switches and reloads
 * are finished before views are read. The second test feeds new intents to a running MainActivity
 * and checks which fragment in the main container stays visible.
 */
package com.norratra.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norratra.Pages;
import com.norratra.app.LoginActivity;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.my.AccountActivity;
import com.norratra.my.AccountChargeActivity;
import com.norratra.my.DetailActivity;
import com.norratra.my.FeedBackActivityNew;
import com.norratra.my.GeneralizeActivity;
import com.norratra.my.MyHoldActivity;
import com.norratra.my.NoticeMessageActivity;
import com.norratra.my.RechargeActivity;
import com.norratra.my.SetUpActivity;
import com.norratra.my.WithdrawActivity;
import com.norratra.ui.act.mine.ConsumptRecordActivity;
import com.norratra.ui.act.mine.RechargeRecordActivity;
import com.norratra.ui.act.mine.WithdrawalRecordActivity;
import com.norratra.ui.frag.option.FragOption;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import standin.CoreApi;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @After
    public void close() {
        // Pages.open keeps the activities it creates; closing them all here keeps one test's pages
        // from running into the next.
        Pages.closeAll();
    }

    private static void tap(Activity a, int id) throws InterruptedException {
        Pages.tap(a.findViewById(id));
        Account.settle();
    }

    @Test
    public void myTabOpensTheLoginThenTheAccountPagesAndShowsTheCurrentBalance() throws Exception {
        StandIn.start();
        // Clearing the saved info model makes the app start signed out, so the tab shows the login
        // entry.
        youguApp.getInstance().saveInfoModel(null);
        MainActivity hub = Pages.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(hub, R.id.ll_my);
        tap(hub, R.id.login);
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        CoreApi.User u = Account.login();
        // Switching away and back makes the tab reload, so it picks up the login done after the
        // hub was opened.
        tap(hub, R.id.ll_home);
        tap(hub, R.id.ll_my);
        assertEquals(u.phone, Account.text(hub, R.id.tv_phone));
        assertEquals("0.00", Account.text(hub, R.id.tv_balance));
        Object[][] rows = {{R.id.row_account, AccountActivity.class}, {R.id.row_setup, SetUpActivity.class},
                {R.id.row_charge, AccountChargeActivity.class}, {R.id.row_withdraw, WithdrawActivity.class},
                {R.id.row_detail, DetailActivity.class}, {R.id.row_recharge_record, RechargeRecordActivity.class},
                {R.id.row_withdrawal_record, WithdrawalRecordActivity.class},
                {R.id.row_consumpt_record, ConsumptRecordActivity.class}, {R.id.row_hold, MyHoldActivity.class},
                {R.id.row_notice, NoticeMessageActivity.class}, {R.id.row_generalize, GeneralizeActivity.class},
                {R.id.row_feedback, FeedBackActivityNew.class}};
        // The charge intent is kept from the loop so its page can be opened later with the updated
        // balance.
        Intent charge = null;
        for (Object[] row : rows) {
            hub.findViewById((Integer) row[0]).performClick();
            Intent next = shadowOf(hub).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            if (row[1] == NoticeMessageActivity.class) {
                // Only the notice page is actually opened from this loop; every other started
                // intent is just checked for its target class.
                Pages.open(NoticeMessageActivity.class, next);
            } else if (row[1] == AccountChargeActivity.class) {
                charge = next;
            }
        }

        // Raising the balance on the user record only shows on the tab after it reloads, so the
        // tab is switched away and back again.
        u.balance = new BigDecimal("500");
        tap(hub, R.id.ll_home);
        tap(hub, R.id.ll_my);
        Account.await(() -> "500.00".equals(Account.text(hub, R.id.tv_balance)));
        // The reload also stores the new balance and the same token in the app's local info model.
        assertEquals(new BigDecimal("500"), youguApp.getInstance().loadInfoModel().getAvailableBalance());
        assertEquals(u.token, youguApp.getInstance().loadInfoModel().getToken());
        AccountChargeActivity menu = Pages.open(AccountChargeActivity.class, charge);
        menu.findViewById(R.id.ll_yinlian).performClick();
        RechargeActivity recharge = Pages.open(RechargeActivity.class, shadowOf(menu).getNextStartedActivity());
        // The recharge page shows the balance passed down from the menu, formatted with two
        // decimals: 500 becomes "500.00".
        assertEquals("500.00", Account.text(recharge, R.id.balance));
    }

    @Test
    public void anIntentThatRemakesAnotherTabHidesTheShownOne() throws Exception {
        StandIn.start();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> hub = Robolectric.buildActivity(MainActivity.class, start).setup();
        // Each new intent with tab_item_key 2 asks the running hub to show that tab again; the
        // second also carries tab_item_index 1.
        hub.newIntent(new Intent(start).putExtra("tab_item_key", 2));
        tap(hub.get(), R.id.ll_my);
        hub.newIntent(new Intent(start).putExtra("tab_item_key", 2).putExtra("tab_item_index", 1));
        Account.settle();
        for (Fragment page : hub.get().getSupportFragmentManager().getFragments()) {
            if (page.getId() == R.id.main_content) {
                // Among fragments in the main container, only a FragOption may be visible and
                // every other one must be hidden; the class name is the failure message.
                assertEquals(page.getClass().getName(), page instanceof FragOption, !page.isHidden());
            }
        }
        // This hub is built directly rather than through Pages, so it is torn down here.
        hub.pause().stop().destroy();
    }
}
