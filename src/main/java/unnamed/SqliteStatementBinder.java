/*
 * Forwards each StatementBinder call to an Android SQLiteProgram, whose bind methods take 1-based
 * parameter indexes; close closes that program.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

public class SqliteStatementBinder implements StatementBinder {
    public final SQLiteProgram program;

    public SqliteStatementBinder(SQLiteProgram sQLiteProgram) {
        this.program = sQLiteProgram;
    }

    @Override
    public final void bindLong(int i, long j) {
        this.program.bindLong(i, j);
    }

    @Override
    public final void close() {
        this.program.close();
    }

    @Override
    public final void bindBlob(byte[] bArr, int i) {
        // The interface takes the bytes first, so the arguments are swapped for SQLiteProgram.
        this.program.bindBlob(i, bArr);
    }

    @Override
    public final void bindNull(int i) {
        this.program.bindNull(i);
    }

    @Override
    public final void bindString(int i, String str) {
        // A null string throws here before binding, so null parameters must go through bindNull.
        str.getClass();
        this.program.bindString(i, str);
    }

    @Override
    public final void bindDouble(int i, double d) {
        this.program.bindDouble(i, d);
    }
}
