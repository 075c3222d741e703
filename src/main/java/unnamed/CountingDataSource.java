/*
 * Wraps another DataSource2 and forwards every call, while totalling the bytes returned by read
 * and recording the URI and response headers of the latest open. Callers read bytesRead, uri and
 * responseHeaders directly. Nothing here resets bytesRead, so it keeps growing across opens.
 */
package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class CountingDataSource implements DataSource2 {
    public long bytesRead;
    public final DataSource2 upstream;
    public Uri uri = Uri.EMPTY;
    public Map responseHeaders = Collections.emptyMap();

    public CountingDataSource(DataSource2 dataSource) {
        dataSource.getClass();
        this.upstream = dataSource;
    }

    @Override
    public final Uri A() {
        return this.upstream.A();
    }

    @Override
    public final void B(w21 listener) {
        listener.getClass();
        this.upstream.B(listener);
    }

    @Override
    public final void close() throws bw1, jt, vi5, zg2, zs0 {
        this.upstream.close();
    }

    @Override
    public final long f(e01 dataSpec) throws UnsupportedEncodingException, d01, dv4 {
        // Before opening, uri is the requested one and the headers are cleared, so a failed open
        // still leaves state that matches this request.
        this.uri = dataSpec.a;
        this.responseHeaders = Collections.emptyMap();
        try {
            return this.upstream.f(dataSpec);
        } finally {
            // Runs after both success and failure, taking the upstream's URI when it is non-null
            // and refreshing the headers from s().
            Uri uri = this.upstream.A();
            if (uri != null) {
                this.uri = uri;
            }
            this.responseHeaders = s();
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws bw1, jb7, jt, vi5, zg2, zs0 {
        int result = this.upstream.read(buffer, offset, readLength);
        // -1 marks end of input and is not counted; for example, reads of 100, 50 and then -1
        // leave bytesRead at 150.
        if (result != -1) {
            this.bytesRead += result;
        }
        return result;
    }

    @Override
    public final Map s() {
        return this.upstream.s();
    }
}
