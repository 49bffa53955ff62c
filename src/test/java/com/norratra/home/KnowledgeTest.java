/*
 * Robolectric tests of the knowledge pages: guide groups, the news feed and the three-tab
 * knowledge home. host() wraps each fragment page in ActCommonFutrue. tapFirstRow() waits for the
 * rows the StandIn server sends, taps the first one and returns the started Intent. Each test then
 * opens that Intent with Pages.open and checks the page it leads to, down to what its WebView
 * loads. The StandIn server is started once per class and is the only shared state; close() shuts
 * all pages after each test.
 */
package com.norratra.home;

import static com.norratra.home.NewsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norratra.Pages;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.ui.act.ActCommonFutrue;
import com.norratra.ui.empty.ActWebFutureNews;
import com.norratra.ui.empty.ActWebNewsDetail;
import com.norratra.ui.empty.FragDigiccyInfo;
import com.norratra.ui.empty.FragDigiccyNewHands;
import com.norratra.ui.empty.FragHomeFuture3;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HomeApi;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /** Waits for the page's list to show rows, then taps the first and returns what it started. */
    private static Intent tapFirstRow(Activity page, int rows) throws Exception {
        assertTrue(await(() -> {
            ListView list = page.findViewById(R.id.info_news_xlv);
            // Two is subtracted for the list's header and footer, so rows counts content only.
            return list != null && list.getAdapter().getCount() - 2 == rows;
        }));
        ListView list = page.findViewById(R.id.info_news_xlv);
        // Position 1 is the first content row, just after the header, and the id argument is set
        // to match it.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The Intent the click started is read without being run, so the caller can open it
        // itself.
        return shadowOf(page).getNextStartedActivity();
    }

    private static Activity host(Class<?> page, Bundle bundle) {
        // The page title is passed as an empty string.
        Intent intent = ActCommonFutrue.createIntent(RuntimeEnvironment.getApplication(), page, "", bundle);
        return Pages.open(ActCommonFutrue.class, intent);
    }

    @After
    public void close() {
        Pages.closeAll();
    }

    @Test
    public void guideGroupOpensItsLessonsAndALesson() throws Exception {
        Intent detail = tapFirstRow(host(FragDigiccyNewHands.class, new Bundle()), 2);
        // The guide group's detail Intent is opened as a page of its own, whose list holds the
        // group's lessons.
        Activity lessons = Pages.open(ActCommonFutrue.class, detail);
        Intent article = tapFirstRow(lessons, 3);
        assertEquals(ActWebFutureNews.class.getName(), article.getComponent().getClassName());
        Activity page = Pages.open(ActWebFutureNews.class, article);
        WebView web = page.findViewById(R.id.web_view);
        // The lesson page loads HTML as data rather than from a URL, so its text is read from the
        // last loadDataWithBaseURL call.
        assertTrue(await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("开户入门第1课"));
    }

    @Test
    public void feedRowOpensTheArticlePage() throws Exception {
        Intent next = tapFirstRow(host(FragDigiccyInfo.class, new Bundle()), HomeApi.FEED.size());
        assertEquals(ActWebNewsDetail.class.getName(), next.getComponent().getClassName());
        Activity page = Pages.open(ActWebNewsDetail.class, next);
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The article page builds its URL from the feed item's id.
        assertEquals("http://news-feed.example/article/" + HomeApi.FEED.get(0).id, url);
    }

    @Test
    public void knowledgeHomeShowsItsThreeTabs() throws Exception {
        MainActivity hub = Pages.open(MainActivity.class, null);
        FragHomeFuture3 home = new FragHomeFuture3();
        // commitNow adds the fragment at once, so its view exists on the next line.
        hub.getSupportFragmentManager().beginTransaction().add(R.id.main_content, home).commitNow();
        RecyclerView list = home.getView().findViewById(R.id.home_vp_future);
        // The third tab leaves out the first two articles it gets.
        String[] firsts = {"原油行业新闻", "恒指快讯", "白银期货知识"};
        int[] counts = {4, 4, 2};
        int[] tabs = {R.id.international_futures, R.id.layout_type, R.id.layout_type3};
        for (int i = 0; i < 3; i++) {
            home.getView().findViewById(tabs[i]).performClick();
            // These values are copied into locals because the lambda below can only capture
            // effectively final variables.
            String first = firsts[i];
            int count = counts[i];
            assertTrue(first, await(() -> list.getAdapter().getItemCount() == count && first.equals(((TextView)
                    ((ListAdapter) list.getAdapter()).getView(0, null, list).findViewById(R.id.tv_content)).getText().toString())));
        }
        View row = ((ListAdapter) list.getAdapter()).getView(0, null, list);
        // The row is guarded by ClickThrottle, so it is tapped through NewsTest.tap.
        NewsTest.tap(row.findViewById(R.id.layout_whole));
        assertEquals(ActWebFutureNews.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
