/*
 * A named task, built with the second Task constructor flag set to true, that calls r on the
 * connection's K with the stored expected value and unacknowledged byte count.
 */
package unnamed;

import java.io.IOException;

public final class RetryTask extends Task {
    public final Http2Connection this$0;
    public final int val$expected;
    public final long val$unacknowledgedBytesRead;

    public RetryTask(String name, Http2Connection http2Connection, int expected, long unacknowledgedBytesRead) {
        super(name, true);
        this.this$0 = http2Connection;
        this.val$expected = expected;
        this.val$unacknowledgedBytesRead = unacknowledgedBytesRead;
    }

    @Override
    public final long a() {
        try {
            this.this$0.K.r(this.val$expected, this.val$unacknowledgedBytesRead);
            return -1L;
        } catch (IOException e) {
            Http2Connection http2Connection = this.this$0;
            // An IOException goes to the connection's b with codes 2, 2 and the exception instead
            // of propagating; both paths return -1L.
            http2Connection.b(2, 2, e);
            return -1L;
        }
    }
}
