/*
 * Prepares the local databases and then scans the current subnet for hosts, passing the results to
 * a callback. initialize starts a chain driven by AsyncTask completions. When the stored "resetdb"
 * number differs from the app's versionCode, the nic update runs, its completion starts the probes
 * update, and that completion calls checkServicesDb; otherwise checkServicesDb is called at once.
 * checkServicesDb either seeds the services and saves databases and then starts discovery from the
 * seed task's completion, or starts discovery directly. Every step reads or writes the default
 * SharedPreferences, which also hold the scan range.
 */
package com.talverix.whousemywifi.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.talverix.whousemywifi.R;

import java.io.IOException;
import java.util.List;

import lib.net.discover.HostScanner;
import lib.net.discover.data.AssetDatabaseCopier;
import lib.net.discover.data.DbUpdateTask;
import lib.net.discover.data.PrefConstants;
import lib.net.discover.model.NetworkAddress;
import lib.net.discover.model.ScanResult;

public class NetworkDiscoverer {

    private final Context context;
    /**
     * May be null; the scan then still runs, but its progress reaches no one.
     */
    private final DiscoveryCallback listener;

    public NetworkDiscoverer(Context context, DiscoveryCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void initialize() {
        // commit writes synchronously, so the interface preference is stored before the database
        // checks that follow.
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putString("interface", PrefConstants.DEFAULT_INTERFACE).commit();
        checkDbVersion(context);
    }

    private void checkDbVersion(Context context) {
        // getInt falls back to 1 when the key is absent, so on a first run any versionCode other
        // than 1 triggers the update.
        int resetdb = 1;
        final SharedPreferences cfg = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // getInt throws ClassCastException when the key holds a value that is not an int; that
            // case is handled below.
            resetdb = cfg.getInt("resetdb", 1);
            PackageInfo pInfo = context.getPackageManager()
                    .getPackageInfo("com.talverix.whousemywifi", 0);
            // If the stored value is 1 and versionCode is 7, the two differ and the nic and probes
            // updates run before the services check; equal values skip both updates.
            if (resetdb != pInfo.versionCode) {
                // update databases
                DbUpdateTask oui = new DbUpdateTask(context, "nic.db", "oui", "mac", 253) {
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        onUpdateComplete(aVoid);
                    }

                    @Override
                    protected void onUpdateComplete(Void aVoid) {
                        super.onUpdateComplete(aVoid);
                        // Started from onPostExecute, which AsyncTask runs on the main thread,
                        // where execute has to be called.
                        new ProbesDbUpdateTask(NetworkDiscoverer.this,
                                context).execute();
                    }
                };
                Log.e("NetworkDiscoverUtil", "DbUpdateNic");
                oui.execute();
            } else {
                checkServicesDb(context);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, both database updates are skipped and the chain goes
            // on with the services check.
            checkServicesDb(context);
        }
        catch (ClassCastException ex) {
            // Replaces the non-int value with 1, so later starts read an int again.
            SharedPreferences.Editor editor = cfg.edit();
            editor.putInt("resetdb", 1);
            editor.commit();
            checkServicesDb(context);
        }
    }

