package com.talverix.whousemywifi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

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
        shadowOf(info).setSSID("\"Home\"");
        shadowOf(wifiManager).setConnectionInfo(info);
        if (prefixLength > 0) {
            DhcpInfo dhcp = new DhcpInfo();
            dhcp.netmask = Integer.reverseBytes(-1 << (32 - prefixLength));
            shadowOf(wifiManager).setDhcpInfo(dhcp);
        }
        return wifiManager;
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
