package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the JPush push service (a device service, not rebuilt): init gives this install a
 * registration id, which the app reports to its server; no pushes arrive.
 */
public final class JPushInterface {
    private static boolean debug;
    private static String registrationId = "";

    private JPushInterface() {
    }

    public static void setDebugMode(boolean enabled) {
        debug = enabled;
    }

    public static void init(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The id is built locally from ANDROID_ID; real JPush gets it from its server.
        registrationId = "jpush-" + (androidId == null ? context.getPackageName() : androidId);
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
