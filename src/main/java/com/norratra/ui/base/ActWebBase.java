/*
 * Gives activities the same bind-and-init lifecycle without window styling or an initData step.
 * onCreate requests a title-less window, inflates and binds the layout when getLayoutId is
 * nonzero, runs initView, then binds NetService. onDestroy releases the view binding and the
 * service binding.
 */
package com.norratra.ui.base;

import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norratra.net.netty.NetService;

import app.log.Logger;

public abstract class ActWebBase extends AppCompatActivity {
    /**
     * Set while the service is bound; the null check in bindNetService and onDestroy keeps bind
     * and unbind paired.
     */
    private ServiceConnection serviceConnection;
    protected NetService.NetBinder netBinder;
    private Unbinder unbinder;

    protected abstract int getLayoutId();
    protected abstract void initView();

    @Override
    public FragmentManager getFragmentManager() {
        return super.getFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // With a layout id of 0 nothing is bound and unbinder stays null, which onDestroy
            // tolerates.
            unbinder= ButterKnife.bind(this);
        }
        initView();

        // Bound after initView, so netBinder is null throughout initView and is only filled by the
        // later connection callback.
        bindNetService();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
        super.onDestroy();
    }

    private void bindNetService() {
        if (serviceConnection == null) {
            Intent intent = new Intent(getApplicationContext(), NetService.class);
            serviceConnection = new NetServiceConnection();
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private final class NetServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                netBinder = (NetService.NetBinder) service;
                Logger.log("onServiceConnected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // netBinder keeps the last binder after a disconnect.
            Logger.log("onServiceDisconnected");
        }
    }
}
