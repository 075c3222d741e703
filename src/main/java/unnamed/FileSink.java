/*
 * Forwards writes and flushes to a FileOutputStream it does not own. Close does nothing, so
 * whoever created the file must close it; closing this sink leaves the file open and still
 * writable.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileSink extends OutputStream {
    public final FileOutputStream file;

    public FileSink(FileOutputStream fileOutputStream) {
        this.file = fileOutputStream;
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        this.file.flush();
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) throws IOException {
        // Reading getClass throws NullPointerException on a null array before the file is touched.
        bArr.getClass();
        this.file.write(bArr);
    }

    @Override // java.io.OutputStream
    public final void write(int i2) throws IOException {
        this.file.write(i2);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i2, int i3) {
        // Any failure from the file, IOException included, is rethrown unchanged through
        // sneakyThrow, because this overload declares no checked exceptions.
        try {
            bArr.getClass();
            this.file.write(bArr, i2, i3);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
