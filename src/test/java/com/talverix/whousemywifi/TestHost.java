package com.talverix.whousemywifi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.talverix.whousemywifi.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.concurrent.Callable;

/** Puts the host's Wi-Fi on a loopback address and drives the main looper until work is done. */
public class TestHost {

    public static final String PHONE_MAC = "aa:bb:cc:dd:ee:ff";

    /** This phone on ip with the given prefix length (0: no DHCP info). */
    public static WifiManager connect(String ip, int prefixLength) throws Exception {
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(info).setMacAddress(PHONE_MAC);
        // The SSID is quoted, as WifiInfo reports it.
        shadowOf(info).setSSID("\"Home\"");
        shadowOf(wifiManager).setConnectionInfo(info);
        if (prefixLength > 0) {
            DhcpInfo dhcp = new DhcpInfo();
            // For 29, -1 << 3 is 0xFFFFFFF8. Reversing the bytes gives the little-endian form
            // DhcpInfo holds, which reads as 255.255.255.248.
            dhcp.netmask = Integer.reverseBytes(-1 << (32 - prefixLength));
            shadowOf(wifiManager).setDhcpInfo(dhcp);
        }
        return wifiManager;
    }

    /** Starts the app on 127.0.0.5/29 and gives its device list once it shows the six hosts. */
    public static RecyclerView startApp() throws Exception {
        connect("127.0.0.5", 29);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_devices);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Measured and laid out each round so that bound rows become children; without
                // this, getChildCount stays 0.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 4000);
                return list.getChildCount() == 6;
            }
        });
        return list;
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            // idle runs the posted main-thread work, and the sleep gives other threads time to
            // post theirs.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
