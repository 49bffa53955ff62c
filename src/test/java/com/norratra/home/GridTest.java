/*
 * Drives two MainActivity home pages through the Pages helper: a ranking list reached by a tab
 * click, and a contract grid fed by the quote socket. Each test starts with a new default EventBus
 * and closes all pages when it ends. Grid rows are read by rendering adapter views directly and
 * parsing their price text. Waiting uses NewsTest.await.
 */
package com.norratra.home;

import static com.norratra.home.NewsTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norratra.Pages;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.model.NewmarketModel;
import com.norratra.model.future.FutureModel;
import com.norratra.net.netty.NetService;
import com.norratra.ui.empty.FragFutureList;
import com.norratra.ui.empty.FragHomeFuture2;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import standin.FuturesApi;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class GridTest {
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /**
     * A fresh default EventBus: the old one's main-thread poster stays marked busy when an earlier
     * test ended with a delivery queued on the looper Robolectric then cleared, and delivers no more.
     */
    @Before
    public void freshEventBus() throws Exception {
        // With the static instance cleared, the next EventBus.getDefault() builds a new bus, and
        // subscribers on the old one are dropped.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static BigDecimal price(RecyclerView grid) {
        ListAdapter adapter = (ListAdapter) grid.getAdapter();
        // Renders row 0 without a recycled view and parses its tv_price text. The cast requires
        // the adapter to also be a ListAdapter, and non-numeric text throws NumberFormatException.
        return new BigDecimal(((TextView) adapter.getView(0, null, grid).findViewById(R.id.tv_price)).getText().toString());
    }

    @After
    public void close() {
        Pages.closeAll();
    }

    @Test
    public void rankingTabListsStocksByGain() throws Exception {
        MainActivity hub = Pages.open(MainActivity.class, null);
        FragFutureList page = new FragFutureList();
        hub.getSupportFragmentManager().beginTransaction().add(R.id.main_content, page).commitNow();
        // The click on layout_type is what makes the page load the ranking rows.
        page.getView().findViewById(R.id.layout_type).performClick();
        RecyclerView list = page.getView().findViewById(R.id.home_vp_future);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 6));
        ListAdapter rows = (ListAdapter) list.getAdapter();
        // Each adjacent pair must not increase. For example, 3.2, 3.2, 1.5 passes because equal
        // values compare as 0.
        for (int i = 1; i < 6; i++) {
            BigDecimal above = ((NewmarketModel) rows.getItem(i - 1)).getUpDropSpeed();
            assertTrue(above.compareTo(((NewmarketModel) rows.getItem(i)).getUpDropSpeed()) >= 0);
        }
    }

    @Test
    public void contractGridFollowsTheQuoteFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetService service = Robolectric.setupService(NetService.class);
        // Registers the service's binder before the hub opens, so the hub's bind gets this
        // NetService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetService.class), service.onBind(null));
        MainActivity hub = Pages.open(MainActivity.class, null);
        FragHomeFuture2 page = new FragHomeFuture2();
        hub.getSupportFragmentManager().beginTransaction().add(R.id.main_content, page).commitNow();
        RecyclerView grid = page.getView().findViewById(R.id.home_vp_future);
        assertTrue(await(() -> grid.getAdapter().getItemCount() > 0));

        FutureModel first = (FutureModel) ((ListAdapter) grid.getAdapter()).getItem(0);
        FuturesApi.Contract contract = FuturesApi.contract(first.getSymbol(), first.getContractNo());
        // For example, a shown price of 100 sets the contract's last price to 1000.
        BigDecimal jump = price(grid).multiply(BigDecimal.TEN);
        contract.setLast(jump);
        // Passes once the grid shows more than 500 in that example. For a positive price the old
        // value, a tenth of the jump, never exceeds half of it, so only a new quote can pass.
        assertTrue(await(() -> price(grid).compareTo(jump.divide(BigDecimal.valueOf(2))) > 0));
    }
}
