/*
 * Returns whether the active network is connected and, when it is not, shows a short toast first;
 * a missing ConnectivityManager or no active network both count as not connected.
 */
package com.norratra.check;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Checks the connection when connectivity changes (the home pages' receivers) and tells the user
 * when there is none.
 */
public class NetworkUtils {

    public static boolean checkNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected) {
            Toast.makeText(context, "网络连接不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        return connected;
    }
}
