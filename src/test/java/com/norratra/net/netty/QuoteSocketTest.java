package com.norratra.net.netty;

import com.norratra.app.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import standin.StandIn;

/**
 * The quote service connects to the quote socket, keeps it alive with PING/PONG and closes it when
 * destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteSocketTest {
    @Test
    public void theSocketAnswersTheHeartbeat() throws Exception {
        StandIn server = StandIn.start();
        Robolectric.buildService(NetService.class).create();
        // The client pings once the connection has been idle for writing (15 s).
        StartTest.await(() -> server.quotes().pings() > 0
                && ShadowLog.getLogsForTag("norratra").stream().anyMatch(l -> "pong".equals(l.msg)));
    }

    @Test
    public void aDestroyedServiceClosesItsConnection() throws Exception {
        StandIn server = StandIn.start();
        int before = server.quotes().connections();
        ServiceController<NetService> service = Robolectric.buildService(NetService.class).create();
        StartTest.await(() -> server.quotes().connections() == before + 1);
        service.destroy();
        StartTest.await(() -> server.quotes().connections() == before);
    }
}
