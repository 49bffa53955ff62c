/*
 * Runs the app from its launcher activity and follows each activity it starts until one starts
 * nothing more, then prints the last screen's visible texts and saves a drawing of it.
 * StandIn.start() runs first, and a NetService instance is bound to the application before any
 * activity is built. Between pages, settle() and nextPage() advance the main looper in 100 ms
 * steps while sleeping briefly in real time. On the way, the run taps the guide's skip button
 * wherever one exists.
 */
package com.norratra.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratra.net.netty.NetService;
import com.norratra.ui.act.welcome.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandIn;

/**
 * The start command (see README): runs the app from its launcher against the stand-in, through the
 * splash and the guide to the screen it lands on, prints that screen's texts and saves a screenshot
 * as target/app-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppRunner {
    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        // Must run before any activity is built, because every page built below is set up straight
        // away.
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly, and its binder is handed to Robolectric. Any
        // bindService call for this component then connects to this instance instead of failing to
        // bind.
        NetService service = Robolectric.buildService(NetService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetService.class),
                service.onBind(null));

        // setup() runs the activity through create, start and resume, so a launch it posts is
        // already queued when nextPage starts polling.
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next;
        // The loop ends when a page starts no activity within nextPage's window; that page is
        // treated as the landing screen.
        while ((next = nextPage(screen)) != null) {
            // The class name comes from the started intent. asSubclass fails fast if it is not an
            // Activity, and the raw cast on the next line is what needs the unchecked suppression.
            Class<? extends Activity> page = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity((Class<Activity>) page, next).setup().get();
            System.out.println("[app] page: " + screen.getClass().getName());
            // The skip view is found only on pages whose layout has it, so other pages go straight
            // to the next poll.
            View skip = screen.findViewById(com.norratra.app.R.id.tv_guide_skip);
            if (skip != null) {
                // Gives the guide page 2 seconds of main-looper time before the tap.
                settle(2000);
                skip.performClick();
            }
        }
        // Lets the landing screen finish its posted work and the responses it waits for before its
        // views are read.
        settle(3000);
        View root = screen.getWindow().getDecorView();
        System.out.println("[app] screen: " + screen.getClass().getName());
        printTexts(root);
        File file = new File("target/app-screen.png");
        // createBitmap rejects a zero width or height, so a decor view that was never laid out
        // still gives a 1 x 1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app] screenshot: " + file.getAbsolutePath());
    }

    /** The page the activity opens next, or null when it stays. */
    private static Intent nextPage(Activity activity) throws InterruptedException {
        // The limit is wall-clock time, not looper time. Each poll costs at least 10 ms of real
        // sleep, so a page gets up to about 8 real seconds to start the next one.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            settle(100);
            // getNextStartedActivity removes the intent it returns, so each started intent is
            // handed out only once.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    private static void settle(long millis) throws InterruptedException {
        // Rounds up to whole 100 ms steps: settle(2000) is 20 steps, while settle(150) runs two
        // steps and advances 200 ms.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives background threads time to post their results to the main
            // looper before the next step runs.
            Thread.sleep(10);
        }
    }

    private static void printTexts(View view) {
        // Both INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Covers every TextView subclass, such as buttons and edit fields; empty texts are not
        // printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[app] text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
