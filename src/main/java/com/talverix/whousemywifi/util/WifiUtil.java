/*
 * Reads Wi-Fi connection details: the device MAC address, the IP address as text and the SSID; it
 * can also turn Wi-Fi on. getMacAddress uses the value from WifiInfo unless it is
 * 02:00:00:00:00:00. In that case it tries the wlan0 network interface and, when no wlan0 is
 * listed, reads sysfs while Wi-Fi is briefly turned on. A failure along that path leaves
 * 02:00:00:00:00:00 as the result.
 */
package com.talverix.whousemywifi.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class WifiUtil {
    public static String getMacAddress(WifiManager wifiManager) {
        String macAddress = "02:00:00:00:00:00";
        WifiInfo wInfo = wifiManager.getConnectionInfo();

        // Any other value reported by WifiInfo is returned unchanged.
        if (wInfo.getMacAddress().equals("02:00:00:00:00:00")) {
            String output;
            try {
                output = readWlan0Mac();
                // null means that no interface named wlan0 was listed or that listing failed. A
                // wlan0 without a hardware address gives an empty string, which is returned as the
                // result and never reaches the sysfs read.
                if (output != null) macAddress = output;
                else {
                    macAddress = readMacFromSysFs(wifiManager);
                }
            } catch (IOException e) {
                // si l'adresse ne peut être déterminée la valeur par défaut "02:00:00:00:00:00"
                // est affectée
                Log.e("MobileAccess", "Erreur lecture propriete Adresse MAC");
            } catch (Exception e) {
                Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
            }
        } else {
            macAddress = wInfo.getMacAddress();
        }
        return macAddress;
    }

    private static String readWlan0Mac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints a Byte as unsigned two-digit hex, so the bytes 0x0A and -1 give
                    // "0A:FF:"; the trailing colon is then deleted.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
        }
        return null;
    }

    private static String readMacFromSysFs(WifiManager wifiManager) throws Exception {
        String macAddress;
        boolean wasEnabled = WifiManager.WIFI_STATE_ENABLED == wifiManager.getWifiState();
        // Turns Wi-Fi on for the read and then restores it, leaving it off unless it was on
        // before, also when the read fails.
        wifiManager.setWifiEnabled(true);
        try {
            File fl = new File("/sys/class/net/wlan0/address");
            FileInputStream fin = new FileInputStream(fl);
            StringBuilder builder = new StringBuilder();
            int ch;
            while ((ch = fin.read()) != -1) builder.append((char) ch);
            // The file content ends with a newline, which is trimmed.
            macAddress = builder.toString().trim();

            fin.close();
        } finally {
            wifiManager.setWifiEnabled(wasEnabled);
        }
        return macAddress;
    }

    public static String formatIp(WifiInfo info) {
        String result = null;
        if (info != null) {
            // formatIpAddress expects the byte order WifiInfo uses, lowest byte first, so the int
            // 0x0101A8C0 formats as 192.168.1.1.
            result = Formatter.formatIpAddress(info.getIpAddress());
            Log.d("IPIP", result + "--");
        }
        return result;
    }

    public static String getSsid(WifiInfo info) {

        String connectionId = null;

        try {
            if (info != null && !TextUtils.isEmpty(info.getSSID())) {
                connectionId = info.getSSID();
            }
            // Strips the quotes the SSID comes wrapped in, so "\"HomeNet\"" becomes HomeNet. With
            // a null info or an empty SSID, connectionId is still null, the replace throws, and
            // the catch lets null be returned.
            connectionId = connectionId.replace("\"", "");

        } catch (Exception ignored) {
        }

        return connectionId;
    }

    public static void enableWifi(Context context) {
        final WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // The change is requested only when Wi-Fi is off; setWifiEnabled returns without waiting
        // for the radio to come up.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }
}
