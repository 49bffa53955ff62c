/*
 * Creates a fresh logged-in user in StandIn and stores it in the app, and drives the main looper
 * so that replies posted to it run during a test.
 */
package com.norratra.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.norratra.app.youguApp;
import com.norratra.parser.ResponseParser;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.CoreApi;
import standin.StandIn;

/** Test helpers: a logged-in user of the stand-in, stored in the app, and waiting on the looper. */
final class Account {
    private static final AtomicInteger PHONES = new AtomicInteger();

    private Account() {
    }

    static CoreApi.User login() {
        StandIn.start();
        // The number is 139 plus the last eight digits of the clock in microseconds plus a
        // counter. For example, 123456789012 plus 1 gives 56789013 and the phone 13956789013.
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000 + PHONES.incrementAndGet()) % 100000000);
        CoreApi.User u = CoreApi.create(phone, "abc123");
        CoreApi.login(u);
        // The info is wrapped as a successful "result" reply, turned into JSON and parsed with
        // ResponseParser before being stored as the app's login.
        youguApp.getInstance().saveInfoModel(ResponseParser.parseInfo(new Gson().toJson(StandIn.ok("result", CoreApi.info(u)))));
        return u;
    }

    /** Taps the positive button of the newest AlertDialogBuilder dialog. */
    static void confirm() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(com.norratra.app.R.id.alert_positive).performClick();
    }

    static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets replies that are on their way arrive (for checks that nothing happened). */
    static void settle() throws InterruptedException {
        // Each round sleeps 100 ms of real time for replies from other threads, then runs 200 ms
        // of looper time for work posted to the main thread.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Gives up after 10 seconds without failing, so the caller must still check its condition;
        // the final idle runs whatever the last round posted.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
