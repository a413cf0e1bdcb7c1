/*
 * Stand-in for the network-discovery library lib.net.discover, which no registry serves: scans an
 * address range. Every address is probed on a small thread pool with a short timeout; each live
 * host, and this phone's own address without a probe, is published in address order with its MAC
 * from the ARP table and its vendor from nic.db's oui table.
 */
package lib.net.discover;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import lib.net.discover.model.NetworkAddress;
import lib.net.discover.model.ScanResult;

public class HostScanner extends AsyncTask<Void, ScanResult, Void> {

    private static final int THREADS = 8;
    private static final int TIMEOUT_MS = 500;

    /** The hosts found so far, in address order. */
    protected final List<ScanResult> hosts = new ArrayList<>();

    private final Context context;
    private long current, start, end;

    public HostScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setRange(long current, long start, long end) {
        this.current = current;
        this.start = start;
        this.end = end;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        ExecutorService pool = Executors.newFixedThreadPool(THREADS);
        List<Future<Boolean>> probes = new ArrayList<>();
        for (long address = start; address <= end; address++) {
            final String ip = NetworkAddress.longToIp(address);
            final boolean self = address == current;
            probes.add(pool.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return self || InetAddress.getByName(ip).isReachable(TIMEOUT_MS);
                }
            }));
        }
        SQLiteDatabase nic = openNicDb();
        try {
            for (int i = 0; i < probes.size() && !isCancelled(); i++) {
                if (isLive(probes.get(i))) {
                    ScanResult host = new ScanResult();
                    host.ipAddress = NetworkAddress.longToIp(start + i);
                    host.macAddress = arpMac(host.ipAddress);
                    host.vendor = vendor(nic, host.macAddress);
                    publishProgress(host);
                }
            }
        } finally {
            pool.shutdownNow();
            if (nic != null) {
                nic.close();
            }
        }
        return null;
    }

    private static boolean isLive(Future<Boolean> probe) {
        try {
            return probe.get();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(ScanResult... progress) {
        onScanProgress(progress);
    }

    protected void onScanProgress(ScanResult... progress) {
        hosts.addAll(Arrays.asList(progress));
    }

    /** The MAC that the kernel's ARP table holds for the address, or null. */
    private static String arpMac(String ip) {
        try (BufferedReader arp = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = arp.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length > 3 && fields[0].equals(ip)
                        && !fields[3].equals("00:00:00:00:00:00")) {
                    return fields[3];
                }
            }
        } catch (Exception e) {
            Log.w("HostScanner", "No ARP table", e);
        }
        return null;
    }

    private SQLiteDatabase openNicDb() {
        try {
            return SQLiteDatabase.openDatabase(context.getDatabasePath("nic.db").getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            Log.w("HostScanner", "No nic.db", e);
            return null;
        }
    }

    private static String vendor(SQLiteDatabase nic, String mac) {
        if (nic == null || mac == null) {
            return null;
        }
        String prefix = mac.replace(":", "").toUpperCase();
        if (prefix.length() < 6) {
            return null;
        }
        try (Cursor cursor = nic.rawQuery("SELECT vendor FROM oui WHERE mac = ?",
                new String[]{prefix.substring(0, 6)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
