/*
 * Task that runs one HTTP/2 action for a stream on an Http2Connection, chosen by mode: 0 sends a
 * window update of size for stream key, 1 removes stream key from the stream map under the
 * connection's lock, and others send a reset carrying size as the error code. A write failure
 * closes the whole connection, and every branch returns -1.
 */
package unnamed;

import java.io.IOException;

public final class DiskCacheTask extends ip6 {
    public final Http2Connection cache;
    /**
     * Used as the stream id in all modes.
     */
    public final int key;
    /**
     * A window increment in mode 0 and an error code in the other modes.
     */
    public final int size;
    public final byte mode;

    public DiskCacheTask(String name, Http2Connection cache, int key, int size, byte mode) {
        super(name, true);
        this.mode = mode;
        this.cache = cache;
        this.key = key;
        this.size = size;
    }

    @Override
    public long a() {
        switch (mode) {
            case 0:
                Http2Connection c0 = cache;
                int id0 = key;
                int inc0 = size;
                try {
                    c0.writer.sendWindowUpdate(id0, inc0, true);
                } catch (IOException e) {
                    // A failed write closes the connection with the caught exception attached.
                    c0.closeConnection(2, 2, e);
                }
                return -1L;

            case 1:
                Http2Connection c1 = cache;
                c1.settingsStore.getClass();
                int errorCode = size;
                if (errorCode == 0) throw null;
                // Locking on the connection keeps the removal from racing with other code that
                // locks on the same object.
                synchronized (c1) {
                    c1.streams.remove(key);
                    return -1L;
                }

            default:
                Http2Connection c2 = cache;
                try {
                    int id2 = key;
                    int code2 = size;
                    if (code2 == 0) throw null;
                    c2.writer.sendRst(id2, code2);
                } catch (IOException e) {
                    c2.closeConnection(2, 2, e);
                }
                return -1L;
        }
    }
}
