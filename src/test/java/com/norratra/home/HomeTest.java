/*
 * Opens MainActivity through Pages and checks the home screen against HomeApi's data: the news
 * list for each column tab, the article it opens, the knowledge tile and two banner pages. Rows
 * are rendered by calling the adapter's getView. Taps are checked by reading the next started
 * Intent from the activity's shadow, and those intents are not followed. Waits go through
 * NewsTest.await, and pages are closed after each test.
 */
package com.norratra.home;

import static com.norratra.home.NewsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norratra.Pages;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.ui.empty.ActBaseInfo;
import com.norratra.ui.empty.ActnewsInfo;
import com.norratra.ui.empty.FragFutureLearning;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.HomeApi;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    private static int rows(RecyclerView list) {
        // Returns -1 while there is no adapter, so a wait for any size, 0 included, cannot pass
        // early.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Builds a fresh view on each call and requires the adapter to also be a ListAdapter.
        return ((ListAdapter) list.getAdapter()).getView(position, null, list);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    @After
    public void close() {
        Pages.closeAll();
    }

    @Test
    public void homeShowsTheNewsColumnsAndOpensAnArticle() throws Exception {
        MainActivity hub = Pages.open(MainActivity.class, null);
        // The list is looked up only after it exists, since it may appear after the activity
        // opens.
        assertTrue(await(() -> hub.findViewById(R.id.home_vp_future) != null));
        RecyclerView list = hub.findViewById(R.id.home_vp_future);
        // The list first shows the qhdd column: its size and first title must match.
        List<HomeApi.Article> futures = HomeApi.COLUMNS.get("qhdd");
        assertTrue(await(() -> rows(list) == futures.size()));
        assertEquals(futures.get(0).title, title(row(list, 0)));

        hub.findViewById(R.id.layout_type).performClick();
        // Each tab change is detected by the first title rather than the count, which may be the
        // same across columns.
        assertTrue(await(() -> rows(list) > 0 && title(row(list, 0)).equals(HomeApi.COLUMNS.get("jdgc").get(0).title)));
        hub.findViewById(R.id.layout_type3).performClick();
        assertTrue(await(() -> rows(list) > 0 && title(row(list, 0)).equals(HomeApi.COLUMNS.get("npbb").get(0).title)));
        // Rendered after the npbb tab shows, so this row holds that column's first article.
        View first = row(list, 0);

        NewsTest.tap(first.findViewById(R.id.layout_whole));
        Intent article = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActnewsInfo.class.getName(), article.getComponent().getClassName());
        // The extra is read as a String, so the id is concatenated to text whatever its type, for
        // example 42 becomes "42".
        assertEquals("" + HomeApi.COLUMNS.get("npbb").get(0).id, article.getStringExtra("id"));
    }

    @Test
    public void knowledgeTileOpensItsText() throws Exception {
        MainActivity hub = Pages.open(MainActivity.class, null);
        assertTrue(await(() -> hub.findViewById(R.id.info) != null));
        NewsTest.tap(hub.findViewById(R.id.info));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActBaseInfo.class.getName(), next.getComponent().getClassName());
        // The recorded intent is only captured, so the test opens ActBaseInfo with it, and the
        // page sees the same extras.
        ActBaseInfo page = Pages.open(ActBaseInfo.class, next);
        assertEquals(hub.getString(R.string.future_info_base),
                ((TextView) page.findViewById(R.id.common_content)).getText().toString());
    }

    /** Taps the banner page of this title. */
    private static Intent tapBanner(MainActivity hub, String title) throws InterruptedException {
        ArrayList<View> pages = new ArrayList<>();
        // Matches views under bm_banner whose content description contains title, ignoring case.
        // If nothing matches, get(0) throws.
        hub.findViewById(R.id.bm_banner).findViewsWithText(pages, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Pages.tap(pages.get(0));
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void bannerOpensTheQuizAndTheOptionTab() throws Exception {
        MainActivity hub = Pages.open(MainActivity.class, null);
        assertEquals(FragFutureLearning.class.getName(), tapBanner(hub, "期货知识测试").getComponent().getClassName());
        Intent option = tapBanner(hub, "期权交易");
        assertEquals(MainActivity.class.getName(), option.getComponent().getClassName());
        // The default of 0 makes a missing tab_item_key fail the check for 2.
        assertEquals(2, option.getIntExtra("tab_item_key", 0));
    }
}
