/*
 * Runs NetworkDiscoverer against a Wi-Fi connection set up by TestHost and checks three things:
 * the hosts it reports, the flags it writes to the default preferences, and the phone's row in
 * saves.db. Each call to discover builds a new discoverer. Its callback replaces `found` with the
 * latest list, and the call blocks until the list reaches the expected size. The preferences
 * outlive each discover call, so a range or flag set earlier in a test still applies to the later
 * calls in it.
 */
package com.talverix.whousemywifi.util;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.talverix.whousemywifi.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lib.net.discover.model.ScanResult;

@RunWith(RobolectricTestRunner.class)
public class NetworkDiscovererTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * The callback clears this list before refilling it, so the list holds only the most recent
     * report.
     */
    private final List<String> found = new ArrayList<>();

    /** Discovers and waits until the given number of hosts is reported. */
    private void discover(final int hosts) throws Exception {
        new NetworkDiscoverer(RuntimeEnvironment.getApplication(),
                new NetworkDiscoverer.DiscoveryCallback() {
                    @Override
                    public void onHostsFound(List<ScanResult> results) {
                        found.clear();
                        for (ScanResult result : results) {
                            found.add(result.ipAddress);
                        }
                    }
                }).initialize();
        // Waits until the latest report has exactly the expected count. A report with any other
        // count keeps the wait going.
        TestHost.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found.size() == hosts;
            }
        });
    }

    @Test
    public void chainUpdatesTheDatabasesSeedsThisPhoneAndFindsTheHosts() throws Exception {
        TestHost.connect("127.0.0.5", 30);
        discover(2);

        assertEquals("[127.0.0.5, 127.0.0.6]", found.toString());
        // The default of 1 makes a missing key fail the check, so the test proves the discoverer
        // stored 2.
        assertEquals(2, prefs.getInt("resetdb", 1));
        assertEquals(2, prefs.getInt("resetservicesdb", 1));
        SQLiteDatabase saves = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("saves.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor row = saves.rawQuery("SELECT mac, name FROM nic WHERE _id = 0", null);
        row.moveToFirst();
        // Row _id 0 holds this phone: its MAC without colons and the name the discoverer gives it.
        assertEquals("AABBCCDDEEFF My phone", row.getString(0) + " " + row.getString(1));
        row.close();
        saves.close();
    }

    @Test
    public void rangeFollowsThePrefixOrTheCustomRange() throws Exception {
        // Sets both flags to the values the first test finds after a run, so this test starts from
        // that stored state.
        prefs.edit().putInt("resetdb", 2).putInt("resetservicesdb", 2).commit();

        // With a prefix of 0, the stored range becomes .1 to .254, and all 254 hosts are awaited.
        TestHost.connect("127.0.0.5", 0);
        discover(254);
        assertEquals("127.0.0.1-127.0.0.254", prefs.getString("ip_start", "") + "-"
                + prefs.getString("ip_end", ""));

        TestHost.connect("127.0.0.5", 31);
        discover(2);
        assertEquals("[127.0.0.4, 127.0.0.5]", found.toString());

        // With ip_custom on, the stored start and end override the prefix, giving the three
        // addresses .9 to .11.
        prefs.edit().putBoolean("ip_custom", true).putString("ip_start", "127.0.0.9")
                .putString("ip_end", "127.0.0.11").commit();
        discover(3);
        assertEquals("[127.0.0.9, 127.0.0.10, 127.0.0.11]", found.toString());
    }
}
