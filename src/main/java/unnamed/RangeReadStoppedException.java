/*
 * IOException that carries the FailureReason which stopped a range read and puts that reason in
 * its message. A null reason throws.
 */
package unnamed;

import java.io.IOException;

public final class RangeReadStoppedException extends IOException {
    public final FailureReason source;
    public RangeReadStoppedException(FailureReason source) {
        source.getClass();
        super("range read stopped: " + source);
        this.source = source;
    }
}
