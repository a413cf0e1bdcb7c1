/*
 * Tests VendorLookup against a MockWebServer whose base URL is stored in the vendor_lookup_url
 * preference. They cover a name reply, an error reply, an unreachable server and the shortening of
 * company names.
 */
package com.talverix.whousemywifi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class VendorLookupTest {

    @Test
    public void lookupVendorAsksTheSetServerAndGivesUnknownOnFailure() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        // Replies are served in the order they are queued: the first lookup gets the name, and the
        // second gets the 404.
        server.enqueue(new MockResponse().setBody("Apple, Inc."));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("Not Found"));
        server.start();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("vendor_lookup_url", server.url("/").toString()).commit();

        // "Apple, Inc." comes back as "Apple". The request path is the MAC address, colons kept,
        // appended to the base URL.
        assertEquals("Apple", VendorLookup.lookupVendor(context, "00:17:F2:01:02:03"));
        assertEquals("/00:17:F2:01:02:03", server.takeRequest().getPath());
        assertEquals("Unknown", VendorLookup.lookupVendor(context, "00:00:5E:01:02:03"));

        server.shutdown();
        // Once the server is shut down, the connection fails, and that also gives "Unknown".
        assertEquals("Unknown", VendorLookup.lookupVendor(context, "00:17:F2:01:02:03"));
    }

    @Test
    public void simplifyVendorNameCutsCompanySuffixes() {
        assertEquals("Intel", VendorLookup.simplifyVendorName("Intel Corporation"));
        assertEquals("Samsung Electronics",
                VendorLookup.simplifyVendorName("Samsung Electronics Co.,Ltd"));
        assertEquals("Cisco Systems",
                VendorLookup.simplifyVendorName("Cisco Systems (China) Ltd."));
        assertEquals("Acme", VendorLookup.simplifyVendorName("Acme"));
        // A null name gives null back rather than an empty string.
        assertNull(VendorLookup.simplifyVendorName(null));
    }
}
