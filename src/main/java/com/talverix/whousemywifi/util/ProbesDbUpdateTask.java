/*
 * Second stage of the database chain in NetworkDiscoverer: it is created from the nic update's
 * completion and hands control back to the discoverer once the probes update ends.
 */
package com.talverix.whousemywifi.util;

import android.content.Context;
import android.util.Log;

import lib.net.discover.data.DbUpdateTask;

/**
 * Updates the probes database, then continues with the services database check.
 */
class ProbesDbUpdateTask extends DbUpdateTask {
    final NetworkDiscoverer discoverer;
    final Context context;

    public ProbesDbUpdateTask(NetworkDiscoverer networkDiscoverer, Context context) {
        super(context, "probes.db", "probes", "regex", 298);
        this.discoverer = networkDiscoverer;
        this.context = context;

        Log.e("NetworkDiscoverUtil", "DbUpdateProbes");
    }



    /**
     * The base onPostExecute is not called; completion goes through onUpdateComplete, whose base
     * work runs before checkServicesDb.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        onUpdateComplete(aVoid);
    }



    @Override
    protected void onUpdateComplete(Void aVoid) {
        super.onUpdateComplete(aVoid);
        discoverer.checkServicesDb(context);
    }
}
