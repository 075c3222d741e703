/*
 * The direct-message database as CollectRequest's status update reaches it (CoroutineTask2 kind 6):
 * the app's AppDatabase.
 */
package unnamed;

public final class ChatDatabase {
    public final AppDatabase database;

    public ChatDatabase(AppDatabase database) {
        this.database = database;
    }

    public android.database.sqlite.SQLiteDatabase getWritableDatabase() {
        return database.getWritableDatabase();
    }
}
