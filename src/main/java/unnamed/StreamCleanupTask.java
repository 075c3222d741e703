/*
 * Runs as an async task that discards a stream's pending bytes, resets that stream on the
 * connection's writer and drops its id from the connection's pushRequests. It returns -1 on both
 * paths, including when an IOException is caught.
 */
package unnamed;

import java.io.IOException;

public final class StreamCleanupTask extends AsyncTask {
    public final Http2Connection connection;
    public final int streamId;
    public final Buffer source;
    public final int streamIdHandledbyThisTask;

    public StreamCleanupTask(String name, Http2Connection http2Connection, int streamId, Buffer source, int byteCount, boolean cancelable) {
        super(name, true);
        this.connection = http2Connection;
        this.streamId = streamId;
        this.source = source;
        // This field stores the byteCount argument, which is the number of bytes later skipped
        // from source.
        this.streamIdHandledbyThisTask = byteCount;
    }

    @Override
    public final long call() {
        try {
            // The callees declare no checked exception; this keeps the handler below legal.
            if (false) {
                throw (IOException) null;
            }
            // Throws NullPointerException if the connection has no pushObserver.
            this.connection.pushObserver.getClass();
            this.source.skip(this.streamIdHandledbyThisTask);
            this.connection.writer.resetStream(this.streamId, 9);
            // pushRequests is only modified while holding the connection's monitor.
            synchronized (this.connection) {
                this.connection.pushRequests.remove(Integer.valueOf(this.streamId));
            }
            return -1L;
        } catch (IOException ignored) {
            return -1L;
        }
    }
}
