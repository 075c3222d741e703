/*
 * Task that writes streamId and increment to a connection's J through s when run. An IOException
 * is passed to connection.a(2, 2, e) instead of being thrown, and a() returns -1 in both cases.
 */
package unnamed;

import java.io.IOException;

public final class FlushTask extends tn5 {
    public final sz1 connection;
    public final int streamId;
    public final long increment;

    public FlushTask(String name, sz1 connection, int streamId, long increment) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final long a() {
        sz1 connection = this.connection;
        try {
            connection.J.s(this.streamId, this.increment);
        } catch (IOException e) {
            connection.a(2, 2, e);
        }
        return -1L;
    }
}
