/*
 * Pairs a Deferred link preview with a mutable count that starts at zero.
 */
package unnamed;

import kotlinx.coroutines.Deferred;

public final class CounterHolder {
    public int count;
    public final Deferred<LinkPreview> deferred;

    public CounterHolder(Deferred<LinkPreview> deferred) {
        this.deferred = deferred;
    }
}
