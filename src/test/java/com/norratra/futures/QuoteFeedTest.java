/*
 * Checks the quote socket path in a single test. A Feed subscriber is registered on the default
 * EventBus, NetService is made bindable, and MainActivity is started so that it binds and receives
 * a market list. The first listed contract is compared with FuturesApi's data. A push request is
 * then sent through the activity's binder, and the test polls until a GC quote is posted. Polling
 * goes through await, which keeps running the main looper while other threads deliver.
 */
package com.norratra.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.norratra.app.MainActivity;
import com.norratra.net.netty.NetService;
import com.wb.futures.quotes.server.protobuf.java.Command;
import com.wb.futures.quotes.server.protobuf.java.PushProto;
import com.wb.futures.quotes.server.protobuf.java.QuoteMessageProto;
import com.wb.futures.quotes.server.protobuf.java.QuoteProto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.FuturesApi;
import standin.StandIn;

/** The quote socket end to end: the app's NetService connects, subscribes, and ClientHandler posts what arrives. */
@RunWith(RobolectricTestRunner.class)
public class QuoteFeedTest {
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /** Robolectric creates no bound service by itself: the test starts NetService and hands its binder to bindService. */
    public static void socket() {
        Application app = RuntimeEnvironment.getApplication();
        NetService service = Robolectric.setupService(NetService.class);
        // The binder must be registered before any bindService call, so the test calls this before
        // building MainActivity.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetService.class), service.onBind(null));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 15 seconds and then returns whether or not done held, so callers must
        // assert afterwards.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round runs the tasks posted to the main looper that fall due within 200 ms. The
            // short sleep gives other threads time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    public static class Feed {
        /**
         * Volatile because subscribers may run on a thread other than the polling test thread.
         */
        volatile List<?> list;
        volatile QuoteProto.Quote quote;

        /**
         * Generics are erased, so EventBus calls this for any posted List. The element type is
         * only checked by the cast when the first row is read.
         */
        @Subscribe
        public void onList(List<QuoteMessageProto.QuoteMessage> messages) {
            list = messages;
        }

        @Subscribe
        public void onQuote(QuoteProto.Quote q) {
            // Keeps only the latest quote, so each new one overwrites the one before.
            quote = q;
        }
    }

    @Test
    public void marketListAndSubscribedQuoteArrive() throws Exception {
        Feed feed = new Feed();
        // Registered before the activity starts, so the first pushed list cannot arrive unseen.
        EventBus.getDefault().register(feed);
        socket();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.getNetBinder() != null && feed.list != null);
        assertNotNull("market list pushed", feed.list);
        // Throws if the pushed list is empty.
        QuoteMessageProto.QuoteMessage first = (QuoteMessageProto.QuoteMessage) feed.list.get(0);
        FuturesApi.Contract hsi = FuturesApi.contract(first.getSymbol(), first.getContractNo());
        assertNotNull(hsi);
        // BigDecimal equals also compares scale, so 100.0 and 100 would not match here.
        assertEquals(hsi.preClose, new BigDecimal(first.getPrevClosePrice()));

        // The request id, device id and content string are sent as they stand.
        main.getNetBinder().sendMessage(PushProto.PushRequestBuilder.newBuilder().setDeviceId("t")
                .setCommandType(Command.CommandType.PUSH_DATA).setRequestId(1L).setContent("2402&GC").build());
        // Waits for a GC quote specifically, because quotes for other symbols may be posted first.
        await(() -> feed.quote != null && "GC".equals(feed.quote.getSymbol()));
        QuoteProto.Quote q = feed.quote;
        assertEquals("GC", q.getSymbol());
        BigDecimal last = new BigDecimal(q.getLastPrice());
        // Expects the ask at last + 0.1 and the fifth bid at last − 0.5. For example, a last of
        // 2000.0 gives an ask of 2000.1 and a bid5 of 1999.5.
        assertEquals(last.add(new BigDecimal("0.1")), new BigDecimal(q.getAskPrice()));
        assertEquals(last.subtract(new BigDecimal("0.5")), new BigDecimal(q.getBidPrice5()));
        EventBus.getDefault().unregister(feed);
    }
}
