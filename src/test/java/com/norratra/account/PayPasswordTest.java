/*
 * Sets and changes the payment password through its three pages. twice fills the password and its
 * repeat and presses the button on whichever page is given, since all three use the same field and
 * button ids. Refused entries are checked by their toast text and by the user record's payment
 * password staying null; accepted ones by that field changing. The change flow passes captcha and
 * SMS code on one page, which then starts the page that takes the new password.
 */
package com.norratra.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.norratra.app.R;
import com.norratra.my.ChangPayPassActivity;
import com.norratra.my.InitPayPassActivity;
import com.norratra.my.PayPassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.CoreApi;
import standin.LoginApi;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    /**
     * Fills the two password fields and presses the button; ids are shared by the set and the
     * change pages.
     */
    private static void twice(android.app.Activity page, String a, String b) {
        ((EditText) page.findViewById(R.id.pay_pass1)).setText(a);
        ((EditText) page.findViewById(R.id.pay_pass2)).setText(b);
        page.findViewById(R.id.pay_pass_bt).performClick();
    }

    @Test
    public void initialPasswordMustBeSixMatchingCharacters() throws Exception {
        CoreApi.User u = Account.login();
        InitPayPassActivity page = Robolectric.buildActivity(InitPayPassActivity.class).setup().get();
        // Six characters that differ must be refused with the mismatch toast.
        twice(page, "123456", "123457");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Five matching characters must be refused with the length toast.
        twice(page, "12345", "12345");
        assertEquals("密码必须是6位", ShadowToast.getTextOfLatestToast());
        Account.settle();
        // Neither refused entry may reach the user record, which stays null for a new login.
        assertNull(u.paymentPassword);
        twice(page, "246810", "246810");
        Account.await(() -> u.paymentPassword != null);
        assertEquals("246810", u.paymentPassword);
    }

    @Test
    public void changeGoesThroughCaptchaSmsAndANewPassword() throws Exception {
        CoreApi.User u = Account.login();
        u.paymentPassword = "111111";
        Intent intent = new Intent().putExtra("phone", u.phone);
        ChangPayPassActivity page = Robolectric.buildActivity(ChangPayPassActivity.class, intent).setup().get();
        Account.await(() -> LoginApi.lastCaptcha() != null);
        // Lets the captcha load finish before its text is typed into the field.
        Account.settle();
        ((EditText) page.findViewById(R.id.et_imgcode)).setText(LoginApi.lastCaptcha());
        page.findViewById(R.id.send_code_chang).performClick();
        // The change flow asks for codes of the "5" kind for the user's phone; the test waits
        // until one has been issued.
        Account.await(() -> LoginApi.smsCode(u.phone, "5") != null);
        String code = LoginApi.smsCode(u.phone, "5");
        ((EditText) page.findViewById(R.id.code)).setText(code);
        page.findViewById(R.id.regis_bt).performClick();
        Account.await(page::isFinishing);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PayPassActivity.class.getName(), next.getComponent().getClassName());

        // The new-password page is opened with the exact intent the change page started.
        PayPassActivity pass = Robolectric.buildActivity(PayPassActivity.class, next).setup().get();
        twice(pass, "135790", "135790");
        Account.await(pass::isFinishing);
        assertEquals("135790", u.paymentPassword);
    }
}
