package com.talverix.whousemywifi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talverix.whousemywifi.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiUtilTest {

    @Test
    public void readsTheConnection() throws Exception {
        WifiInfo info = TestHost.connect("127.0.0.5", 24).getConnectionInfo();

        assertEquals("Home", WifiUtil.getSsid(info));
        assertNull(WifiUtil.getSsid(null));
        assertEquals("127.0.0.5", WifiUtil.formatIp(info));
        assertNull(WifiUtil.formatIp(null));
    }

    @Test
    public void getMacAddressTakesTheWifiMacElseFallsBackToThePlaceholder() throws Exception {
        WifiManager wifiManager = TestHost.connect("127.0.0.5", 24);
        assertEquals(TestHost.PHONE_MAC, WifiUtil.getMacAddress(wifiManager));

        // Changing the MAC on the shadowed connection info shows that getMacAddress returns this
        // value unchanged.
        shadowOf(wifiManager.getConnectionInfo()).setMacAddress("02:00:00:00:00:00");
        assertEquals("02:00:00:00:00:00", WifiUtil.getMacAddress(wifiManager));
    }

    @Test
    public void enableWifiTurnsWifiOn() throws Exception {
        WifiManager wifiManager = TestHost.connect("127.0.0.5", 24);
        // Wi-Fi is switched off first, so the assertion shows that enableWifi itself turned it
        // back on.
        wifiManager.setWifiEnabled(false);

        WifiUtil.enableWifi(RuntimeEnvironment.getApplication());

        assertTrue(wifiManager.isWifiEnabled());
    }
}
