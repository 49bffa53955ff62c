/*
 * Holds the await() and tap() helpers that the other home tests share, and checks that an article
 * published on the StandIn server shows its title and content in ActnewsInfo.
 */
package com.norratra.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norratra.Pages;
import com.norratra.app.R;
import com.norratra.ui.empty.ActnewsInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.HomeApi;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /**
     * Polls done for up to 10 s of wall time, checks it once more, and returns the result rather
     * than asserting. Each round runs 200 ms of main-looper time, so posted and delayed work runs,
     * and then sleeps 20 ms so background network threads can answer.
     */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    @After
    public void close() {
        Pages.closeAll();
    }

    /** Taps a view the app guards with ClickThrottle, once a tap of an earlier test has gone stale. */
    static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(650);
        view.performClick();
    }

    @Test
    public void articleShowsItsContent() throws Exception {
        HomeApi.Article article = HomeApi.publish(HomeApi.COLUMNS.get("qhdd"), "原油库存下降", "库存减少。", 0, 0, 0);
        // The page takes the article id as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActnewsInfo.class).putExtra("id", "" + article.id);
        ActnewsInfo page = Pages.open(ActnewsInfo.class, intent);
        TextView title = page.findViewById(R.id.common_title);
        TextView content = page.findViewById(R.id.common_content);
        // The title is set only when the fetch answers, so it is awaited; the content is checked
        // after it.
        assertTrue(await(() -> "原油库存下降".equals(title.getText().toString())));
        assertTrue(content.getText().toString().contains("库存减少。"));
    }
}
