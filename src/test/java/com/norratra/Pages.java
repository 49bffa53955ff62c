/*
 * Opens activities through Robolectric and keeps their controllers in one static list shared by
 * all tests. It tears them down on request, so every test must call closeAll when done, or its
 * pages stay alive into later tests. Also gives a tap that behaves like a finger's.
 */
package com.norratra;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages a test opens, closed after it. A page left open keeps its polling timers running into
 * the next test, where they read the login while the next test's app stores its own and may put
 * the old one back.
 */
public final class Pages {
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private Pages() {
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the page through its start-up lifecycle before the page is returned.
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(page);
        return page.get();
    }

    /** The pages opened since the last closeAll. */
    public static List<Activity> opened() {
        List<Activity> pages = new ArrayList<>();
        for (ActivityController<? extends Activity> page : OPENED) {
            pages.add(page.get());
        }
        return pages;
    }

    /**
     * A tap as a finger makes it: the control must be shown and enabled, and a tap of an earlier
     * test has gone stale (ClickThrottle wants 600 ms between taps). Returns what performClick does.
     */
    public static boolean tap(View control) throws InterruptedException {
        // 650 ms leaves a margin over the 600 ms that ClickThrottle requires.
        Thread.sleep(650);
        assertTrue(control.isShown() && control.isEnabled());
        return control.performClick();
    }

    /** Pauses, stops and destroys the pages opened since the last call. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> page : OPENED) {
            // Each page is pushed through the rest of its lifecycle in order before the list is
            // cleared, so a second call finds nothing to close.
            page.pause().stop().destroy();
        }
        OPENED.clear();
    }
}
