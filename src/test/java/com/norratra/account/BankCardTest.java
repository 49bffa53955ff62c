/*
 * Covers binding, listing, unbinding and branch selection for bank cards. Binding goes through the
 * real page flow: the captcha loaded by the page, an SMS code requested for the user's phone, then
 * the form; the other tests seed cards with AccountApi.bindCard and open the list, detail and
 * branch pages with the intents the previous page started. Results are checked on the card records
 * returned by AccountApi.cards and on the Card object itself. Dialog lists are found by walking
 * the latest dialog's view tree.
 */
package com.norratra.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norratra.app.R;
import com.norratra.my.BankCardDetailsActivity;
import com.norratra.my.BankInfoActivity;
import com.norratra.my.BindingActivity;
import com.norratra.my.InitPayPassActivity;
import com.norratra.my.MyBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AccountApi;
import standin.CoreApi;
import standin.LoginApi;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    /**
     * Fills the name, ID number and card number fields of the binding form; phone and codes are
     * set by the caller.
     */
    private static void type(BindingActivity page, String name, String id, String card) {
        ((EditText) page.findViewById(R.id.ed_name)).setText(name);
        ((EditText) page.findViewById(R.id.ed_card)).setText(id);
        ((EditText) page.findViewById(R.id.card_no)).setText(card);
    }

    /**
     * Waits 650 ms before each press of the bind button, so two binds in a row are never pressed
     * back to back.
     */
    private static void bind(BindingActivity page) throws InterruptedException {
        Thread.sleep(650);
        page.findViewById(R.id.binding_bt).performClick();
    }

    @Test
    public void bindingNeedsCaptchaAndSmsThenAsksForAPayPassword() throws Exception {
        CoreApi.User u = Account.login();
        BindingActivity page = Robolectric.buildActivity(BindingActivity.class).setup().get();
        // The page loads a captcha when it opens; the test waits for it so it can type the same
        // text back.
        Account.await(() -> LoginApi.lastCaptcha() != null);
        Account.settle();
        type(page, "王五", "11010519491231002X", "6222020000000000000");
        ((EditText) page.findViewById(R.id.ed_phone)).setText(u.phone);
        ((EditText) page.findViewById(R.id.et_imgcode)).setText(LoginApi.lastCaptcha());
        page.findViewById(R.id.send_code).performClick();
        // The code is sent asynchronously, so the test waits until one exists for this phone and
        // the "3" kind used by this page.
        Account.await(() -> LoginApi.smsCode(u.phone, "3") != null);
        ((EditText) page.findViewById(R.id.ed_code)).setText(LoginApi.smsCode(u.phone, "3"));
        bind(page);
        Account.await(page::isFinishing);
        assertEquals(1, AccountApi.cards(u).size());
        // The bank name comes from the card number alone, as the form never asks for it.
        assertEquals("中国工商银行", AccountApi.cards(u).get(0).bankName);
        assertEquals("王五", u.realName);
        Intent next = shadowOf(page).getNextStartedActivity();
        // A new user has no payment password, so a successful bind moves on to setting one.
        assertEquals(InitPayPassActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void badCardOrIdNumbersAreRefusedByThePage() throws Exception {
        CoreApi.User u = Account.login();
        BindingActivity page = Robolectric.buildActivity(BindingActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.ed_phone)).setText(u.phone);
        ((EditText) page.findViewById(R.id.ed_code)).setText("0000");
        type(page, "王五", "11010519491231002X", "6222020000000000001");   // Luhn fails
        bind(page);
        // The card number is now the valid one and only the ID number's check character is wrong.
        type(page, "王五", "110105194912310021", "6222020000000000000");   // ID check code fails
        bind(page);
        Account.settle();
        assertTrue(AccountApi.cards(u).isEmpty());
        // Neither attempt may bind a card or close the page.
        assertTrue(!page.isFinishing());
    }

    @Test
    public void cardsAreListedAndOneOfTwoCanBeUnbound() throws Exception {
        CoreApi.User u = Account.login();
        AccountApi.bindCard(u, "王五", "11010519491231002X", u.phone, "6222020000000000000");
        AccountApi.bindCard(u, "王五", "11010519491231002X", u.phone, "6228480000000000000");
        MyBankCardActivity list = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.lv);
        Account.await(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        // Row 1 is the second card bound, so its details page shows that card's bank.
        View row = lv.getAdapter().getView(1, null, lv);
        row.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();

        BankCardDetailsActivity page = Robolectric.buildActivity(BankCardDetailsActivity.class, details).setup().get();
        assertEquals("中国农业银行", Account.text(page, R.id.bank_name));
        // With two cards bound the unbind action in the title bar is visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_title_right).getVisibility());
        page.findViewById(R.id.title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        Account.await(page::isFinishing);
        assertEquals(1, AccountApi.cards(u).size());
        // Unbinding the second row leaves only the first card bound.
        assertEquals("6222020000000000000", AccountApi.cards(u).get(0).bankCard);

        // With one card left the unbind action is hidden.
        list = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        ListView lv1 = list.findViewById(R.id.lv);
        Account.await(() -> lv1.getAdapter() != null);
        lv1.getAdapter().getView(0, null, lv1).performClick();
        page = Robolectric.buildActivity(BankCardDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.rl_title_right).getVisibility());
    }

    /**
     * Waits for a dialog that is showing and holds a list, then clicks the list item at position
     * row, passing row as the item id as well.
     */
    private static void pick(int row) throws InterruptedException {
        Account.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        ListView items = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        items.performItemClick(null, row, row);
    }

    /**
     * Depth-first search of a view tree for the first ListView, checking a view before its
     * children and children in order; returns null when the tree holds none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    @Test
    public void branchIsPickedByProvinceAndCity() throws Exception {
        CoreApi.User u = Account.login();
        AccountApi.Card card = AccountApi.bindCard(u, "王五", "11010519491231002X", u.phone, "6222020000000000000");
        // The branch page is opened with the extras the card list would pass, all taken from the
        // card just bound.
        Intent intent = new Intent().putExtra("bname", card.bankName).putExtra("no", card.bankCard).putExtra("type", "1")
                .putExtra("name", card.name).putExtra("phone", card.phone).putExtra("id", card.id);
        BankInfoActivity page = Robolectric.buildActivity(BankInfoActivity.class, intent).setup().get();
        // Before a branch is chosen the bank name is followed by the no-branch text.
        assertEquals("中国工商银行-暂无支行信息", Account.text(page, R.id.bank_name));
        page.findViewById(R.id.ed_sheng).performClick();
        pick(2);
        assertEquals("广东省", Account.text(page, R.id.ed_sheng));
        // Clears the dialog record so the next pick waits for the city dialog rather than finding
        // the province one again.
        ShadowDialog.reset();
        page.findViewById(R.id.ed_city).performClick();
        // Cities offered depend on the province chosen above, so this row is read from the list
        // for that province.
        pick(1);
        assertEquals("深圳市", Account.text(page, R.id.ed_city));
        ShadowDialog.reset();
        page.findViewById(R.id.ed_branch).performClick();
        pick(3);
        assertEquals("中国工商银行深圳开发区支行", Account.text(page, R.id.ed_branch));
        // Saving from the title bar writes the chosen branch name and its code onto the card
        // record.
        page.findViewById(R.id.rl_title_right).performClick();
        Account.await(page::isFinishing);
        assertEquals("中国工商银行深圳开发区支行", card.branchName);
        assertNotNull(card.branchCode);
    }
}
