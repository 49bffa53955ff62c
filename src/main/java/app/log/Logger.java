/*
 * print forwards unchanged to log, and debug runs String.format first, so all output leaves
 * through one Log.d call at debug level.
 */
package app.log;

import android.util.Log;

/**
 * The app's one logger: every message goes to logcat under the tag "norratra".
 */
public final class Logger {
    private static final String TAG = "norratra";

    private Logger() {
    }

    public static void log(String message) {
        // A null message is logged as the text null.
        Log.d(TAG, String.valueOf(message));
    }

    public static void print(String message) {
        log(message);
    }

    public static void debug(String format, Object... args) {
        log(String.format(format, args));
    }
}
