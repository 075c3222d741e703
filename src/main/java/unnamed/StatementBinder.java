/*
 * Closeable interface that binds blob, double, long, null and text values to indexed statement
 * parameters.
 */
package unnamed;

import java.io.Closeable;

public interface StatementBinder extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindText(int index, String value);
}
