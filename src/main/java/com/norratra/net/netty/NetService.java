package com.norratra.net.netty;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

import app.log.Logger;
import com.norratra.format.DeviceIdUtils;
import com.wb.futures.quotes.server.protobuf.java.PushProto;

/**
 * Bound service that owns one NettyClient. The client is created and started in onCreate, shut
 * down in onDestroy, and every send goes through the binder's queue.
 */
public final class NetService extends Service {
    private final NetBinder binder = new NetBinder();      // Binder
    private NetworkReceiver networkReceiver;
    NettyClient client;


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }



    @Override
    public void onCreate() {
        super.onCreate();

        networkReceiver = new NetworkReceiver();
        IntentFilter intentfilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered with the service context, so it receives system connectivity broadcasts.
        // It is unregistered in onDestroy.
        registerReceiver(networkReceiver, intentfilter);
        // The device id becomes the client id stamped on every ping.
        client = new NettyClient(DeviceIdUtils.getDeviceId(this.getApplicationContext()));
        Logger.log("onCreate");
        // start() makes the first connect on the client's own thread, so onCreate does not wait on
        // its sync().
        client.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        client.shutdown();
    }


    private Runnable stopSelfTask = new Runnable() {
        @Override
        public void run() {
            NetService.this.stopSelf();
        }
    };




    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("onStartCommand");
        // Not sticky: if the process is killed, the system does not restart the service for this
        // start.
        return  Service.START_NOT_STICKY;
    }
    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);

    }



    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The state at registration is not a change; client.start() makes the first connect.
            if (isInitialStickyBroadcast()) {
                return;
            }

            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // Reconnect only when the active network is Wi-Fi or mobile. A null active network is
            // ignored.
            if (mNetworkInfo != null && (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    || mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {

                if (client != null) {
                    // connect() waits for the attempt and throws when it fails, so it runs on a
                    // thread of its own rather than the main thread.
                    final NettyClient c = client;
                    new Thread(() -> {
                        try {
                            c.connect();
                        } catch (Exception e) {
                            Logger.log("reconnect failed: " + e);
                        }
                    }).start();
                }
            }
        }
    }

    public class NetBinder extends Binder{

        /**
         * Silently dropped while the client is null. Otherwise it is queued rather than written
         * directly.
         */
        public void sendMessage(PushProto.PushRequestBuilder data){
            if (client != null) {
                client.enqueue(data);
            }
        }
    }
}