    /**
     * Seeds the services database when the stored version differs from the app version,
     * otherwise starts the discovery.
     *
     * @param context context
     */
    final void checkServicesDb(Context context) {

        Log.e("NetworkDiscoverUtil", "phase3");
        int resetservicesdb = 1;
        final SharedPreferences cfg = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            resetservicesdb = cfg.getInt("resetservicesdb", 1);
            final PackageInfo pInfo = context
                    .getPackageManager()
                    .getPackageInfo(
                            "com.talverix.whousemywifi",
                            0);
            if (resetservicesdb != pInfo.versionCode) {
                ServicesDbSeedTask services = new ServicesDbSeedTask(context);
                services.execute();
            } else {
                startDiscovery(context);
            }

        } catch (final Exception e1) {
            // Any exception here ends the chain: neither the seed task nor discovery is started.
            e1.printStackTrace();
        }
    }

    /**
     * Computes the IP range to scan and starts the host scan.
     */
    private void startDiscovery(Context context) {
        Log.e("NetworkDiscoverUtil", "startDiscover");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        NetworkAddress addr = new NetworkAddress(context);
        // The current address is held as an unsigned 32-bit value in a long. It is used both as
        // the scanner's own address and as the base for the subnet range.
        long currentAddr = NetworkAddress.ipToLong(addr.ip);

        long startAddr;
        long endAddr;

        // A custom range is read from preferences as stored and is not written back; a missing key
        // parses as 0.0.0.0.
        if (prefs.getBoolean("ip_custom", false)) { // custom range? parse IPs
            startAddr = NetworkAddress.ipToLong(prefs.getString("ip_start", "0.0.0.0"));
            endAddr = NetworkAddress.ipToLong(prefs.getString("ip_end", "0.0.0.0"));
        } else {
            if (prefs.getBoolean("cidr_custom", false)) { // custom CIDR? update it in the
                // NetworkAddress
                addr.prefixLength =
                        Integer.parseInt(prefs.getString("cidr", "24"));
            }
            int shiftBits = 32 - addr.prefixLength;

            if (addr.prefixLength < 31) {
                startAddr = (currentAddr >> shiftBits << shiftBits) + 1;
                endAddr = (startAddr | ((1 << shiftBits) - 1)) - 1;
            } else {
                startAddr = (currentAddr >> shiftBits << shiftBits);
                endAddr = startAddr | ((1 << shiftBits) - 1);
            }
            // update IP range
            SharedPreferences.Editor editor = prefs.edit();
            // Saves the computed range under the same keys that a custom range is read from.
            editor.putString("ip_start", NetworkAddress.longToIp(startAddr));
            editor.putString("ip_end", NetworkAddress.longToIp(endAddr));
            editor.commit();
        }
        // onPostExecute and onProgressUpdate are redirected to onScanComplete and onScanProgress.
        // onScanComplete calls HostScanner's own onPostExecute, so the base completion still runs.
        final HostScanner scan = new HostScanner(context) {
            @Override
            protected void onPostExecute(Void aVoid) {
                onScanComplete(aVoid);
            }

            @Override
            protected void onProgressUpdate(ScanResult... progress) {
                onScanProgress(progress);
            }

            @Override
            protected void onScanProgress(ScanResult... progress) {
                super.onScanProgress(progress);
                if (listener!=null) {
                    // Hands over the scanner's whole hosts list at each progress step, not only
                    // the new results, on the main thread.
                    listener.onHostsFound(hosts);
                }
            }

            protected void onScanComplete(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };
        // The scanner's own address is passed together with the two bounds.
        scan.setRange(currentAddr, startAddr, endAddr);
        scan.execute();

    }



    /**
     * An inner, non-static class, so its completion can call startDiscovery on the enclosing
     * discoverer.
     */
    class ServicesDbSeedTask extends AsyncTask<Void, Void, Void> {
        private final Context context;
        /** Set once both databases are copied and this device's row is stored. */
        private boolean seeded;

        public ServicesDbSeedTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // Runs on a worker thread, so the file copies and the insert happen off the main
            // thread.
            return seedDatabases(unused);
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Runs on the main thread after seeding, whether or not seeding succeeded.
            recordServicesVersion(unused);
        }

        protected Void seedDatabases(Void... unused) {

            final AssetDatabaseCopier assetDatabaseCopier = new AssetDatabaseCopier(
                    context.getApplicationContext());
            try {
                // Both copies must succeed before the device row is written; an IOException from
                // either one skips the rest and leaves seeded false.
                assetDatabaseCopier.copyAsset(R.raw.services, "services.db");
                assetDatabaseCopier.copyAsset(R.raw.saves, "saves.db");

                final NetworkAddress myPhone = new NetworkAddress(context
                        .getApplicationContext());
                final ContentValues myPhoneCV = new ContentValues();
                myPhoneCV.put("_id", 0);
                // A null MAC is replaced here because the replace call below needs a string.
                if (myPhone.mac == null) {
                    myPhone.mac = "00:00:00:00:00:00";
                }
                // The MAC is stored without separators and in upper case, so "a4:5e:60:1b:02:cc"
                // becomes "A45E601B02CC".
                myPhoneCV.put("mac", myPhone.mac.replace(":", "").toUpperCase());
                myPhoneCV.put("name", context
                        .getString(R.string.discover_myphone_name));

                final SQLiteDatabase saves = AssetDatabaseCopier
                        .openDatabase("saves.db");
                // Writes this device into the nic table under id 0. insert returns -1 instead of
                // throwing when it fails, so seeded is still set afterwards.
                saves.insert("nic", null, myPhoneCV);
                saves.close();
                seeded = true;
            } catch (final NullPointerException e) {
                // A NullPointerException during seeding leaves seeded false, the same as an
                // IOException, so no version is recorded.
                Log.e("NetworkDiscoverUtil", e.getMessage());
            } catch (final IOException e) {
                if (e != null) {
                    if (e.getMessage() != null) {
                        Log.e("NetworkDiscoverUtil", e.getMessage());
                    } else {
                        Log.e("NetworkDiscoverUtil", "Unknown IOException");
                    }
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Discovery starts in the finally block, so it runs even when the version cannot be saved.
         * A failed seeding saves no version, so the next start seeds again.
         */
        protected void recordServicesVersion(Void unused) {
            try {
                if (!seeded) return;
                final SharedPreferences cfg = PreferenceManager
                        .getDefaultSharedPreferences(context);
                final SharedPreferences.Editor edit = cfg.edit();
                edit.putInt("resetservicesdb",
                        context.getPackageManager().getPackageInfo(
                                "com.talverix.whousemywifi",
                                0).versionCode);
                edit.commit();
            } catch (final PackageManager.NameNotFoundException e) {
                Log.e("NetworkDiscoverUtil", e.getMessage());
            } finally {
                startDiscovery(context);
            }
        }

    }



    /**
     * Receives the full host list at every progress report, so an implementation should replace
     * what it shows rather than add to it.
     */
    public interface DiscoveryCallback {
        void onHostsFound(List<ScanResult> hosts);
    }

}
