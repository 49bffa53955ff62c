package com.norratra.home;

import static com.norratra.home.NewsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;

import com.norratra.app.R;
import com.norratra.ui.act.ActCommonFutrue;
import com.norratra.ui.empty.ActWebFutureNews;
import com.norratra.ui.empty.ActWebNewsDetail;
import com.norratra.ui.empty.FragDigiccyInfo;
import com.norratra.ui.empty.FragDigiccyNewHands;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
            return list != null && list.getAdapter().getCount() - 2 == rows;
        }));
        ListView list = page.findViewById(R.id.info_news_xlv);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        return shadowOf(page).getNextStartedActivity();
    }

    private static Activity host(Class<?> page, Bundle bundle) {
        Intent intent = ActCommonFutrue.createIntent(RuntimeEnvironment.getApplication(), page, "", bundle);
        return Robolectric.buildActivity(ActCommonFutrue.class, intent).setup().get();
    }

    @Test
    public void guideGroupOpensItsLessonsAndALesson() throws Exception {
        Intent detail = tapFirstRow(host(FragDigiccyNewHands.class, new Bundle()), 2);
        Activity lessons = Robolectric.buildActivity(ActCommonFutrue.class, detail).setup().get();
        Intent article = tapFirstRow(lessons, 3);
        assertEquals(ActWebFutureNews.class.getName(), article.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ActWebFutureNews.class, article).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("开户入门第1课"));
    }

    @Test
    public void feedRowOpensTheArticlePage() throws Exception {
        Intent next = tapFirstRow(host(FragDigiccyInfo.class, new Bundle()), HomeApi.FEED.size());
        assertEquals(ActWebNewsDetail.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ActWebNewsDetail.class, next).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("http://news-feed.example/article/" + HomeApi.FEED.get(0).id, url);
    }
}
