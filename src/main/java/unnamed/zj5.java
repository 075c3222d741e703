package unnamed;

import java.io.Closeable;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Being Closeable, implementations can be used in try-with-resources.
 */
public interface zj5 extends Closeable {
    public abstract SupportSQLiteDatabase B();

    public abstract String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
