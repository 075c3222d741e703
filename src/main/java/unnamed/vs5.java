/*
 * A prepared SQLite statement as the decompiled Room code steps it (Room 2.7's SQLiteStatement,
 * which the libraries here don't have: WorkManager 2.10 uses Room 2.6's SupportSQLite): W steps to
 * the next row, getLong reads a column of it.
 */
package unnamed;

public interface vs5 {
    boolean W();

    long getLong(int column);
}
