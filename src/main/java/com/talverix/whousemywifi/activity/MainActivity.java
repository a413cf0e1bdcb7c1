/*
 * Lists the devices that network discovery finds and wires the ad screens around that list.
 * onCreate sets up, in order, the layout, AdsBootstrap, the "n_start" native ad load, the device
 * list, the gift button and the screen-off receiver, and starts discovery last. Discovery reports
 * back through onHostsFound, which refills the list that the adapter shares with this activity.
 * The receiver stays registered from onCreate until onDestroy.
 */
package com.talverix.whousemywifi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talverix.whousemywifi.R;
import com.talverix.whousemywifi.adapter.DeviceAdapter;
import com.talverix.whousemywifi.core.AdHelper;
import com.talverix.whousemywifi.core.AdListener;
import com.talverix.whousemywifi.core.AdsBootstrap;
import com.talverix.whousemywifi.util.NetworkDiscoverer;

import java.util.ArrayList;
import java.util.List;

import lib.net.discover.model.ScanResult;

/**
 * The start: lists the devices on the Wi-Fi, shows the start ad once it has loaded, opens the gift
 * ad and starts the lock screen when the screen goes off.
 */
public class MainActivity extends AppCompatActivity implements NetworkDiscoverer.DiscoveryCallback {

    /**
     * The adapter holds this same list instance, so updates must change it in place and never
     * replace it.
     */
    private final List<ScanResult> devices = new ArrayList<>();
    private DeviceAdapter deviceAdapter;

    /** ACTION_SCREEN_OFF reaches only receivers registered in code. */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // FLAG_ACTIVITY_NEW_TASK lets the launch succeed even when the receiver's context is
            // not an Activity.
            startActivity(new Intent(context, LockScreenActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdsBootstrap.initialize(this);
        // AdHelper already retries a failed Facebook load with Google, so this listener gets one
        // result: onAdFailed arrives only when both networks fail.
        AdHelper.loadNativeAd(this, "n_start", new AdListener() {
            @Override
            public void onAdLoaded() {
                // AdStartActivity can then show the "n_start" ad that is now loaded.
                startActivity(new Intent(MainActivity.this, AdStartActivity.class));
            }

            // With no start ad, the main screen simply stays up.
            @Override
            public void onAdFailed() {
            }
        });

        RecyclerView deviceList = (RecyclerView) findViewById(R.id.rv_devices);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        // The WifiManager is taken from the application context, which is not tied to this
        // activity's lifetime.
        deviceAdapter = new DeviceAdapter(this, devices,
                (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE));
        deviceList.setAdapter(deviceAdapter);

        findViewById(R.id.btn_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AdTriggerActivity.class));
            }
        });
        // It pairs with unregisterReceiver in onDestroy, so the lock screen only starts while this
        // activity exists.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        // This runs after the adapter is set, so the first onHostsFound call has a list and
        // adapter to update.
        new NetworkDiscoverer(this, this).initialize();
    }

    @Override
    public void onHostsFound(List<ScanResult> hosts) {
        devices.clear();
        devices.addAll(hosts);
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Without this the receiver stays registered after the activity is gone and leaks it.
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }
}
