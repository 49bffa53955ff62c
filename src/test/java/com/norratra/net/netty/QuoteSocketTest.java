/*
 * Starts NetService and waits until the StandIn quote socket has seen a ping and the app has
 * logged a pong under the norratra tag.
 */
package com.norratra.net.netty;

import com.norratra.app.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandIn;

/**
 * The quote service connects to the quote socket and keeps it alive with PING/PONG.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteSocketTest {
    @Test
    public void theSocketAnswersTheHeartbeat() throws Exception {
        StandIn server = StandIn.start();
        // Only create() is run, and that is enough for the service to connect.
        Robolectric.buildService(NetService.class).create();
        // The client pings once the connection has been idle for writing (15 s).
        StartTest.await(() -> server.quotes().pings() > 0
                && ShadowLog.getLogsForTag("norratra").stream().anyMatch(l -> "pong".equals(l.msg)));
    }
}
