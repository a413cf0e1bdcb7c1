package com.talverix.whousemywifi.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.talverix.whousemywifi.R;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VendorLookup {

    /**
     * Runs a blocking network call, so it must not be called on the main thread; any failure,
     * including a non-success status or a missing body, yields the localized "unknown" string.
     */
    public static String lookupVendor(Context context, String bssid) {
        String vendor;
        try {
            OkHttpClient client = new OkHttpClient();
            String url = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("vendor_lookup_url", "http://api.macvendors.com/") + bssid;
            Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                // The error body is not read, so the response is closed to free its connection.
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            vendor = simplifyVendorName(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();
            vendor = context.getString(R.string.unknown);
        }
        return vendor;
    }

    /**
     * Strips company suffixes and cuts at the first "(", "." or ","; suffixes become "." so the
     * cut removes them. Example: "Apple, Inc." becomes "Apple".
     */
    public static String simplifyVendorName(String vendor) {
        try {
            vendor = vendor.replace("Corporation", "").replace("CORPORATION", "").replace("Co.", "."
            ).replace("CO.", ".").replace("Ltd.", ".").replace("LTD.", ".").replace("Ind.", ".")
            .replace("Inc.", ".");
            vendor = safeSubstring(vendor, 0, vendor.indexOf("("));
            vendor = safeSubstring(vendor, 0, vendor.indexOf("."));
            vendor = safeSubstring(vendor, 0, vendor.indexOf(","));
            vendor = vendor.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vendor;
    }

    /**
     * A negative end index, as from indexOf with no match, returns the text unchanged.
     */
    public static String safeSubstring(String text, int start, int end) {
        if (end >= 0) return TextUtils.substring(text, start, end);
        else return text;
    }
}
