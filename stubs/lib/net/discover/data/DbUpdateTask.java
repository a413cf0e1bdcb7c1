/*
 * Stand-in for the network-discovery library lib.net.discover, which no registry serves: replaces
 * the app's copy of a database with the one that the app ships in its assets, checks it by counting
 * a field, and records the app's versionCode as the "resetdb" preference. A failed update still
 * ends in onPostExecute.
 */
package lib.net.discover.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;

public class DbUpdateTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final String dbFile, table, field;

    /** @param kilobytes the shipped database's size, for the log */
    private final int kilobytes;

    public DbUpdateTask(Context context, String dbFile, String table, String field, int kilobytes) {
        this.context = context.getApplicationContext();
        this.dbFile = dbFile;
        this.table = table;
        this.field = field;
        this.kilobytes = kilobytes;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        File file = context.getDatabasePath(dbFile);
        try {
            AssetDatabaseCopier.copy(context.getAssets().open(dbFile), file);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
            Cursor count = db.rawQuery("SELECT count(" + field + ") FROM " + table, null);
            count.moveToFirst();
            Log.i("DbUpdateTask", dbFile + " (~" + kilobytes + " KB): " + count.getInt(0)
                    + " rows");
            count.close();
            db.close();
        } catch (Exception e) {
            Log.e("DbUpdateTask", "Update of " + dbFile + " failed", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        onUpdateComplete(unused);
    }

    protected void onUpdateComplete(Void unused) {
        try {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("resetdb",
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                            .versionCode).commit();
        } catch (Exception e) {
            Log.e("DbUpdateTask", "Version not recorded", e);
        }
    }
}
