/*
 * Robolectric tests of the info tab on MainActivity, which pages a news list that the StandIn
 * server fills from HomeApi.NEWS_LIST. Each test opens the hub and taps the tab, then polls with
 * NewsTest.await until the list or a snackbar shows what the server holds. After each test,
 * restore() closes every page and puts the shared static HomeApi state back, so no test leaks into
 * the next.
 */
package com.norratra.home;

import static com.norratra.home.NewsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norratra.Pages;
import com.norratra.app.MainActivity;
import com.norratra.app.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import standin.HomeApi;
import standin.StandIn;

/** news.example is served over https: Robolectric's Conscrypt provider cannot serve the stand-in's key. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    /**
     * JUnit builds a new instance for each test, so this copy is taken before the test empties or
     * changes the shared static list, and restore() refills the list from it.
     */
    private final List<HomeApi.Article> saved = new ArrayList<>(HomeApi.NEWS_LIST);

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @After
    public void restore() {
        Pages.closeAll();
        // Clearing the refusal message lets later tests get news again.
        HomeApi.closed = null;
        HomeApi.NEWS_LIST.clear();
        HomeApi.NEWS_LIST.addAll(saved);
    }

    private static int rows(ListView list) {
        // Counts only news rows. The list carries header and footer views, so 10 rows means an
        // adapter count of 10 plus those.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static MainActivity openInfoTab() throws InterruptedException {
        MainActivity hub = Pages.open(MainActivity.class, null);
        NewsTest.tap(hub.findViewById(R.id.ll_info));
        return hub;
    }

    private static ListView newsList(MainActivity hub) throws InterruptedException {
        // The tab creates its list view only after the tap, so the view is awaited before it is
        // used.
        assertTrue(await(() -> hub.findViewById(R.id.info_news_xlv) != null));
        return hub.findViewById(R.id.info_news_xlv);
    }

    @Test
    public void infoTabPagesTheNewsList() throws Exception {
        ListView list = newsList(openInfoTab());
        assertTrue(await(() -> rows(list) == 10));
        ListAdapter adapter = list.getAdapter();
        // The test expects the first article at adapter position 1, right after the header.
        View first = adapter.getView(1, null, list);
        assertEquals(HomeApi.NEWS_LIST.get(0).title, ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The footer loads the next page. Once every article is shown it hides, because the server
        // has no more.
        footer.performClick();
        assertTrue(await(() -> rows(list) == HomeApi.NEWS_LIST.size()));
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void emptyListEndsPagingAndARefusalIsShown() throws Exception {
        HomeApi.NEWS_LIST.clear();
        ListView empty = newsList(openInfoTab());
        View footer = empty.getAdapter().getView(empty.getAdapter().getCount() - 1, null, empty);
        assertTrue(await(() -> footer.getVisibility() == View.GONE));
        assertEquals(0, rows(empty));

        // With HomeApi.closed set, the news request is refused and the app shows that message in a
        // snackbar.
        HomeApi.closed = "资讯服务维护中";
        MainActivity hub = openInfoTab();
        assertTrue(await(() -> {
            TextView bar = hub.findViewById(R.id.snackbar_text);
            return bar != null && "资讯服务维护中".equals(bar.getText().toString());
        }));
    }
}
