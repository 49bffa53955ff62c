/*
 * Launches StartActivity under Robolectric and follows the pages it starts: the guide on a first
 * launch, the hub once the guide has been seen, the H5 shell when CoreApi reports an online
 * version, and a user fetch when a login token is stored. Static app state and CoreApi.online are
 * reset before each test because they outlive a test in the same JVM. Shared preferences are
 * written with commit so the launch reads them. The last test checks that a saved InfoModel
 * survives into a new youguApp instance.
 */
package com.norratra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norratra.model.InfoModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.act.welcome.GuidanceActivity;
import com.norratra.ui.act.welcome.StartActivity;
import com.norratra.ui.empty.EGuidanceActivity;
import com.norratra.ui.empty.EMainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.CoreApi;
import standin.StandIn;

/**
 * The start: splash, version check, guide on first launch, then the hub or the H5 shell.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Before
    public void reset() {
        // These static flags persist between tests in one run, so each test starts offline with no
        // home URL and debugging off, and the asserts see only what this launch set.
        CoreApi.online = false;
        youguApp.debugFlag = false;
        youguApp.homeUrl = "";
    }

    /** Runs the main looper in small steps until the condition holds (replies come from OkHttp's threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each step, so one that already holds returns at once;
        // past the 25 s deadline the assertion fails the test.
        long end = System.currentTimeMillis() + 25000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The next page the activity starts. */
    public static Intent next(Activity activity) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // one-element array; fetching it again after the wait would return null.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static Intent launch() throws InterruptedException {
        return next(Robolectric.buildActivity(StartActivity.class).setup().get());
    }

    /**
     * Stores the same mark the guide page writes on skip (checked in the first test), so the
     * launch treats the guide as seen.
     */
    private static void markGuideSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("index", Context.MODE_PRIVATE)
                .edit().putString("mark", "YGW").commit();
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheHub() throws Exception {
        Intent guide = launch();
        assertEquals(EGuidanceActivity.class.getName(), guide.getComponent().getClassName());
        EGuidanceActivity page = Robolectric.buildActivity(EGuidanceActivity.class, guide).setup().get();
        page.findViewById(R.id.tv_guide_skip).performClick();
        assertEquals(MainActivity.class.getName(), next(page).getComponent().getClassName());
        assertEquals("YGW", RuntimeEnvironment.getApplication().getSharedPreferences("index", Context.MODE_PRIVATE)
                .getString("mark", ""));
    }

    @Test
    public void laterLaunchGoesStraightToTheHub() throws Exception {
        markGuideSeen();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // The launch sets the home page address and leaves debugFlag off.
        assertEquals("http://app.example/phone/#/home/top", youguApp.homeUrl);
        assertFalse(youguApp.debugFlag);
    }

    @Test
    public void anOnlineVersionOpensTheH5Shell() throws Exception {
        CoreApi.online = true;
        // With the online flag the guide is GuidanceActivity instead of EGuidanceActivity, and
        // skipping it leads to the WebView shell, which must load youguApp.homeUrl.
        Intent guide = launch();
        assertEquals(GuidanceActivity.class.getName(), guide.getComponent().getClassName());
        GuidanceActivity page = Robolectric.buildActivity(GuidanceActivity.class, guide).setup().get();
        page.findViewById(R.id.tv_guide_skip).performClick();
        Intent shell = next(page);
        assertEquals(EMainActivity.class.getName(), shell.getComponent().getClassName());
        EMainActivity h5 = Robolectric.buildActivity(EMainActivity.class, shell).setup().get();
        assertEquals(youguApp.homeUrl, shadowOf((android.webkit.WebView) h5.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aStoredLoginNameFetchesTheUserFirst() throws Exception {
        markGuideSeen();
        CoreApi.User user = CoreApi.create("13800000001", "secret1");
        String token = CoreApi.login(user);
        // A token under "name" in the "login" preferences makes the launch fetch the user before
        // opening the hub; the stored model then carries the phone and that same token.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .edit().putString("name", token).commit();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        InfoModel stored = youguApp.getInstance().loadInfoModel();
        assertNotNull(stored);
        assertEquals("13800000001", stored.getPhone());
        assertEquals(token, stored.getToken());
    }

    @Test
    public void aSavedUserIsReadBackAfterARestart() {
        InfoModel model = ResponseParser.parseInfo("{\"result\":{\"id\":\"7\",\"phone\":\"13900000007\",\"token\":\"t7\","
                + "\"balance\":1E+3,\"availableBalance\":250.5}}");
        youguApp.getInstance().saveInfoModel(model);
        // A new youguApp instance has nothing in memory, so these reads show what saveInfoModel
        // persisted. BigDecimal.equals compares scale, so the balance sent as 1E+3 must come back
        // as 1000 with scale 0.
        youguApp restarted = new youguApp();
        InfoModel read = restarted.loadInfoModel();
        assertEquals("13900000007", read.getPhone());
        assertEquals(new BigDecimal("1000"), read.getBalance());
        assertEquals("t7", restarted.getToken2());

        // Saving null clears the stored model, after which a fresh instance reports an empty
        // token.
        youguApp.getInstance().saveInfoModel(null);
        assertEquals("", new youguApp().getToken2());
    }
}
