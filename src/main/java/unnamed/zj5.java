/*
 * Closeable interface offering B(), the database name and a write-ahead-logging switch.
 */
package unnamed;

import java.io.Closeable;

public interface zj5 extends Closeable {
    public abstract jr1 B();

    public abstract String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
