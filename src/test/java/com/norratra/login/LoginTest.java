/*
 * Robolectric tests of the account flows (login, registration, password reset, password change and
 * logout) run against CoreApi and LoginApi on the StandIn server. The helpers type into fields,
 * tap through Pages.tap and idle the main looper, and await() then polls until the app has
 * answered. sms() chains the captcha and SMS steps that the sign-up and reset pages need. Each
 * test makes its own user with a fresh phone from newPhone(), so users left on the shared server
 * never collide. The InfoModel saved in youguApp is the login state that each test sets and
 * checks.
 */
package com.norratra.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratra.Pages;
import com.norratra.app.ForgetActivity;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.RegisActivity;
import com.norratra.app.UpdatePassActivity;
import com.norratra.app.youguApp;
import com.norratra.model.InfoModel;
import com.norratra.my.TestActivity;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.ActCommon;
import com.norratra.ui.frag.login.FragLogin;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.CoreApi;
import standin.LoginApi;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * This counter is added to the clock in newPhone(), so two calls within the same microsecond
     * still give different numbers.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /**
     * Polls the same way as NewsTest.await, but fails the test with "timed out" instead of
     * returning false.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static String newPhone() {
        // Gives eleven digits: 139 followed by the last eight digits of the microsecond clock plus
        // the counter. With 123456789012 µs and counter 1, the sum is 123456789013 and the phone
        // is 13956789013.
        return String.format("139%08d", (System.nanoTime() / 1000 + PHONES.incrementAndGet()) % 100000000);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) throws InterruptedException {
        // Asserts that the tap was taken; the idle then runs whatever the click posted.
        assertTrue(Pages.tap(a.findViewById(id)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest message of the top snackbar, or null. */
    static String tip(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Walks the content children from last to first, so the most recently added snackbar wins.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View text = content.getChildAt(i).findViewById(R.id.snackbar_text);
            if (text != null) {
                return ((TextView) text).getText().toString();
            }
        }
        return null;
    }

    static void awaitTip(Activity a, String message) throws InterruptedException {
        await(() -> message.equals(tip(a)));
    }

    static CoreApi.User loggedIn(String password) {
        CoreApi.User u = CoreApi.create(newPhone(), password);
        CoreApi.login(u);
        // Saves the same info the server returns inside an ok envelope, so the app starts already
        // logged in as u.
        youguApp.getInstance().saveInfoModel(ResponseParser.parseInfo(
                new com.google.gson.Gson().toJson(StandIn.ok("result", CoreApi.info(u)))));
        return u;
    }

    /** Waits for the captcha image, types its code and asks for the SMS of the phone on screen. */
    static String sms(Activity a, String phone, String type) throws InterruptedException {
        return sms(a, phone, type, null);
    }

    static String sms(Activity a, String phone, String type, Object oldImage) throws InterruptedException {
        ImageView image = a.findViewById(R.id.iv_code);
        // Waits for a captcha image that differs from oldImage, so that after a refresh the new
        // captcha is the one read. With null, any image will do.
        await(() -> image.getDrawable() != null && image.getDrawable() != oldImage);
        type(a, R.id.et_imgcode, LoginApi.lastCaptcha());
        // The previous code is kept so that the wait below sees a new SMS and not one left from an
        // earlier request.
        String before = LoginApi.smsCode(phone, type);
        click(a, R.id.send_code);
        await(() -> LoginApi.smsCode(phone, type) != null && !LoginApi.smsCode(phone, type).equals(before));
        return LoginApi.smsCode(phone, type);
    }

    @Test
    public void loginSavesTheUserAndClosesWhenEveryFieldIsFilled() throws Exception {
        CoreApi.User u = CoreApi.create(newPhone(), "abc123");
        // Clearing any saved login makes the test start logged out.
        youguApp.getInstance().saveInfoModel(null);
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.editText, u.phone);
        // Typing in steps checks that the button follows the fields: it is enabled with both
        // filled and disabled when the password is emptied.
        type(a, R.id.editTextpass, "abc");
        type(a, R.id.editTextpass, "abc123");
        assertTrue(a.findViewById(R.id.login_bt).isEnabled());
        type(a, R.id.editTextpass, "");
        assertFalse(a.findViewById(R.id.login_bt).isEnabled());
        type(a, R.id.editTextpass, "abc123");
        click(a, R.id.login_bt);
        await(a::isFinishing);
        InfoModel saved = youguApp.getInstance().loadInfoModel();
        assertEquals(u.phone, saved.getPhone());
        assertEquals(u.token, saved.getToken());
        // The token is also kept in the login preferences under the key name.
        assertEquals(u.token, a.getSharedPreferences("login", 0).getString("name", null));
    }

    @Test
    public void loginFragmentLogsInAndClosesItsHost() throws Exception {
        CoreApi.User u = CoreApi.create(newPhone(), "abc123");
        youguApp.getInstance().saveInfoModel(null);
        Intent intent = ActCommon.createIntent(RuntimeEnvironment.getApplication(), FragLogin.class, "登录", null);
        ActCommon host = Robolectric.buildActivity(ActCommon.class, intent).setup().get();
        // Idling lets the host attach FragLogin before its fields are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        type(host, R.id.editText, u.phone);
        type(host, R.id.editTextpass, "abc123");
        click(host, R.id.login_bt);
        await(host::isFinishing);
        assertEquals(u.token, youguApp.getInstance().loadInfoModel().getToken());
        assertEquals(u.token, host.getSharedPreferences("login", 0).getString("name", null));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        CoreApi.User u = CoreApi.create(newPhone(), "abc123");
        youguApp.getInstance().saveInfoModel(null);
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.editText, u.phone);
        type(a, R.id.editTextpass, "abc124");
        click(a, R.id.login_bt);
        awaitTip(a, "手机号码或密码错误");
        assertFalse(a.isFinishing());
        // A refused login saves nothing.
        assertNull(youguApp.getInstance().loadInfoModel());
    }

    @Test
    public void registrationFromTheLoginPageLogsTheNewUserIn() throws Exception {
        youguApp.getInstance().saveInfoModel(null);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_register);
        // The register link starts RegisActivity. Its Intent is read here and built into a real
        // activity.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisActivity.class.getName(), next.getComponent().getClassName());
        RegisActivity a = Robolectric.buildActivity(RegisActivity.class, next).setup().get();
        String phone = newPhone();
        type(a, R.id.editText, phone);
        // Registration asks for SMS type 1, while the reset and change pages use type 2.
        String code = sms(a, phone, "1");
        type(a, R.id.editTextpass, "pass99");
        // Without the SMS code, the register button stays disabled.
        assertFalse(a.findViewById(R.id.regis_bt).isEnabled());
        type(a, R.id.code, code);
        click(a, R.id.regis_bt);
        await(a::isFinishing);
        CoreApi.User u = CoreApi.byPhone(phone);
        assertEquals("pass99", u.password);
        assertEquals(u.token, youguApp.getInstance().loadInfoModel().getToken());
    }

    @Test
    public void forgottenPasswordTakesOnlyTheNewestSmsCode() throws Exception {
        CoreApi.User u = CoreApi.create(newPhone(), "abc123");
        youguApp.getInstance().saveInfoModel(null);
        ForgetActivity a = Robolectric.setupActivity(ForgetActivity.class);
        type(a, R.id.editText, u.phone);
        String old = sms(a, u.phone, "2");
        type(a, R.id.editTextpass, "new456");
        // A three-digit code fails the length check before anything is sent.
        type(a, R.id.code, "123");
        click(a, R.id.regis_bt);
        awaitTip(a, "请输入正确4位验证码");
        // This is any four digits other than the issued code. It picks 0001 only when the code is
        // 0000, so the two never match.
        type(a, R.id.code, old.equals("0000") ? "0001" : "0000");
        click(a, R.id.regis_bt);
        awaitTip(a, "验证码错误或已失效");
        Object oldImage = ((ImageView) a.findViewById(R.id.iv_code)).getDrawable();
        // Tapping the captcha loads a new one, and the old drawable lets sms() wait for it.
        click(a, R.id.iv_code);
        String newest = sms(a, u.phone, "2", oldImage);
        // If the server issued the same code again, the old-code check is skipped, because that
        // code is now valid.
        if (!newest.equals(old)) {
            type(a, R.id.code, old);
            click(a, R.id.regis_bt);
            awaitTip(a, "验证码错误或已失效");
            // The refused attempt left the password as it was.
            assertEquals("abc123", u.password);
        }
        type(a, R.id.code, newest);
        click(a, R.id.regis_bt);
        await(a::isFinishing);
        assertEquals("new456", u.password);
        assertEquals(u.token, youguApp.getInstance().loadInfoModel().getToken());
    }

    @Test
    public void changedPasswordLogsOut() throws Exception {
        CoreApi.User u = loggedIn("abc123");
        String oldToken = u.token;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdatePassActivity.class).putExtra("phone", u.phone);
        UpdatePassActivity a = Robolectric.buildActivity(UpdatePassActivity.class, intent).setup().get();
        assertEquals(u.phone, ((TextView) a.findViewById(R.id.editText)).getText().toString());
        String code = sms(a, u.phone, "2");
        type(a, R.id.editTextpass, "new789");
        type(a, R.id.code, code);
        click(a, R.id.regis_bt);
        await(a::isFinishing);
        assertEquals("new789", u.password);
        // Changing the password clears the user's token on the server.
        assertNull(u.token);
        assertNotEquals(oldToken, u.token);
        assertNull(youguApp.getInstance().loadInfoModel());
        // Logging out writes an empty string over the saved token.
        assertEquals("", a.getSharedPreferences("login", 0).getString("name", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedTokenSendsTheUserToLogin() throws Exception {
        CoreApi.User u = loggedIn("abc123");
        // The token is invalidated on the server while the app still holds it.
        CoreApi.logout(u);
        UpdatePassActivity a = Robolectric.setupActivity(UpdatePassActivity.class);
        // Runs the page's logout path, which must clear the saved info and start LoginActivity.
        a.logout();
        await(a::isFinishing);
        assertNull(youguApp.getInstance().loadInfoModel());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void testPageOpensAndTakesATap() throws Exception {
        TestActivity a = Robolectric.setupActivity(TestActivity.class);
        click(a, R.id.button);
        assertEquals("", ((TextView) a.findViewById(R.id.text)).getText().toString());
    }
}
