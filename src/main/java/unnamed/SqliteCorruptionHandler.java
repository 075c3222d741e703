/*
 * Handles a SQLite corruption report by logging it and passing the affected database file paths to
 * cb0.h. A jr1 wrapper is cached in dbHolder.o and reused while it wraps the same database. An
 * open database is closed first and its attached databases' paths are handed on. A database that
 * is already closed hands on only its own path.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public final class SqliteCorruptionHandler implements DatabaseErrorHandler {
    public final cb0 helper;
    public final kr1 dbHolder;

    public SqliteCorruptionHandler(cb0 helper, kr1 dbHolder) {
        this.helper = helper;
        this.dbHolder = dbHolder;
    }

    @Override
    public final void onCorruption(SQLiteDatabase sqLiteDatabase) {
        int flag = or1.u;
        sqLiteDatabase.getClass();
        kr1 holder = this.dbHolder;
        jr1 wrapper = (jr1) holder.o;
        // The cached wrapper is replaced when none exists or it wraps a different SQLiteDatabase,
        // so dbHolder ends up holding the reported instance.
        if (wrapper == null || !wrapper.n.equals(sqLiteDatabase)) {
            wrapper = new jr1(sqLiteDatabase);
            holder.o = wrapper;
        }
        SQLiteDatabase database = wrapper.n;
        this.helper.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + wrapper + ".path");
        if (!database.isOpen()) {
            String path = database.getPath();
            if (path != null) {
                cb0.h(path);
                return;
            }
            return;
        }
        List<Pair<String, String>> list = null;
        try {
            try {
                // Read before close(), while the database is still open; a SQLiteException leaves
                // list null, and the main path is used instead.
                list = database.getAttachedDbs();
            } catch (SQLiteException ignored) {
            }
            try {
                // Lets the IOException handler around close() compile.
                if (false) {
                    throw (IOException) null;
                }
                wrapper.close();
            } catch (IOException ignored) {
            }
        } finally {
            // Placed in finally, so paths are handed on even when close fails with an exception
            // other than IOException; each attached entry's second element is its file path.
            if (list != null) {
                for (Pair<String, String> pair : list) {
                    Object attachedName = pair.second;
                    attachedName.getClass();
                    cb0.h((String) attachedName);
                }
            } else {
                String path2 = database.getPath();
                if (path2 != null) {
                    cb0.h(path2);
                }
            }
        }
    }
}
