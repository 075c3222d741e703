/*
 * IOException that carries the FailureReason which stopped a range read and puts that reason in
 * its message. A null reason throws.
 */
package unnamed;

import java.io.IOException;

public final class RangeReadStoppedException extends IOException {
    public final FailureReason source;
    public RangeReadStoppedException(FailureReason source) {
        super("range read stopped: " + java.util.Objects.requireNonNull(source));
        this.source = source;
    }
}
