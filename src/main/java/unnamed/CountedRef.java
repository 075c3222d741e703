/*
 * Pairs a shared link-preview load with a mutable count that starts at zero.
 */
package unnamed;

import kotlinx.coroutines.Deferred;

public final class CountedRef {
    public final Deferred<LinkPreview> source;
    public int count;

    public CountedRef(Deferred<LinkPreview> sourceChannel) {
        this.source = sourceChannel;
    }
}
