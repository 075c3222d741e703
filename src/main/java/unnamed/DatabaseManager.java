/*
 * The direct-message database as CollectRequest kind 8 upserts a message into it: the app's
 * AppDatabase, and its row form of a message.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseManager {
    public final AppDatabase database;

    public DatabaseManager(AppDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getWritableDatabase() {
        return database.getWritableDatabase();
    }

    public static ContentValues toValues(MessageRecord message) {
        return AppDatabase.toContentValues(message);
    }
}
