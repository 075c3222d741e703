/*
 * Wraps an InputStream, passing reads, skip and close straight through. It replaces available()
 * with a fixed count, which stays at its initial value until any read reports end of stream and
 * then drops to zero for good.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream stream;
    /**
     * Starts at 2^30 (1073741824). Only a read returning -1 changes it.
     */
    public int length = 1073741824;

    public LimitedInputStream(InputStream inputStream) {
        this.stream = inputStream;
    }

    @Override
    public final int available() {
        // The count does not shrink as bytes are consumed; it is the fixed starting value or 0,
        // never the real number of bytes left.
        return this.length;
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final int read() throws IOException {
        int read = this.stream.read();
        if (read == -1) {
            this.length = 0;
        }
        return read;
    }

    @Override
    public final long skip(long j) throws IOException {
        // A skip that reaches the end of the stream leaves length unchanged; only the read methods
        // set it to 0.
        return this.stream.skip(j);
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        int read = this.stream.read(bArr);
        if (read == -1) {
            this.length = 0;
        }
        return read;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int read = this.stream.read(bArr, i, i2);
        if (read == -1) {
            this.length = 0;
        }
        return read;
    }
}
