/*
 * Robolectric tests that the app's web pages open with the right title and load a URL that the
 * StandIn server answers with that page. opens() builds the page with the given extras and checks
 * its title and last loaded URL. serves() then fetches that URL over a real connection and looks
 * for an h1 that starts with the title. The bridge test calls the WebView's JavaScript interface
 * by reflection, to check that its answer follows the saved login state.
 */
package com.norratra.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.norratra.Pages;
import com.norratra.api.ApiUrls;
import com.norratra.app.AgreementActivity;
import com.norratra.app.R;
import com.norratra.app.LoginActivity;
import com.norratra.app.MainActivity;
import com.norratra.app.RegisActivity;
import com.norratra.app.youguApp;
import com.norratra.home.CommonActivity;
import com.norratra.home.SpeciaActivity;
import com.norratra.home.WebOptionActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.CoreApi;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // Conscrypt's TLS client fails its handshake with the stand-in's https
public class WebPagesTest {
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /** Opens the page, checks its title, and that the URL its WebView loads answers with that page. */
    static void opens(Class<? extends Activity> page, Intent extras, String title, String url) throws Exception {
        // putExtras copies the extras of an Intent that a tap started, so tests can pass on what
        // the tap asked for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtras(extras);
        // setup() runs the page through create, start and resume, so its WebView has already been
        // told what to load.
        Activity a = Robolectric.buildActivity(page, intent).setup().get();
        assertEquals(title, ((TextView) a.findViewById(R.id.title_le)).getText().toString());
        String loaded = shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(url, loaded);
        serves(loaded, title);
    }

    /** That the stand-in answers the URL with the page of this title. */
    static void serves(String url, String title) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The body is read as UTF-8 so that the Chinese titles match. The h1 prefix ties the
            // title to the page heading rather than to any text on the page.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + title));
        }
    }

    @After
    public void close() {
        Pages.closeAll();
    }

    @Test
    public void registrationLinksTheAgreementPageWhichShowsTheAgreementByDefault() throws Exception {
        Activity regis = Robolectric.setupActivity(RegisActivity.class);
        LoginTest.click(regis, R.id.tv_agreement);
        Intent next = shadowOf(regis).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        // Started from registration with no choice of page, the agreement page shows the user
        // agreement.
        opens(AgreementActivity.class, next, "用户协议", ApiUrls.agreementUrl);
    }

    @Test
    public void homeGuideOpensTheRulesOfPlay() throws Exception {
        MainActivity hub = Pages.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        LoginTest.click(hub, R.id.iv_guide);
        opens(AgreementActivity.class, shadowOf(hub).getNextStartedActivity(), "玩法", ApiUrls.howToPlayUrl);
    }

    @Test
    public void infoTabHeadlineLoadsItsPage() throws Exception {
        MainActivity hub = Pages.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        LoginTest.click(hub, R.id.ll_info);
        // rb_news is tapped without asserting the tap, and the idle lets the tab load its WebView.
        Pages.tap(hub.findViewById(R.id.rb_news));
        shadowOf(Looper.getMainLooper()).idle();
        // The URL is not compared here, only that the server serves the headline page at it.
        serves(shadowOf((WebView) hub.findViewById(R.id.webview)).getLastLoadedUrl(), "头条");
    }

    @Test
    public void commonPageIsLiveChatFromTheHomePageElseTheNoviceGuide() throws Exception {
        // The from extra picks the page: FragHomeFuture gives live chat, and other callers get the
        // novice guide.
        opens(CommonActivity.class, new Intent().putExtra("from", "FragHomeFuture"), "在线客服", ApiUrls.liveChatUrl);
        opens(CommonActivity.class, new Intent().putExtra("from", "AccountChargeActivity"), "常见问题",
                "http://quote-service.example/guide/novice.html");
    }

    @Test
    public void optionRulesPageLoadsItsGuide() throws Exception {
        opens(WebOptionActivity.class, new Intent(), "期权交易规则", "http://www.broker-site.example/guide/apply.html");
    }

    @Test
    public void activityPageBridgeGivesTheUserIdOrSendsToLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeciaActivity.class);
        Activity a = Robolectric.buildActivity(SpeciaActivity.class, intent).setup().get();
        assertEquals("活动", ((TextView) a.findViewById(R.id.title_le)).getText().toString());
        WebView web = a.findViewById(R.id.web_view);
        assertEquals(ApiUrls.activityUrl, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("appInterface");
        // The method is looked up by name and String parameter, because the shadow hands the
        // interface back only as an Object.
        java.lang.reflect.Method getUserId = bridge.getClass().getMethod("GetUserId", String.class);
        // setAccessible lets the call go through even if the bridge class is not public.
        getUserId.setAccessible(true);
        // The user is logged out first, so the bridge starts LoginActivity instead of answering.
        youguApp.getInstance().saveInfoModel(null);
        getUserId.invoke(bridge, "{}");
        // Idling runs any work the bridge put on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        CoreApi.User u = LoginTest.loggedIn("abc123");
        getUserId.invoke(bridge, "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // When logged in, the bridge answers the page by loading a javascript: URL that carries
        // the user's id.
        assertEquals("javascript:getAppUserId(" + u.id + ")", shadowOf(web).getLastLoadedUrl());
    }
}
