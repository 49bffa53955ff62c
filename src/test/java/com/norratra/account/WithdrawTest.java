/*
 * Drives the withdrawal page: the user is given a balance and a bound card, an amount is typed and
 * the withdraw button clicked, and a pay-password sheet shown as the fragment tagged "Pay" takes
 * the password. On the success path the balance is debited and the success page starts. An unset
 * password, amounts out of range and a wrong password all leave the balance as it was.
 */
package com.norratra.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.norratra.app.R;
import com.norratra.my.InitPayPassActivity;
import com.norratra.my.WithdrawActivity;
import com.norratra.my.WithdrawSucceedActivity;
import com.norratra.pay.PayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import standin.AccountApi;
import standin.CoreApi;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private static WithdrawActivity open(CoreApi.User u) throws Exception {
        WithdrawActivity page = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // Waits until the withdraw button is enabled, so the first click is not made on a page
        // that is still loading.
        Account.await(() -> page.findViewById(R.id.with_bt).isEnabled());
        return page;
    }

    /**
     * Returns the pay sheet, or null when the page refused the amount or the account state and
     * showed no sheet; callers treat null as a refused request.
     */
    private static PayFragment ask(WithdrawActivity page, String amount) throws Exception {
        ((EditText) page.findViewById(R.id.editText)).setText(amount);
        page.findViewById(R.id.with_bt).performClick();
        Account.settle();
        return (PayFragment) page.getSupportFragmentManager().findFragmentByTag("Pay");
    }

    @Test
    public void withdrawalToTheCardTakesThePayPassword() throws Exception {
        CoreApi.User u = Account.login();
        u.paymentPassword = "123456";
        AccountApi.credit(u, "Recharge", new BigDecimal("500"), "充值");
        AccountApi.bindCard(u, "王五", "11010519491231002X", u.phone, "6222020000000000000");
        WithdrawActivity page = open(u);
        PayFragment pay = ask(page, "200");
        Dialog sheet = pay.getDialog();
        ((EditText) sheet.findViewById(R.id.pay_pwd)).setText("123456");
        // Typing the full password is enough to submit; no button on the sheet is clicked. 500 -
        // 200 leaves 300.
        Account.await(page::isFinishing);
        assertEquals(new BigDecimal("300"), u.balance);
        assertEquals(WithdrawSucceedActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void limitsAndPasswordGateStopTheWithdrawal() throws Exception {
        CoreApi.User u = Account.login();
        AccountApi.credit(u, "Recharge", new BigDecimal("20000"), "充值");
        AccountApi.bindCard(u, "王五", "11010519491231002X", u.phone, "6222020000000000000");
        WithdrawActivity page = open(u);
        // No pay password yet: the page offers to set one.
        assertNull(ask(page, "100"));
        // Accepts the offer to set a password, which starts the password setup page.
        Account.confirm();
        assertEquals(InitPayPassActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The password is set after the page is open, so the next click must see the new value.
        u.paymentPassword = "123456";
        // "." as well as 9.99 and 10000.01 are refused with no sheet, while 100 below gets one.
        assertNull(ask(page, "."));
        assertNull(ask(page, "9.99"));
        assertNull(ask(page, "10000.01"));
        PayFragment pay = ask(page, "100");
        ((EditText) pay.getDialog().findViewById(R.id.pay_pwd)).setText("654321");
        // A wrong password leaves the balance at 20000 and the page open.
        Account.settle();
        assertEquals(new BigDecimal("20000"), u.balance);
        assertTrue(!page.isFinishing());
    }
}
