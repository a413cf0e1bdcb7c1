/*
 * Stand-in for the network-discovery library lib.net.discover, which no registry serves: this
 * phone's address on the Wi-Fi network. The IP and prefix come from WifiManager, the MAC from the
 * Wi-Fi info, else from the interface named by the "interface" preference.
 */
package lib.net.discover.model;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.text.format.Formatter;

import java.net.NetworkInterface;

import lib.net.discover.data.PrefConstants;

public class NetworkAddress {

    private static final String PLACEHOLDER_MAC = "02:00:00:00:00:00";

    public String ip;
    public int prefixLength;
    public String mac;

    public NetworkAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        ip = Formatter.formatIpAddress(info.getIpAddress());
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        prefixLength = dhcp != null && dhcp.netmask != 0 ? Integer.bitCount(dhcp.netmask) : 24;
        mac = info.getMacAddress();
        if (mac == null || PLACEHOLDER_MAC.equals(mac)) {
            mac = interfaceMac(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("interface", PrefConstants.DEFAULT_INTERFACE));
        }
    }

    private static String interfaceMac(String name) {
        try {
            NetworkInterface nif = NetworkInterface.getByName(name);
            byte[] bytes = nif == null ? null : nif.getHardwareAddress();
            if (bytes == null) {
                return null;
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : bytes) {
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static long ipToLong(String ip) {
        long result = 0;
        for (String part : ip.split("\\.")) {
            result = (result << 8) + Integer.parseInt(part);
        }
        return result;
    }

    public static String longToIp(long ip) {
        return ((ip >> 24) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + (ip & 0xFF);
    }
}
