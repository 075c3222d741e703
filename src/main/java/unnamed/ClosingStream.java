/*
 * Bundles an input stream with an optional length, a name and a cleanup callback, and closing it
 * releases both the stream and the callback's resources.
 */
package unnamed;

import java.io.Closeable;
import java.io.InputStream;
import kotlin.jvm.functions.Function0;

public final class ClosingStream implements Closeable {
    public final InputStream stream;
    public final Long length;
    public final String name;
    public final Function0 cleanup;

    public ClosingStream(InputStream inputStream, Long length, String name, Function0 cleanup) {
        inputStream.getClass();
        this.stream = inputStream;
        this.length = length;
        this.name = name;
        this.cleanup = cleanup;
    }

    @Override
    public final void close() {
        // cleanup runs in finally, so it still runs when stream.close throws. Any failure is then
        // rethrown unchanged through sneakyThrow, even though close declares no checked exception.
        try {
            Function0 valueProvider2 = this.cleanup;
            try {
                this.stream.close();
            } finally {
                valueProvider2.invoke();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
