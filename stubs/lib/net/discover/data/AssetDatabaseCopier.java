/*
 * Stand-in for the network-discovery library lib.net.discover, which no registry serves: copies
 * databases that the app ships into its databases folder and opens them there.
 */
package lib.net.discover.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseCopier {

    /** The app's databases folder, known once a copier has been made. */
    private static File databaseDir;

    private final Context context;

    public AssetDatabaseCopier(Context context) {
        this.context = context;
        databaseDir = context.getDatabasePath("any").getParentFile();
    }

    public void copyAsset(int rawResId, String dbName) throws IOException {
        copy(context.getResources().openRawResource(rawResId), new File(databaseDir, dbName));
    }

    public static SQLiteDatabase openDatabase(String dbName) {
        return SQLiteDatabase.openDatabase(new File(databaseDir, dbName).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /** Replaces the file with the stream's bytes and closes the stream. */
    static void copy(InputStream in, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (InputStream source = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = source.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
